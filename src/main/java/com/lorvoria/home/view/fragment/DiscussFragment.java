/*
 * Loads a list of discussion categories the first time this fragment becomes visible and shows one
 * tab per category. onFragmentFirstVisible opens a dialog, and initData sends a list request with
 * uid and seid from shared preferences plus fixed op, catid and page values. showSuccessView
 * copies the categories into mList and calls initTabLayout. initTabLayout gives DiscussFragment1
 * to the category whose name matches one fixed string and DiscussFragment5 to every other
 * category, each with its catid argument. If an aid argument was passed, WebActivity is opened
 * after the tabs are built.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.contract.RecommendContract;
import com.lorvoria.home.entity.RecommendBean;
import com.lorvoria.home.presenter.RecommendPresenter;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscussFragment  extends LazyLoadFragment implements RecommendContract.View{
    private String aid;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private View view;
    /**
     * Set in initData, which runs before any success callback, so initView always sees it filled.
     */
    private String uid;
    private String seid;
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();
    /**
     * Categories from the last successful response. Tab titles are read from here by position.
     */
    private List<RecommendBean.CatBean> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // No request starts here; loading waits for onFragmentFirstVisible.
        view = inflater.inflate(R.layout.fragment_discuss, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle!= null) {
            aid = bundle.getString("aid");
        }
        return view;
    }

    /**
     * 初始化tabLayout
     */
    private void initTabLayout() {
        // Reached only from showSuccessView after it has put at least one category into mList.
        if (mList != null && mList.size() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            for (int i = 0; i < mList.size(); i++) {
                LazyLoadFragment discussFragment;
                // Example: categories [X, Y], where only X has the fixed name, give pages
                // DiscussFragment1 then DiscussFragment5.
                if ("社情民意".equals(mList.get(i).getCatname())){
                   discussFragment = new DiscussFragment1();
                }else {
                   discussFragment = new DiscussFragment5();
                }
                Bundle bundle = new Bundle();
                // Each page gets its own category id, which it can read from its arguments.
                bundle.putString("catid",mList.get(i).getCatid());
                discussFragment.setArguments(bundle);
                mFragmentList.add(discussFragment);
                if (tabLayout == null)
                tabLayout.addTab(tabLayout.newTab().setText(mList.get(i).getCatname()));
            }
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);
            // ViewPager raises any limit below 1 to 1, so the pages next to the current one are
            // still kept.
            viewpager.setOffscreenPageLimit(0);
            viewpager.setAdapter(myPagerAdapter);
            tabLayout.setupWithViewPager(viewpager);
            // Attached after setupWithViewPager; a tab tap moves the pager straight to that page
            // without a scroll animation.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewpager.setCurrentItem(tab.getPosition(),false);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }
        // Because initTabLayout runs only after a non-empty success, the web page for an aid opens
        // only when categories loaded.
        if (!TextUtils.isEmpty(aid)) {
            initView();
        }
    }

    private void initView() {
        // Puts aid and the uid from initData into the query string of the page that WebActivity
        // opens.
        WebActivity.startWebActivity(getActivity(), "https://www.portal.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=1", 2,"");
    }


    private void initData() {
        uid= (String) SharedPreferencesUtils.getParam(getActivity(),"uid","");
        seid= (String) SharedPreferencesUtils.getParam(getActivity(),"seid","");
        RecommendPresenter recommendPresenter = new RecommendPresenter(this);
        Map<String ,String> map = new HashMap<>();
        map.put("op","list");
        map.put("uid",uid);
        map.put("seid",seid);
        // catid and page are always "5" and "1" here; no later pages are requested.
        map.put("catid","5");
        map.put("page","1");
        recommendPresenter.getDataToServer(map);

    }

    @Override
    protected void onFragmentFirstVisible() {
        // The dialog is closed by hideDialog in showSuccessView or showFailureView.
        showDialog();
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //清理用过的fragment
        DiscussFragmentFactory.clear();
    }

    @Override
    public void showSuccessView(RecommendBean recommendBean) {
        // A missing or empty category list closes the dialog and returns before initTabLayout runs.
        if (recommendBean.getCat() == null || recommendBean.getCat().size() == 0) {
            hideDialog();
            return;
        }
        // Clearing first means a repeated success replaces the category list instead of adding to
        // it.
        mList.clear();
        mList.addAll(recommendBean.getCat());
        hideDialog();
        initTabLayout();
    }

    @Override
    public void showFailureView(int type) {
        // Every failure type only closes the dialog; no tabs are built.
        hideDialog();
    }

    /**
     * Pages come from the shared fragment list by position, and FragmentPagerAdapter keeps the
     * fragments it creates in the child FragmentManager.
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
            return fragmentList == null ? 0 : fragmentList.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are the category names, using the same index as getItem; an index out of
            // range is caught and gives a null title.
            try {
                return mList.get(position).getCatname();
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
    }
}
