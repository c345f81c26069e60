/*
 * Posts an auto-cancelling notification with alarm sound, lights and vibration, whose tap opens
 * MainActivity with its parent stack rebuilt.
 */
package utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import org.fenvenix.app.MainActivity;
import org.fenvenix.app.R;

/**
 * Shows a Notification with the given contents
 */
public class NotificationHelper {
    public NotificationHelper(){}
    public void showNotification(Context context,String header,String body){
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.notify)
                        .setContentTitle(header)
                        .setContentText(body).setAutoCancel(true);
        mBuilder.setColor(0xAF3F2B);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        mBuilder.setSound(alarmSound);
        // The light is on for 750 ms and off for 4000 ms.
        mBuilder.setLights(0xAF3F2B,750,4000);
        // Waits 0 ms, vibrates 100 ms, pauses 200 ms, then vibrates 300 ms.
        mBuilder.setVibrate(new long[] { 0, 100, 200, 300 });
        // Lock-screen visibility exists only from Lollipop on, so older versions skip it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        Intent intent=new Intent(context, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // that is updated in place.
        PendingIntent pendingIntent=stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the title's hash, so a later reminder with the same title replaces the earlier
        // notification instead of adding one.
        mNotificationManager.notify(header.hashCode(), mBuilder.build());
    }
}
