/*
 * Provides a device identifier and a phone-number check. getUUID caches the identifier both in
 * memory and in SPUtils, so it survives restarts.
 */
package garlavan.com.monitorplatform.comment;

import android.text.TextUtils;

import java.util.UUID;

import garlavan.com.monitorplatform.util.SPUtils;

/**
 * 设备标识和手机号检查。
 */
public class MobileInfoUtil {

    private static final String KEY_UUID = "DEVICE_UUID";
    private static String sUuid;

    /** 本机的固定标识：第一次调用时生成并保存，之后一直相同，不为空（登录时作为 imei 发送） */
    public static synchronized String getUUID() {
        // Synchronized so two first calls cannot generate and store two different ids.
        if (TextUtils.isEmpty(sUuid)) {
            sUuid = SPUtils.getString(KEY_UUID, "");
            if (TextUtils.isEmpty(sUuid)) {
                // With dashes removed the id is a 32-character hex string.
                sUuid = UUID.randomUUID().toString().replace("-", "");
                SPUtils.putString(KEY_UUID, sUuid);
            }
        }
        return sUuid;
    }

    /** 中国大陆手机号：11 位，1 开头，第二位 3-9 */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to fit, so a leading +86, spaces, or a second digit of 1
        // or 2 all fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
