/*
 * Debug screen whose five buttons wipe or seed the app's SQLite data through SQLiteHelper and
 * reset values kept by SharedPreferencesManager. The seed methods insert a fixed catalogue of
 * devices and six main settings. The settings are stored with a device-settings id of -1, so
 * Activity_settings builds their per-device rows the first time each one is opened. An active
 * setting of 0 is the value that Activity_settings writes when no setting is active.
 */
package com.mobile.jamian.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class Activity_app_settings extends AppCompatActivity {
    /**
     * Each button is bound in onCreate and calls straight into db or spm. No state is kept between
     * clicks.
     */
    Button btn_clear_settings, btn_clear_devices, btn_add_settings, btn_add_devices, btn_make_new_user;
    SQLiteHelper db;
    SharedPreferencesManager spm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);

        // Each activity makes its own helper and preferences wrapper on itself as the context.
        db = new SQLiteHelper(this);
        spm = new SharedPreferencesManager(this);

        btn_clear_settings = findViewById(R.id.btn_clear_settings);
        btn_clear_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.deleteAllSettings();
                // The stored active setting id is set back to 0 because the row it pointed at no
                // longer exists. The seeded setting ids run from 1 to 6, so 0 matches none of
                // them.
                spm.setActiveMainSetting(0);
                Toast.makeText(Activity_app_settings.this, "All Settings Deleted", Toast.LENGTH_SHORT).show();
            }
        });

        btn_add_settings = findViewById(R.id.btn_add_settings);
        btn_add_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addallitemstoSQLiteHelper();
            }
        });

        btn_clear_devices = findViewById(R.id.btn_clear_devices);
        btn_clear_devices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the device rows are removed here. The settings rows and the active setting
                // are left as they are.
                db.deleteAllDevices();
                Toast.makeText(Activity_app_settings.this, "All Devices Deleted", Toast.LENGTH_SHORT).show();
            }
        });

        btn_add_devices = findViewById(R.id.btn_add_devices);
        btn_add_devices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDevicestoDatabase();
            }
        });


        btn_make_new_user = findViewById(R.id.btn_make_new_user);
        btn_make_new_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database is wiped, and the visit counter and active setting set back to 0,
                // before the welcome screen opens. This activity is not finished, so Back returns here.
                db.resetDatabase();
                spm.setNumberOfAppVisits(0);
                spm.setActiveMainSetting(0);

                Intent i = new Intent(Activity_app_settings.this, Activity_welcome.class);
                startActivity(i);
            }
        });


    }

    /**
     * The arguments are the device name, an icon drawable, a background drawable, a
     * comma-separated list of options, the initial option (taken from that list), and a trailing 0
     * or 1. For example, the air conditioner offers 16,18,20,22,24 and starts at 18.
     * Activity_settings copies the initial option of each connected device into a new
     * device-settings row. Because the options are split on commas, no single option may contain a
     * comma.
     */
    public void addDevicestoDatabase() {
        db.addDevice(new Pojo_device_data(1, "Air Conditioner", R.drawable.dev_airconditioner, R.drawable.devbg_aircon, "16,18,20,22,24", "18", 1));
        db.addDevice(new Pojo_device_data(1, "Refrigerator", R.drawable.dev_refridge, R.drawable.devbg_frige, "FREEZE,COLD,CHILL,COOL,REGULAR", "CHILL", 0));
        db.addDevice(new Pojo_device_data(1, "Coffee Maker", R.drawable.dev_coffeemaker, R.drawable.devbg_coffeemaker, "WARM,HOT,STRONG,COLD,MILD", "STRONG", 1));
        db.addDevice(new Pojo_device_data(1, "Lights", R.drawable.dev_lamp, R.drawable.devbg_lightiing, "DIM,DAY,SOOTHE,BRIGHT", "DIM", 1));
        db.addDevice(new Pojo_device_data(1, "Security Camera", R.drawable.dev_videocamera, R.drawable.devbg_seccam, "ON,OFF", "OFF", 1));
        db.addDevice(new Pojo_device_data(1, "Music Player", R.drawable.dev_musicplayer, R.drawable.devbg_musicplayer, "ON,OFF", "ON", 0));
        db.addDevice(new Pojo_device_data(1, "Radio", R.drawable.dev_radio, R.drawable.devbg_radio, "ON,OFF", "ON", 1));
        db.addDevice(new Pojo_device_data(1, "Washing Machine", R.drawable.dev_washingmachine, R.drawable.devbg_waszhingmachine, "START,SOAK,DRK,STOP", "START", 0));
        db.addDevice(new Pojo_device_data(1, "Telephone", R.drawable.dev_telephone, R.drawable.devbg_telephon, "SILENT,GENERAL", "SILENT", 1));
        db.addDevice(new Pojo_device_data(1, "Television", R.drawable.dev_television, R.drawable.devbg_television, "ON,OFF", "OFF", 0));
        db.addDevice(new Pojo_device_data(1, "Fan", R.drawable.dev_fan, R.drawable.devbg_fan, "SLOW,MEDIUM,HIGH,OFF", "SLOW", 1));
        db.addDevice(new Pojo_device_data(1, "Heater", R.drawable.dev_heater, R.drawable.devbg_heater, "WARM,HEAT,OFF", "WARM", 1));
        db.addDevice(new Pojo_device_data(1, "Alarm Clock", R.drawable.dev_alarmclock, R.drawable.devbg_alarm, "06:00,07:00,08:00,09:00", "06:00", 1));
        db.addDevice(new Pojo_device_data(1, "Kettle", R.drawable.dev_kettle, R.drawable.devbg_kettle, "WARM,OFF,HOT,LUKEWARM", "LUKEWARM", 0));
        db.addDevice(new Pojo_device_data(1, "Garage Door", R.drawable.dev_garage, R.drawable.devbg_garagedoor, "LOCK,OPEN,CLOSE", "LOCK", 1));


        // The toast is shown only after all fifteen addDevice calls have returned.
        Toast.makeText(this, "All Devices Added", Toast.LENGTH_SHORT).show();

    }

    /**
     * The arguments are title, description, connected device ids, thumbnail, settings id (1 to 6)
     * and device-settings id (-1 here, so the first open builds it). The device ids are parsed
     * with trim() and parseInt, so they must stay plain decimal numbers.
     */
    public void addallitemstoSQLiteHelper() {
        Log.d("Insert: ", "Inserting ..");

        // The settings ids 1 to 6 are given explicitly, and the last argument is -1 in every row.
        // The connected lists only use the numbers 1 to 11.
        db.addSetting(new Pojo_main_settings("It's hot", "today!", "1,5,3,2", R.drawable.hottoday,1,-1));
        db.addSetting(new Pojo_main_settings("when", "going out", "9,6,11,7",R.drawable.goingout,2,-1));
        db.addSetting(new Pojo_main_settings("now", "Coffee time","4,8,3,2", R.drawable.coffeetime,3,-1));
        db.addSetting(new Pojo_main_settings("Rainy", "day", "9,4,11,6",R.drawable.rainyday,4,-1));
        db.addSetting(new Pojo_main_settings("i'm", "freezing!", "6,4,10,2",R.drawable.freezing,5,-1));
            db.addSetting(new Pojo_main_settings("when", "reading", "9,6,11,7",R.drawable.reading,6,-1));

    }

}
