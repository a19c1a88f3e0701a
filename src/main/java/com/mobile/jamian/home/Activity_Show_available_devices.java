/*
 * Lists devices not yet added to the app and lets the user mark some of them as added. onCreate
 * shows a blocking progress dialog, builds a single-column list, and loads rows synchronously from
 * SQLiteHelper, keeping those whose added flag is 0. Taps toggle an id in selectedDevices by text
 * colour; the button turns the list's string form back into ids, calls updateDeviceInAppFlag for
 * each, and opens Activity_Devices. The timer field is shared between onCreate, which schedules
 * the dialog's dismissal, and onDestroy, which cancels it.
 */
package com.mobile.jamian.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Activity_Show_available_devices extends AppCompatActivity {

    RecyclerView recyclerView;
    Recyc_Adapter_show_all_devices recyc_adapter;
    ArrayList<Pojo_device_data> device_dataArray = new ArrayList<>();
    ArrayList<String> selectedDevices = new ArrayList<>();
    SQLiteHelper db;
    Button btn_add_devices_to_app;
    Timer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops the pending dismissal if the screen goes away before the 4000 ms pass.
        timer.cancel();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog cannot be cancelled by the user. The timer below closes it after 4000 ms,
        // however long loading takes, unless the screen is destroyed first and cancels it.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "",
                "Fetching devices list...", true, false);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 4000);
        setContentView(R.layout.activity_show_avail_devices);

        db = new SQLiteHelper(this);

        btn_add_devices_to_app = findViewById(R.id.btn_add_devices_to_app);
        btn_add_devices_to_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Turns the list's toString form back into ids: "[3, 7]" loses its brackets to
                // become "3, 7" and splits into "3" and " 7", which trim() fixes before parsing.
                // An empty selection gives "[]", then "", then a single empty string that the
                // length check skips.
                String[] devicesList = removeFirstAndLastChar(selectedDevices.toString()).split(",");

                for (String devid: devicesList) {
                    if (devid.length() != 0)
                        db.updateDeviceInAppFlag(Integer.valueOf(devid.trim()));
                }

                Intent i = new Intent(Activity_Show_available_devices.this, Activity_Devices.class);
                startActivity(i);

            }
        });

        recyclerView = findViewById(R.id.recyc_devices);
        recyc_adapter = new Recyc_Adapter_show_all_devices(device_dataArray);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recyc_adapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                Pojo_device_data device = device_dataArray.get(position);
                TextView txtView = view.findViewById(R.id.txt_device_name);

                // Black text marks a selected row; deselected rows are set back to grey.
                if (txtView.getCurrentTextColor() == Color.BLACK){
                    txtView.setTextColor(Color.parseColor("#ababab"));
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

        // Runs on the UI thread, unlike the other device screens, so the list is filled before
        // onCreate returns.
        showItemsInDevicesTable();
    }

    private void showItemsInDevicesTable(){
        Log.d("Reading: ", "Reading all devices..");
        ArrayList<Pojo_device_data> devices = db.getAllDevices();
        for (Pojo_device_data dev : devices) {

            if (dev.getDev_addedToApp() == 0){
                Pojo_device_data devicedata = new Pojo_device_data(dev.getDev_id(),
                        dev.getDev_title(), dev.getDev_icon(), dev.getDev_bg(),
                        dev.getDev_settings(), dev.getDev_default_setting(), dev.getDev_addedToApp());

                device_dataArray.add(devicedata);
            }

        }

        recyc_adapter.notifyDataSetChanged();
    }

    /**
     * Drops one character from each end, e.g. "[3]" becomes "3"; the input needs at least two
     * characters, or substring throws StringIndexOutOfBoundsException.
     */
    public String removeFirstAndLastChar(String str)
    {
        return str.substring(0, str.length() - 1).substring(1);
    }

}
