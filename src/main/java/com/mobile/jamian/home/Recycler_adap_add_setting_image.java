/*
 * Adapter that shows selectable setting images in a RecyclerView, each row holding an image and
 * its name inflated from each_add_setting_image. onCreateViewHolder inflates the row, and the
 * holder caches its two views. onBindViewHolder copies one list item into them. The list is kept
 * by reference, so the count and bound rows follow whatever the caller's list holds.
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

public class Recycler_adap_add_setting_image extends RecyclerView.Adapter<Recycler_adap_add_setting_image.Add_Image_VH> {

    ArrayList<Pojo_add_setting_image> imagesArray;
    Context con;

    /**
     * The caller keeps ownership of imagesArray, and later changes show up after a notify call.
     */
    public Recycler_adap_add_setting_image(ArrayList<Pojo_add_setting_image> imagesArray,Context con) {
        this.imagesArray = imagesArray;
        this.con=con;
    }

    @Override
    public Recycler_adap_add_setting_image.Add_Image_VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_add_setting_image, parent, false);

        return new Recycler_adap_add_setting_image.Add_Image_VH(view);
    }

    @Override
    public void onBindViewHolder(Recycler_adap_add_setting_image.Add_Image_VH holder, int position) {
        // position comes from the RecyclerView and is within 0 to getItemCount() - 1.
        Pojo_add_setting_image add_sett = imagesArray.get(position);

        // getImage_id supplies a drawable resource id passed straight to setImageResource.
        holder.add_image.setImageResource(add_sett.getImage_id());
        holder.add_image_text.setText(add_sett.getImage_name());

    }

    @Override
    public int getItemCount() {
        return imagesArray.size();
    }

    /**
     * Looks up the image and label views once, when the row is inflated.
     */
    public class Add_Image_VH extends RecyclerView.ViewHolder {
        TextView add_image_text;
        ImageView add_image;
        public Add_Image_VH(View itemView) {
            super(itemView);
            add_image= itemView.findViewById(R.id.img_add_image);
            add_image_text= itemView.findViewById(R.id.txt_add_image);
        }
    }
}
