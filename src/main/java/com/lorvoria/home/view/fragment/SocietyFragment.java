/*
 * Shows a two-page social-service screen: a tab strip above a pager whose pages are a
 * SocietyServiceFragment and a SocietyInFragment, both held in mFragmentList. onCreateView
 * inflates and binds the layout, then calls initTitle, which hides the top bar and reads the
 * stored uid, and then initTabLayout, which builds the pages, gives them to MyPagerAdapter on the
 * child fragment manager and links the tabs to the pager. Page titles come from titleStr, at the
 * same position as each page in mFragmentList.
 */
package com.lorvoria.home.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社会服务页面，包含“社会信息”和“我参与的”两个标签
 */
public class SocietyFragment extends LazyLoadFragment {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title_rel)
    RelativeLayout titleRel;
    private String aid;
    private String uid;
    private String catid;
    private String id;
    /**
     * Tab titles. Index i here matches index i in mFragmentList, and getPageTitle relies on that.
     */
    private String[] titleStr = new String[]{"社会信息", "我参与的"};
    /**
     * Pages in pager order. initTabLayout fills this list, and MyPagerAdapter reads the same list.
     */
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();


    @BindView(R.id.top)
    RelativeLayout topView;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_historical_records_new, container, false);
        ButterKnife.bind(this, view);
        initTitle();
        initTabLayout();
        return view;
    }

    /**
     * 标题初始化
     */
    private void initTitle() {
        topView.setVisibility(View.GONE);
        // Reads the uid stored under "uid", or an empty string if none is stored; it is appended
        // to the article URL below.
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");

    }

    /**
     * TabLayout初始化
     */
    private void initTabLayout() {
        // Scrollable mode lets each tab keep its natural width instead of being squeezed to fit.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Builds one page per title: index 0 becomes the service list and every other index
        // becomes the participation page.
        for (int i = 0; i < titleStr.length; i++) {
            Bundle bundle = new Bundle();
            if (i == 0) {//社会信息
                SocietyServiceFragment societyServiceFragment = new SocietyServiceFragment();
                // The two pages receive their type in different forms: an int 0 here, and a String
                // "1" below.
                bundle.putInt("type", 0);
                societyServiceFragment.setArguments(bundle);
                mFragmentList.add(societyServiceFragment);
            } else {//我参与的
                SocietyInFragment societyInFragment = new SocietyInFragment();
                bundle.putString("type", "1");
                societyInFragment.setArguments(bundle);
                mFragmentList.add(societyInFragment);

            }
            // setupWithViewPager repopulates the tabs from the adapter's page titles, which also
            // come from titleStr.
            tabLayout.addTab(tabLayout.newTab().setText(titleStr[i]));


        }

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);
        viewPager.setAdapter(myPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        if (!TextUtils.isEmpty(catid)) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", "https://www.portal.example/article/shfw_detail.php?aid=" + aid + "&uid=" + uid);
            intent.putExtra("type", 4);
            intent.putExtra("articleId", aid);
            intent.putExtra("collection", "0");
            startActivity(intent);
        }

    }


    /**
     * Serves the prebuilt pages by position. FragmentPagerAdapter calls getItem only when its
     * manager has no page yet for that position, and it keeps created pages in memory.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<LazyLoadFragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<LazyLoadFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of a crash.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside titleStr, for example 2 with two titles, throws; the exception is
            // logged and the title is null.
            try {
                return titleStr[position];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
