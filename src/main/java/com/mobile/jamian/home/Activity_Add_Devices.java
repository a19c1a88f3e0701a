/*
 * Lets the user pick devices that are already added to the app and returns their ids to the caller
 * as an activity result. onCreate wires a grid of device tiles whose taps toggle an id in
 * selectedDevices, then starts a background thread that reads the database and hands the filtered
 * list to the UI thread. The confirm button puts selectedDevices.toString() into the "devices"
 * extra, for example "[3, 7]", and finishes with RESULT_OK, or with RESULT_CANCELED when nothing
 * was picked.
 */
package com.mobile.jamian.home;

import android.app.Activity;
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

public class Activity_Add_Devices extends AppCompatActivity {

    Toolbar mToolbar;
    Button btn_add_devices;

    RecyclerView recyclerView;
    Recycler_adap_devices recyc_adap_devices;
    /**
     * Backing list shared with the adapter; it is only appended to on the UI thread once loading
     * finishes.
     */
    ArrayList<Pojo_device_data> devicesArray = new ArrayList<>();
    /**
     * Ids of chosen devices as strings, in tap order; its toString() form is exactly what the
     * caller receives.
     */
    ArrayList<String> selectedDevices = new ArrayList<>();
    SQLiteHelper db;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices);

        mToolbar = findViewById(R.id.home_actionbar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        btn_add_devices = findViewById(R.id.btn_add_devices);
        btn_add_devices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent returnIntent = new Intent();
                // The extra is set in both cases, but the caller tells an empty pick apart by the
                // result code alone.
                returnIntent.putExtra("devices", selectedDevices.toString());
                if (!selectedDevices.isEmpty()){
                    setResult(Activity.RESULT_OK, returnIntent);
                }else{
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                }

                finish();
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

                Pojo_device_data device = devicesArray.get(position);
                TextView txtView = view.findViewById(R.id.txt_device);

                // The tile's text colour doubles as its selection state: black means selected, so
                // a tap on a black tile greys it and drops its id, and any other colour turns it
                // black and adds the id. remove(String) matches by equals and removes one
                // occurrence.
                if (txtView.getCurrentTextColor() == Color.BLACK){
                    txtView.setTextColor(Color.parseColor("#e4e4e4"));
                    selectedDevices.remove(String.valueOf(device.getDev_id()));
                }else {
                    txtView.setTextColor(Color.BLACK);
                    selectedDevices.add(String.valueOf(device.getDev_id()));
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
     * Rows are read and filtered into a local list off the UI thread, so the adapter's list is not
     * touched from the worker.
     */
    private void showItemsInDevicesTable(){
        Log.d("Reading: ", "Reading all devices..");
        ArrayList<Pojo_device_data> devices = db.getAllDevices();
        final ArrayList<Pojo_device_data> added = new ArrayList<>();

        for (Pojo_device_data dev : devices) {
            // Only devices whose added flag is 1 are offered here; rows with 0 are listed by the
            // search screen instead.
            if (dev.getDev_addedToApp() == 1){
                Pojo_device_data devicedata = new Pojo_device_data(dev.getDev_id(),
                        dev.getDev_title(), dev.getDev_icon(), dev.getDev_bg(),
                        dev.getDev_settings(), dev.getDev_default_setting(), dev.getDev_addedToApp());

                added.add(devicedata);
            }

        }

        // This method runs on the thread started in onCreate, so the adapter's list is filled and
        // notified on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                devicesArray.addAll(added);
                recyc_adap_devices.notifyDataSetChanged();
            }
        });
    }

}
