/*
 * Shows the devices already added to the app in a three-column grid and leads to the screen that
 * searches for more. Loading follows the same pattern as the device picker: a worker thread reads
 * every row through SQLiteHelper, keeps those with the added flag set to 1, and posts them to the
 * UI thread, which appends them to the adapter's list and refreshes it. Tapping a tile only
 * toggles its text colour; no selection is stored or returned.
 */
package com.mobile.jamian.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class Activity_Devices extends AppCompatActivity {

    Toolbar mToolbar;
    Button btn_add_devices;

    RecyclerView recyclerView;
    Recycler_adap_devices recyc_adap_devices;
    ArrayList<Pojo_device_data> devicesArray = new ArrayList<>();
    SQLiteHelper db;

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices);

        mToolbar = findViewById(R.id.home_actionbar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        btn_add_devices = findViewById(R.id.btn_add_devices);
        // The shared layout's button is relabelled here, and its click opens the list of devices
        // not yet added.
        btn_add_devices.setText("SEARCH DEVICES");
        btn_add_devices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activity_Devices.this, Activity_Show_available_devices.class);
                startActivity(i);
            }
        });

        recyclerView = findViewById(R.id.recyc_devices);
        recyc_adap_devices = new Recycler_adap_devices(devicesArray, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recyc_adap_devices);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                Pojo_device_data pojo_device_data = devicesArray.get(position);
                TextView txtView = view.findViewById(R.id.txt_device);

                if (txtView.getCurrentTextColor() == Color.BLACK){
                    txtView.setTextColor(Color.parseColor("#e4e4e4"));
                }else {
                    txtView.setTextColor(Color.BLACK);
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        db = new SQLiteHelper(this);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                showItemsInDevicesTable();
            }
        });
        t.start();

    }

    /**
     * Runs on the thread started in onCreate; the database read happens there, and only the final
     * addAll and notify are posted, so the adapter's list changes on a single thread.
     */
    private void showItemsInDevicesTable(){
        Log.d("Reading: ", "Reading all devices..");
        ArrayList<Pojo_device_data> devices = db.getAllDevices();
        final ArrayList<Pojo_device_data> added = new ArrayList<>();

        for (Pojo_device_data dev : devices) {
            // Devices with the flag at 1 are listed here; the search screen lists the ones at 0.
            if (dev.getDev_addedToApp() == 1){
                Pojo_device_data devicedata = new Pojo_device_data(dev.getDev_id(),
                        dev.getDev_title(), dev.getDev_icon(), dev.getDev_bg(),
                        dev.getDev_settings(), dev.getDev_default_setting(), dev.getDev_addedToApp());

                added.add(devicedata);
            }

        }

        // Posting is needed because a RecyclerView adapter and its data may only be changed from
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                devicesArray.addAll(added);
                recyc_adap_devices.notifyDataSetChanged();
            }
        });
    }

}
