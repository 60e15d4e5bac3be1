/*
 * Supplies a two-page pager: each page's fragment comes from InteractionFragmentFactory by index,
 * and its title is the matching entry of mTilte. getCount is fixed at 2 and must stay equal to
 * mTilte's length, because getPageTitle indexes that array directly.
 */
package com.lorvoria.mine.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvoria.mine.fragment.InteractionFragmentFactory;

public class InteractionTabLayoutAdapter extends FragmentPagerAdapter {

    public String[] mTilte = new String[]{"待处理","已处理"};

    public InteractionTabLayoutAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return InteractionFragmentFactory.createFragment(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTilte[position];
    }

    @Override
    public int getCount() {
        return 2;
    }

}
