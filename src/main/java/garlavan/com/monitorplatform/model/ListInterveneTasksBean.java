/*
 * Holds one intervention task as Strings only: its id, names, risk levels, type and name, the
 * triggering risk, creation and report times, and remarks. Each field has a getter and setter that
 * store and return the value unchanged, so every field reads null until set. It is Serializable
 * and every field is a String, so an instance can be written with Java serialization as it stands.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;

public class ListInterveneTasksBean implements Serializable {

    /**
     * id has no section comment; it is a String like the rest and is not checked for empty or
     * duplicate values.
     */
    private String id;
    /**
     * Both risk levels are text here, unlike the int riskLevel in EventDetailsVo, so comparing
     * them as numbers needs parsing by the caller.
     */
    private String triggeredRiskLevel;//触发风险等级
    private String shortName; //任务名称
    /**
     * Time values stay as text and are never parsed or formatted here.
     */
    private String createTime; //制定时间
    private String triggerTask;//触发风险名称
    private String dealTimeStr;//报备时间
    private String remarks; //风险备注
    private String riskLevel;//风险等级
    private String createReason;//制定原因
    private String riskType;//风险类型
    private String riskName;//风险名称
    private String description;//任务备注
    private String taskTypeName;//任务类型（干预）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTriggeredRiskLevel() {
        return triggeredRiskLevel;
    }

    public void setTriggeredRiskLevel(String triggeredRiskLevel) {
        this.triggeredRiskLevel = triggeredRiskLevel;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDealTimeStr() {
        return dealTimeStr;
    }

    public void setDealTimeStr(String dealTimeStr) {
        this.dealTimeStr = dealTimeStr;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreateReason() {
        return createReason;
    }

    public void setCreateReason(String createReason) {
        this.createReason = createReason;
    }

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTriggerTask() {
        return triggerTask;
    }

    public void setTriggerTask(String triggerTask) {
        this.triggerTask = triggerTask;
    }
}
