package com.lorvoria.home.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvoria.home.view.fragment.NoticeAnnouncementFactory;

/**
 * The two pages of the notice board screen, from NoticeAnnouncementFactory. Each page lists one
 * notice column, whose id it reads from the "noticId" argument given here.
 */
public class NoticeAnnouncementAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"通知公告", "通报"};
    /** The columns' ids on the server, in the factory's order (NOTIC, BULLETIN). */
    private static final String[] COLUMNS = {"101", "102"};

    public NoticeAnnouncementAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = NoticeAnnouncementFactory.createFragment(position);
        if (fragment.getArguments() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("noticId", COLUMNS[position]);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
