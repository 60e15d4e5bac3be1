/*
 * Feeds a ViewPager of full-size images: each page is a CircleImageFragment built from one entry
 * of mDatas, and the page count is the size of that list. As a FragmentStatePagerAdapter it may
 * destroy off-screen fragments and later rebuild them through getItem, so getItem has to create a
 * fresh fragment on every call.
 */
package com.lorvoria.circle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorvoria.circle.view.CircleImageFragment;
import com.lorvoria.circle.view.ImagesDetailActivity;

import java.util.List;

public class CircleImageViewPagerAdapter extends FragmentStatePagerAdapter {
    private ImagesDetailActivity imagesDetailActivity;
    private static final String IMAGE_URL = "image";
    List<String> mDatas;

    public CircleImageViewPagerAdapter(ImagesDetailActivity imagesDetailActivity, FragmentManager supportFragmentManager, List<String> mDatas) {
        super(supportFragmentManager);
        this.mDatas = mDatas;
        this.imagesDetailActivity = imagesDetailActivity;
    }

    @Override
    public Fragment getItem(int position) {
        String imageUrl = mDatas.get(position);
        // 创建fragment的时候，将图片的url传入fragment中
        Fragment fragment = CircleImageFragment.newInstance(imagesDetailActivity, imageUrl, null);
        return fragment;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
