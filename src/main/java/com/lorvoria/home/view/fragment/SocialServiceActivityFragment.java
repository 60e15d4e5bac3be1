/*
 * Hides the top bar and asks PartyMemberPresenter for tab data as soon as the view is inflated.
 * When showGetTabSuccessView delivers the tabs, each entry becomes a SocialServiceItemFragment
 * page in a ViewPager that is linked to the TabLayout. Each page gets its tab id as the "year"
 * argument, and MyPagerAdapter reads the titles back from yearList, so yearList and mFragmentList
 * must stay index-aligned. If an optional "aid" argument was read in onCreateView, a WebActivity
 * page also opens once the tab data arrives. showGetProgress(true) shows the loading dialog, which
 * is hidden again on tab success or on failure.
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
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：社会活动Fragment
 */
public class SocialServiceActivityFragment extends LazyLoadFragment implements PartyMemberInformationContract.View {


    /**
     * ButterKnife.bind in onCreateView fills the three views below; they are null before that
     * call.
     */
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.topView)
    View topView;


    /**
     * Created lazily in initData and reused for later requests.
     */
    private PartyMemberPresenter partyMemberPresenter;
    private View view;
    /**
     * Tab entries from the latest tab response; getPageTitle reads names from it by page position.
     */
    private List<TabDataBean.ListBean> yearList;
    /**
     * One page per tab entry, appended in yearList order, so index i in both lists is the same
     * tab.
     */
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();
    /**
     * Optional id from the fragment arguments; when non-empty, it is added to the web page opened
     * after the tabs load.
     */
    private String aid;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_partymemberinformation, container, false);
        // Binding must come before initData, which touches topView.
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            aid = arguments.getString("aid");
        }
        initData();
        return view;
    }

    /**
     * Builds pages and tabs from the response. With a null or empty list, the tab bar keeps its
     * visibility and no adapter is set, but the aid check at the end still runs.
     */
    private void initTabLayout(TabDataBean bean) {
        yearList = bean.list;
        if (yearList != null && yearList.size() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);// 设置tab模式，可滚动
            for (int i = 0; i < yearList.size(); i++) {//添加tab选项卡
                SocialServiceItemFragment dynamicFragment=new SocialServiceItemFragment();
                Bundle bundle=new Bundle();
                // The tab id is passed under the key "year"; SocialServiceItemFragment sends it to
                // the server as typeid.
                bundle.putString("year",yearList.get(i).id);
                dynamicFragment.setArguments(bundle);
                mFragmentList.add(dynamicFragment);
                if (tabLayout == null) {
                    tabLayout.addTab(tabLayout.newTab().setText(yearList.get(i).name));
                }
            }
            // The child fragment manager makes the pages children of this fragment, so they follow
            // its lifecycle.
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);
            viewpager.setOffscreenPageLimit(0);
            viewpager.setAdapter(myPagerAdapter);
            // setupWithViewPager rebuilds the tabs from the adapter, so the tab text comes from
            // getPageTitle.
            tabLayout.setupWithViewPager(viewpager);

            //对应TAB／ViewPage 滑动
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Switches to the page without the smooth scroll animation.
                    viewpager.setCurrentItem(tab.getPosition(), false);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // Logged-in uid from shared preferences, defaulting to an empty string.
        String uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        // The web page opens only when an aid was passed in, with aid, uid and type 1 as query
        // values.
        if(!TextUtils.isEmpty(aid)){
            WebActivity.startWebActivity(getActivity(),"https://www.portal.example/article/list.php?aid="+aid+"&uid="+uid+"&type=1",5,"");
        }
    }

    @Override
    public void showGetYearSuccessView(PartyYearBean tab) {
        Boolean isJump = Utils.JumpFinger(getActivity(), tab.state, false) != 0;
        if (!isJump) {
            return;
        }

    }

    @Override
    public void showGetTabSuccessView(TabDataBean tab) {
        // The dialog is dismissed before the tabs are built, including when the list turns out
        // empty.
        hideDialog();
        initTabLayout(tab);
    }

    private void initData() {
        topView.setVisibility(View.GONE);
        if (partyMemberPresenter == null) {
            partyMemberPresenter = new PartyMemberPresenter(this);//presenter引入
        }
        // The answer arrives in showGetTabSuccessView, or in showFailureView on error.
        partyMemberPresenter.getTabDataToServer("2", true);//接口数据对接

    }

    /**
     * 适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the list it was given, which is mFragmentList itself, so getItem and getCount read
         * the fragment's current pages.
         */
        private List<LazyLoadFragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<LazyLoadFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            //标签栏的切换标题
            try {
                // Any failure, such as a null yearList or a position past its end, gives a null
                // title instead of an exception.
                return yearList.get(i).name;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public void showGetProgress(boolean issuc) {
        // Only opens the dialog; a false flag leaves any open dialog as it is.
        if (issuc) {
            showDialog();
        }

    }

    @Override
    public void showFailureView(String error) {
        hideDialog();
        // Shows a generic network error toast; the error text itself is not shown.
        showToast("网络异常，请稍候再试");
    }

    @Override
    public void showSuccessView(PartyMemberBean partyMemberBean) {

    }

    @Override
    public void showDownLoadSuccessView(String filePath, String fileName) {

    }

    @Override
    public void showDownLoadFailView(int errorCode) {

    }


    @Override
    public void showJoinGroupSuccessView(String userName, String groupId) {

    }
}
