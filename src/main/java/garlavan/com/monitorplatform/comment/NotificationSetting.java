/*
 * Checks whether this app's notifications are allowed and opens the system screen where the user
 * can change that; it holds no state and works from the caller's context.
 */
package garlavan.com.monitorplatform.comment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限：检查本应用的通知是否打开，打开本应用的通知设置页。
 */
public class NotificationSetting {

    public boolean isNotificationEnabled(Context context) {
        // Reports the app-wide switch only; a single disabled channel still yields true.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Android 8.0 起打开应用通知设置，之前打开应用详情页 */
    public void toSetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: Uri selects this app's details page.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets the screen start from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
