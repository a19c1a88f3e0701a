/*
 * Shows one device and lets the user change its setting in a spinner. onCreateView reads the
 * device id, its stored setting and a settings-row id from the fragment arguments, then loads the
 * device record from SQLiteHelper. It fills the spinner from the device's comma-separated option
 * list and preselects the stored value. On each selection, onItemSelected reads the settings row,
 * replaces this device's entry in its parallel lists and writes the row back. onItemSelected
 * relies on the fields that onCreateView sets, so the view must be created first.
 */
package com.mobile.jamian.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class Frag_device extends Fragment implements AdapterView.OnItemSelectedListener {
    RelativeLayout devices_frag_bg;
    Context con;
    private static final String TAG = "12345";
    SQLiteHelper db;
    Pojo_device_data dev_data;
    Pojo_device_setting device_setting_data;
    Spinner spinner_device_settings;
    ArrayList<String> spinnerItemsArray;
    /**
     * All three come from the arguments bundle as strings and are trimmed before they are parsed
     * or compared.
     */
    String dev_id,initial_device_setting,deviceSettingsId;
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_devices, container, false);
        con = inflater.getContext();
        Bundle bundle= this.getArguments();
        // A fragment created without arguments fails here, because the bundle is used without a
        // null check.
        dev_id =bundle.getString("dev_id");
        initial_device_setting=bundle.getString("dev_selected_setting");
        deviceSettingsId=bundle.getString("dev_settings_id");
        Log.d(TAG, "onCreateView: "+initial_device_setting);
        db = new SQLiteHelper(con);
        dev_data = db.getdevice(Integer.valueOf(dev_id.trim()));
        TextView tv = view.findViewById(R.id.txt_frag_device_title);tv.setText(dev_data.getDev_title());
        devices_frag_bg= view.findViewById(R.id.devices_frag_bg);
        // dev_bg holds a drawable resource id, not a colour.
        devices_frag_bg.setBackground(getResources().getDrawable(dev_data.getDev_bg()));

        spinner_device_settings = view.findViewById(R.id.spinner_device_settings);
        // The listener is attached before the adapter and selection are set, so the spinner's
        // first reported selection also writes the row back with the value it already holds.
        spinner_device_settings.setOnItemSelectedListener(this);

        spinnerItemsArray = new ArrayList<>();
        // Entries are split on commas and are not trimmed, so "16,18,20" gives the items "16",
        // "18", "20".
        String [] devsettarray = dev_data.getDev_settings().split(",");

        for( String sett : devsettarray){
                spinnerItemsArray.add(sett);
        }

        ArrayAdapter spinnerAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_title, spinnerItemsArray);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_title);
        spinner_device_settings.setAdapter(spinnerAdapter);
        // getPosition returns -1 when the trimmed stored value matches no item exactly.
        int selectedPosition = spinnerAdapter.getPosition(initial_device_setting.trim());
        spinner_device_settings.setSelection(selectedPosition);

        return  view;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The row is read again on every selection, so the update always starts from the lists as
        // they are stored now.
        device_setting_data = db.getdevicesettingsforsetting(Integer.parseInt(deviceSettingsId.trim()));
        int deviceSettId= device_setting_data.getSettings_dev_id();
        int settingsId = device_setting_data.getSettings_id_d();
        // The ids, settings and icon ids are parallel lists: index i in each one refers to the
        // same device. Each entry is trimmed so that the ", " separators written back below still
        // match.
        String [] deviceIdsArray = device_setting_data.getEach_device_ids().split(",");
        for(int x=0;x<deviceIdsArray.length;x++){
            deviceIdsArray[x]=deviceIdsArray[x].trim();
        }

        String [] deviceSettingsArray = device_setting_data.getEach_device_settings().split(",");
        for(int x=0;x<deviceSettingsArray.length;x++) {
            deviceSettingsArray[x] = deviceSettingsArray[x].trim();
        }
        String [] deviceIconIds = device_setting_data.getEach_device_icon_id().split(",");
        for(int x=0;x<deviceIconIds.length;x++) {
            deviceIconIds[x] = deviceIconIds[x].trim();
        }
        // Finds this device's slot, for example ids "5, 4, 1" with dev_id "4" give index 1. If the
        // id is absent the result is -1 and the next line throws.
        int devicePosition = Arrays.asList(deviceIdsArray).indexOf(dev_id.trim());
        deviceSettingsArray[devicePosition] = spinnerItemsArray.get(position);
        // Arrays.toString turns ["5","4","1"] into "[5, 4, 1]", and removeFirstAndLastChar turns
        // that into "5, 4, 1". The lists are stored with ", " separators as a result.
        db.updateDeviceSetting(new Pojo_device_setting(deviceSettId,settingsId,removeFirstAndLastChar(Arrays.toString(deviceIdsArray)),removeFirstAndLastChar(Arrays.toString(deviceSettingsArray)),removeFirstAndLastChar(Arrays.toString(deviceIconIds))));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.d("test", "onItemSelectnothing ");
    }

    /**
     * Drops the first and last character, so "[a, b]" becomes "a, b". The input needs at least two
     * characters, or substring throws.
     */
    public String removeFirstAndLastChar(String str){
        return str.substring(0,str.length()-1).substring(1);
    }

}
