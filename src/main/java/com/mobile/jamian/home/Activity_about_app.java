/*
 * Shows the about screen and connects its single button to the app settings screen. Creating the
 * screen does nothing else.
 */
package com.mobile.jamian.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * About screen, opened from the home menu. Its button leads to the app settings screen.
 */
public class Activity_about_app extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first. The button lookup below searches this content view and
        // would find nothing without it, so setting the listener would fail.
        setContentView(R.layout.activity_about_app);

        findViewById(R.id.btn_app_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activity_about_app.this, Activity_app_settings.class);
                startActivity(i);
            }
        });
    }
}
