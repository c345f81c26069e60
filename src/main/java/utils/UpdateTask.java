/*
 * Downloads a new match database through BetScraper, passing the stored "updateStop" time and the
 * app version code as strings, and sets UpdateChecker.running for the duration.
 */
package utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import dota.BetScraper;

public class UpdateTask extends AsyncTask
{
    final UpdateChecker owner;
    public UpdateTask(UpdateChecker updateChecker){
        super();
        owner=updateChecker;
    }
    @Override
    protected Object doInBackground(Object[] params) {
        // params must hold a Context at index 0.
        return runUpdate(params);
    }

    protected Void runUpdate(Object... objects) {
        Log.d("bets", "still");
        try {
            UpdateChecker.running=true;
            Context context=(Context)objects[0];
            context.getSharedPreferences("updater",Context.MODE_PRIVATE);
            BetScraper betScraper=new BetScraper(-1);
            betScraper.downloadDatabase(context,context.getSharedPreferences("updateStop",Context.MODE_PRIVATE).getLong("time",0L)+"",context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode+"");
        } catch (Exception e) {
            // Any failure, including a missing Context, is printed, and running is still reset
            // below.
            e.printStackTrace();
        }
        UpdateChecker.running=false;
        return null;
    }
}
