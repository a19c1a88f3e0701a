/*
 * Adapter that shows each device's title and icon in a RecyclerView row inflated from
 * each_device_to_add. It keeps the caller's list by reference and reads it on every bind and
 * count. The no-argument constructor leaves the list null, so only the list constructor gives an
 * adapter that can be attached.
 */
package com.mobile.jamian.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Recyc_Adapter_show_all_devices extends RecyclerView.Adapter<Recyc_Adapter_show_all_devices.DevicesViewHolder> {

    ArrayList<Pojo_device_data> device_dataArray;

    public Recyc_Adapter_show_all_devices() {
    }

    /**
     * The list is kept by reference, so changes the caller makes appear after a notify call.
     */
    public Recyc_Adapter_show_all_devices(ArrayList<Pojo_device_data> device_dataArray) {
        this.device_dataArray = device_dataArray;
    }

    @Override
    public DevicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_device_to_add, parent, false);

        return new DevicesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevicesViewHolder holder, int position) {

        // position comes from the RecyclerView and lies between 0 and getItemCount() - 1.
        Pojo_device_data dev_data = device_dataArray.get(position);
        holder.deviceName.setText(dev_data.getDev_title());
        // dev_icon is a drawable resource id.
        holder.deviceIcon.setImageResource(dev_data.getDev_icon());
    }

    @Override
    public int getItemCount() {
        return device_dataArray.size();
    }

    /**
     * Caches the name and icon views once per inflated row, so binding does not search the layout
     * again.
     */
    public class DevicesViewHolder extends RecyclerView.ViewHolder{
        TextView deviceName;
        ImageView deviceIcon;
        public DevicesViewHolder(View itemView) {
            super(itemView);
            deviceName=itemView.findViewById(R.id.txt_device_name);
            deviceIcon=itemView.findViewById(R.id.img_device_icon);

        }
    }
}
