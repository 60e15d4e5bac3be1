/*
 * Shows one scrollable tab per year returned by the server, each page a MeetingDetailFragment that
 * gets its year as the "year" argument. onCreateView binds the views, hides topView, reads an
 * optional "aid" argument and calls initView. initView shows a loading dialog, reads uid and seid
 * from shared preferences and asks MeetingFourPresenter for the year list. The presenter answers
 * through showGetYearSuccessView or showFailureView. A non-empty list builds the pager; an empty
 * one shows the empty image and a refresh spinner that stops after one second. When an aid was
 * passed, WebActivity is opened once the list has been handled.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.contract.MeetingFourContract;
import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.YearBean;
import com.lorvoria.home.presenter.MeetingFourPresenter;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ConferenceFragment extends BaseFragment implements MeetingFourContract.View{
    private View view;
    private String uid;
    private String seid;
    private String year;
    private List<String> yearList;
    private String aid;
    private int page = 1;
    /**
     * Pages for the pager, one per year, added in year-list order by initTabLayout; the adapter
     * reads pages from this list.
     */
    private List<LazyLoadFragment> mFragmentList =new ArrayList<>();
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.topView)
    View topView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_meeting, container, false);
        ButterKnife.bind(this, view);
        // The top bar in fragment_meeting is not used by this screen.
        topView.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle!= null) {
            // When this is non-empty, initTabLayout opens WebActivity with it after the year list
            // has been handled.
            aid = bundle.getString("aid");
        }
        initView();
        return view;
    }

    private void initView() {
        // This dialog is closed in initTabLayout or showFailureView. A JumpFinger result of 0
        // closes it in showGetYearSuccessView.
        showDialog("正在加载中……");
        uid= (String) SharedPreferencesUtils.getParam(getActivity(),"uid","");
        seid= (String) SharedPreferencesUtils.getParam(getActivity(),"seid","");
        // Keeps year equal to the selected tab's text and switches the pager page without a scroll
        // animation (the false argument).
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                year = tab.getText().toString();
                viewPager.setCurrentItem(tab.getPosition(),false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initData();
    }
    /**
     * Returns the text of the last tab seen by onTabSelected, or null if none has been selected
     * yet.
     */
    public String getYear() {
        return year;
    }

    /**
     * Required by MeetingFourContract.View; this fragment only asks for the year list, so the body
     * is empty.
     */
    @Override
    public void showSuccessView(MeetingFourBean meetingFourBean) {

    }

    private void initData() {
        // A new presenter is made for each call and given this fragment as its view; results come
        // back through showGetYearSuccessView or showFailureView.
        new MeetingFourPresenter(this).getYearToServer();
    }

    /**
     * yearBean.list is dereferenced without a check, so it must be non-null; only the year list
     * inside it may be null or empty.
     */
    private void initTabLayout(YearBean yearBean) {
        yearList = yearBean.list.year;
        // Null and empty lists both take the else branch below, which shows the empty image
        // instead of the pager.
        if (yearList != null && yearList.size() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.GONE);
            if (yearList != null && yearList.size() != 0) {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                // Example: years [a, b] make two MeetingDetailFragment pages whose "year"
                // arguments are a and b, at positions 0 and 1.
                for (int i = 0; i < yearList.size(); i++) {
                    MeetingDetailFragment conferenceDetailFragment = new MeetingDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("year", yearList.get(i));
                    conferenceDetailFragment.setArguments(bundle);
                    mFragmentList.add(conferenceDetailFragment);
                    if (tabLayout == null)
                    tabLayout.addTab(tabLayout.newTab().setText(yearList.get(i)));
                }
                MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);
                viewPager.setAdapter(myPagerAdapter);
                // Keeps every year page in memory once it is created, so switching tabs does not
                // rebuild it; with three years the limit is three.
                viewPager.setOffscreenPageLimit(mFragmentList.size());
                // Fills the tab strip from the adapter's page titles, which are the year strings,
                // so tab i matches page i.
                tabLayout.setupWithViewPager(viewPager);
            }
        } else {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            // autoRefresh starts the spinner, and the delayed task stops it one second later; the
            // null and isEnableRefresh checks run at that later time.
            smartRefreshLayout.autoRefresh();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                        smartRefreshLayout.finishRefresh();
                    }
                }
            }, 1000);
        }
        // Closes the loading dialog from initView on both branches.
        hideDialog();
        // This check runs after both branches, so a passed aid opens the web page even when no
        // years came back.
        if (!TextUtils.isEmpty(aid)) {
            WebActivity.startWebActivity(getActivity(), "https://www.portal.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=1", 5,"");
        }
    }

    @Override
    public void showFailureView(int type) {
        hideDialog();
        // Only failure type 5 shows a toast; every failure closes the dialog first.
        if (type == 5) {
            showToast("请求失败，请稍候再试");
        }
    }

    @Override
    public void showGetYearSuccessView(YearBean yearBean) {
        // Any result other than 0 goes on to build the tabs from the response.
        if(Utils.JumpFinger(getActivity(),yearBean.state,false) == 0) {
            hideDialog();
            return;
        }
        initTabLayout(yearBean);
    }

    /**
     * Pages come from the shared fragment list by position; FragmentPagerAdapter keeps the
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
            // Titles use the same index into yearList as getItem uses into fragmentList; an index
            // out of range is caught and gives a null title.
            try {
                return yearList.get(position);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
    }
}
