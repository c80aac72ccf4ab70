/*
 * Opens the image viewer and the video player, and holds the flag that turns home-page polling on
 * and off. Both launchers add NEW_TASK when the caller's context is not an Activity.
 */
package garlavan.com.monitorplatform.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.activity.PhotoActivity;
import garlavan.com.monitorplatform.activity.VedioActivity;
import garlavan.com.monitorplatform.model.PhotoInfoBean;

/**
 * 打开大图 / 视频界面，以及首页数据轮询的开关。
 */
public class User_Utils {

    /** 首页车辆位置轮询（PollingService）是否请求数据 */
    public static volatile boolean load_home_data = true;

    /** 用 PhotoActivity 浏览图片：列表作为 "Photo"（PhotoInfoBean 列表），从 position 开始 */
    public static void goto_big_image(Context context, List<String> urls, int position) {
        // Each URL becomes a PhotoInfoBean that has only its file URL set. A null list opens the
        // viewer with no photos.
        ArrayList<PhotoInfoBean> photos = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                PhotoInfoBean bean = new PhotoInfoBean();
                bean.setFileUrl(url);
                photos.add(bean);
            }
        }
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("Photo", photos);
        // Not checked against the list size; the viewer receives it as given.
        intent.putExtra("position", position);
        start(context, intent);
    }

    /** 用 VedioActivity 播放视频，地址作为 "Photo" */
    public static void goto_VedioActivity(Context context, String url) {
        Intent intent = new Intent(context, VedioActivity.class);
        // The same "Photo" key is used here, but it carries a String URL, not a list.
        intent.putExtra("Photo", url);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting from a non-Activity context, such as a service or the application, needs
        // NEW_TASK or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
