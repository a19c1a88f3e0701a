/*
 * Robolectric tests for creating, opening, activating, deleting and editing settings. They cover
 * the add form with its checks and the device picker it opens for a result. They also cover the
 * notification posted on save and the setting screen with its collapsing bar and device grid. The
 * activation switch is checked in shared preferences, and the per-device values screen is checked
 * to write changes back to the setting's device row.
 */
package com.mobile.jamian.home;

import static com.mobile.jamian.home.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;


@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The add button is an ImageButton child of the home toolbar, so every such child is clicked,
     * and follow confirms the form was the screen started.
     */
    private static Activity_add_setting openForm() {
        MainActivity home = start(MainActivity.class, new Intent());
        Toolbar bar = home.findViewById(R.id.home_actionbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        return follow(home, Activity_add_setting.class);
    }

    /** Opens the picker from the form, taps the given rows and returns its result to the form. */
    private static void pick(Activity_add_setting form, int... rows) {
        // Tapping the device label starts the picker for a result with request code 100.
        form.findViewById(R.id.txt_add_devices).performClick();
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        // The picker is started with the request's own intent and must show its 10 added devices
        // before any row is tapped.
        Activity_Add_Devices picker = start(Activity_Add_Devices.class, request.intent);
        RecyclerView grid = filledList(picker, R.id.recyc_devices, 10);
        for (int row : rows) {
            tap(grid, row);
        }
        // Confirming finishes the picker. Its result code and intent are then handed to the form
        // by hand, as the system would do on return.
        picker.findViewById(R.id.btn_add_devices).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void addSettingChecksTheFormThenSavesNotifiesAndListsItFirst() {
        Activity_add_setting form = openForm();
        View save = form.findViewById(R.id.btn_add_setting);
        // With both fields empty, saving only toasts about the missing title. With both title
        // lines filled, it reports the missing devices instead, and the setting count stays at 2.
        save.performClick();
        assertEquals("Add a Title", toast());
        ((EditText) form.findViewById(R.id.txt_add_sett_line1)).setText("MOVIE");
        ((EditText) form.findViewById(R.id.txt_add_sett_line2)).setText("NIGHT");
        save.performClick();
        assertEquals("Choose some devices", toast());
        SQLiteHelper db = new SQLiteHelper(form);
        assertEquals(2, db.getSettingsCount());

        // Lights and Fan; the Air Conditioner is chosen and then dropped again.
        pick(form, 2, 6, 0, 0);
        // The label pluralises the count, as in 2 DEVICES. The preview starts as hottoday and
        // changes to rainyday when thumbnail position 3 is tapped.
        assertEquals("2 DEVICES", text(form.getWindow().getDecorView(), R.id.txt_add_devices));
        ImageView preview = form.findViewById(R.id.add_image_thumbnail);
        assertEquals(R.drawable.hottoday, shadowOf(preview.getDrawable()).getCreatedFromResId());
        tap((RecyclerView) form.findViewById(R.id.recycler_add_setting_image), 3);
        assertEquals(R.drawable.rainyday, shadowOf(preview.getDrawable()).getCreatedFromResId());
        // Saving posts notification 1 with the joined title and the device label, and stores the
        // setting as id 3.
        save.performClick();

        Notification posted = shadowOf(form.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("MOVIE NIGHT", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("2 DEVICES", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Pojo_main_settings stored = db.getSetting(3);
        // The chosen devices are stored as the comma-separated ids 4 and 11, and a new setting's
        // linked device-settings id is -1.
        assertEquals("4, 11", stored.getSettings_devices_connected());
        assertEquals(R.drawable.rainyday, stored.getSettings_thumbnail());
        assertEquals(-1, stored.getSettings_dev_id());

        // After saving, the form returns home, where the new setting heads the list.
        MainActivity home = follow(form, MainActivity.class);
        View first = row((RecyclerView) home.findViewById(R.id.recyc_main_settings), 0);
        assertEquals("MOVIE NIGHT 2 DEVICES", settingRow(first));
    }

    @Test
    public void pickerReportsOneDeviceAndAnEmptyPickClearsTheChoice() {
        Activity_add_setting form = openForm();
        TextView label = form.findViewById(R.id.txt_add_devices);
        pick(form, 1);
        // One device gives the singular label in black text. An empty pick then resets the label
        // to ADD DEVICES and drops the choice, so saving is refused again.
        assertEquals("1 DEVICE", label.getText().toString());
        assertEquals(Color.BLACK, label.getCurrentTextColor());

        pick(form);
        assertEquals("ADD DEVICES", label.getText().toString());
        ((EditText) form.findViewById(R.id.txt_add_sett_line1)).setText("MOVIE");
        form.findViewById(R.id.btn_add_setting).performClick();
        assertEquals("Choose some devices", toast());
    }

    @Test
    public void openingASettingShowsItAndLinksItsDeviceSettingsOnce() {
        // Opens the second home row, which is the seeded WHEN GOING OUT setting.
        Activity_settings setting = openSetting(start(MainActivity.class, new Intent()), 1);
        View page = setting.getWindow().getDecorView();
        assertEquals("WHEN GOING OUT", text(page, R.id.txt_sett_title_1) + " " + text(page, R.id.txt_sett_title_2));
        assertEquals(R.drawable.goingout, shadowOf(((ImageView) setting.findViewById(R.id.img_each_setting))
                .getDrawable()).getCreatedFromResId());
        // Collapsed, the bar shows the app's name. While it stays collapsed each layout sets the
        // action bar again and asks for another, so only a few steps are run before expanding it.
        AppBarLayout bar = setting.findViewById(R.id.appbar);
        CollapsingToolbarLayout collapsing = setting.findViewById(R.id.collapsing_toolbar);
        bar.setExpanded(false, false);
        for (int i = 0; i < 5 && !"Home".equals(String.valueOf(collapsing.getTitle())); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("Home", collapsing.getTitle().toString());
        // Expanding the bar before idling lets the main looper drain, so the grid can be read.
        bar.setExpanded(true, false);
        idle();
        RecyclerView grid = setting.findViewById(R.id.recyc_devices);
        // Shows the five devices' current values in the order of the linked row's device ids.
        assertEquals("[OFF, DIM, 18, LOCK, SILENT]", texts(grid, R.id.txt_device).toString());
        ImageView icon = row(grid, 2).findViewById(R.id.img_device);
        assertEquals(R.drawable.dev_airconditioner, shadowOf(icon.getDrawable()).getCreatedFromResId());

        SQLiteHelper db = new SQLiteHelper(setting);
        int linked = db.getSetting(1).getSettings_dev_id();
        // Opening links one device-settings row with ids 5, 4, 1, 15 and 9. Reopening with the
        // same intent reuses it, keeping a single row and the same link.
        assertEquals("5, 4, 1, 15, 9", db.getdevicesettingsforsetting(linked).getEach_device_ids());
        Activity_settings again = start(Activity_settings.class, setting.getIntent());
        assertEquals(linked, db.getSetting(1).getSettings_dev_id());
        assertEquals(1, db.getDevicessettingsCount());
        assertEquals("[OFF, DIM, 18, LOCK, SILENT]", texts((RecyclerView) again.findViewById(R.id.recyc_devices), R.id.txt_device).toString());
    }

    @Test
    public void theSwitchActivatesAndDeactivatesTheSetting() {
        Activity_settings setting = openSetting(start(MainActivity.class, new Intent()), 1);
        Switch active = setting.findViewById(R.id.switch_activate_setting);
        // The seeded setting starts inactive. Checking the switch stores its id, 1, as the active
        // setting, and home then toasts its title. Unchecking stores 0.
        assertFalse(active.isChecked());
        active.setChecked(true);
        assertEquals("Setting activated", toast());
        assertEquals(R.drawable.swicth_selected, shadowOf(active.getTrackDrawable()).getCreatedFromResId());
        assertEquals(1, new SharedPreferencesManager(setting).getActiveMainSetting());

        start(MainActivity.class, new Intent());
        assertEquals("WHEN GOING OUT is active.", toast());
        Switch reopened = start(Activity_settings.class, setting.getIntent()).findViewById(R.id.switch_activate_setting);
        assertTrue(reopened.isChecked());
        reopened.setChecked(false);
        assertEquals("Setting deactivated", toast());
        assertEquals(R.drawable.switch_unselected, shadowOf(reopened.getTrackDrawable()).getCreatedFromResId());
        assertEquals(0, new SharedPreferencesManager(setting).getActiveMainSetting());
    }

    @Test
    public void deleteRemovesTheSettingAndOpensHome() {
        // The first row, setting 2, is activated and then setting 1 is deleted. One row remains
        // and the active id stays 2.
        activate(openSetting(start(MainActivity.class, new Intent()), 0));
        Activity_settings setting = openSetting(start(MainActivity.class, new Intent()), 1);
        shadowOf(setting).clickMenuItem(R.id.menu_delete_setting);
        RecyclerView list = follow(setting, MainActivity.class).findViewById(R.id.recyc_main_settings);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("WARM", text(row(list, 0), R.id.txt_settings_line_1));
        assertEquals(2, new SharedPreferencesManager(setting).getActiveMainSetting());
    }

    @Test
    public void deletingTheActiveSettingLeavesHomeAbleToStart() {
        // Here the deleted setting is the active one, and a later home start must still load and
        // show the one remaining row.
        Activity_settings setting = openSetting(start(MainActivity.class, new Intent()), 1);
        activate(setting);
        shadowOf(setting).clickMenuItem(R.id.menu_delete_setting);
        RecyclerView list = follow(setting, MainActivity.class).findViewById(R.id.recyc_main_settings);
        assertEquals("WARM", text(row(list, 0), R.id.txt_settings_line_1));
        list = start(MainActivity.class, new Intent()).findViewById(R.id.recyc_main_settings);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void changingADeviceValueRewritesOnlyThatDevice() {
        MainActivity home = start(MainActivity.class, new Intent());
        RecyclerView homeList = home.findViewById(R.id.recyc_main_settings);
        row(homeList, 1).findViewById(R.id.settings_thumbnail).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // A controller is kept so the setting screen can be paused and stopped now and restarted
        // later, as it is behind the device screen.
        ActivityController<Activity_settings> controller = Robolectric.buildActivity(Activity_settings.class, open).setup();
        Activity_settings setting = controller.get();
        RecyclerView grid = setting.findViewById(R.id.recyc_devices);
        idle();
        // Tapping the third tile, the Air Conditioner, opens the device values screen on that
        // page.
        tap(grid, 2);
        controller.pause().stop();

        Activity_devices_settings devices = follow(setting, Activity_devices_settings.class);
        ViewPager pager = devices.findViewById(R.id.viewpager_devices);
        TabLayout tabs = devices.findViewById(R.id.tabs_devices);
        // The pager opens on the tapped tile's index, with one tab for each of the setting's five
        // devices.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(5, tabs.getTabCount());
        assertEquals(R.drawable.dev_airconditioner, shadowOf(tabs.getTabAt(2).getIcon()).getCreatedFromResId());
        View page = ((Devices_adap_forViewPager) pager.getAdapter()).getItem(2).getView();
        assertEquals("Air Conditioner", text(page, R.id.txt_frag_device_title));
        assertEquals(R.drawable.devbg_aircon, shadowOf(page.getBackground()).getCreatedFromResId());
        Spinner spinner = page.findViewById(R.id.spinner_device_settings);
        assertEquals("18", spinner.getSelectedItem());
        // Spinner position 3 sets the air conditioner to 22. In the stored comma-separated values
        // only that third slot changes.
        spinner.setSelection(3);
        idle();

        SQLiteHelper db = new SQLiteHelper(devices);
        assertEquals("OFF, DIM, 22, LOCK, SILENT", db.getdevicesettingsforsetting(db.getSetting(1).getSettings_dev_id()).getEach_device_settings());
        // Restarting and resuming the setting screen makes its grid show the stored new value.
        controller.restart().resume();
        idle();
        assertEquals("[OFF, DIM, 22, LOCK, SILENT]", texts(grid, R.id.txt_device).toString());
    }
}
