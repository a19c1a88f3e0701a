/*
 * Wraps the private "MyPrefs" preferences file to keep two ints between launches: a count of app
 * visits and the id of the active main setting, each read as 0 until first written. Each setter
 * saves with commit, which writes to disk before returning.
 */
package com.mobile.jamian.home;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {
    private Context context;
    public static final String MyPREFERENCES = "MyPrefs" ;
    private SharedPreferences sharedPreferences;

    public SharedPreferencesManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }

    public int getNumberOfAppVisits(){
        return sharedPreferences.getInt("AppVisits", 0);
    }
    public void setNumberOfAppVisits(int visits){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("AppVisits", visits);
        edit.commit();
    }

    public void setActiveMainSetting(int settingId){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("ActiveMainSettings", settingId);
        edit.commit();
    }

    public int getActiveMainSetting(){
        return sharedPreferences.getInt("ActiveMainSettings", 0);
    }
}
