package com.welvorix.apis;

/**
 * Static JNI wrapper for converting coordinates; results come back through caller-supplied arrays
 * rather than return values.
 */
public class BGPSTrans {
    static {
        // The native methods below fail with UnsatisfiedLinkError if this library cannot be
        // loaded, so loading happens once, when the class is initialised.
        System.loadLibrary("GPSTrans");
	}
	private final static String TAG = "BGPSTrans";
	/*****************************************************************************************************************
	 * Method:    GPS转百度坐标
	 * FullName:  com.welvorix.apis.BGPSTrans.TransGPS
	 * Access:    public 
	 * @Parameter: double lng			经度
				   double lat			纬度
				   double[] gpsLng		输出经度
				   double[] gpsLat		输出纬度
	 * @Returns:   public native void
	 * @Qualifier: 
	 ******************************************************************************************************************/
	public native static void TransGPS(double lng, double lat,double[] gpsLng,double[] gpsLat);
	
	/*****************************************************************************************************************
	 * Method:    百度坐标转GPS
	 * FullName:  com.welvorix.apis.BGPSTrans.TransBDGPS
	 * Access:    public 
	 * @Parameter: double lng			经度
				   double lat			纬度
				   double[] baiduLng			输出经度
				   double[] baiduLat			输出纬度
	 * @Returns:   public native void
	 * @Qualifier: 
	 ******************************************************************************************************************/
	public native static void TransBDGPS(double lng, double lat,double[] baiduLng,double[] baiduLat);
}
