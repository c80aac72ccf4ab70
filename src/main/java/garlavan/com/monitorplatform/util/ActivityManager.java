/*
 * A lazily created singleton tracks live activities as soft references keyed by each activity's
 * toString(). Callers register and unregister activities through addActivity and remove. Later
 * they can finish the first tracked activity of a given class, or finish every tracked activity
 * and empty the map. The map is static, so it is shared across all uses, and every method prints
 * and swallows exceptions.
 */
package garlavan.com.monitorplatform.util;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;

public class ActivityManager {

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance to other threads.
     */
    private static volatile ActivityManager activityHolder;
    private static HashMap<String, SoftReference<Activity>> activityMap;
    public ActivityManager() {
        activityMap = new HashMap<>();
    }

    public static ActivityManager getInstance() {
        if (activityHolder == null) {
            synchronized (ActivityManager.class) {
                if (activityHolder == null) {
                    activityHolder = new ActivityManager();
                }
            }
        }
        return activityHolder;
    }


    /**
     * Add activity reference to map.
     */
    public void addActivity(Activity activity) {
        try {
            if (activityMap == null) activityMap = new HashMap<>();
            if (activityMap != null && activity != null) {
                // Activity keeps Object.toString, class name plus identity hash, so two instances
                // of one class get separate entries. Adding the same activity again just
                // overwrites its entry.
                activityMap.put(activity.toString(), new SoftReference<>(activity));
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }


    public void remove(Activity act) {
        try {
            if (activityMap != null && act != null)  activityMap.remove(act.toString());
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Finish the first running Activity of class c.
     */
    public void finishActivity(Class<?> c) {
        try {
            if (activityMap != null && activityMap.size() > 0) {
                // HashMap order is unspecified, so the "first" match is the first in hash order,
                // not in launch order.
                Iterator<String> iterator = activityMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String className = iterator.next();
                    // A soft reference can be cleared under memory pressure, so get() may return
                    // null. Such entries are skipped, as are activities already finishing.
                    Activity currentAct = activityMap.get(className).get();
                    if (currentAct != null && !currentAct.isFinishing()) {
                        if (currentAct.getClass().equals(c)) {
                            LogUtils.logm("finishActivity currentAct.getClass()====="+currentAct.getClass());
                            // Removing through the map during a keySet iteration would make the
                            // next iterator call fail. The break right after finish() leaves the
                            // loop before that can happen.
                            activityMap.remove(className);
                            currentAct.finish();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Finish all Activity references in map.
     */
    public void finishAllActivity() {
        try {
            if (activityMap != null && activityMap.size() > 0) {
                for (String key : activityMap.keySet()) {
                    Activity currentAct = activityMap.get(key).get();
                    if (currentAct != null) {
                        activityMap.remove(currentAct);
                        currentAct.finish();
                    }
                }
                // Clearing after the loop drops every entry, including those whose referents were
                // already collected.
                activityMap.clear();
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
}
