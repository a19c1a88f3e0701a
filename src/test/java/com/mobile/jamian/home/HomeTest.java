/*
 * Robolectric tests for the home screen. The first start seeds 15 devices and 2 settings and lists
 * the newest setting first, with a thumbnail loaded through Glide. A second start adds nothing,
 * and back must be pressed twice to exit.
 */
package com.mobile.jamian.home;

import static com.mobile.jamian.home.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Method;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void firstStartSeedsOnceAndListsNewestFirst() throws Exception {
        // Glide keeps one instance for the JVM, tied to an earlier test's deleted cache folder.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        // tearDown is private, so reflection makes it callable. It is invoked on null as a static
        // method, which resets Glide before this test loads an image.
        tearDown.invoke(null);
        MainActivity home = start(MainActivity.class, new Intent());
        SQLiteHelper db = new SQLiteHelper(home);
        assertEquals(15, db.getDevicesCount());
        assertEquals(2, db.getSettingsCount());

        RecyclerView list = home.findViewById(R.id.recyc_main_settings);
        View first = row(list, 0), second = row(list, 1);
        assertEquals("WARM SUMMER DAY 5 DEVICES", settingRow(first));
        assertEquals("WHEN GOING OUT 5 DEVICES", settingRow(second));
        final ImageView thumbnail = first.findViewById(R.id.settings_thumbnail);
        // The thumbnail arrives from another thread, so the test polls until a drawable is set.
        waitFor(() -> thumbnail.getDrawable() != null);

        // A second start must not seed again, so the counts stay at 15 and 2.
        start(MainActivity.class, new Intent());
        assertEquals(15, db.getDevicesCount());
        assertEquals(2, db.getSettingsCount());
    }

    @Test
    public void backTwiceWithinTheWindowExits() {
        MainActivity home = start(MainActivity.class, new Intent());
        // The first back press only shows a toast. A second press within the app's time window
        // finishes the screen.
        home.onBackPressed();
        assertEquals("Click again to exit", toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
