package com.mobile.jamian.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Welcome screen shown after "make new user". Its button opens the home screen, which seeds the
 * database again because the visit count is back at 0.
 */
public class Activity_welcome extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        findViewById(R.id.btn_welcome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activity_welcome.this, MainActivity.class);
                startActivity(i);
            }
        });
    }
}
