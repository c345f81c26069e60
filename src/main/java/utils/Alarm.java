/*
 * Turns a fired match reminder into a notification titled with both team names, then drops the
 * match id from AlarmTracker so it no longer counts as pending.
 */
package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.fenvenix.app.R;

/**
 * Gets the Broadcast if a reminder for a match has been set
 */
public class Alarm extends BroadcastReceiver{

    public Alarm(){}

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper nw=new NotificationHelper();
        nw.showNotification(context,intent.getStringExtra("teama")+" "+context.getResources().getString(R.string.teamA_vs_teamB)+" "+intent.getStringExtra("teamb"),context.getResources().getString(R.string.notification_content));
        // A missing "id" extra gives -1, which remove ignores.
        AlarmTracker.getInstance().remove(intent.getIntExtra("id",-1));
    }
}
