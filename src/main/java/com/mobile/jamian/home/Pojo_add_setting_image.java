package com.mobile.jamian.home;

/**
 * One thumbnail offered by Activity_add_setting: a drawable resource id and its caption.
 */
public class Pojo_add_setting_image {
    int image_id;
    String image_name;

    public Pojo_add_setting_image(int image_id, String image_name) {
        this.image_id = image_id;
        this.image_name = image_name;
    }

    public int getImage_id() {
        return image_id;
    }

    public String getImage_name() {
        return image_name;
    }
}
