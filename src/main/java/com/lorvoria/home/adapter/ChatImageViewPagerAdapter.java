/*
 * Pages through chat images, building one ImageFragment per ImageInfo from that image's URL. As a
 * FragmentStatePagerAdapter, it lets pages that scroll away be destroyed with their state saved,
 * and it calls getItem again to rebuild them.
 */
package com.lorvoria.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorvoria.home.view.fragment.ImageFragment;
import com.tencent.qcloud.timchat_mg.model.ImageInfo;

import java.util.ArrayList;

public class ChatImageViewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String IMAGE_URL = "image";
    private ArrayList<ImageInfo> mDatas;

    public ChatImageViewPagerAdapter(FragmentManager fm, ArrayList<ImageInfo> list) {
        super(fm);
        mDatas = list;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(mDatas.get(position).getUrl());
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
