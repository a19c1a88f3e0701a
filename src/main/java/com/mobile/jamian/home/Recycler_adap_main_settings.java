/*
 * Binds main-setting records to rows from the each_setting layout, showing title, description, a
 * device count taken from a comma-separated string, and a thumbnail loaded with Glide. Tapping a
 * row's thumbnail starts Activity_settings with that record's id in the extras. The constructor
 * loads two slide animations once, and every bind starts them on the title and description views,
 * so rows animate each time they are bound.
 */
package com.mobile.jamian.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Adapter showing the main settings; tapping a thumbnail opens that setting
 */

public class Recycler_adap_main_settings extends RecyclerView.Adapter<Recycler_adap_main_settings.Settings_view_holder> {

    private ArrayList<Pojo_main_settings> settings_Array;
    private Context context;

    /**
     * Shared by all rows, so each bind restarts the same two Animation objects instead of loading
     * new ones.
     */
    Animation slide,slowslide;
   public Recycler_adap_main_settings(ArrayList<Pojo_main_settings> settings_Array, Context context){

        this.settings_Array=settings_Array;
        this.context=context;


        slide= AnimationUtils.loadAnimation(context,R.anim.slidetoposition);
        slowslide= AnimationUtils.loadAnimation(context,R.anim.slowslidetoposition);

    }



    public class Settings_view_holder extends RecyclerView.ViewHolder{

        TextView settingTitle,settingDesc,settingDevices;
        ImageView settingThumbnail;
        public Settings_view_holder(View itemView) {
            super(itemView);
            settingTitle=itemView.findViewById(R.id.txt_settings_line_1);
            settingDesc=itemView.findViewById(R.id.txt_settings_line_2);
            settingDevices=itemView.findViewById(R.id.txt_settings_devices_connected);
            settingThumbnail=itemView.findViewById(R.id.settings_thumbnail);

        }
    }


    @Override
    public Settings_view_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View settingsView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_setting,parent,false);

        return new Settings_view_holder(settingsView);
    }

    @Override
    public void onBindViewHolder(Settings_view_holder holder, int position) {
        final Pojo_main_settings setting=settings_Array.get(position);
        holder.settingTitle.setText(setting.getSettings_title());
        holder.settingDesc.setText(setting.getSettings_desc());

        // The count is the number of parts after splitting on commas: "3,7,9" gives three parts
        // and "3 DEVICES"; String.split drops trailing empty parts, so "3,7," shows "2 DEVICES". A
        // string with no comma shows "1 DEVICE".
        if(setting.getSettings_devices_connected().contains(",")){
            String[] deviCount=setting.getSettings_devices_connected().split(",");
            holder.settingDevices.setText(deviCount.length+" DEVICES");
        }
        else{
            holder.settingDevices.setText("1 DEVICE");
        }

        // Glide loads the thumbnail asynchronously; loading into the same view cancels the request
        // left over from the row's earlier binding.
        Glide.with(context).load(setting.getSettings_thumbnail()).into(holder.settingThumbnail);

        // A fresh listener is set on every bind, replacing the one from the row's previous
        // position, so a tap opens the setting now shown.
        holder.settingThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The receiving activity must read the int extra under the same "settingId" key.
                Bundle bun=new Bundle();
                bun.putInt("settingId",setting.getSettings_id());
                Intent i=new Intent(context,Activity_settings.class);
                i.putExtras(bun);
                if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
                    context.startActivity(i);
                }
                else{
                    context.startActivity(i);
                }

            }
        });
        holder.settingTitle.startAnimation(slide);
        holder.settingDesc.startAnimation(slowslide);
    }

    @Override
    public int getItemCount() {
        return settings_Array.size();
    }
}
