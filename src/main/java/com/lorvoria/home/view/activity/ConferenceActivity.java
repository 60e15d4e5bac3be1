/*
 * Shows a conference area with one tab per year. On creation it reads the user id from preferences
 * and asks MeetingFourPresenter for the year list. The callback showGetYearSuccessView then builds
 * one MeetingDetailFragment per year inside a ViewPager whose tabs follow the pager. An empty year
 * list instead shows the empty image and a short refresh animation. The loading dialog opened in
 * initView is closed by whichever callback ends the request, and an aid extra opens that article's
 * web page after the tabs are set up.
 */
package com.lorvoria.home.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.contract.MeetingFourContract;
import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.YearBean;
import com.lorvoria.home.presenter.MeetingFourPresenter;
import com.lorvoria.home.view.fragment.MeetingDetailFragment;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ConferenceActivity extends BaseActivity implements MeetingFourContract.View {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.title)
    TextView title;
    /**
     * Pages in tab order; the pager adapter reads this same list object.
     */
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();
    private int page = 1;
    /**
     * Year labels by index. The adapter's page titles and each fragment's year argument both come
     * from this list, so they line up by position.
     */
    private List<String> yearList;
    private String aid;
    private String uid;
    private String seid;

    @OnClick(R.id.left_back)
    public void left_back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_meeting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        showDialog("正在加载中……");
        title.setText("会议专区");
        aid = getIntent().getStringExtra("aid");
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(this, "seid", "");
        // Selecting a tab jumps the pager to the same position without animation; reselecting or
        // unselecting needs no action.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中tab时切换viewPager页面
                viewPager.setCurrentItem(tab.getPosition(), false);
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

    private void initData() {
        //获取年份数据
        MeetingFourPresenter mPresenter = new MeetingFourPresenter(this);
        // The result arrives through showGetYearSuccessView or showFailureView on this activity.
        mPresenter.getYearToServer();
    }

    //创建TabLayout
    private void initTabLayout(YearBean yearBean) {

        yearList = yearBean.list.year;
        if (yearList == null || yearList.size() <= 0) {
            //设置没有数据时显示
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            // With no years, the refresh header is started only for show and stopped after 1000
            // ms. The binding's unbind sets this field to null, so the delayed task checks it
            // first.
            smartRefreshLayout.autoRefresh();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (smartRefreshLayout != null) {
                        if (smartRefreshLayout.isEnableRefresh()) {
                            smartRefreshLayout.finishRefresh();
                        }

                    }
                }
            }, 1000);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.GONE);

        }

        //只有存在Fragment才创建TabLayout
        if (yearList != null && yearList.size() != 0) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // For a list of two years this creates two fragments, each given its own year string
            // under the key "year". The visible tabs are produced from the adapter's page titles
            // when the pager is attached to the tab layout.
            for (int tab = 0; tab < yearList.size(); tab++) {
                MeetingDetailFragment fragment = new MeetingDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("year", yearList.get(tab));
                fragment.setArguments(bundle);
                mFragmentList.add(fragment);
                if (tabLayout == null) {
                    tabLayout.addTab(tabLayout.newTab().setText(yearList.get(tab)));
                }
            }
            //创建一个ViewPager适配器
            MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList);
            //viewpager添加适配器
            viewPager.setAdapter(adapter);

            //ViewPager最大页面缓存个数
            viewPager.setOffscreenPageLimit(mFragmentList.size());

            //Tab的位置要与ViewPager一致
            tabLayout.setupWithViewPager(viewPager);
        }
        // Reached on both the empty and the filled path, closing the dialog opened in initView.
        hideDialog();
        // The article page opens only after the tab setup, with aid and the stored uid as query
        // values.
        if (!TextUtils.isEmpty(aid)) {
            //跳转到指定页面
            WebActivity.startWebActivity(this, "https://www.portal.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=1", 5, "");
        }
    }

    @Override
    public void showSuccessView(MeetingFourBean meetingFourBean) {

    }

    @Override
    public void showGetYearSuccessView(YearBean yearBean) {
        // If Utils.JumpFinger returns 0 for the reply state, this closes the dialog and stops
        // without building tabs; any other result builds them.
        if (Utils.JumpFinger(this, yearBean.state, false) == 0) {
            hideDialog();
            return;
        } else {
            initTabLayout(yearBean);
        }
    }

    @Override
    public void showFailureView(int i) {
        hideDialog();
        // Only failure code 5 shows a toast; every other code just closes the dialog.
        if (i == 5) {
            showToast("请求失败，请稍候再试");
        }
    }

    //FragmentPagerAdapter适配器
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

        //设置TabLayout的标题
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by the same index as the fragments. If yearList is null or too
            // short, the exception is printed and the tab gets a null title.
            try {
                return yearList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
