/*
 * Gathers one event's licensePlate, cnName, teamCnName, risk name and level, time, speed,
 * description and place as text, with its photo and video lists, so a detail screen can be filled
 * from a single object.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * One risk event with its photos and videos (getTruckRiskMainMedia).
 */
public class TrackPhotoBean {

    /**
     * Text fields are kept as received; none is checked or parsed here.
     */
    private String licensePlate;
    private String cnName;
    private String teamCnName;
    private String riskName;
    // "1".."3" level
    private String code;
    /**
     * Time kept as text; its format is not fixed here.
     */
    private String happenTime;
    /**
     * Speed as text, so "0" and an absent value differ: one parses to 0, the other is null.
     */
    private String speed;
    private String description;
    private String addressName;
    /**
     * Either list may be null or empty when the event has no media; check before iterating.
     */
    private List<PhotoInfoBean> photoList;
    /**
     * Videos are kept apart from photos and use their own element type.
     */
    private List<GenZongVideoInfoList> videoList;

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getTeamCnName() {
        return teamCnName;
    }

    public void setTeamCnName(String teamCnName) {
        this.teamCnName = teamCnName;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public List<PhotoInfoBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoInfoBean> photoList) {
        this.photoList = photoList;
    }

    public List<GenZongVideoInfoList> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<GenZongVideoInfoList> videoList) {
        this.videoList = videoList;
    }
}
