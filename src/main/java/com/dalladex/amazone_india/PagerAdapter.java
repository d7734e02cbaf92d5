/*
 * Supplies the two tabs of the main pager: position 0 builds an App_store fragment and position 1
 * an Upload_apk fragment, each titled from the tabs array.
 */
package com.dalladex.amazone_india;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {
    String[]tabs = {"APP STORE", "UPLOAD APK"};
    /**
     * Must equal tabs.length; a larger count would make getPageTitle index past the end of the
     * array.
     */
    int tabnumber =2;
    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return  tabs[position];
    }

    @Override
    public Fragment getItem(int i) {
        switch (i){
            case 0:
                return new App_store();
            case 1:
                return  new Upload_apk();
        }
        // Only reached for positions other than 0 and 1, which getCount never exposes.
        return null;
    }

    @Override
    public int getCount() {
        return  tabnumber;
    }
}
