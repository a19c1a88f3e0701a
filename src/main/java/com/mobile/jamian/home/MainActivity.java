/*
 * Home screen that lists the saved settings and links to the other screens. On first launch it
 * seeds the database with devices and two settings, using a visit counter in shared preferences so
 * the seeding runs once. Every onResume reloads the settings into the RecyclerView in reverse of
 * the order getAllSettings returns. The toolbar navigation icon opens the add-setting screen, and
 * the devices label opens the devices screen. Back needs two presses within 2000 ms to exit, and a
 * Timer created in onCreate and cancelled in onDestroy clears the first press.
 */
package com.mobile.jamian.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    ArrayList<Pojo_main_settings> settings_array =new ArrayList<Pojo_main_settings>();
    Recycler_adap_main_settings recycler_adap_main_settings;
    RecyclerView recyclerView;
    private static final String TAG = "12345";
    SQLiteHelper db;
    private Toolbar mToolbar;
    private TextView txt_devices;
    Activity_app_settings appsett;
    SharedPreferencesManager sharedPref;
    Timer timer;
    /**
     * 0 means the next back press only shows the toast. 1 means the next one exits, until the
     * timer resets it after 2000 ms.
     */
    int backFlag=0;

    @Override
    public void onBackPressed() {
        if(backFlag==0) {
            Toast.makeText(this,"Click again to exit",Toast.LENGTH_SHORT).show();
            backFlag=1;
            // The task runs on the Timer's own background thread and only resets the flag.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backFlag=0;
                }
            },2000);
        }
        else{
            // Finishes this activity and every activity below it in the same task.
            finishAffinity();
        }
    }

    public Animation fall_in;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread, which was created in onCreate.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first start the animation started there is
        // restarted here.
        txt_devices.startAnimation(fall_in);
        // Reloading on every resume makes settings added or deleted on other screens appear when
        // the user returns.
        setItemsfromDBtoRecyc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mToolbar = findViewById(R.id.home_actionbar);
        mToolbar.setNavigationIcon(R.drawable.add);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Activity_add_setting.class);
                MainActivity.this.startActivity(i);
            }
        });


        appsett = new Activity_app_settings();
        txt_devices = findViewById(R.id.txt_devices);

        fall_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.falltoposition);
        txt_devices.startAnimation(fall_in);


        txt_devices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Activity_Devices.class);
                MainActivity.this.startActivity(i);
            }
        });
        // Must exist before any back press, because onBackPressed schedules on it.
        timer =new Timer();
        recyclerView = findViewById(R.id.recyc_main_settings);
        // The adapter receives settings_array by reference and reads whatever
        // setItemsfromDBtoRecyc puts into it.
        recycler_adap_main_settings = new Recycler_adap_main_settings(settings_array,this);
        RecyclerView.LayoutManager mlayoutManager = new LinearLayoutManager(MainActivity.this);
        recyclerView.setLayoutManager(mlayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recycler_adap_main_settings);

        // db is created here before onResume first calls setItemsfromDBtoRecyc, which reads from
        // it.
        db = new SQLiteHelper(this);
        sharedPref = new SharedPreferencesManager(this);
        int visits = sharedPref.getNumberOfAppVisits();
        // A count of 0 marks the first launch. After seeding, the count becomes 1, so the seed
        // rows are added only once.
        if (visits==0){
            addDevicesToDatabase();
            addSettingsToDataBase();
            visits=visits+1;
            sharedPref.setNumberOfAppVisits(visits);}
        int activesettingId =sharedPref.getActiveMainSetting();
        // An id above 0 means a main setting is marked active. Its title and description are
        // joined into the toast, for example "WHEN GOING OUT is active."
        if(activesettingId>0){
            String activedevice = db.getSetting(activesettingId).getSettings_title()+" "+db.getSetting(activesettingId).getSettings_desc()+" is active.";
            Toast.makeText(this, activedevice, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Copies the settings in reverse order. With [A, B, C], x runs 3, 2, 1 and adds get(2),
     * get(1), get(0), which gives [C, B, A].
     */
    private void setItemsfromDBtoRecyc() {
        settings_array.clear();
        Log.d(TAG, "setItemsfromDBtoRecyc: Reading dvices");
        ArrayList<Pojo_main_settings> settings = db.getAllSettings();
        for (int x = settings.size(); x > 0; x--) {
            Log.d(TAG, "setItemsfromDBtoRecyc: "+x);
            settings_array.add(settings.get(x - 1));
        }
        recycler_adap_main_settings.notifyDataSetChanged();
    }

    /**
     * Deletes one setting row by its id through SQLiteHelper.
     */
    private void deleteiteminDatabase(int id) {
        Log.d("Deleting: ", "Deleting setting "+id);
        db.deleteSetting(id);
    }

    /**
     * Logs the id, title, device-settings id and thumbnail of each stored setting.
     */
    private void getitemsinDatabase() {
        Log.d("Reading: ", "Reading all settings..");
        ArrayList<Pojo_main_settings> settings = db.getAllSettings();
        for (Pojo_main_settings sett : settings) {
            String log = "Id: " + sett.getSettings_id() + " ,Name: " + sett.getSettings_title() + " ,dev settings id: " + sett.getSettings_dev_id()+" image ID : "+ sett.getSettings_thumbnail();
            Log.d("Name: ", log);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_bar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.menu_about) {
            Intent i = new Intent(this, Activity_about_app.class);
            startActivity(i);
        }

        // Items other than menu_about go only to the default handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Seeds 15 devices. Each passes a comma-separated option list, a default setting that appears
     * in that list, and a final flag of 1 or 0 for dev_addedToApp.
     */
    private void addDevicesToDatabase() {
            db.addDevice(new Pojo_device_data(1,"Air Conditioner", R.drawable.dev_airconditioner,R.drawable.devbg_aircon,"16,18,20,22,24","18",1));
            db.addDevice(new Pojo_device_data(1,"Refrigerator", R.drawable.dev_refridge,R.drawable.devbg_frige,"FREEZE,COLD,CHILL,COOL,REGULAR","CHILL",0));
            db.addDevice(new Pojo_device_data(1,"Coffee Maker", R.drawable.dev_coffeemaker,R.drawable.devbg_coffeemaker,"WARM,HOT,STRONG,COLD,MILD","STRONG",1));
            db.addDevice(new Pojo_device_data(1,"Lights", R.drawable.dev_lamp,R.drawable.devbg_lightiing,"DIM,DAY,SOOTHE,BRIGHT","DIM",1));
            db.addDevice(new Pojo_device_data(1,"Security Camera", R.drawable.dev_videocamera,R.drawable.devbg_seccam,"ON,OFF","OFF",1));
            db.addDevice(new Pojo_device_data(1,"Music Player", R.drawable.dev_musicplayer,R.drawable.devbg_musicplayer,"ON,OFF","ON",0));
            db.addDevice(new Pojo_device_data(1,"Radio", R.drawable.dev_radio,R.drawable.devbg_radio,"ON,OFF","ON",1));
            db.addDevice(new Pojo_device_data(1,"Washing Machine", R.drawable.dev_washingmachine,R.drawable.devbg_waszhingmachine,"START,SOAK,DRK,STOP","START",0));
            db.addDevice(new Pojo_device_data(1,"Telephone", R.drawable.dev_telephone,R.drawable.devbg_telephon,"SILENT,GENERAL","SILENT",1));
            db.addDevice(new Pojo_device_data(1,"Television", R.drawable.dev_television,R.drawable.devbg_television,"ON,OFF","OFF",0));
            db.addDevice(new Pojo_device_data(1,"Fan", R.drawable.dev_fan,R.drawable.devbg_fan,"SLOW,MEDIUM,HIGH,OFF","SLOW",1));
            db.addDevice(new Pojo_device_data(1,"Heater", R.drawable.dev_heater,R.drawable.devbg_heater,"WARM,HEAT,OFF","WARM",1));
            db.addDevice(new Pojo_device_data(1,"Alarm Clock", R.drawable.dev_alarmclock,R.drawable.devbg_alarm,"06:00,07:00,08:00,09:00","06:00",1));
            db.addDevice(new Pojo_device_data(1,"Kettle", R.drawable.dev_kettle,R.drawable.devbg_kettle,"WARM,OFF,HOT,LUKEWARM","LUKEWARM",0));
            db.addDevice(new Pojo_device_data(1,"Garage Door", R.drawable.dev_garage,R.drawable.devbg_garagedoor,"LOCK,OPEN,CLOSE","LOCK",1));
    }

    public void addSettingsToDataBase() {
            // Arguments are title, description, comma-separated device ids, thumbnail drawable,
            // settings_id (2 and 1) and settings_dev_id, which is -1 for both.
            db.addSetting(new Pojo_main_settings("WHEN","GOING OUT","5,4,1,15,9",R.drawable.goingout,2,-1));
            db.addSetting(new Pojo_main_settings("WARM","SUMMER DAY","1,11,4,3,7",R.drawable.hottoday,1,-1));
    }



}
