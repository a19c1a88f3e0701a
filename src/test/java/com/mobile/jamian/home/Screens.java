package com.mobile.jamian.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Moves through the app's screens the way a user does, under Robolectric. */
final class Screens {

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that {@code from} asked for, checking that it is {@code screen}. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, a few seconds at most, for work that a screen posts from another thread. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static RecyclerView filledList(Activity screen, int id, int rows) {
        final RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        idle();
        return list;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a row as a finger would: a touch down and up at its centre. */
    static View tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return row;
    }

    /** Taps the thumbnail of the home screen's row and opens that setting. */
    static Activity_settings openSetting(MainActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.recyc_main_settings);
        row(list, position).findViewById(R.id.settings_thumbnail).performClick();
        return follow(home, Activity_settings.class);
    }

    /** Turns on the setting's switch, storing it as the active setting. */
    static void activate(Activity_settings setting) {
        ((Switch) setting.findViewById(R.id.switch_activate_setting)).setChecked(true);
    }

    /** The text of view {@code id} in every row of the list, in order. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /** A home screen row as a person reads it: title, description and device count. */
    static String settingRow(View row) {
        return text(row, R.id.txt_settings_line_1) + " " + text(row, R.id.txt_settings_line_2) + " "
                + text(row, R.id.txt_settings_devices_connected);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Screens() {
    }
}
