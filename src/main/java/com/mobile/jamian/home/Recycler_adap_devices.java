/*
 * Binds a list of device records to rows inflated from the each_device layout, one row per entry,
 * showing each record's icon resource and title. The adapter holds the caller's list itself, so
 * later changes to that list appear once the RecyclerView is notified.
 */
package com.mobile.jamian.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter showing each device with its icon and title
 */

public class Recycler_adap_devices extends RecyclerView.Adapter<Recycler_adap_devices.DevicesViewHolder> {

    Context con;
    ArrayList<Pojo_device_data> devicesArray;

   public Recycler_adap_devices(ArrayList<Pojo_device_data> devicesArray,Context con){
        this.devicesArray=devicesArray;
        this.con=con;
    }
    /**
     * Finds the icon and title views once per inflated row, so rebinding a recycled row needs no
     * further lookups.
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
        // position runs from 0 to getItemCount()-1, so it indexes the list directly; getDev_icon
        // goes to setImageResource and so must be a drawable resource id.
        Pojo_device_data data=devicesArray.get(position);
        holder.img_device.setImageResource(data.getDev_icon());
        holder.txt_device.setText(data.getDev_title());
    }

    @Override
    public int getItemCount() {
        return devicesArray.size();
    }
}
