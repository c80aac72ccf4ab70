/*
 * Typed getters and setters wrap one private SharedPreferences file, CONFIG, which is fetched from
 * the application context on every call. Writes use apply(). String lists are stored as a count
 * under key+"size" plus one entry per index under key+i. putStrListValue removes the old list
 * before writing, so shorter lists leave no stale entries behind.
 */
package garlavan.com.monitorplatform.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.base.BaseApplication;

public class SPUtils {

    // APP 配置文件名
    private static final String CONFIG = "truckrisk_app_config";


    public static final String work_firstCompanyId = "work_firstCompanyId";
    public static final String work_groupLevel = "work_groupLevel";
    public static final String work_firstCompanyName = "work_firstCompanyName";

    private static SharedPreferences getSharedPreference(String defaultFileName) {
        return BaseApplication.getMyApplication().getSharedPreferences(defaultFileName, Context.MODE_PRIVATE);
    }



    public static void putString(String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after a put already sees the new value.
        getSharedPreference(CONFIG).edit().putString(key, value).apply();
    }


    public static String getString(String key, String defaultValue) {
        return getSharedPreference(CONFIG).getString(key, defaultValue);
    }



    public static void putBoolean(String key, Boolean value) {
        getSharedPreference(CONFIG).edit().putBoolean(key, value).apply();
    }


    /**
     * The Boolean default is unboxed, so a null default throws a NullPointerException; the same
     * holds for getFloat.
     */
    public static boolean getBoolean(String key, Boolean defaultValue) {
        return getSharedPreference(CONFIG).getBoolean(key, defaultValue);
    }



    public static void putInt(String key, int value) {
        getSharedPreference(CONFIG).edit().putInt(key, value).apply();
    }


    public static int getInt(String key, int defaultValue) {
        return getSharedPreference(CONFIG).getInt(key, defaultValue);
    }



    public static void putFloat(String key, float value) {
        getSharedPreference(CONFIG).edit().putFloat(key, value).apply();
    }


    public static float getFloat(String key, Float defaultValue) {
        return getSharedPreference(CONFIG).getFloat(key, defaultValue);
    }



    public static void putLong(String key, long value) {
        getSharedPreference(CONFIG).edit().putLong(key, value).apply();
    }


    public static long getLong(String key, long defaultValue) {
        return getSharedPreference(CONFIG).getLong(key, defaultValue);
    }



    /**
     * For example, key "ids" stored with ["a","b"] reads idssize=2, then ids0 and ids1. A missing
     * index entry yields null in the list, and an absent count yields an empty list.
     */
    public static List<String> getStrListValue(String key) {
        List<String> strList = new ArrayList<>();
        int size = getInt(key + "size", 0);
        for (int i = 0; i < size; i++) {
            strList.add(getString(key + i, null));
        }
        return strList;
    }


    public static void putStrListValue(String key, List<String> strList) {
        // A null list leaves any stored list untouched. An empty list clears the old entries and
        // stores a size of 0.
        if (strList == null)
            return;

        // The old entries go first. If "ids" held three items and two are now saved, ids2 would
        // otherwise outlive the new list.
        removeStrList(key);

        int size = strList.size();
        putInt(key + "size", size);
        for (int i = 0; i < size; i++) {
            putString(key + i, strList.get(i));
        }
    }


    // 移除保存的字符串列表
    public static void removeStrList(String key) {
        int size = getInt(key + "size", 0);
        // A count of 0 means either nothing is stored or an empty list is stored, and neither case
        // has index entries to remove.
        if (size == 0)
            return;
        remove(key + "size");
        for (int i = 0; i < size; i++) {
            remove(key + i);
        }
    }


    public static void remove(String key) {
        getSharedPreference(CONFIG).edit().remove(key).apply();
    }

}
