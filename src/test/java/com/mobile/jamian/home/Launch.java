/*
 * Finds the launcher activity through the package manager and starts it under Robolectric. It then
 * drains pending main-thread work and prints the component name. Each row attached to the home
 * list is printed as its title, description and device count.
 */
package com.mobile.jamian.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, under Robolectric (no device or emulator), and prints what
 * the home screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Asks the package manager for this package's launch intent, as a launcher would, instead
        // of naming the home class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The intent holds the class only as a name string, so the class is loaded and narrowed to
        // Activity for buildActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the queued main-thread tasks so the list has laid out its rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.recyc_main_settings);
        System.out.println("Started " + launch.getComponent().getClassName() + "; home shows:");
        // Prints only the rows currently attached as children, which can be fewer than the
        // adapter's items.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + text(row, R.id.txt_settings_line_1) + " " + text(row, R.id.txt_settings_line_2)
                    + " - " + text(row, R.id.txt_settings_devices_connected));
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
