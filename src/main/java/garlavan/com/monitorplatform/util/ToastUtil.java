/*
 * Shows a normal Toasty toast using the application context, and skips null or empty text so that
 * no blank toast appears.
 */
package garlavan.com.monitorplatform.util;

import android.text.TextUtils;

import garlavan.com.monitorplatform.base.BaseApplication;
import garlavan.com.monitorplatform.util.toasty.Toasty;

public class ToastUtil {

    public static void showToast(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            Toasty.normal(BaseApplication.getMyApplication() ,tip).show();
        }
    }
}
