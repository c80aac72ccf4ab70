package com.welvorix.apis;

import java.util.ArrayList;
import java.util.List;

/**
 * JNI bridge to the native client library; native code calls back into CommandCallback on this
 * instance and fans each message out to registered listeners.
 */
public class WelvorixAPIs {
	static 
	{
		// SVRSDK is loaded before CEIBAAPIs; keep this order if CEIBAAPIs links against symbols
		// from SVRSDK.
		System.loadLibrary("SVRSDK");
		System.loadLibrary("CEIBAAPIs");
	}

	/**
	 * Guarded by this instance's monitor; every read and write below synchronizes on this.
	 */
	private List<IRegisterIOTCListener> mIOListener = new ArrayList<IRegisterIOTCListener>();
	private static final String TAG = "WelvorixAPIs";
	
	/**
	 * Native return codes. Note ERR_CLTDA_PARAMETER is 26, outside the 200 range of the other
	 * session errors.
	 */
	public final static int ERR_CLTDA_SUCCESS = 0;                  
	public final static int ERR_CLTDA_MEMNOTENOUGH = 1;             // 系统中内存不够
	public final static int ERR_CLTDA_PASSWORDERR = 2;              // 用户名密码不匹配
	public final static int ERR_CLTDA_FAILED = 3;                   // 操作失败
	public final static int ERR_CLTDA_PROCESS = 200;                // 操作错误
	public final static int ERR_CLTDA_INVALIDHANDLE = 201;          //无效SESSION
	public final static int ERR_CLTDA_BUFFNOTENOUGH = 202;          // 缓冲区过小 
	public final static int ERR_CLTDA_NOTINIT = 203;                // 未初始化CLTLIB 
	public final static int ERR_CLTDA_NOCONNECT = 204;              // 未连接服务器
	public final static int ERR_CLTDA_CONNING = 205;                // 客户端正在连接服务器
	public final static int ERR_CLTDA_TIMEOUT = 206;                // 连接服务器超时
	public final static int ERR_CLTDA_PARSEJSON = 207;              // 解析JSON失败
	public final static int ERR_CLTDA_WEBREQFAILED = 208;           // 处理web请求失败
	public final static int ERR_CLTDA_WEBERRRESULT = 209;           // 返回web结果失败
	public final static int ERR_CLTDA_PARAMETER = 26;               // 参数错误
    
    /**
     * Message codes passed as cmd to CommandCallback for the CLTDA interface.
     */
    public final static int CLTDA_MSG_CONN_OFFLINE = 1;            // 与服务器断开
    public final static int CLTDA_MSG_CONN_ONLINE = 2;             // 服务器上线
    public final static int CLTDA_MSG_LOGIN_FAILED = 3;            // 用户登录失败
    public final static int CLTDA_MSG_LOGIN_OK = 4;                // 用户登陆成功
    public final static int CLTDA_MSG_ALM_MSG = 5;                 // 新告警消息
    public final static int CLTDA_MSG_ALMDEAL_MSG = 6;             // 告警处理结果消息
    public final static int CLTDA_MSG_GPS_MSG = 7;                 // GPS
    public final static int CLTDA_MSG_OPERATION_RET = 10;          // 操作返回消息
    public final static int CLTDA_MSG_DEV_OL_STATUS = 11;          // 设备上下线消息
    
    public final static int CLIENT_TYPE_WINDOWS = 0;              // windows客户端
    public final static int CLIENT_TYPE_MAC = 1;                   // mac客户端
    public final static int CLIENT_TYPE_IPHONE = 6;                // iphone客户端
    public final static int CLIENT_TYPE_IPAD = 7;                  // ipad客户端
    public final static int CLIENT_TYPE_ANDROID_PHONE = 8;         // 安卓phone客户端
    public final static int CLIENT_TYPE_ANDROID_PAD = 9;           // 安卓pad客户端

    public final static int LANG_zh_CN = 0;                        // 中文
    public final static int LANG_EN = 1;                           // 英文
    
    /**
     * The APIs use GB2312 internally; callers decoding result buffers must pick the matching
     * charset.
     */
    public final static int JSON_CODING_GB2312 = 0;                // apis内部使用该编码方式
    public final static int JSON_CODING_UTF8 = 1;

    public final static int GRADE_ALARM_ALL = 0;                  // 查询所有级别
    public final static int GARDE_ALARM_HIGHEST = 1;              // 查询指定级别

    public final static int ALARMTYPE_ALL = 0;                         //所有告警类型
    public final static int DEALTYPE_ALL = 0;                       // 告警处理类型：所有
    public final static int DEALTYPE_NOTDEAL = 1;                  // 未处理
    public final static int DEALTYPE_DEAL = 2;                     // 已处理
    
    //----------------------------------------------------------------------
    public final static int MGSP_MSG_CONN_ONLINE = 0x1301;
    public final static int MGSP_MSG_TRANS_DATA = 0x1200;

	
    public final static int MVSP_MSG_CONN_OFFLINE = 0x1300;
    public final static int MVSP_MSG_FORCE_OFFLINE = 0x1003;
    public final static int MVSP_MSG_GPS_MSG = 0x1008;
    public final static int MVSP_MSG_GPS_ALARM = 0x1009;
    public final static int MVSP_MSG_DEV_OL_STATUS = 0x1007;
    
    /**
     * Entry point for native code; its name and signature must stay unchanged or the native lookup
     * fails. Listeners run on the calling thread while the lock is held, so a slow listener delays
     * every other callback and all registration calls.
     */
    public int CommandCallback(int cmd, byte[] result, int resultSize){   	
        synchronized (this) {
        	 // The lock keeps register and unregister from changing the list mid-loop, which would
        	 // otherwise throw ConcurrentModificationException. A listener that registers or
        	 // unregisters from inside its callback still throws, because it runs on this same
        	 // thread.
        	 for (IRegisterIOTCListener listener : mIOListener) {
                 // A null listener can reach the list through registerIOListener, so it is skipped
                 // here rather than allowed to throw.
                 if (listener != null) {
                     listener.receviceSessionInfo(cmd, result,resultSize);
                 }
             }
             // Always returns 0, whatever the listeners do; a listener exception propagates to the
             // native caller instead.
             return 0;
        }
    }   
    
    /**
     * Duplicates are ignored by equals, so one listener receives each message at most once. Null
     * is accepted once.
     */
    public void registerIOListener(IRegisterIOTCListener listener) {
        synchronized (this) {
            if (!mIOListener.contains(listener)) {
                mIOListener.add(listener);
            }
        }
    }
    /**
     * Removes the first entry equal to the listener; unregistering a listener that was never added
     * does nothing.
     */
    public void unregisterIOListener(IRegisterIOTCListener listener) {
        synchronized (this) {
            if (mIOListener.contains(listener)) {
                mIOListener.remove(listener);
            }
        }

    }
    //-----------------------------------------------
	/*****************************************************************************************************************
	 * Method:    获取服务器设备站点树 ，返回JSON数据，回调接口回调
	 * FullName:  com.welvorix.apis.WelvorixAPIs.GetDevSiteTree
	 * Access:    public 
	 * @Parameter: int handle
	 * @Returns:   public native int 返回错误码（-1：服务器未连接）
	 * @Qualifier:
	 ******************************************************************************************************************/
	public native int GetDevSiteTree(int handle);
    /*****************************************************************************************************************
    * Method:    获取用户所有设备ID的最新GPS数据
    * FullName:  com.welvorix.apis.WelvorixAPIs.GetLastGPS
    * Access:    public 
    * @Parameter: int handle
    				Object[] devIdList	[in]设备ID列表
    * @Returns:   public native int 返回错误码（-1：服务器未连接；其他参考错误码)
    * @Qualifier: 
    ******************************************************************************************************************/
    public native int GetLastGPS(int handle, Object[] devIdList);
    
    /*****************************************************************************************************************
    * Method:    对设备ID做动态GPS订阅
    * FullName:  com.welvorix.apis.WelvorixAPIs.DynamicGpsSub
    * Access:    public 
    * @Parameter: int handle
    				Object[] devIdList	[in]设备ID列表
    * @Returns:   public native int 返回错误码（-1：服务器未连接；其他参考错误码)
    * @Qualifier: 
        *******  也可以对设备站点等其他id做订阅*******
    ******************************************************************************************************************/
    public native int DynamicGpsSub(int handle, Object[] devIdList);

    //------------------------------------------------------------------------
	public native int QueryRecentAlarm(int handle, int gradeType, Object[] devList, int iAlarmType, int isDeal, int alarmId, int PageIndex, int PageSize);
	/**
	 * alarmIds and flag are paired with devList; iSize gives the count the native side reads.
	 */
	public native int DealAlarm(int handle, String devId, Object[] devList, int iSize, int[] alarmIds, Object[] flag);
	public native int StopPushAlarm(int handle, int alarmType, String devId, String alarmIds);
	public native int StartPushAlarm(int handle, int alarmType, String devId, String alarmIds, int REV);
	public native int QueryAlarm(int handle, String devId, String strDevlist, String[] arrAlarmTypes ,int REV, int alarmType, int dealType, int PageIndex, int PageSize);
	/*****************************************************************************************************************
	 * Method:    开始接收设备上下线消息
	 * FullName:  com.welvorix.apis.WelvorixAPIs.StartRecvDevOnline
	 * Access:    public 
	 * @Parameter: int handle
	 * @Returns:   public native int 返回错误码
	 * @Qualifier: 是否注册要根据cmd回调而定，不注册有提示
	 ******************************************************************************************************************/
	public native int StartRecvDevOnline(int handle);
	/*****************************************************************************************************************
	 * Method:    停止接收设备上下线消息
	 * FullName:  com.welvorix.apis.WelvorixAPIs.StopRecvDevOnline
	 * Access:    public 
	 * @Parameter: int handle
	 * @Returns:   public native int 返回错误码
	 * @Qualifier: 
	 ******************************************************************************************************************/
	public native int StopRecvDevOnline(int handle);
	//------------------------------------------------------------------------
    public native int GetBalanceInfo(int handle);
    //--------------MVSP[登录]------------------
    /*****************************************************************************************************************
     * Method:    登录MVSP服务器
     * FullName:  com.welvorix.apis.WelvorixAPIs.MVSPLoginServer
     * Access:    public
     * @Parameter: String aSrvip		[in]服务器ip
                   int aSrvPort			[in]服务器端口
                   int aClientType		[in]客户端类型：CLIENT_TYPE_WINDOWS, CLIENT_TYPE_MAC, CLIENT_TYPE_IPHONE, CLIENT_TYPE_IPAD, CLIENT_TYPE_ANDROID_PHONE, CLIENT_TYPE_ANDROID_PAD
                   String aUsername		[in]用户名
                   String aPasswd		[in]密码
                   int aLanguage		[in]语言（0简体；1英文）
                   String aExtraInfo	[in]扩展信息
                   String[] pProductName[out]服务器别名
                   int aTimeout			[in]超时时间
     * @Returns:   public native int 返回错误码
     * @Qualifier:
     ******************************************************************************************************************/
    public native int MVSPLoginServer(String aSrvip, int aSrvPort,int aClientType,String aUsername,String aPasswd,
    		int aLanguage, String aExtraInfo, String[] pProductName, int aTimeout);

    /*****************************************************************************************************************
    * Method:    退出登录
    * FullName:  com.welvorix.apis.WelvorixAPIs.MVSPLogoutServer
    * Access:    public
    * @Parameter: int handle
    * @Returns:   public native int 返回错误码(-1：服务器未连接)
    * @Qualifier:
    ******************************************************************************************************************/
    public native int MVSPLogoutServer(int handle);

    /*****************************************************************************************************************
    * Method:    设备上下线消息订阅
    * FullName:  com.welvorix.apis.WelvorixAPIs.MVSPStartRecvDevOnline
    * Access:    public
    * @Parameter: int handle
                   Object[] devIdList		[in]设备ID
    * @Returns:   public native int 返回错误码(-1：服务器未连接)
    * @Qualifier: 多监听（用户对某一个设备操作，另一个用户的设备也会收到回调消息）
    ******************************************************************************************************************/
    public native int MVSPStartRecvDevOnline(int handle,Object[] devIdList);
    
    /*****************************************************************************************************************
    * Method:    对设备ID、站点ID、分组ID做动态GPS订阅
    * FullName:  com.welvorix.apis.WelvorixAPIs.MVSPDynamicGpsSub
    * Access:    public
    * @Parameter: int handle
                   Object[] devList		[in] 	ID列表
    * @Returns:   public native int 返回错误码(-1：服务器未连接)
    * @Qualifier:
    ******************************************************************************************************************/
    public native int MVSPDynamicGpsSub(int handle,Object[] devList);
    
    /*****************************************************************************************************************
    * Method:    取消动态GPS订阅
    * FullName:  com.welvorix.apis.WelvorixAPIs.MVSPRemoveDynamicGPSSub
    * Access:    public
    * @Parameter: int handle
                   Object[] devIdList		[in]
    * @Returns:   public native int 返回错误码(-1：服务器未连接)
    * @Qualifier:
    ******************************************************************************************************************/
    public native int MVSPRemoveDynamicGPSSub(int handle, Object[] devIdList);
    
    /*****************************************************************************************************************
    * Method:    通过设备ID获取流媒体IP和port
    * FullName:  com.welvorix.apis.WelvorixAPIs.MVSPGetVideoipAndPort(int handle, String devId)
    * Access:    public
    * @Parameter: int handle
                   String devId	[in]设备ID
    * @Returns:   public String   [out]返回ip地址 + ":" + port
    * @Qualifier:
    ******************************************************************************************************************/
    public native String MVSPGetVideoipAndPort(int handle, String devId);
    
    /**
     * gradeType takes GRADE_ALARM_ALL or GARDE_ALARM_HIGHEST; alarmType takes ALARMTYPE_ALL or a
     * specific type.
     */
    public native int StartRecvAlarm(int handle, int gradeType, int alarmType);
    
    /**
     * alarmType should match the value passed to StartRecvAlarm.
     */
    public native int StopRecvAlarm(int handle, int alarmType);
}
