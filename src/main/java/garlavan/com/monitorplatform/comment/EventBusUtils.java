/*
 * Thin static wrapper around the default EventBus instance for registering subscribers, posting
 * normal and sticky events, and clearing or cancelling events. The private constructor prevents
 * instances.
 */
package garlavan.com.monitorplatform.comment;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    private static final String TAG = "EventBusUtils";

    private EventBusUtils() {
    }

    /**
     * 注册
     *
     * @param object{this}
     */
    public static void register(Object object) {
        // EventBus throws when the same subscriber registers twice, so a repeat call only logs
        // instead.
        if (!EventBus.getDefault().isRegistered(object)) {
            LogUtil.d(TAG, "register: 注册成功");
            EventBus.getDefault().register(object);
        } else {
            LogUtil.d(TAG, "register: 注册失败");
        }
    }

    /**
     * 解除注册
     *
     * @param object{this}
     */
    public static void unregister(Object object) {
        // Unlike register, this calls EventBus without checking isRegistered first.
        EventBus.getDefault().unregister(object);

    }

    /**
     * 事件分发
     *
     * @param object{new Event(message)}
     */
    public static void post(Object object) {
        EventBus.getDefault().post(object);

    }
    /**
     * Posts the String itself as the event, so only subscriber methods that take a String receive
     * it.
     */
    public static void post2(String message) {
        EventBus.getDefault().post(message);

    }

    /**
     * 事件分发（粘性）
     *
     * @param object{new Event(message)}
     */
    public static void postSticky(Object object) {
        // The event stays stored under its class and is delivered to later sticky subscribers
        // until removed. A new sticky post of the same class replaces it.
        EventBus.getDefault().postSticky(object);
    }

    /**
     * 删除粘性事件
     *
     * @param clazz{Event.class}
     */
    public static <T> void removeStickyEvent(Class<T> clazz) {
        // Removes only the current sticky event of exactly this class; when there is none, nothing
        // happens.
        T event = EventBus.getDefault().getStickyEvent(clazz);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * 删除所有的粘性事件
     */
    public static void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * 主动取消事件的传递
     *
     * @param object{new Event(message)}
     */
    public static void cancelEventDelivery(Object object) {
        // EventBus accepts this only from a subscriber that is handling this event on the posting
        // thread.
        EventBus.getDefault().cancelEventDelivery(object);
    }
}
