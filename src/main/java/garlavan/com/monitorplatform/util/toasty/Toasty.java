/*
 * Wraps Toast.makeText with a fixed short duration and returns the Toast unshown, so every caller
 * gets the same plain style.
 */
package garlavan.com.monitorplatform.util.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * 普通样式的提示（ToastUtil 使用）。
 */
public class Toasty {

    /** 短时间显示的普通 Toast，调用方再 show() */
    public static Toast normal(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
