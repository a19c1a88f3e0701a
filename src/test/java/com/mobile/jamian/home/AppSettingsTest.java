/*
 * Robolectric tests for the app settings screen, which is reached from the home menu through
 * About. They clear and re-add settings and devices and make a new user. Each result is checked
 * against the home list, the database counts, the stored visit count and the toasts. Every test
 * walks the screens with the Screens helpers, and follow asserts each screen that opens.
 */
package com.mobile.jamian.home;

import static com.mobile.jamian.home.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /**
     * Takes the path a user takes: the home menu item, then About, then its button. follow checks
     * that each started intent targets the expected screen.
     */
    private static Activity_app_settings openAppSettings() {
        MainActivity home = start(MainActivity.class, new Intent());
        shadowOf(home).clickMenuItem(R.id.menu_about);
        Activity_about_app about = follow(home, Activity_about_app.class);
        about.findViewById(R.id.btn_app_settings).performClick();
        return follow(about, Activity_app_settings.class);
    }

    /**
     * Starts a fresh home screen so that its list reads the database as it is now, rather than an
     * earlier screen's adapter.
     */
    private static int homeRows() {
        RecyclerView list = start(MainActivity.class, new Intent()).findViewById(R.id.recyc_main_settings);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void aboutLeadsToTheAppSettings() {
        assertNotNull(openAppSettings());
    }

    @Test
    public void clearAndAddSettings() {
        Activity_app_settings appSettings = openAppSettings();
        // Activates the first setting before clearing, so the clear runs while a setting is marked
        // active.
        activate(openSetting(start(MainActivity.class, new Intent()), 0));
        appSettings.findViewById(R.id.btn_clear_settings).performClick();
        assertEquals("All Settings Deleted", toast());
        assertEquals(0, homeRows());

        appSettings.findViewById(R.id.btn_add_settings).performClick();
        // Re-adding gives six home rows. Position 2 is the Rainy setting, with four devices, the
        // first of which shows SILENT.
        assertEquals(6, homeRows());
        Activity_settings rainy = openSetting(start(MainActivity.class, new Intent()), 2);
        assertEquals("Rainy", text(rainy.getWindow().getDecorView(), R.id.txt_sett_title_1));
        RecyclerView grid = rainy.findViewById(R.id.recyc_devices);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("SILENT", text(row(grid, 0), R.id.txt_device));
    }

    @Test
    public void clearAndAddDevicesThenMakeANewUser() {
        Activity_app_settings appSettings = openAppSettings();
        SQLiteHelper db = new SQLiteHelper(appSettings);
        appSettings.findViewById(R.id.btn_clear_devices).performClick();
        assertEquals("All Devices Deleted", toast());
        assertEquals(0, db.getDevicesCount());
        appSettings.findViewById(R.id.btn_add_devices).performClick();
        assertEquals("All Devices Added", toast());
        assertEquals(15, db.getDevicesCount());

        appSettings.findViewById(R.id.btn_make_new_user).performClick();
        // Making a new user deletes the database file, resets the visit count to 0 and then starts
        // the welcome screen.
        assertFalse(appSettings.getDatabasePath(SQLiteHelper.DATABASE_NAME).exists());
        assertEquals(0, new SharedPreferencesManager(appSettings).getNumberOfAppVisits());
        follow(appSettings, Activity_welcome.class);
    }

    @Test
    public void welcomeLeadsHomeWhichSeedsAgain() {
        Activity_app_settings appSettings = openAppSettings();
        // A demo setting is active; the new user's database holds only the two seeds.
        appSettings.findViewById(R.id.btn_add_settings).performClick();
        activate(openSetting(start(MainActivity.class, new Intent()), 0));
        appSettings.findViewById(R.id.btn_make_new_user).performClick();
        Activity_welcome welcome = follow(appSettings, Activity_welcome.class);
        welcome.findViewById(R.id.btn_welcome).performClick();

        RecyclerView list = follow(welcome, MainActivity.class).findViewById(R.id.recyc_main_settings);
        // Only the two seeded settings return. The home start after welcome seeds the empty
        // database again and counts one visit.
        assertEquals(2, list.getAdapter().getItemCount());
        SQLiteHelper db = new SQLiteHelper(welcome);
        assertEquals(15, db.getDevicesCount());
        assertEquals(2, db.getSettingsCount());
        assertEquals(1, new SharedPreferencesManager(welcome).getNumberOfAppVisits());
    }
}
