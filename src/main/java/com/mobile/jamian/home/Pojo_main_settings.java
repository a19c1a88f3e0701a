/*
 * Holds one main setting: a title and description, a comma-separated list of connected device ids,
 * a thumbnail drawable id and two int ids. MainActivity seeds two of these with settings_id 2 and
 * 1 and settings_dev_id -1. It also builds its active-setting toast from the title and
 * description. The constructor takes the two ids last, after the thumbnail, so argument order
 * matters when adding new seed rows.
 */
package com.mobile.jamian.home;

public class Pojo_main_settings {
    private String settings_title;
    private String settings_desc;
    /**
     * Device ids separated by commas, for example "5,4,1,15,9" in the seed data.
     */
    private String settings_devices_connected;
    /**
     * A drawable resource id, not an index into a list.
     */
    private int settings_thumbnail;
    private int settings_id;
    /**
     * -1 in both seeded rows.
     */
    private int settings_dev_id;

    public Pojo_main_settings()
    {

    }
    public Pojo_main_settings(String settings_title, String settings_desc, String settings_devices_connected ,int settings_thumbnail, int settings_id,int settings_dev_id) {
        this.settings_title = settings_title;
        this.settings_desc = settings_desc;
        this.settings_devices_connected=settings_devices_connected;
        this.settings_thumbnail = settings_thumbnail;
        this.settings_id = settings_id;
        this.settings_dev_id = settings_dev_id;
    }

    public int getSettings_dev_id() {
        return settings_dev_id;
    }

    public void setSettings_dev_id(int settings_dev_id) {
        this.settings_dev_id = settings_dev_id;
    }

    public String getSettings_title() {
        return settings_title;
    }

    public void setSettings_title(String settings_title) {
        this.settings_title = settings_title;
    }

    public String getSettings_desc() {
        return settings_desc;
    }

    public void setSettings_desc(String settings_desc) {
        this.settings_desc = settings_desc;
    }

    public String getSettings_devices_connected() {
        return settings_devices_connected;
    }

    public void setSettings_devices_connected(String settings_devices_connected) {
        this.settings_devices_connected = settings_devices_connected;
    }

    public int getSettings_thumbnail() {
        return settings_thumbnail;
    }

    public void setSettings_thumbnail(int settings_thumbnail) {
        this.settings_thumbnail = settings_thumbnail;
    }

    public int getSettings_id() {
        return settings_id;
    }

    public void setSettings_id(int settings_id) {
        this.settings_id = settings_id;
    }
}
