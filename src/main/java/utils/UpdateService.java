/*
 * Runs the database update on the IntentService worker thread, since UpdateChecker performs it
 * synchronously; running is set only after it returns.
 */
package utils;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class UpdateService extends IntentService {
    public static boolean running=false;
    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("testupdate","inService");
        UpdateChecker checker=new UpdateChecker();
        checker.start(this);
        running = true;
    }
}
