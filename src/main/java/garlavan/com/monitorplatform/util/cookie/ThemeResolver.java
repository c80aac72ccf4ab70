/*
 * Reads a color attribute from the context's current theme and returns the given default, or 0 in
 * the shorter overload, when the theme does not resolve it.
 */
package garlavan.com.monitorplatform.util.cookie;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;

public class ThemeResolver {
    public static int getColor(Context context, @AttrRes int attr) {
        return getColor(context, attr, 0);
    }

    public static int getColor(Context context, @AttrRes int attr, int defaultColor) {
        // The array holds only attr, so index 0 below refers to it.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] { attr });
        try {
            return ta.getColor(0, defaultColor);
        } finally {
            ta.recycle();
        }
    }
}
