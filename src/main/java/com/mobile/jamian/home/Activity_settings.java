/*
 * Detail screen for one main setting, chosen by the int extra "settingId". It shows the setting's
 * image and titles, a switch that stores this setting as the active one in preferences, and a
 * four-column grid of its connected devices. The first time a setting is opened, its
 * device-settings id is -1. At that point onResume builds a device-settings row from each device's
 * initial option, saves it, and writes the new id back into the setting. Later visits read that
 * row instead. Tapping a device opens Activity_devices_settings at that position, and the menu can
 * delete the setting.
 */
package com.mobile.jamian.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Activity_settings extends AppCompatActivity {

    /**
     * settingsDeviceId is updated when a device-settings row is created, but click handling
     * re-reads the id from the database instead of using this field.
     */
    int settingsID, settingsDeviceId;
    Pojo_main_settings settingsData;
    String devices_connected;
    TextView title1, title2;
    ImageView img_setting;
    Toolbar toolbar;
    Animation swipein, slowswipein;
    Switch switch_activate_settings;
    /**
     * This is the adapter's backing list. It is refilled in place so the same adapter instance can
     * be notified.
     */
    ArrayList<Pojo_each_device_setting> each_device_settingsArray = new ArrayList<>();
    ArrayList<String> devicesidlist = new ArrayList<>();
    ArrayList<String> devicesiconidlist = new ArrayList<>();
    ArrayList<String> devicesdefaultsetting = new ArrayList<>();
    Recycler_adap_devices_settings recyc_adap_devices_settings;
    RecyclerView recyclerView;

    SQLiteHelper db;
    SharedPreferencesManager spm;
    private static final String TAG = "12345";

    @Override
    protected void onResume() {
        super.onResume();

        // The grid is rebuilt on every resume, so changes made in the device pager show up on
        // return. Because onCreate always runs before onResume, settingsData is already loaded
        // here.
        addDevicestoRecyc();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //SHOW THE TRANSITION STUFF
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide(Gravity.RIGHT);
            slide.excludeTarget(android.R.id.navigationBarBackground, true);
            getWindow().setEnterTransition(slide);
        }

        setContentView(R.layout.activity_settings);

        toolbar = findViewById(R.id.settings_actionbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        initCollapsingToolbar();

        spm=new SharedPreferencesManager(this);
        switch_activate_settings = findViewById(R.id.switch_activate_setting);
        switch_activate_settings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch_activate_settings.setTrackDrawable(getResources().getDrawable(R.drawable.swicth_selected));
                    Toast.makeText(Activity_settings.this, "Setting activated", Toast.LENGTH_SHORT).show();
                    // The setting's own id is stored as the active one. Turning the switch off
                    // stores 0, which matches no seeded setting.
                    spm.setActiveMainSetting(settingsData.getSettings_id());
                } else {
                    switch_activate_settings.setTrackDrawable(getResources().getDrawable(R.drawable.switch_unselected));
                    Toast.makeText(Activity_settings.this, "Setting deactivated", Toast.LENGTH_SHORT).show();

                    spm.setActiveMainSetting(0);
                }
            }
        });

        //animation stuff
        swipein = AnimationUtils.loadAnimation(this, R.anim.sett_slidetoposition);
        slowswipein = AnimationUtils.loadAnimation(this, R.anim.sett_slowslidetoposition);

        //casting stuff
        title1 = findViewById(R.id.txt_sett_title_1);
        title2 = findViewById(R.id.txt_sett_title_2);
        img_setting = findViewById(R.id.img_each_setting);

        Bundle bun = getIntent().getExtras();
        // The caller must supply this int extra, because getSetting is looked up with it right
        // away.
        settingsID = bun.getInt("settingId");
        db = new SQLiteHelper(this);

        // settingsData is loaded only once. After the first visit creates a device-settings row,
        // this copy still holds -1.
        settingsData = db.getSetting(settingsID);
        settingsDeviceId = settingsData.getSettings_dev_id();


        recyclerView = findViewById(R.id.recyc_devices);
        recyc_adap_devices_settings = new Recycler_adap_devices_settings(each_device_settingsArray, this);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recyc_adap_devices_settings);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Log.d(TAG, "onClick: "+settingsData.getSettings_devices_connected());
                //get devices settings id
                Intent i = new Intent(Activity_settings.this, Activity_devices_settings.class);
                Bundle bunn = new Bundle();
                // The id is read from the database rather than from settingsData, because
                // addDevicestoRecyc may have replaced the -1 after settingsData was loaded.
                bunn.putString("devicessettingsid", "" + db.getSetting(settingsID).getSettings_dev_id());
                // The adapter position is sent as the page index the pager opens on.
                bunn.putString("selected_device_position", ""+position);
                i.putExtras(bunn);

                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        setPageData();

        if(spm.getActiveMainSetting()==settingsID){
            // The listener is already attached at this point, so restoring the checked state also
            // shows the "Setting activated" toast and stores the same id again.
            switch_activate_settings.setChecked(true);
        }
    }

    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        collapsingToolbar.setTitle("");
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        // hiding & showing the title when toolbar expanded & collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // These fields belong to the listener and persist across callbacks. scrollRange is
            // measured once, on the first offset change.
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset runs from 0 when fully expanded down to minus the scroll range when
                // fully collapsed. With a range of 300, an offset of -300 gives 0, and the app
                // name is shown. Moving away from that point sets the title back to a blank space,
                // once.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    toolbar = findViewById(R.id.settings_actionbar);
                    toolbar.setTitle("");
                    setSupportActionBar(toolbar);

                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    private void addDevicestoRecyc() {
        // The list is cleared so that repeated onResume calls do not add the same devices to the
        // grid again.
        each_device_settingsArray.clear();

        // The setting row is read fresh each time, because the branch below can change its
        // device-settings id.
        int tempdevid=db.getSetting(settingsID).getSettings_dev_id();
        int dev_settings_id ;

        // -1 is the value the seeded settings carry before any device-settings row exists for
        // them.
        if (tempdevid==-1){
            //no device settings
            String[] devices = settingsData.getSettings_devices_connected().split(",");

            for (String dev : devices) {

                // Each connected id is trimmed, parsed and looked up. The device's initial option
                // becomes its first selection.
                Pojo_device_data dev_data = db.getdevice(Integer.parseInt(dev.trim()));
                each_device_settingsArray.add(new Pojo_each_device_setting(dev_data.getDev_id(), dev_data.dev_icon, dev_data.getDev_default_setting()));

                devicesidlist.add(String.valueOf(dev_data.getDev_id()));
                devicesiconidlist.add(String.valueOf(dev_data.getDev_icon()));
                devicesdefaultsetting.add(dev_data.getDev_default_setting());
            }

            // The square brackets added by ArrayList.toString are dropped. For example, "[1, 5, 3,
            // 2]" becomes "1, 5, 3, 2", which is the form the readers split on "," and trim.
            String devidlist = removeFirstAndLastChar(devicesidlist.toString());
            String deviconidlist = removeFirstAndLastChar(devicesiconidlist.toString());
            String devsettingslist = removeFirstAndLastChar(devicesdefaultsetting.toString());

            //save setting
            long tempid = db.addDeviceSetting(new Pojo_device_setting(0, settingsID, devidlist, devsettingslist, deviconidlist));
            int dev_settingsid = (int) tempid;
            settingsDeviceId = dev_settingsid;

            // Every field is copied from settingsData except the device-settings id. This links
            // the new row, so the next resume takes the else branch.
            db.updateSetting(new Pojo_main_settings(settingsData.getSettings_title(), settingsData.getSettings_desc(), settingsData.getSettings_devices_connected(), settingsData.getSettings_thumbnail(), settingsID, dev_settingsid));

        }else {
            //theres devices settings
            dev_settings_id=tempdevid;

            Pojo_device_setting dev_data = db.getdevicesettingsforsetting(dev_settings_id);
            Log.d(TAG, "addDevicestoRecyc: "+dev_data.getEach_device_settings());

            // The three lists are parallel. The loop is bounded by the number of ids, and every
            // piece is trimmed to drop the space after each comma.
            String[] deviceids=dev_data.getEach_device_ids().split(",");
            String[] deviceicons=dev_data.getEach_device_icon_id().split(",");
            String[] devicesettings=dev_data.getEach_device_settings().split(",");

            for(int x=0;x<deviceids.length;x++){
                each_device_settingsArray.add(new Pojo_each_device_setting(Integer.valueOf(deviceids[x].trim()),Integer.valueOf(deviceicons[x].trim()),devicesettings[x].trim()));
            }
        }

        // Both branches refill the same list, so a single notify redraws the grid either way.
        recyc_adap_devices_settings.notifyDataSetChanged();
    }

    private void setPageData() {
        img_setting.setImageResource(settingsData.getSettings_thumbnail());
        title1.setText(settingsData.getSettings_title());
        title2.setText(settingsData.getSettings_desc());
        title1.startAnimation(swipein);
        title2.startAnimation(slowswipein);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ab_menu_each_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == R.id.menu_delete_setting) {
            //delete item

            db.deleteSetting(settingsData.getSettings_id());
            if (spm.getActiveMainSetting() == settingsData.getSettings_id()) {
                spm.setActiveMainSetting(0);
            }
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The last character is removed, then the first. For "[5]" this gives "5", and for an empty
     * list's "[]" it gives "". The input must have at least two characters.
     */
    public String removeFirstAndLastChar(String str) {
        return str.substring(0, str.length() - 1)
                .substring(1);
    }
}
