/*
 * Pager adapter backed by a list of ready-made fragments. getItem returns the fragment at a
 * position and getCount is the list size. Activity_devices_settings adds every fragment before
 * calling setAdapter. Page titles are null, so the tabs show only the icons set by the activity.
 */
package com.mobile.jamian.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Devices_adap_forViewPager extends FragmentPagerAdapter{

    private final List<Fragment> deviceFragList=new ArrayList<>();

    public Devices_adap_forViewPager(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return deviceFragList.get(position);
    }

    @Override
    public int getCount() {
        return deviceFragList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void addDeviceFrag(Fragment frag){
        deviceFragList.add(frag);
    }
}
