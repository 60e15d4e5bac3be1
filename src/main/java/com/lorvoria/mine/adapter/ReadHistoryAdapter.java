/*
 * Supplies a fixed set of three pages to a ViewPager. Each page's fragment comes from
 * FragmentFactory by position, and each page's title comes from the parallel array.
 */
package com.lorvoria.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvoria.mine.fragment.FragmentFactory;

public class ReadHistoryAdapter extends FragmentPagerAdapter {
    /**
     * Each index is the title of the page that the factory creates for the same position.
     */
    public String[] mTilte = new String[]{"资讯", "图片","指数"};

    public ReadHistoryAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTilte[position];
    }

    @Override
    public int getCount() {
        // This must equal the number of titles, or getPageTitle would read past the end of the
        // array.
        return 3;
    }
}
