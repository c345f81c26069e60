/*
 * Tests the app's background work under Robolectric: the database update at start-up, the
 * notification posted by a match alarm, and the saving and loading of favorites and of the logo
 * cache.
 */
package org.fenvenix.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import data.Bet;
import utils.Alarm;
import utils.AlarmTracker;
import utils.BetStore;
import utils.ImageCache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Test
    public void updateDownloadsTheNewerDatabaseAndMovesItsAdIntoThePrefs() throws Exception {
        Device device = Device.start();
        File db = new File(device.app.getFilesDir(), "Bets.dat");
        // The downloaded database must land in Bets.dat in the files directory, byte for byte the
        // same as the stub.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/site/updatedb.dat")), Files.readAllBytes(db.toPath()));

        ArrayList bets = BetStore.getInstance(device.app).loadBets();
        assertEquals(20, bets.size());
        // Every loaded match must carry a real ID; none may be left at 0.
        for (Object bet : bets) assertTrue(((Bet) bet).getMatchID() != 0);
        SharedPreferences update = device.app.getSharedPreferences("update", Context.MODE_PRIVATE);
        // The update prefs must end up holding both ad IDs, the message and the link from the
        // downloaded data.
        assertEquals("ca-app-pub-0000000000000000/1111111111", update.getString("adid1", ""));
        assertEquals("ca-app-pub-0000000000000000/2222222222", update.getString("adid2", ""));
        assertEquals("New matches are in: update the app", update.getString("msg", ""));
        assertEquals("http://dota2lounge.com/", update.getString("link", ""));
    }

    @Test
    public void noNewerDatabaseKeepsTheBundledOneWhichClearsTheAd() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Both prefs are written before Device.start(), so they are already in place when start-up
        // runs. The old ad IDs give the test something to see removed.
        app.getSharedPreferences("updateStop", Context.MODE_PRIVATE).edit().putLong("time", 20261201L).apply();
        app.getSharedPreferences("update", Context.MODE_PRIVATE).edit().putString("adid1", "old").putString("adid2", "old").apply();
        Device device = Device.start();
        // No Bets.dat means nothing was downloaded, so the 18 matches must come from the bundled
        // database.
        assertFalse(new File(device.app.getFilesDir(), "Bets.dat").exists());
        assertEquals(18, BetStore.getInstance(device.app).loadBets().size());
        assertFalse(device.app.getSharedPreferences("update", Context.MODE_PRIVATE).contains("adid1"));
        assertFalse(device.app.getSharedPreferences("update", Context.MODE_PRIVATE).contains("adid2"));
    }

    @Test
    public void alarmPostsTheReminderThatOpensTheApp() throws Exception {
        Device device = Device.start();
        // The alarm's ID is registered first so the test can check that the alarm removes it.
        AlarmTracker.getInstance().add(7);
        device.app.sendBroadcast(new Intent(device.app, Alarm.class)
                .putExtra("teama", "Secret").putExtra("teamb", "Navi").putExtra("id", 7));
        device.settle();
        NotificationManager manager = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The title joins the teama and teamb extras with vs.
        assertEquals("Secret vs Navi", shadowOf(notification).getContentTitle());
        assertEquals("The match starts soon", shadowOf(notification).getContentText());
        assertEquals(R.drawable.notify, notification.getSmallIcon().getResId());
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertFalse(AlarmTracker.getInstance().contains(7));
    }

    @Test
    public void favoritesSurviveSavingAndLoading() throws Exception {
        Device device = Device.start();
        BetStore store = BetStore.getInstance(device.app);
        // BetStore.favorites is static, so the test nulls it before each load. This way each load
        // starts without whatever the field held before.
        BetStore.favorites = null;
        assertTrue(store.loadFavorites().isEmpty());
        ArrayList favorites = new ArrayList(store.loadBets().subList(0, 2));
        store.saveFavorites(favorites);
        BetStore.favorites = null;
        ArrayList loaded = store.loadFavorites();
        assertEquals(2, loaded.size());
        // Order must be kept: the second saved favorite comes back second.
        assertEquals(((Bet) favorites.get(1)).getMatchID(), ((Bet) loaded.get(1)).getMatchID());
    }

    @Test
    public void logoCacheSurvivesSavingAndLoading() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        ImageCache cache = new ImageCache();
        cache.load(app);
        // A 4 by 4 bitmap is enough to check that the width survives the round trip.
        cache.put("Secret", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        cache.save(app);
        ImageCache loaded = new ImageCache();
        loaded.load(app);
        assertTrue(loaded.contains("Secret"));
        assertNotNull(loaded.get("Secret"));
        assertEquals(4, loaded.get("Secret").getWidth());
        // put must return false for a null bitmap.
        assertFalse(loaded.put("Navi", null));
    }
}
