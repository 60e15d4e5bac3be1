/*
 * Shows meeting content grouped by year, as a row of tabs over swipeable pages. When the view is
 * created it reads uid and seid from shared preferences and asks MeetingFourPresenter for data for
 * the current year. The presenter answers through showSuccessView or showFailureView. If the
 * answer holds a non-empty year list, one MeetingDetailFragment is built per year, each given its
 * year under the argument key "year", and they are wired into the ViewPager and TabLayout. A
 * missing or empty list shows the empty image and a short refresh animation instead.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.contract.MeetingFourContract;
import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.YearBean;
import com.lorvoria.home.presenter.MeetingFourPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MeetingFragment extends LazyLoadFragment implements MeetingFourContract.View {
    /**
     * uid and seid are read from shared preferences in initView and sent with the data request;
     * they become empty strings when the keys were never stored.
     */
    private String uid;
    private String seid;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private Unbinder bind;
    private View view;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Sent as the page argument of the request; nothing in this class changes it, so it is always
     * "1".
     */
    private int page = 1;
    private MeetingFourBean mMeetingFourBean;
    /**
     * Holds one page per year, in the same order as yearList, so page i and tab title i match.
     */
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();
    private List<String> yearList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_meeting, container, false);
        // Views are bound before initView starts the request, so the response callbacks find the
        // view fields already set.
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        initData();
    }

    private void initData() {
        MeetingFourPresenter presenter = new MeetingFourPresenter(this);
        // The current calendar year, as a string, is the year filter of the request.
        String mYear = Calendar.getInstance().get(Calendar.YEAR) + "";
        presenter.getDataToServer(seid, uid, "1070", page + "", mYear);
    }

    /**
     * Runs on each successful response and chooses between the year pages and the empty state.
     */
    private void initTabLayout() {
        yearList = mMeetingFourBean.getYear();
        // A non-empty list shows the tabs and pages and hides the empty state; a null or empty
        // list shows the empty image, starts a refresh animation, stops it 1000 ms later and
        // returns without building pages.
        if (yearList != null && yearList.size() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.autoRefresh();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // unbind sets smartRefreshLayout to null, so this check covers a view torn
                    // down during the delay; finishRefresh is called only while refresh is
                    // enabled.
                    if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                        smartRefreshLayout.finishRefresh();
                    }
                }
            }, 1000);
            return;
        }
        if (yearList == null || yearList.size() == 0) {
            return;
        }
        tabLayout.setVisibility(View.VISIBLE);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // For a list of three years this creates three fragments, each carrying its own year
        // string.
        for (int i = 0; i < yearList.size(); i++) {
            MeetingDetailFragment fragment = new MeetingDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("year", yearList.get(i));
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
            if (tabLayout == null) {
                tabLayout.addTab(tabLayout.newTab().setText(yearList.get(i)));
            }
        }
        //给TabLayout设置适配器
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        // The off-screen limit equals the page count, so every year page stays alive once created
        // instead of being rebuilt on swipes.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // Tabs are filled from the adapter's page titles here, which is why getPageTitle returns
        // the year strings.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showSuccessView(MeetingFourBean bean) {
        mMeetingFourBean = bean;
        initTabLayout();
    }


    @Override
    public void showFailureView(int code) {
        // Only code 4 produces a message; any other code leaves the screen as it is.
        if (code == 4) {
            showToast("请求失败，请稍候再试");
        }
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public void showGetYearSuccessView(YearBean bean) {

    }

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

        /* *
         * 配合TabLayout使用，必须重写该方法
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // An exception, such as a position outside yearList, is printed and that tab gets a
            // null title.
            try {
                return yearList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

    }
}
