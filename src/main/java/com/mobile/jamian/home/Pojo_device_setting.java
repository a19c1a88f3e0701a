/*
 * Holds one device-settings row: two int ids plus three comma-separated lists of device ids,
 * device settings and icon ids. The lists are parallel, so position i in each describes the same
 * device. Frag_device splits them, trims each entry, replaces one setting and joins them again
 * with ", " before passing a new instance to updateDeviceSetting. The lists must stay the same
 * length and order, or the index found in the id list points at the wrong setting.
 */
package com.mobile.jamian.home;

public class Pojo_device_setting {
    int settings_dev_id;
    int settings_id_d;
    String each_device_ids;
    String each_device_settings;
    String each_device_icon_id;

    public Pojo_device_setting() {
    }

    public Pojo_device_setting(int settings_dev_id, int settings_id_d, String each_device_ids, String each_device_settings, String each_device_icon_id) {
        this.settings_dev_id = settings_dev_id;
        this.settings_id_d = settings_id_d;
        this.each_device_ids = each_device_ids;
        this.each_device_settings = each_device_settings;
        this.each_device_icon_id=each_device_icon_id;
    }

    public int getSettings_dev_id() {
        return settings_dev_id;
    }

    public void setSettings_dev_id(int settings_dev_id) {
        this.settings_dev_id = settings_dev_id;
    }

    public int getSettings_id_d() {
        return settings_id_d;
    }

    public void setSettings_id_d(int settings_id_d) {
        this.settings_id_d = settings_id_d;
    }

    public String getEach_device_ids() {
        return each_device_ids;
    }

    public void setEach_device_ids(String each_device_ids) {
        this.each_device_ids = each_device_ids;
    }

    public String getEach_device_settings() {
        return each_device_settings;
    }

    public void setEach_device_settings(String each_device_settings) {
        this.each_device_settings = each_device_settings;
    }

    public String getEach_device_icon_id() {
        return each_device_icon_id;
    }

    public void setEach_device_icon_id(String each_device_icon_id) {
        this.each_device_icon_id = each_device_icon_id;
    }
}
