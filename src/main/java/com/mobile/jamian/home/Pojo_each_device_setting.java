/*
 * Holds a single device's id, icon id and setting value as separate fields rather than
 * comma-separated lists.
 */
package com.mobile.jamian.home;

public class Pojo_each_device_setting {

    int DeviceId;
    int DeviceIconId;
    /**
     * The setting value is kept as text, as in the option lists.
     */
    String DeviceSetting;

    public Pojo_each_device_setting() {
    }
    public Pojo_each_device_setting(int deviceId, int deviceIconId, String deviceSetting) {
        DeviceId = deviceId;
        DeviceIconId = deviceIconId;
        DeviceSetting = deviceSetting;
    }

    public int getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(int deviceId) {
        DeviceId = deviceId;
    }

    public int getDeviceIconId() {
        return DeviceIconId;
    }

    public void setDeviceIconId(int deviceIconId) {
        DeviceIconId = deviceIconId;
    }

    public String getDeviceSetting() {
        return DeviceSetting;
    }

    public void setDeviceSetting(String deviceSetting) {
        DeviceSetting = deviceSetting;
    }
}
