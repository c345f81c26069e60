/*
 * Checks that starting the app shows a four-entry drawer with a header first and starts
 * utils.UpdateService.
 */
package org.fenvenix.app;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bets.NavDrawerEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsDrawerAndStartsUpdateService() throws Exception {
        Device device = Device.start();
        ListView drawer = (ListView) device.screen.findViewById(R.id.left_drawer);
        assertEquals(4, drawer.getCount());
        assertTrue(((NavDrawerEntry) drawer.getItemAtPosition(0)).isHeader());
        StringBuilder entries = new StringBuilder();
        // Rows 1 to 3 are built from the adapter, and texts gives each as an image plus its label.
        for (int i = 1; i < 4; i++) entries.append(Device.texts(drawer.getAdapter().getView(i, null, drawer)));
        assertEquals("[img] Matches [img] Ranking [img] My bets ", entries.toString());
        assertTrue(device.services.contains("utils.UpdateService"));
    }
}
