/*
 * Shows a member's records as one swipeable page per year. When the view is created, the fragment
 * asks PartyMemberPresenter for tab data. When showGetTabSuccessView delivers that data, it builds
 * one PartyMemberFragment per year entry and passes the entry's id under the "year" argument. A
 * FragmentPagerAdapter serves those pages from mFragmentList and takes each page title from
 * yearList at the same index. The loading dialog opened by showGetProgress is closed by either the
 * tab success callback or the failure callback.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 党员之家-党员档案信息
 */
public class PartyMemberInformationFragment extends BaseFragment implements PartyMemberInformationContract.View {

    private View view;
    private String uid;
    private PartyMemberPresenter partyMemberPresenter;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.topView)
    View topView;
    /**
     * 年份list
     */
    private List<TabDataBean.ListBean> yearList;
    /**
     * Pages in tab order. The adapter holds this same list instance, and getPageTitle reads
     * yearList by the same index, so entry i here must belong to yearList entry i.
     */
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_partymemberinformation, container, false);
        // Binding must run before initView, because initView touches topView and the later tab
        // callback uses tabLayout and viewpager.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        topView.setVisibility(View.GONE);
        initData();
    }

    /**
     * tab
     */
    private void initTabLayout(TabDataBean tabDataBean) {
        // A null or empty list skips the block, so the tab strip's visibility and the pager's
        // adapter stay as they were.
        yearList = tabDataBean.list;
        if (yearList != null && yearList.size() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // For a list of three years this adds three fragments in list order, each carrying its
            // own year id in the "year" argument.
            for (int i = 0; i < yearList.size(); i++) {
                PartyMemberFragment fragment = new PartyMemberFragment();
                Bundle bundle = new Bundle();
                bundle.putString("year", yearList.get(i).id);
                fragment.setArguments(bundle);
                mFragmentList.add(fragment);
                if (tabLayout == null) {
                    tabLayout.addTab(tabLayout.newTab().setText(yearList.get(i).name));
                }
            }
            // The child fragment manager keeps the year pages tied to this fragment's lifecycle
            // rather than the activity's.
            MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);
            //界面缓存
            viewpager.setOffscreenPageLimit(0);
            viewpager.setAdapter(mPagerAdapter);
            // setupWithViewPager fills the tab strip from the adapter's getPageTitle, which is
            // where the year names come from.
            tabLayout.setupWithViewPager(viewpager);
            // Selecting a tab jumps straight to the page at the same index, without the scroll
            // animation.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    //设置当前显示第几个item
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

    private void initData() {
        uid = (String) SharedPreferencesUtils.getParam(getContext(), "uid", "");
        // The presenter is created lazily, so a repeated initData reuses the same instance.
        if (partyMemberPresenter == null) {
            partyMemberPresenter = new PartyMemberPresenter(this);
        }
        // The reply comes back through showGetTabSuccessView or showFailureView, and both of those
        // close the dialog.
        partyMemberPresenter.getTabDataToServer("1", true);
    }

    @Override
    public void showGetYearSuccessView(PartyYearBean yearBean) {
        int jumpFinger = Utils.JumpFinger(getActivity(), yearBean.state, false);
        if (jumpFinger == 0) {
            return;
        }
    }

    @Override
    public void showGetProgress(boolean isTrue) {
        // Only a true value opens the dialog; closing it is left to the success and failure
        // callbacks.
        if (isTrue) {
            showDialog();
        }
    }

    @Override
    public void showFailureView(String message) {
        // The message argument is not shown; every failure gets the same fixed network-error
        // toast.
        hideDialog();
        showToast("网络异常，请稍候再试");
    }

    @Override
    public void showSuccessView(PartyMemberBean partyMemberBean) {

    }

    @Override
    public void showGetTabSuccessView(TabDataBean tabDataBean) {
        // The dialog is closed first, so it also goes away when the list is empty and no tabs are
        // built.
        hideDialog();
        initTabLayout(tabDataBean);
    }

    @Override
    public void showDownLoadFailView(int state) {

    }

    @Override
    public void showDownLoadSuccessView(String fileUrl, String savePath) {

    }

    @Override
    public void showJoinGroupSuccessView(String gid, String meg) {

    }

    /**
     * Pages come from the shared fragment list, and titles come from the enclosing fragment's
     * yearList.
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
            return fragmentList == null ? 0 : fragmentList.size();
        }

        //重写这个方法，将设置每个Tab的标题
        @Override
        public CharSequence getPageTitle(int position) {
            // Any exception, for example a null yearList or an index past its end, yields a null
            // title instead of a crash.
            try {
                return yearList.get(position).name;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
