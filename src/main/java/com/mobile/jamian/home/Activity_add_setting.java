/*
 * Collects a title, a subtitle, a thumbnail and a set of devices, then saves them as a new
 * setting. The devices come from Activity_Add_Devices, started for result with request code 100;
 * onActivityResult strips the brackets from the returned list string and shows the count. A
 * horizontal strip of five fixed images sets thumbnailID, which starts at the first image. The
 * save button checks the title, then the devices, posts a notification on newer platforms, stores
 * a Pojo_main_settings through SQLiteHelper and opens MainActivity.
 */
package com.mobile.jamian.home;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Activity_add_setting extends AppCompatActivity {

    Toolbar mToolbar;
    EditText txt_sett_line1, txt_sett_line2;
    TextView txt_devices;
    Button btn_add_setting;
    ImageView add_img_thumbnail;
    SQLiteHelper db;
    RecyclerView recyclerView;
    Recycler_adap_add_setting_image recycler_adap_add_setting_image;
    /**
     * Comma-separated device ids such as "3, 7", or empty until a pick returns RESULT_OK; the save
     * button refuses to continue while it is empty.
     */
    String devices = "";
    /**
     * Drawable resource id of the chosen thumbnail; it is 0 only until setItemsInRecyc runs at the
     * end of onCreate.
     */
    int thumbnailID = 0;

    ArrayList<Pojo_add_setting_image> imagesArray = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_setting);
        // Keeps the keyboard closed when the screen opens, even though it starts with text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        db = new SQLiteHelper(this);

        txt_sett_line1 = findViewById(R.id.txt_add_sett_line1);
        txt_sett_line2 = findViewById(R.id.txt_add_sett_line2);

        txt_devices = findViewById(R.id.txt_add_devices);
        txt_devices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activity_add_setting.this, Activity_Add_Devices.class);
                startActivityForResult(i, 100);
            }
        });

        add_img_thumbnail = findViewById(R.id.add_image_thumbnail);
        btn_add_setting = findViewById(R.id.btn_add_setting);
        btn_add_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The title is checked before the devices, so with both missing only "Add a Title"
                // is shown; the subtitle may stay empty.
                if (txt_sett_line1.getText().toString().length() == 0){
                    Toast.makeText(Activity_add_setting.this, "Add a Title", Toast.LENGTH_SHORT).show();
                }else if (devices.length() == 0){
                    Toast.makeText(Activity_add_setting.this, "Choose some devices", Toast.LENGTH_SHORT).show();
                }else{

                    // Decodes the chosen drawable for the expanded notification picture.
                    Bitmap bigPicture = BitmapFactory.decodeResource(getResources(), thumbnailID);

                    Intent inten = new Intent(Activity_add_setting.this, MainActivity.class);
                    PendingIntent pInten = PendingIntent.getActivities(Activity_add_setting.this,
                            0, new Intent[]{inten},0);

                    Notification.Builder notification = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The content text counts ids by splitting devices on commas, so "3, 7"
                        // gives "2 DEVICES"; tapping the notification opens MainActivity and
                        // auto-cancel removes it.
                        notification = new Notification.Builder(Activity_add_setting.this)
                                .setTicker("Ticker")
                                .setContentTitle(txt_sett_line1.getText().toString() + " " + txt_sett_line2.getText().toString())
                                .setContentText(devices.split(",").length+ " DEVICES")
                                .setSmallIcon(R.drawable.home)
                                .setColor(Color.argb(1, 0x00, 0x00, 0x00))
                                .setContentIntent(pInten)
                                .setStyle(new Notification.BigPictureStyle()
                                        .bigPicture(bigPicture))
                                .setAutoCancel(true);
                    }

                    // The notification is only built on API 21 and above
                    if (notification != null) {
                        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // The fixed id 1 means each new save replaces the previous notification
                        // rather than adding another.
                        nm.notify(1, notification.build());
                    }

                    Pojo_main_settings setting = new Pojo_main_settings();
                    setting.setSettings_title(txt_sett_line1.getText().toString());
                    setting.setSettings_desc(txt_sett_line2.getText().toString());
                    // Stored as the same comma-separated string, spaces included, that came back
                    // from the picker.
                    setting.setSettings_devices_connected(devices);
                    setting.setSettings_id(0);
                    setting.setSettings_thumbnail(thumbnailID);
                    setting.setSettings_dev_id(-1);

                    // Saved on every API level; whether a notification was built does not affect
                    // storage.
                    db.addSetting(setting);

                    Intent i = new Intent(Activity_add_setting.this, MainActivity.class);
                    startActivity(i);
                }
            }
        });

        recyclerView = findViewById(R.id.recycler_add_setting_image);
        recycler_adap_add_setting_image = new Recycler_adap_add_setting_image(imagesArray, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recycler_adap_add_setting_image);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                Pojo_add_setting_image add_image = imagesArray.get(position);
                // The tapped image becomes the thumbnail for the preview, the saved setting and
                // the notification picture.
                thumbnailID = add_image.getImage_id();
                add_img_thumbnail.setImageResource(thumbnailID);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        setItemsInRecyc();
    }

    private void setItemsInRecyc(){
        imagesArray.add(new Pojo_add_setting_image(R.drawable.hottoday,"HOT TODAY"));
        imagesArray.add(new Pojo_add_setting_image(R.drawable.freezing,"SO COLD"));
        imagesArray.add(new Pojo_add_setting_image(R.drawable.goingout,"GOING OUT"));
        imagesArray.add(new Pojo_add_setting_image(R.drawable.rainyday,"RAINY DAY"));
        imagesArray.add(new Pojo_add_setting_image(R.drawable.reading,"PAPER LOVE"));

        // Defaults to the first image, "HOT TODAY", so a setting always has a thumbnail even if
        // none is tapped.
        thumbnailID = imagesArray.get(0).getImage_id();
        add_img_thumbnail.setImageResource(thumbnailID);

        recycler_adap_add_setting_image.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK arrives only with a non-empty pick, so the extra holds at least one id in
        // brackets, e.g. "[3]".
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            devices = data.getStringExtra("devices");
            // The two substrings strip the trailing "]" and then the leading "[", leaving "3, 7"
            // from "[3, 7]".
            devices = devices.substring(0, devices.length()-1);
            devices = devices.substring(1);

            // A single id has no comma, so it gets the singular label; "3, 7" splits into 2 parts
            // and shows "2 DEVICES".
            if (devices.contains(",")){
                String[] deviCount = devices.split(",");
                txt_devices.setText(deviCount.length+" DEVICES");
            }else{
                txt_devices.setText("1 DEVICE");
            }
            txt_devices.setTextColor(Color.BLACK);

        } else {
            // Any other result, including backing out of the picker or confirming with nothing
            // chosen, clears the previous pick, so the save button asks for devices again.
            devices = "";
            txt_devices.setText("ADD DEVICES");
            txt_devices.setTextColor(Color.parseColor("#808080"));
        }
    }
}
