/*
 * Static device queries. The version lookups share packageInfo, which falls back to the
 * application when no context is given; network type comes from the active NetworkInfo; the IP
 * comes from scanning network interfaces; dp2px scales by display density. Failures map to fixed
 * defaults (0, "", NETWORK_NONE) rather than exceptions.
 */
package garlavan.com.monitorplatform.comment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import garlavan.com.monitorplatform.base.BaseApplication;

/**
 * 版本号、网络状态、本机 IP 和 dp 换算。
 */
public class DeviceUtil {

    /**
     * Return values of getNetWorkStates.
     */
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    /** context may be null (a fragment not yet attached): the app's own package is asked then */
    private static PackageInfo packageInfo(Context context) {
        Context c = context != null ? context : BaseApplication.getMyApplication();
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returning null lets both version getters map a failed lookup to their defaults.
            return null;
        }
    }

    /** 本地版本号（manifest 的 versionCode），取不到时为 0 */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** 本地版本名（manifest 的 versionName），取不到时为 "" */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 当前网络：1 = Wi-Fi，0 = 移动网络（以及 Wi-Fi 以外的其他连接），-1 = 没有网络。
     * 需要 ACCESS_NETWORK_STATE 权限。
     */
    public static int getNetWorkStates(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is still connecting counts the same as having none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every non-Wi-Fi type, such as mobile, Ethernet or VPN, maps to NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /** 本机第一个非回环的 IPv4 地址（Wi-Fi 或移动网络），没有时为 "" */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces are scanned in system order and the first match wins, so with Wi-Fi and
            // mobile both up the result depends on that order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // An interface with only IPv6 addresses is passed over.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // getNetworkInterfaces() 在没有网卡时可能返回 null
        }
        return "";
    }

    /** dp 转 px（四舍五入） */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive results, e.g. 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
