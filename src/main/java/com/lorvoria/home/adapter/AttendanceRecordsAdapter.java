/*
 * A FragmentPagerAdapter that serves a caller-supplied list of fragments as pages, each titled
 * from the entry at the same index of a parallel list of strings. It also records which fragment
 * the pager last made primary. Titles can be changed through the adapter's own list, which
 * refreshes the pager, or by writing text directly onto the TabLayout's tabs.
 */
package com.lorvoria.home.adapter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lorvoria.home.view.fragment.AttendanceRecordsFragment;

import java.util.List;

public class AttendanceRecordsAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private List<AttendanceRecordsFragment> list;
    private TabLayout tab;

    public AttendanceRecordsAdapter(FragmentManager fm, List<String> mTitles, List<AttendanceRecordsFragment> list, TabLayout tab) {
        super(fm);
        this.list = list;
        this.mTitles = mTitles;
        this.tab = tab;
    }

    /**
     * Set by setPrimaryItem each time the pager picks a primary page, and null before the first
     * call.
     */
    private Fragment mCurFragment;

    public Fragment getCurFragment() {
        return mCurFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }


    @Override
    public int getCount() {
        // A null fragment list gives zero pages; getPageTitle expects mTitles to have at least as
        // many entries as there are pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public void setPageTitle(int position, String title) {
        // Out-of-range positions are ignored without an error.
        if (position < 0 || position >= mTitles.size()) {
            return;
        }

        mTitles.set(position, title);
        // notifyDataSetChanged makes the pager read getPageTitle again.
        notifyDataSetChanged();
    }

    public void setPageTitle(int position, List<String> titles) {
        // Here position only gates the call: titles go to tabs 0 onward, one per entry, and
        // mTitles is left unchanged.
        if (position < 0 || position >= mTitles.size()) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            tab.getTabAt(i).setText(titles.get(i));
        }
    }
}
