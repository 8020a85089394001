/*
 * Posts a system notification that opens SplashScreenActivity when tapped. The constructor stores
 * a Context, and showNotification uses it to build the tap intent, read strings and colors and get
 * the NotificationManager, so a null Context fails on the first call. Each call fills blank text
 * with defaults, wraps the intent in a one-shot PendingIntent, and on Android O or later registers
 * a high-importance channel before posting.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import co.prirovex.mobile.R;
import co.prirovex.mobile.view.splash.SplashScreenActivity;

import java.util.Random;

public class NotificationHelper {
    public Context context;
    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showNotification(String strTitle, String strMessage) {
        // TextUtils.isEmpty is true for null as well as an empty string, so both get the default
        // title; the message below is handled the same way.
        if (TextUtils.isEmpty(strTitle))
            strTitle = "Time to Train Your Mind!";
        if (TextUtils.isEmpty(strMessage))
            strMessage = "Power up your Mind/Body Potential in 5 min";
        Intent intent = new Intent(context, SplashScreenActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start when the stored context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int pendingFlags = PendingIntent.FLAG_ONE_SHOT;
        // FLAG_IMMUTABLE exists only from API 23, so it is added there; older devices get
        // FLAG_ONE_SHOT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
        // A random request code keeps each PendingIntent distinct, so a new one does not replace
        // the intent of an earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(), intent, pendingFlags);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_white);
        notificationBuilder.setContentTitle(strTitle)
                .setContentText(strMessage)
                .setAutoCancel(true)
                .setGroup(context.getString(R.string.app_name))
                .setChannelId("").setColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating one whose id already exists keeps the
        // existing channel, so repeating this on every call is allowed; the builder is pointed at
        // the same id before build().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId("10001");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // A random id per call posts a new entry instead of replacing the previous notification.
        notificationManager.notify(new Random().nextInt(), notificationBuilder.build());
    }

}
