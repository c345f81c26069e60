/*
 * Runs an UpdateTask synchronously on the calling thread through runUpdate rather than through
 * AsyncTask execution.
 */
package utils;

import android.content.Context;

/**
 * Starts the downloader to download the new match database
 */
public class UpdateChecker {
    public static boolean running=false;
    private UpdateTask task;
    public UpdateChecker(){

    }
    public void start(Context context){
        task=new UpdateTask(this);
        task.runUpdate(context);
    }
}
