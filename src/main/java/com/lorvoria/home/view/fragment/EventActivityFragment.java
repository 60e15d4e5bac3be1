/*
 * Shows a row of tabs, each backed by an EventMeetingFragment for one entry of a tab list fetched
 * from the server. When the view is created, initData hides the top bar and asks
 * PartyMemberPresenter for the tab data. The presenter calls showGetTabSuccessView, which closes
 * the progress dialog and builds one child fragment per entry, passing the entry id as the "year"
 * argument, then links the pager and the tab layout. Failures close the dialog and show a toast,
 * and several other contract callbacks are left empty.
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
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class EventActivityFragment extends LazyLoadFragment implements PartyMemberInformationContract.View {
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.topView)
    View topView;
    private View view;
    private PartyMemberPresenter partyMemberPresenter;
    /**
     * Child fragments in tab order. The pager adapter reads this same list, so its order must
     * match yearList.
     */
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();
    /**
     * Tab entries from the last response. getPageTitle reads names from this list by position.
     */
    private List<TabDataBean.ListBean> yearList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_partymemberinformation, container, false);
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    /**
     * Does nothing when the list is null or empty, so no pager adapter is set in that case.
     */
    private void initTabLayout(TabDataBean bean) {
        yearList = bean.list;
        if (yearList!=null&&yearList.size()>0){
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            //放入数据
            for (int i = 0;i<yearList.size();i++){
                // Each entry's id is passed to its child fragment in the arguments under "year".
                EventMeetingFragment fragment = new EventMeetingFragment();
                Bundle bundle = new Bundle();
                bundle.putString("year",yearList.get(i).id);
                fragment.setArguments(bundle);
                mFragmentList.add(fragment);
                if (tabLayout == null) {
                    tabLayout.addTab(tabLayout.newTab().setText(yearList.get(i).name));
                }
            }
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(),mFragmentList);
            // ViewPager raises limits below 1 to 1, so neighbouring pages are still kept alive.
            viewpager.setOffscreenPageLimit(0);
            viewpager.setAdapter(myPagerAdapter);
            // setupWithViewPager builds the tabs from the adapter and takes each label from
            // getPageTitle, so the tab names come from yearList.
            tabLayout.setupWithViewPager(viewpager);
            // Picking a tab jumps straight to its page with no scroll animation.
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
    private void initData() {
        // The top bar is hidden before the request is sent.
        topView.setVisibility(View.GONE);
        if (partyMemberPresenter == null) {
            partyMemberPresenter = new PartyMemberPresenter(this);
        }
        // The answer arrives in showGetTabSuccessView or showFailureView, and both close the
        // dialog.
        partyMemberPresenter.getTabDataToServer("3",true);
    }
    @Override
    public void showSuccessView(PartyMemberBean bean) {

    }

    @Override
    public void showGetYearSuccessView(PartyYearBean bean) {
        if (Utils.JumpFinger(getActivity(), bean.state, false) == 0) {
            return;
        }
    }

    @Override
    public void showGetProgress(boolean isShow) {
        // Only opens the dialog. showGetTabSuccessView or showFailureView closes it.
        if (isShow){
            showDialog();
        }
    }

    @Override
    public void showFailureView(String msg) {
        hideDialog();
        showToast("网络异常，请稍候再试");
    }

    @Override
    public void showGetTabSuccessView(TabDataBean bean) {
        hideDialog();
        initTabLayout(bean);
    }

    @Override
    public void showDownLoadFailView(int eid) {

    }

    @Override
    public void showDownLoadSuccessView(String filePath, String fid) {

    }

    @Override
    public void showJoinGroupSuccessView(String eid, String name) {

    }

    /**
     * Pager adapter over the child list. FragmentPagerAdapter keeps created pages in the child
     * fragment manager, so getItem is used only when a page is not already held there.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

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
            // A null list counts as zero pages.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns null as the title, after printing the exception, when yearList is null or
            // the position is out of range.
            try {
                return yearList.get(position).name;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
