/*
 * Pages through a list of PictureBean images, each page an ImageFragment made from the bean's p
 * value at that position. The page count is the list size, so the list must not be null. As a
 * FragmentStatePagerAdapter, it may destroy far-off pages and recreate them later through getItem.
 */
package com.lorvoria.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorvoria.home.entity.PictureBean;
import com.lorvoria.home.view.fragment.ImageFragment;

import java.util.List;

/**
 * @des viewpager图片预览
 */

public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {

    private static final String IMAGE_URL = "image";
    List<PictureBean> mDatas;

    public ImageViewPagerAdapter(FragmentManager fm, List<PictureBean> pictureBeen) {
        super(fm);
        mDatas = pictureBeen;
    }


    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(mDatas.get(position).p);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
