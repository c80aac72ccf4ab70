/*
 * Forwards one click event id to MobclickAgent, which records it against the given context.
 */
package garlavan.com.monitorplatform.comment;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计的点击事件（eventId 如底部导航的 "jkzx"、"yyyb"）。
 */
public class UmengEventUtils {

    public static void toClick(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
