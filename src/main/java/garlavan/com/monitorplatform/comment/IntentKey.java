/*
 * Central string keys and paths that screens share for intent extras, bundles and stored values,
 * plus a request code for the album. The value of each key is what is written and read, not the
 * field name, so sender and receiver must use the same constant.
 */
package garlavan.com.monitorplatform.comment;

import android.os.Environment;

import java.io.File;

public class IntentKey {

    //上传图片的路径常量
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory()
            .toString() + File.separator + "isafety";
    /**
     * Built once when the class loads, from the external storage root plus the isafety folder and
     * then download. It ends with a separator, so a file name can be appended directly.
     */
    public static final String NEW_SDCARD_PATH = SDCARD_PATH + File.separator + "download"
            + File.separator;

    public static final String ISONLINE = "ISONLINE";
    /**
     * 0x462 is 1122 in decimal. It stays apart from the camera request codes 1 and 2 in CameraUtil
     * when the same activity handles both results.
     */
    public static final int ALBUM_REQUEST = 0x00000462;
    public static final String ListBean="ListBean";


    public static final String TruckId = "TruckId";

    public static final String VehicleId = "VehicleId";

    public static final String Driver = "Driver";

    public static final String CheSearch = "CheSearch";

    public static final String CheSearchResult = "CheSearchResult";

    public final static String FRAGMENT_ID = "FRAGMENT_ID"; // 左滑菜单  - Fragment指定;

    public final static String DEVICE_STATUS = "DEVICE_STATUS"; // 设备状态;
    public final static String DEVICE_TYPE = "DEVICE_TYPE"; // 设备类型;
    public final static String LICENSE_COLOR = "LICENSE_COLOR"; // 车牌颜色  - Fragment指定;
    public final static String LATITUDE = "LATITUDE"; // LATITUDE;
    public final static String LONGITUDE = "LONGITUDE";//LONGITUDE;

    public final static String Speed = "Speed";//速度;
    public final static String Status = "Status";//状态;
    public final static String MANGROVERS = "MANGROVERS";
    //图片显示
    public final static String Photo = "Photo";//图片显示;
    public final static String ImageUri = "ImageUri";//图片显示的名称;
    public final static String CHANNELS = "CHANNELS";//视频存储;
    public final static String IP = "IP";//服务器IP;
    public final static String PASSWORD = "PASSWORD";//密码;
    public final static String RPORT = "RPORT";//RPORT;
    public final static String VPORT = "VPORT";//VPORT;
    public final static String FlowId = "FlowId";
    public final static String ENDTIME = "ENDTIME";//结束时间;
    public final static String STARTTIME = "STARTTIME";//开始时间;
    /**
     * These are separate keys from ENDTIME and STARTTIME because their values differ in case, so a
     * value put under one pair is not found under the other.
     */
    public final static String endTime = "endTime";
    public final static String startTime = "startTime";
    public final static String MYRECEIVER = "MYRECEIVER";//广播名;
    public final static String IMAGES = "IMAGES";//图片组;
    public final static String EDIT = "EDIT";//编辑;
    public final static String ADD = "ADD";//添加;

    // 图片位置
    public final static String IMAGE_POSITION = "IMAGE_POSITION";

    // 文件的Tag
    public static final String FLAG = "FLAG";

    // 监控司机服务器端，传递过来的消息；开始视频，或停止视频
    public final static String MESSAGE = "MESSAGE";

    // 推送自定义的消息
    public static final String PUSH_ALIAS = "PUSH_ALIAS";

    // 存储推送自定义消息的Key
    public static final String WEB_TITLE = "WEB_TITLE";
    public static final String WEB_URL = "WEB_URL";

    public static final String NEWS_INFO = "NEWS_INFO";

    public final static String SWITCH_WARNING = "SWITCH_WARNING"; // 推送信息总开关;

    //查询服务器字典项;
    public static final String SERVER_DICT = "SERVER_DICT";

    /**
     * The key named MONTH_WEEK carries the value "MONTH".
     */
    public static final String MONTH_WEEK = "MONTH";

    // 车牌号
    public static final String LicensePlate = "LicensePlate";

    // 车牌颜色
    public static final String PlateColor = "PlateColor";


    public static final String LOGINNAME = "LOGINNAME";

    //DriverId
    public static final String DriverId = "DriverId";

    //车辆类型
    public static final String CAR_TYPE = "CAR_TYPE";

    //SIM卡
    public static final String SIM = "SIM";

    //CompanyId;
    public static final String CompanyId = "CompanyId";

    //CompanyName;
    public static final String CompanyName = "CompanyName";

    //media IP;
    public static final String mediaIP = "mediaIP";
    public static final String accessSession = "accessSession";
    public static final String mediaPort = "mediaPort";

    //图片展示需要清楚
    public static final String PhotoInfo_BEAN = "PhotoInfo_BEAN";

    public static final String canSendText = "canSendText"; // 设置是否从聊天跳过来的

    public static final String WIFItip = "WIFItip"; // 设置是否提醒使用流量消耗

    public static final String addOrEdit = "addOrEdit"; //adapter点击回调时，区分是点击“最后一个添加按钮”还是“以前的条目”

    public static final String ADDRESS_BEAN="ADDRESS_BEAN";//黑匣子终端修改信息传递
    public static final String ADDRESS_BEAN_CAR="ADDRESS_BEAN_CAR";//黑匣子终端修改信息传递
    /**
     * The value is spelled ADDD_RIVER_HISTROTY, which differs from the field name, so the constant
     * must be used on both sides.
     */
    public static final String ADDDRIVERHISTROTY="ADDD_RIVER_HISTROTY";

    /**
     * The value "dataType" differs by one letter from Constant.dateType ("dateType"), so the two
     * keys are not interchangeable.
     */
    public static final String DataType="dataType";

    public static final String BusinessType="businessType";

    public static final String IsFinish="IsFinish";


}
