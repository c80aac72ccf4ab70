/*
 * Holds shared string keys, the device status codes with their display labels, the last known
 * coordinates, and map zoom levels. realStatus turns a status code into its Chinese label. The
 * coordinate and zoom fields are mutable statics that any caller can read or overwrite.
 */
package garlavan.com.monitorplatform.comment;

import android.text.TextUtils;

public class Constant {
    public static final String dateType ="dateType" ;
    /**
     * These Device_ keys are plain words and are separate from the status codes below.
     */
    public static final String Device_waitRepair="waitRepair";
    public static final String Device_onlineWaitRepair="onlineWaitRepair";
    public static final String Device_onlineRepaired="onlineRepaired";
    public static final String Device_repaired="repaired";
    public static final String Device_toBeInstall="toBeInstall";
    public static final String Device_toBeDemolished="toBeDemolished";
    public static final String Device_toCheckAudit="toCheckAudit";
    public static final String Device_toChaijiAudit="toChaijiAudit";
    public static final String Device_carNum="carNum";
    public static final String Device_toBeNet="toBeNet";

    /**
     * Status codes are strings. Most are digits, but Y, N and S are letters, and 11, 33 and 34 are
     * distinct codes, not combinations of the single-digit ones.
     */
    public static final String Device_Status_1="1";//待安装
    public static final String Device_Status_2="2";//待入网
    public static final String Device_Status_3="3";//待现场检修
    public static final String Device_Status_4="4";//已诊断待维修
    public static final String Device_Status_5="5";//待线上调试
    public static final String Device_Status_Y="Y";//正常运行预警
    public static final String Device_Status_7="7";//待拆机
    public static final String Device_Status_8="8";//拆机审核
    public static final String Device_Status_N="N";//已拆机
    public static final String Device_Status_S="S";//停运
    public static final String Device_Status_SECOND_TO_INSTALL="11";//二次待安装
    public static final String Device_Status_SECOND_TO_OFFLINE_CHECK="33";//二次待检修
    public static final String Device_Status_CHECKED_TO_AUDIT="34";//检修待审核

    public static final String driverId = "driverId";
    public static final String driverTopListBean ="driverTopListBean" ;

    /**
     * Compares by exact, case-sensitive equality. Null, empty or any unlisted code returns "--",
     * so "6" or "y" both give "--".
     */
    public static  String realStatus(String S){
        if (!TextUtils.isEmpty(S)){
            if (S.equals(Constant.Device_Status_1)) {
                return "待安装";
            } else if (S.equals(Constant.Device_Status_2)) {
                return "待入网";
            } else if (S.equals(Constant.Device_Status_3)) {
                return "待现场检修";
            } else if (S.equals(Constant.Device_Status_4)) {
                return "已诊断待维修";
            } else if (S.equals(Constant.Device_Status_5)) {
                return "待线上调试";
            }else if (S.equals(Constant.Device_Status_Y)) {
                return "正常运行预警";
            }else if (S.equals(Constant.Device_Status_7)) {
                return "待拆机";
            }else if (S.equals(Constant.Device_Status_8)) {
                return "拆机审核";
            }else if (S.equals(Constant.Device_Status_N)) {
                return "已拆机";
            }else if (S.equals(Constant.Device_Status_S)) {
                return "停运";
            }else if (S.equals(Constant.Device_Status_SECOND_TO_INSTALL)) {
                return "二次待安装";
            }else if (S.equals(Constant.Device_Status_SECOND_TO_OFFLINE_CHECK)) {
                return "二次待检修";
            }else if (S.equals(Constant.Device_Status_CHECKED_TO_AUDIT)){
                return "检修待审核";
            }
        }
        return "--";

    }


    /**
     * Both start at 0 until some caller writes a real position, and every reader sees the same
     * values.
     */
    public static double sLatitude=0;//纬度
    public static double sLongitude=0;//经度

    // 地图 ZOOM 值
    public static int ZOOM_STREET = 18;
    public static int ZOOM_TOWN = 8;
    public static int ZOOM_CITY = 10;
    public static int ZOOM_PROVINCE = 5;
    public static int ZOOM_COUNTRY = 2;

    /**
     * Starts at street level 18. Larger values zoom in further, so country level 2 is the widest
     * view. None of these values is final.
     */
    public static int sZoomType = ZOOM_STREET;// 点击需要进行移动的 ZOOM 值

}
