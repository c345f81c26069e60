/*
 * Replays a session and prints every screen. Each step from target/start-steps is followed by the
 * activity name and its Device.lines. At the end, the shown window is drawn to target/screen.png
 * and every notification's title and text are printed.
 */
package org.fenvenix.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import utils.Alarm;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): MainActivity as a device runs it, then the steps of
 * target/start-steps, one word a line: tap TEXT, type TEXT, alarm TEAMA TEAMB ID.
 * Not one of the tests: it runs only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Path file = Paths.get("target", "start-steps");
        // With no steps file only the start screen is printed.
        List<String> steps = Files.exists(file) ? Files.readAllLines(file) : new ArrayList<String>();
        Device device = Device.start();
        show(device, "start");
        for (int i = 0; i < steps.size(); i++) {
            int from = i;
            String step = steps.get(i);
            if (step.equals("tap")) {
                // tap and type each take the next line as their text. alarm takes three lines.
                // Running past the end throws IndexOutOfBoundsException, and an ID that isn't a
                // number throws NumberFormatException.
                device.tap(steps.get(++i));
            } else if (step.equals("type")) {
                device.type(steps.get(++i));
            } else if (step.equals("alarm")) {
                Intent alarm = new Intent(device.app, Alarm.class).putExtra("teama", steps.get(++i))
                        .putExtra("teamb", steps.get(++i)).putExtra("id", Integer.parseInt(steps.get(++i)));
                // Sends the broadcast to the Alarm receiver with teama, teamb and id. settle then
                // runs whatever it started.
                device.app.sendBroadcast(alarm);
                device.settle();
            } else {
                throw new IllegalArgumentException("unknown step " + step + " (tap TEXT, type TEXT, alarm TEAMA TEAMB ID)");
            }
            show(device, String.join(" ", steps.subList(from, i + 1)));
        }

        // The root of the shown window, a dialog's when one is open, drawn at its laid-out size.
        View window = device.window().getRootView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        FileOutputStream png = new FileOutputStream("target/screen.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        System.out.println("== screen picture: target/screen.png");

        NotificationManager manager = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("== notifications");
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            System.out.println(shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText());
        }
    }

    private static void show(Device device, String after) {
        // The heading adds "(dialog)" when a dialog is showing, since lines then reads the dialog
        // instead of the screen.
        System.out.println("== " + device.screen.getClass().getSimpleName() + " after " + after
                + (device.dialog() != null ? " (dialog)" : ""));
        for (String line : device.lines()) System.out.println(line);
    }
}
