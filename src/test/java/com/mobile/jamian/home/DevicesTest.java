/*
 * Robolectric tests for the device screens. They cover the My Devices grid and its tile toggle,
 * and the search screen that lists devices not yet added and adds the chosen ones. They also check
 * that the device grids still load while another connection holds a write open. Counts come from
 * the data seeded by the first home start, where 10 of the 15 devices are added.
 */
package com.mobile.jamian.home;

import static com.mobile.jamian.home.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    /**
     * Sums the added-to-app flags of every stored device. When flags are 0 or 1 this is the number
     * of added devices, which is 10 after seeding.
     */
    private static int flagged(SQLiteHelper db) {
        int n = 0;
        for (Pojo_device_data dev : db.getAllDevices()) {
            n += dev.getDev_addedToApp();
        }
        return n;
    }

    @Test
    public void myDevicesListsTheAddedOnesAndTogglesTiles() {
        MainActivity home = start(MainActivity.class, new Intent());
        home.findViewById(R.id.txt_devices).performClick();
        Activity_Devices devices = follow(home, Activity_Devices.class);

        // Waits for 10 rows, because the screen fills its grid from work posted off the main
        // thread.
        RecyclerView grid = filledList(devices, R.id.recyc_devices, 10);
        List<String> titles = texts(grid, R.id.txt_device);
        assertEquals("Air Conditioner", titles.get(0));
        assertFalse(titles.contains("Refrigerator"));
        assertEquals("SEARCH DEVICES", ((Button) devices.findViewById(R.id.btn_add_devices)).getText().toString());

        // The first tap turns the tile's text black and a second tap greys it again, so the same
        // TextView is read after both taps.
        TextView tile = tap(grid, 0).findViewById(R.id.txt_device);
        assertEquals(Color.BLACK, tile.getCurrentTextColor());
        tap(grid, 0);
        assertEquals(Color.parseColor("#e4e4e4"), tile.getCurrentTextColor());

        devices.onBackPressed();
        follow(devices, MainActivity.class);
    }

    /** A write in progress holds each grid's read back until the screen has been laid out. */
    @Test
    public void deviceGridsFillWhenTheirReadWaitsOnAWrite() {
        MainActivity home = start(MainActivity.class, new Intent());
        // An open transaction on a separate connection keeps each screen's read waiting. Ending it
        // only after start has laid out the screen checks that the grid still fills once the lock
        // is released.
        SQLiteDatabase writer = new SQLiteHelper(home).getWritableDatabase();
        for (Class<? extends Activity> screen : Arrays.asList(Activity_Devices.class, Activity_Add_Devices.class)) {
            writer.beginTransaction();
            Activity shown = start(screen, new Intent());
            writer.endTransaction();
            RecyclerView grid = filledList(shown, R.id.recyc_devices, 10);
            assertEquals("Air Conditioner", text(row(grid, 0), R.id.txt_device));
        }
        writer.close();
    }

    @Test
    public void searchAddsTheChosenDevices() {
        start(MainActivity.class, new Intent());
        Activity_Devices devices = start(Activity_Devices.class, new Intent());
        devices.findViewById(R.id.btn_add_devices).performClick();
        Activity_Show_available_devices search = follow(devices, Activity_Show_available_devices.class);

        // Searching shows a progress dialog, and the list holds the five devices that are not yet
        // added.
        ProgressDialog progress = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        assertEquals("Fetching devices list...", shadowOf(progress).getMessage().toString());
        RecyclerView list = search.findViewById(R.id.recyc_devices);
        assertEquals("[Refrigerator, Music Player, Washing Machine, Television, Kettle]",
                texts(list, R.id.txt_device_name).toString());

        // Choosing Kettle and Television flags the devices with ids 14 and 10, so My Devices grows
        // from 10 to 12 rows.
        tap(list, 4);
        TextView television = tap(list, 3).findViewById(R.id.txt_device_name);
        assertEquals(Color.BLACK, television.getCurrentTextColor());
        search.findViewById(R.id.btn_add_devices_to_app).performClick();

        SQLiteHelper db = new SQLiteHelper(search);
        assertEquals(1, db.getdevice(14).getDev_addedToApp());
        assertEquals(1, db.getdevice(10).getDev_addedToApp());
        filledList(follow(search, Activity_Devices.class), R.id.recyc_devices, 12);
        RecyclerView left = start(Activity_Show_available_devices.class, new Intent()).findViewById(R.id.recyc_devices);
        // A fresh search screen now lists only the three devices still not added.
        assertEquals("[Refrigerator, Music Player, Washing Machine]", texts(left, R.id.txt_device_name).toString());
    }

    @Test
    public void searchWithNothingChosenChangesNothing() {
        start(MainActivity.class, new Intent());
        Activity_Show_available_devices search = start(Activity_Show_available_devices.class, new Intent());
        RecyclerView list = search.findViewById(R.id.recyc_devices);
        // Tapping the same row twice deselects it and greys its text. Pressing add with nothing
        // chosen therefore keeps the added count at 10 and still returns to My Devices.
        tap(list, 0);
        TextView fridge = tap(list, 0).findViewById(R.id.txt_device_name);
        assertEquals(Color.parseColor("#ababab"), fridge.getCurrentTextColor());

        search.findViewById(R.id.btn_add_devices_to_app).performClick();
        assertEquals(10, flagged(new SQLiteHelper(search)));
        follow(search, Activity_Devices.class);
    }
}
