/*
 * Static helpers that show or hide the soft keyboard for a view, read drawables, colors and
 * strings from the application's resources, format byte counts for display, and convert between
 * comma-joined strings and lists.
 */
package garlavan.com.monitorplatform.comment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import garlavan.com.monitorplatform.base.BaseApplication;

public class CommonUtils {
    /**
     * 显示软键盘
     *
     * @param context
     * @param target
     */
    public static void showSoftInput(Context context, View target) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(target, 0);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     * @param target
     */
    public static void hideSoftInput(Context context, View target) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * 获取Drwable
     * @param resId
     *          resource 的ID
     * @return
     */
    public static Drawable getDrawable(int resId){
        return getResoure().getDrawable(resId);
    }

    public static int getColor(int resId){
        return getResoure().getColor(resId);
    }

    public static Resources getResoure(){
        // Every resource lookup goes through the application context, so no activity theme or
        // configuration is applied.
        return BaseApplication.getMyApplication().getResources();
    }

    /**
     * 获取String的文字
     * @param resId
     *      资源ID
     * @return
     *      返回相应的文字。
     */
    public static String getString(int resId){
        return getResoure().getString(resId);
    }

    //将字节数格式化为可读的文件大小
    public static String getFileSize(long fileS) {
        if (fileS <= 0) {
            return "0";
        }
        String size = "";
        // Groups thousands and keeps at most one decimal digit.
        java.text.DecimalFormat df = new java.text.DecimalFormat("#,##0.#");
        String[] units = {"BB", "KB", "MB", "GB", "TB"};
        // digitGroups is the power of 1024 at or below the value. For 1536 the log ratio is about
        // 1.06, giving 1, and 1536/1024 formats as "1.5KB". For 500 it gives 0 and "500BB".
        int digitGroups = (int) (Math.log10(fileS) / Math.log10(1024));
        size = df.format(fileS / Math.pow(1024, digitGroups)) + units[digitGroups];
        return size;
    }



    public static List<String> stringToList(String s){
        String[] items=new String[0];
        try {
            if (!TextUtils.isEmpty(s)) {
                // split drops trailing empty strings, so "a,b," yields [a, b]. The list from
                // Arrays.asList is fixed-size, so add and remove throw.
                items = s.split(",");

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return Arrays.asList(items);
    }
    public static String listtoString(List<String> s){
        StringBuilder stringBuilder=new StringBuilder();

        try {
            if (s!=null&&s.size()>0) {
                for (int i=0;i<s.size();i++){
                    stringBuilder.append(s.get(i));
                    // Every item, the last included, is followed by a comma: [a, b] gives "a,b,",
                    // which stringToList reads back as [a, b].
                    stringBuilder.append(",");
                }

                return stringBuilder.toString();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Turns null and "" into "" and returns anything else unchanged.
     */
    public static String getTextEmpty(String s){
        if (!TextUtils.isEmpty(s)){
         return s;
        }
        return "";
    }
}
