/*
 * Shows an activity area screen with one tab per year. On creation it reads the stored uid and
 * asks PartyMemberPresenter for the year list. When showGetYearSuccessView receives that list, it
 * builds one EventMeetingFragment per year and pages them in a ViewPager linked to a TabLayout.
 * yearList and mFragmentList are filled together and read by MyPagerAdapter, which takes page
 * titles from yearList. Most other contract callbacks are left empty, and any failure shows one
 * fixed network-error toast.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.home.view.fragment.EventMeetingFragment;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class EventMeetingActivity extends BaseActivity  implements PartyMemberInformationContract.View{


    /**
     * Pages in year order, so index i holds the fragment for yearList.get(i). It is filled only in
     * initTabLayout and never cleared in this class, so a second year response would append more
     * pages.
     */
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();
    private PartyMemberPresenter partyMemberPresenter;//党员信息查询
    private String uid;

    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.left_back)
    ImageButton leftBack;

    private List<String> yearList;//年份


    /**
     * Passes no extras, so the screen depends only on the stored uid and the server's year list.
     */
    public static void startEventMeetingActivity(Context context) {
        context.startActivity(new Intent(context,EventMeetingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks views up in the
        // inflated layout, and initView then uses the bound title.
        setContentView(R.layout.activity_partymemberinformation);
        ButterKnife.bind(this);
        initView();
    }

    /*页面初始化*/
    private void initView() {
        title.setText("活动专区");
        initData();
    }
    private void initTabLayout(PartyYearBean bean) {
        // Kept in a field so MyPagerAdapter.getPageTitle can read titles later. A null or empty
        // list adds no pages and leaves the tab bar's visibility as the layout set it.
        yearList = bean.list;
        if(yearList != null && yearList.size() > 0){
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            for (int i = 0; i < yearList.size(); i++) {
                //每个年份一个页面
                EventMeetingFragment fragment = new EventMeetingFragment();
                // Each fragment gets its year in its arguments under the key "year". For example,
                // the list ["a","b"] yields two fragments holding "a" and "b".
                Bundle bundle=new Bundle();
                bundle.putString("year",yearList.get(i));
                fragment.setArguments(bundle);
                mFragmentList.add(fragment);

                if(tabLayout == null) {
                    tabLayout.addTab(tabLayout.newTab().setText(yearList.get(i)));
                }
            }

            // The adapter keeps the same list object, so its count and items follow mFragmentList.
            MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList);
            //viewpager加载adapter，设置最大页面数
            viewpager.setOffscreenPageLimit(0);
            viewpager.setAdapter(mAdapter);
            //tabs与viewpager联动
            tabLayout.setupWithViewPager(viewpager);


            // Selecting a tab jumps straight to the matching page, and false turns off the smooth
            // scroll.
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
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Reads the uid with an empty-string default. The presenter is created only once and then
     * asked for the year list, whose answer arrives in showGetYearSuccessView.
     */
    private void initData() {
        uid = (String) SharedPreferencesUtils.getParam(this,
                "uid", "");
        if(partyMemberPresenter == null){
            partyMemberPresenter = new PartyMemberPresenter(this);
        }
        partyMemberPresenter.getYearToServer();
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showGetProgress(boolean isShow) {

    }

    @Override
    public void showSuccessView(PartyMemberBean bean) {
    }
    @Override
    public void showGetTabSuccessView(TabDataBean bean) {
    }
    @Override
    public void showJoinGroupSuccessView(String id, String type) {
    }

    @Override
    public void showGetYearSuccessView(PartyYearBean bean) {
        // Stops before building tabs when Utils.JumpFinger returns 0 for the response state, so
        // the pager stays empty.
        if(Utils.JumpFinger(this,bean.state,false)==0){//指纹登录跳转不成功
            return;
        }
        initTabLayout(bean);

    }

    @Override
    public void showDownLoadSuccessView(String name, String url) {

    }

    @Override
    public void showDownLoadFailView(int position) {

    }
    @Override
    public void showFailureView(String hint) {
        // The presenter's hint is ignored, and the same toast is shown for every failure.
        showToast("网络异常，请稍候再试");
    }

    /**
     * Keeps the page fragments through FragmentPagerAdapter. Titles come from the activity's
     * yearList, not from the fragments.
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
            // A null list counts as zero pages.
            return fragmentList == null?0:fragmentList.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Any error reading a title, such as a position past the end of yearList or a null
            // list, is printed and gives a null title instead of throwing.
            try {
                return yearList.get(position);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
    }
}
