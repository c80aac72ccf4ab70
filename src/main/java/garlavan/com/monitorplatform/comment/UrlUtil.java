/*
 * Holds the server addresses the app requests, as public string constants that callers read
 * directly, since the class has no methods. Most addresses join one private prefix with a path.
 * That prefix contains the app's version code, read once when the class is first initialized. One
 * address is built from a second prefix that is a plain literal.
 */
package garlavan.com.monitorplatform.comment;

import garlavan.com.monitorplatform.base.BaseApplication;

/**
 * Only static fields live here, so every address is fixed for the lifetime of the process once the
 * class has been initialized.
 */
public class UrlUtil {
    /**
     * The prefix is built by a method call, so it is not a compile-time constant and is computed
     * during class initialization. The first read of any field built on it therefore calls
     * BaseApplication.getMyApplication(), so the application object must already be available at
     * that point. This declaration must stay above every field that uses it, because Java rejects
     * a forward reference by simple name in a static initializer. The prefix ends in the version
     * code with no trailing slash, so with a version code of 12 the login field becomes
     * ".../api/app/android/12/login2".
     */
    private static final String baseServer = "https://app-server.example/api/app/android/" + DeviceUtil.getVersionCode(BaseApplication.getMyApplication());

    /**
     * This prefix and the field built from it are pure literal concatenations, so they are
     * compile-time constants. The compiler inlines them into callers, and reading them never
     * triggers the version-code lookup. The prefix ends with a slash, so paths appended to it must
     * not start with one.
     */
    public static final String baseServer2 = "https://app-server.example/";


    public static final String getwebSocket = baseServer2+"collectionList";

    /**
     * Every baseServer address starts its path with "/" because the prefix has no trailing slash.
     * Dropping that slash would glue the path onto the version number, for example "12login2".
     */
    public static final String login = baseServer + "/login2";
    public static final String register = baseServer + "/appUserRegist";
    public static final String checkBeforeRegist = baseServer + "/checkBeforeRegist";
    public static final String updatePassword = baseServer + "/updatePassword";
    public static final String checkVersion = baseServer + "/checkVersion";
    public static final String getSms = baseServer + "/getSmsCode";
    public static final String truckListInfo = baseServer + "/truckListInfo";
    public static final String riskOrEventInfo = baseServer + "/riskOrEventInfo";
    public static final String roadRisk = baseServer + "/roadRisk";
    public static final String pbwUserInfo = baseServer + "/pbwuserinfo";
    /**
     * The field name and the server path differ here. The similarly named findriskeventlist field
     * points to a different path, "/findriskeventlist", so the two are not interchangeable.
     */
    public static final String findRiskEventList = baseServer + "/getVehicleRiskEventList";
    public static final String getKeyAlarmEventList = baseServer + "/getKeyAlarmEventList";
    public static final String getRecentAccidentList = baseServer + "/getRecentAccidentList";
    public static final String findEventDetails = baseServer + "/findEventDetails";
    /**
     * The field is named truckList, but the request goes to "/teamList". Callers should go by the
     * string value, not the field name, when matching server routes.
     */
    public static final String truckList = baseServer + "/teamList";
    public static final String getGuiJi = baseServer + "/getVehicleTrackMap";
    public static final String getGuiJiEventList = baseServer + "/eventList";
    public static final String truckRiskList = baseServer + "/apptruckRiskList";
    public static final String statisticsData = baseServer + "/appstatisticsData";
    public static final String detailReport = baseServer + "/vehicleDetailReport";
    public static final String detailList = baseServer + "/vehicleDetailList";
    public static final String downloadReportsFile = baseServer + "/downloadReportsFile";

    /**
     * The group from here to getDictInfo still uses the versioned prefix. A change to the version
     * code changes all of these URLs together.
     */
    public static final String getVehicleDetailInfo = baseServer + "/getVehicleDetailInfo";
    public static final String getVehicleRisk = baseServer + "/getVehicleRisk";
    public static final String sendAudioText = baseServer + "/sendAudioText";
    public static final String getRelieveRecordList = baseServer + "/getRelieveRecordList";
    public static final String getCommonAudioText = baseServer + "/getCommonAudioText";
    public static final String sendCMDTakePhoto = baseServer + "/sendCMDTakePhoto";
    public static final String getPhotoAndvideo = baseServer + "/getPhotoAndvideo";
    public static final String getDictInfo = baseServer + "/getDictInfo";


    /**
     * The field name is spelled "tuck" and so is the path. Correcting only one of them would leave
     * the field name and the route out of step.
     */
    public static final String tuckListByTeamId = baseServer + "/tuckListByTeamId";
    public static final String getTruckStatusByTeamId = baseServer + "/getTruckStatusByTeamId";
    public static final String findriskeventlist = baseServer + "/findriskeventlist";

    /**
     * The driver paths use the server's lower-case spellings exactly. Renaming a field only
     * affects Java callers, but editing the string changes which route is requested.
     */
    public static final String getDriverList = baseServer + "/driverlist";
    public static final String getDriverInfo = baseServer + "/getdetaildriverinfo";
    public static final String addDriver = baseServer + "/insertdriverinfo";
    public static final String deleteDriver = baseServer + "/deletedriver";
    public static final String updateDriver = baseServer + "/updatedriverinfo";
    public static final String uploadPhoto = baseServer + "/uploadphoto";
    public static final String getOperatingSituation = baseServer + "/getOperatingSituation";
    /**
     * The trailing comments on this group are the only description of these endpoints. The code
     * itself treats them the same as the other versioned paths.
     */
    public static final String getTruckOnLineInfo = baseServer + "/getTruckOnLineInfo";//获取在线，离线车辆情况（历史的在线状况）
    public static final String getHotMap = baseServer + "/getHotMap";//获取车辆时空热度，地图操作
    public static final String getTeamCarInfo = baseServer + "/getTeamCarInfo";//运营概况--车队
    public static final String getRiskIntercept = baseServer + "/getRiskIntercept";//实时风险拦截
    public static final String truckOnlinePic = baseServer + "/truckOnlinePic";
    public static final String enterpriseCarTeamList = baseServer + "/enterpriseCarTeamList";//安全管理--车辆

    /**
     * The field is named truckSafetyInfo and its path matches that name. Its neighbour
     * driverSafetyInfo follows the same pattern.
     */
    public static final String truckSafetyInfo = baseServer + "/truckSafetyInfo";//车队概括数据详情
    public static final String driverSafetyInfo = baseServer + "/driverSafetyInfo";//车队司机安全状况

    public static final String teamDrivingInfo = baseServer + "/teamDrivingInfo";//车队驾驶表现

    /**
     * The field names trackInfo and trackTripInfo do not appear in their paths,
     * "/getVehicleTrackList" and "/getVehicleTrackDetail".
     */
    public static final String trackInfo = baseServer + "/getVehicleTrackList";//车辆行驶里程总数

    public static final String trackTripInfo = baseServer + "/getVehicleTrackDetail";//车辆行驶里程详情

    public static final String findPasswordSms = baseServer + "/getSmsCodeByfindPassword";//获取验证码

    public static final String findPassword = baseServer + "/findPassword";

    public static final String modifyTruckNo = baseServer + "/modifyTruckNo";

    public static final String truckLocation = baseServer + "/truckLocation";

    /**
     * riskType maps to "/getRiskTypeCode", and searchCar maps to "/searchData". Search for the
     * path string, not the field name, when tracing these requests on the server side.
     */
    public static final String riskType = baseServer + "/getRiskTypeCode";//风险类型
    public static final String searchCar = baseServer + "/searchData";//表面车牌搜索车
    public static final String getVehicleRiskEventDetail = baseServer + "/getVehicleRiskEventDetail";
    public static final String getAccidentEvidenceInfo = baseServer + "/getAccidentEvidenceInfo";

    public static final String getTruckRiskMainAndEvent = baseServer + "/getTruckRiskMainAndEvent";

    public static final String getTrackAndWaringInfo = baseServer + "/getTrackAndWaringInfo";

    public static final String getTruckRiskMainMedia = baseServer + "/getTruckRiskMainMedia";

    /**
     * Both fields add a "get" that their paths lack, "/dayOndutyRate" and "/teamRiskEventCount".
     */
    public static final String getDayOndutyRate = baseServer + "/dayOndutyRate";
    public static final String getTeamRiskEventCount = baseServer + "/teamRiskEventCount";

    public static final String getInformation= baseServer + "/getInformation";

    public static final String deleteInformation= baseServer + "/deleteInformation";

    /**
     * Three related paths, for reading, adding and removing collected items, sit next to each
     * other here.
     */
    public static final String getCollectInformation= baseServer + "/getCollectInformation";
    public static final String collectInformation= baseServer + "/collectInformation";
    public static final String cancelCollectInformation= baseServer + "/cancelCollectInformation";
    /**
     * getDriverData1 and the numbered getDriver fields that follow carry no meaning in their
     * names. The path string is the only guide to what each one requests.
     */
    public static final String getDriverData1 = baseServer + "/teamDriverCountData";

    public static final String getDrivers= baseServer + "/teamDriverList";

    public static final String getDriver1= baseServer + "/singleDriverDrivingInfoByDriverId";

    public static final String getDriver2= baseServer + "/singleDriverHundredRiskSituationByDriverId";

    public static final String getDriver3= baseServer + "/singleDriverHundredRisk";

    /**
     * Resolves to "/driverRiskEventArea", the last of the numbered driver fields.
     */
    public static final String getDriver4= baseServer + "/driverRiskEventArea";
    //=============================车队长日报表======================================
    public static final String getDayReportData = baseServer + "/getDayReportData";


    /**
     * "Infomation" is spelled this way in the path as well as the field. The string must keep that
     * spelling to match the route.
     */
    public static final String getMonthReportBaseInfomation= baseServer + "/getMonthReportBaseInfomation";

    /**
     * These chart and count paths sit beside the report fields above. Like all the others, they
     * change with the version code in the prefix.
     */
    public static final String getTotalDriveMileageChart= baseServer + "/getTotalDriveMileageChart";
    public static final String getCarDriveBusinessSituationChart= baseServer + "/getCarDriveBusinessSituationChart";
    public static final String getRiskManagementServiceCnt= baseServer + "/getRiskManagementServiceCnt";


    //获取风险事件车辆处理的状态
    public static final String getRiskEventHandle= baseServer + "/riskEventHandle";
    //获取第一个团队的id
    public static final String getFistCompany= baseServer + "/getFistCompany";
    //当前用户首页数据排名
    public static final String getAppGroupData= baseServer + "/getAppGroupData";
    //车辆安全排名和车队安全均值
    public static final String getSecurityRankAndTeamAvg= baseServer + "/securityRankAndTeamAvg";
    //车队排名列表
    public static final String getTeamRankList= baseServer + "/teamRankList";
    //车辆排名TopX
    public static final String truckRankList= baseServer + "/truckRankList";

    //设备中控管理页_获取设备异常记录列表
    public static final String getDeviceExceptRecord=  baseServer + "/getDeviceExceptRecord";
    //获取高危风险记录
    public static final String getHighRiskRecord=  baseServer + "/getHighRiskRecord";
    //获取高危风险事件详情 and 数字报告详情
    public static final String getHighRiskDetail=  baseServer + "/getHighRiskDetail";
    //获取事故记录
    public static final String getAccidentRecord=  baseServer + "/getAccidentRecord";
    //获取事故详细数据
    public static final String getAccidentDetail =baseServer + "/getAccidentDetail";
    //获取事故面板：事故报告-时速-表格
    public static final String getAccidentDetailTrackSpeed=baseServer+"/getAccidentDetailTrackSpeed";
    //获取事故面板：事故报告-报警列表
    public static final String getAccidentDetailWarning=baseServer+"/getAccidentDetailWarning";

    //获取停运记录
    public static final String getStopCarRecord=baseServer + "/getStopCarRecord";
    //获取停运详情记录
    public static final String getStopCarDetail=baseServer + "/getStopCarDetail";

    //获取用户日志
    public static final String appUserLogRecord=baseServer + "/appUserLogRecord";

    //获取最新resumedate
    public static final String getDataDate=baseServer + "/getDataDate";

    //从大屏系统获取本事业部的车辆的流程信息
    public static final String getDeviceFlowHistoryList = baseServer + "/getDeviceFlowHistoryList";
    //获取最新流程信息
    public static final String getDeviceRepairWholeData = baseServer + "/getDeviceRepairWholeData";

    //获取部分维修人员数据
    public static final String getTeamDataByType = baseServer + "/getTeamDataByType";
    //获取团队/中心/小组车辆的信息
    public static final String getTruckDataByTeamIdByType = baseServer + "/getTruckDataByTeamIdByType";
    //设备故障上报
    public static final String submitToFlow = baseServer + "/submitToFlow";
    //本地通过SN号获取 快速维修信息
    public static final String getFastRepair = baseServer + "/getFastRepair";
    //上传底层参数到大屏服务器
    public static final String getMdvrParam = baseServer + "/getMdvrParam";
    //工人 获取本地车辆flowNo的最新的提交记录
    public static final String getLastSubmitData = baseServer + "/getLastSubmitData";

    //责任目标：锁定负责人，锁定车辆
    public static final String lockToAudit = baseServer + "/lockToAudit";
    //解除锁定
    public static final String overLockToAudit = baseServer + "/overLockToAudit ";
    //报表top5
    public static final String getDriverTop5 = baseServer + "/getDriverTop5";
    //staticsType	统计类型(高危="178",心理=”179”，分心=”180”，疲劳=”181”，其他=”182")
    public static final String getDriverRiskList = baseServer + "/getDriverRiskList";

    //施工人员提交设备基本信息 = 批量提交
    public static final String submitCarBaseInfo = baseServer + "/submitCarBaseInfo";
    //当前服务器地址前缀
    public static final String getServerDict = baseServer + "/getServerDict";
    //获取维修技美的  相互拍摄的错误流程的工单和快速维修的故障的信息
    public static final String getErrSolution = baseServer + "/getErrSolution";
    /**
     * These last fields follow the same rule as every other versioned address. The final URL is
     * prefix, version code, then a path that starts with a slash.
     */
    public static final String checkWorkerHavServer = baseServer + "/checkWorkerHavServer";
    /**
     * getXaCarDetail is used as it stands. Its value is the versioned prefix plus
     * "/getXaCarDetail".
     */
    public static final String getXaCarDetail=  baseServer + "/getXaCarDetail";
    //安装人员提交轨迹接口
    public static final String startInstall=  baseServer + "/startInstall";

}
