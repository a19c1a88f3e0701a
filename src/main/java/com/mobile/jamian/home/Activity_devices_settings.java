/*
 * Pager screen that shows one page per device of a single device-settings row. It reads the row id
 * and the starting page from its intent extras, which Activity_settings sends as strings. It
 * splits the row's three parallel comma lists into one Frag_device per device, then links the tabs
 * to the pager and gives each tab the device's icon. The pager must be filled before the tabs are
 * linked, and the icons can only be set after that.
 */
package com.mobile.jamian.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class Activity_devices_settings extends AppCompatActivity {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    String devicessettingsid;
    String[] devicesIdArray, devicesSelectedSetting,devicesIconIdArray;
    Pojo_device_setting deviceSettingData;
    SQLiteHelper db;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices_settings);

        Bundle bun = getIntent().getExtras();
        // Both extras are strings built as "" + int in Activity_settings and are later read with
        // Integer.parseInt, so they must stay plain decimal numbers.
        devicessettingsid = bun.getString("devicessettingsid");
        String selectedDevicePosition=bun.getString("selected_device_position");

        toolbar = findViewById(R.id.toolbar_devices);
        setSupportActionBar(toolbar);

        db = new SQLiteHelper(this);

        viewPager = findViewById(R.id.viewpager_devices);
        // This has to run before setupWithViewPager, which creates one tab per adapter page. It
        // also fills devicesIconIdArray, which setTabIcons reads.
        setUpViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs_devices);
        tabLayout.setupWithViewPager(viewPager);
        // The grid position from the caller becomes the page index. For example, tapping the third
        // device sends "2" and opens the third page.
        viewPager.setCurrentItem(Integer.parseInt(selectedDevicePosition.trim()));

        setTabIcons();
    }

    private void setUpViewPager(ViewPager viewPager) {
        Devices_adap_forViewPager adapter = new Devices_adap_forViewPager(getSupportFragmentManager());

        deviceSettingData = db.getdevicesettingsforsetting(Integer.parseInt(devicessettingsid));
        // The three lists are parallel, so index x in each one describes the same device. They
        // were saved from ArrayList.toString without brackets, for example "1, 5, 3, 2", so
        // entries after the first keep a leading space.
        devicesIdArray = deviceSettingData.getEach_device_ids().split(",");
        devicesIconIdArray=deviceSettingData.getEach_device_icon_id().split(",");
        devicesSelectedSetting = deviceSettingData.getEach_device_settings().split(",");

        // The loop is bounded by the number of ids, and the settings array is read at the same
        // index. That array therefore needs at least as many entries as there are ids.
        for (int x = 0; x < devicesIdArray.length; x++) {
            Bundle bundle = new Bundle();
            bundle.putString("dev_id", devicesIdArray[x]);
            // Every page receives the same device-settings id, so each fragment can find the
            // shared row.
            bundle.putString("dev_settings_id", devicessettingsid);
            bundle.putString("dev_selected_setting", devicesSelectedSetting[x]);
            Frag_device fragmentChild = new Frag_device();
            fragmentChild.setArguments(bundle);
            adapter.addDeviceFrag(fragmentChild);
        }
        viewPager.setAdapter(adapter);
    }

    private void setTabIcons(){
        for(int i=0;i<devicesIconIdArray.length;i++){
            // Each icon entry is a drawable resource id saved as decimal text. trim() removes the
            // space left by the ", " separator, so for example " 2131165312" parses cleanly.
            tabLayout.getTabAt(i).setIcon(Integer.parseInt(devicesIconIdArray[i].trim()));
        }

    }



}
