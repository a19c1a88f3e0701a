/*
 * Holds one device row: its id, title, icon and background drawable ids, its options, its default
 * option and an added flag. The options are a single comma-separated string, such as "ON,OFF",
 * that Frag_device splits into spinner items. The no-argument constructor leaves the ints at 0 and
 * the strings null, so the setters must fill it before Frag_device splits dev_settings.
 */
package com.mobile.jamian.home;

public class Pojo_device_data {

    int dev_id;
    String dev_title;
    int dev_icon;
    int dev_bg;
    String dev_settings;
    String dev_default_setting;
    /**
     * The seed data in MainActivity stores only 0 or 1 here.
     */
    int dev_addedToApp;

    public Pojo_device_data() {

    }

    public Pojo_device_data(int dev_id, String dev_title, int dev_icon, int dev_bg, String dev_settings, String dev_default_setting,int dev_addedToApp) {
        this.dev_id = dev_id;
        this.dev_title = dev_title;
        this.dev_icon = dev_icon;
        this.dev_bg = dev_bg;
        this.dev_settings = dev_settings;
        this.dev_default_setting = dev_default_setting;
        this.dev_addedToApp = dev_addedToApp;
    }

    public int getDev_addedToApp() {
        return dev_addedToApp;
    }

    public void setDev_addedToApp(int dev_addedToApp) {
        this.dev_addedToApp = dev_addedToApp;
    }

    public int getDev_bg() {
        return dev_bg;
    }

    public void setDev_bg(int dev_bg) {
        this.dev_bg = dev_bg;
    }

    public String getDev_title() {
        return dev_title;
    }

    public void setDev_title(String dev_title) {
        this.dev_title = dev_title;
    }

    public String getDev_settings() {
        return dev_settings;
    }

    public void setDev_settings(String dev_settings) {
        this.dev_settings = dev_settings;
    }

    public String getDev_default_setting() {
        return dev_default_setting;
    }

    public void setDev_default_setting(String dev_default_setting) {
        this.dev_default_setting = dev_default_setting;
    }

    public int getDev_id() {
        return dev_id;
    }

    public void setDev_id(int dev_id) {
        this.dev_id = dev_id;
    }

    public int getDev_icon() {
        return dev_icon;
    }

    public void setDev_icon(int dev_icon) {
        this.dev_icon = dev_icon;
    }
}
