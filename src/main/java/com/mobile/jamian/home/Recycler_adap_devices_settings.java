/*
 * Binds per-device setting records to rows inflated from the same each_device layout that the
 * plain device list uses, showing each record's device icon and its setting text in black. Row
 * count and content come straight from the list given to the constructor and are read at bind
 * time.
 */
package com.mobile.jamian.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter showing each device's setting with the device icon
 */


public class Recycler_adap_devices_settings extends RecyclerView.Adapter<Recycler_adap_devices_settings.DevicesViewHolder> {

    Context con;
    ArrayList<Pojo_each_device_setting> devicesArray;
    Animation tilt_to_position;

   public Recycler_adap_devices_settings(ArrayList<Pojo_each_device_setting> devicesArray, Context con){
        this.devicesArray=devicesArray;
        this.con=con;

       tilt_to_position= AnimationUtils.loadAnimation(con,R.anim.tilt_to_position);

    }
    /**
     * Holds the icon and title views of one row, found once when the row is created and reused
     * each time the row is recycled.
     */
    public class DevicesViewHolder extends RecyclerView.ViewHolder{

        ImageView img_device;
        TextView txt_device;
        public DevicesViewHolder(View itemView) {
            super(itemView);
            img_device=itemView.findViewById(R.id.img_device);
            txt_device=itemView.findViewById(R.id.txt_device);
        }
    }

    @Override
    public DevicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View devicesView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_device,parent,false);

        return new DevicesViewHolder(devicesView);
    }

    @Override
    public void onBindViewHolder(DevicesViewHolder holder, int position) {
        Pojo_each_device_setting data=devicesArray.get(position);
        holder.img_device.setImageResource(data.getDeviceIconId());
        holder.txt_device.setText(data.getDeviceSetting());
        // The colour is set on every bind, so a recycled row shows black text whatever colour the
        // layout itself declares.
        holder.txt_device.setTextColor(Color.BLACK);

    }

    @Override
    public int getItemCount() {
        return devicesArray.size();
    }
}
