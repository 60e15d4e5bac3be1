/*
 * Shows one scrollable tab per year, each backed by a PartyMemberFragment. onCreate binds the
 * views, then initData reads uid from shared preferences and asks PartyMemberPresenter for the
 * year list. When showGetYearSuccessView gets the list and Utils.JumpFinger returns non-zero,
 * initTabLayout builds one fragment per year and gives them to MyPagerAdapter. It then links the
 * TabLayout to the ViewPager, so each tab's title is the year at the same position in yearList.
 * The other view callbacks are empty, except showFailureView, which shows a toast.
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
import com.lorvoria.home.view.fragment.PartyMemberFragment;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：党员培训班的界面
 */
public class PartyMemberInformationActivity extends BaseActivity implements PartyMemberInformationContract.View {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Set by initTabLayout and read by MyPagerAdapter.getPageTitle by position, so titles line up
     * with fragments only while both lists keep the same order and length.
     */
    private List<String> yearList;
    private PartyMemberPresenter partyMemberPresenter;
    /**
     * initTabLayout appends to this list without clearing it, so each call adds one more fragment
     * per year.
     */
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();
    private String uid;

    /**
     * 启动该界面的method
     */
    public static void startPartyMemberInformationActivity(Context context) {
        Intent intent = new Intent(context, PartyMemberInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partymemberinformation);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("党员培训班");
        initData();
    }

    private void initTabLayout(PartyYearBean bean) {
        // If bean.list is null or empty, no fragment or adapter is built and the tab layout keeps
        // the visibility set in the layout.
        this.yearList = bean.list;
        if (yearList != null && yearList.size() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            for(int i=0;i<yearList.size();i++){
                // Each fragment gets its year as a string under the key "year" in its arguments
                // bundle.
                PartyMemberFragment fragment=new PartyMemberFragment();
                Bundle b = new Bundle();
                b.putString("year",yearList.get(i));
                fragment.setArguments(b);
                mFragmentList.add(fragment);
                if (tabLayout == null) {
                    tabLayout.addTab(tabLayout.newTab().setText(yearList.get(i)));
                }
            }
            // The adapter holds the same list object as mFragmentList, so getCount reflects
            // whatever that list contains.
            MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList);
            viewpager.setOffscreenPageLimit(0);
            viewpager.setAdapter(adapter);
            //将TabLayout和ViewPager进行关联，让两者联动起来
            tabLayout.setupWithViewPager(viewpager);

            // Selecting a tab jumps straight to the page at the same index, without the scroll
            // animation.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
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
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Serves fragments from the shared list by position and titles each page with the year at the
     * same index in yearList.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        // Fragment列表
        private List<LazyLoadFragment> fragmentList;
        public MyPagerAdapter(FragmentManager fragmentManager, List<LazyLoadFragment> fragmentList) {
            super(fragmentManager);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        /**
         * 此方法用来显示tab上的名字
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // A null yearList or an index past its end is caught here, and that tab gets a null
            // title.
            try {
                return yearList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The stored value is cast to String, so a uid saved under any other type would throw
        // ClassCastException; the default is used when no uid is stored.
        uid = (String) SharedPreferencesUtils.getParam(PartyMemberInformationActivity.this, "uid", "");
        // The presenter is created once and reused if initData runs again.
        if (partyMemberPresenter == null) {
            partyMemberPresenter = new PartyMemberPresenter(this);
        }
        partyMemberPresenter.getYearToServer();
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showGetYearSuccessView(PartyYearBean partyYearBean) {
        // JumpFinger receives the response state; when it returns 0 this method stops and no tabs
        // are built.
        if (Utils.JumpFinger(this, partyYearBean.state, false) == 0) {
            return;
        }
        initTabLayout(partyYearBean);
    }

    @Override
    public void showGetTabSuccessView(TabDataBean tabDataBean) {

    }

    @Override
    public void showJoinGroupSuccessView(String body, String code) {

    }

    @Override
    public void showDownLoadSuccessView(String filePath, String introduce) {

    }

    @Override
    public void showDownLoadFailView(int errorCode) {

    }

    @Override
    public void showSuccessView(PartyMemberBean partyMemberBean) {

    }

    @Override
    public void showGetProgress(boolean isVisible) {

    }

    @Override
    public void showFailureView(String code) {
        // Every failure code shows the same network-error toast; the code itself is not checked.
        showToast("网络异常，请稍候再试");
    }
}
