/*
 * Context-taking facade over SPUtils. put and get choose the typed SPUtils method from the runtime
 * type of the value or the default. Three search histories are stored as JSON arrays of
 * AddressBean through putList and getList. A value is read back with whatever type the default
 * has, so callers must use one type per key on both sides.
 */
package garlavan.com.monitorplatform.comment;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.model.AddressBean;
import garlavan.com.monitorplatform.util.SPUtils;

/**
 * SPUtils 的另一种调用方式：按默认值（或写入值）的类型选用 SPUtils 的方法，所以数据都在同一个配置文件里。
 * Context 参数只为了调用方的写法，SPUtils 自己使用应用的 Context。
 * 搜索历史（地点、车辆、司机）以 JSON 列表保存；顺序和去重由调用方维护（最新的在前，不重复）。
 */
public class SPUtil extends SPUtils {

    /** 用户在组织架构里选中的公司（与 SPUtils.work_* 里服务器给的默认公司分开保存） */
    public static final String FIRST_COMPANY_NAME = "FIRST_COMPANY_NAME";
    public static final String FIRST_COMPANY_ID = "FIRST_COMPANY_ID";
    public static final String GROUP_LEVEL = "GROUP_LEVEL";
    /** 记住的登录用户（UserVo 的 JSON），由 ToolsUtil.setLoginSuccess 写入 */
    public static final String REMIND_USER = "REMIND_USER";

    /**
     * Separate keys keep the three histories apart, though all of them store AddressBean lists.
     */
    private static final String ADDRESS_HISTORY = "ADDRESS_HISTORY";
    private static final String ADDRESS_CAR_HISTORY = "ADDRESS_CAR_HISTORY";
    private static final String DRIVER_HISTORY = "DRIVER_HISTORY";

    /** 写入一个值；null 表示删除这个键 */
    public static void put(Context context, String key, Object object) {
        // Storing null removes the key, so a later get returns the default.
        if (object == null) {
            remove(key);
        } else if (object instanceof Integer) {
            putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            putLong(key, (Long) object);
        } else {
            // Strings and every other type, such as Double, are stored as toString text; a Double
            // default on get therefore comes back as a String.
            putString(key, object.toString());
        }
    }

    /** 读取一个值，类型由默认值决定；默认值为 null 时按字符串读取 */
    public static Object get(Context context, String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return getLong(key, (Long) defaultObject);
        } else if (defaultObject == null) {
            // A null default reads a string with a null fallback, so a missing key yields null.
            return getString(key, null);
        }
        return getString(key, defaultObject.toString());
    }

    public static void remove(Context context, String key) {
        remove(key);
    }

    /** 地点搜索历史 */
    public static void putAddressBean(Context context, List<AddressBean> list) {
        putList(ADDRESS_HISTORY, list);
    }

    public static List<AddressBean> getAddressBean(Context context) {
        return getList(ADDRESS_HISTORY);
    }

    /** 车辆搜索历史 */
    public static void putAddressBeanCar(Context context, List<AddressBean> list) {
        putList(ADDRESS_CAR_HISTORY, list);
    }

    public static List<AddressBean> getAddressBeanCar(Context context) {
        return getList(ADDRESS_CAR_HISTORY);
    }

    /** 司机姓名搜索历史（姓名在 AddressBean.text 里） */
    public static void putDriverHistroty(Context context, List<AddressBean> list) {
        putList(DRIVER_HISTORY, list);
    }

    public static List<AddressBean> getDriverHistroty(Context context) {
        return getList(DRIVER_HISTORY);
    }

    private static void putList(String key, List<AddressBean> list) {
        // A null list is stored as an empty JSON array, so getList treats absent and empty alike.
        putString(key, JSON.toJSONString(list == null ? new ArrayList<AddressBean>() : list));
    }

    /** 没有保存过时返回空列表；返回的列表可以修改 */
    private static List<AddressBean> getList(String key) {
        String json = getString(key, "");
        // Empty text skips parsing, and a null parse result is also turned into an empty list
        // below.
        List<AddressBean> list = json.isEmpty() ? null : JSON.parseArray(json, AddressBean.class);
        // The copy is a plain ArrayList the caller may change; changes persist only once passed
        // back to the matching put method.
        return list == null ? new ArrayList<AddressBean>() : new ArrayList<>(list);
    }
}
