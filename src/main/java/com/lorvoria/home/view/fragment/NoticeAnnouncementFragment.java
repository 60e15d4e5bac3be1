/*
 * Hosts the notice tabs. It reads an optional "aid" argument and asks NoticPresenter for the tab
 * list. showNoticeTabSuccessView copies the list into listData and calls initTabLayout.
 * initTabLayout builds one child fragment per tab, each holding its catid as "noticId", and shows
 * them in a ViewPager through MyPagerAdapter. It links the TabLayout, takes page titles from
 * listData, and finally opens the aid's detail page when one was passed.
 */
package com.lorvoria.home.view.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.contract.NoticContract;
import com.lorvoria.home.entity.NoticBean;
import com.lorvoria.home.entity.NoticTabBean;
import com.lorvoria.home.presenter.NoticPresenter;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告
 */
public class NoticeAnnouncementFragment extends BaseFragment implements NoticContract.View {
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Child fragments in tab order; MyPagerAdapter reads this same list.
     */
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();
    private View view;
    private NoticPresenter noticPresenter;
    /**
     * Tab entries in the same order as mFragmentList; getPageTitle looks titles up here by
     * position.
     */
    private List<NoticTabBean.ListBean> listData = new ArrayList<>();
    //tab  position
    private int position;
    private String aid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.notification_notice, container, false);
        ButterKnife.bind(this, view);

        // Arguments are optional; without them aid stays null and no detail page opens.
        Bundle arguments = getArguments();
        if (arguments != null) {
            aid = arguments.getString("aid");
        }

        initData();
        return view;
    }

    private void initData() {
        String seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        String uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        noticPresenter = new NoticPresenter(this);
        // The answer arrives in showNoticeTabSuccessView or showFailureView.
        noticPresenter.getNoticeTabDataToServer(uid,seid);
    }

    private void initTabLayout(List<NoticTabBean.ListBean> listBeanList) {

        // A null or empty list skips tab setup but still reaches the aid check below.
        if (listBeanList != null && listBeanList.size() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            for (int i = 0; i < listBeanList.size(); i++) {
               // The tab named 通报 gets a BulletinFragment; every other name gets a NoticFragment.
               // Both receive the tab's catid under "noticId".
               if ("通报".equals(listBeanList.get(i).name)){
                    BulletinFragment bulletinFragment = new BulletinFragment();
                    Bundle bd = new Bundle();
                    bd.putString("noticId", listBeanList.get(i).catid);
                    bulletinFragment.setArguments(bd);
                    mFragmentList.add(bulletinFragment);
                }else{
                    NoticFragment noticFragment = new NoticFragment();
                    Bundle bd = new Bundle();
                    bd.putString("noticId", listBeanList.get(i).catid);
                    noticFragment.setArguments(bd);
                    mFragmentList.add(noticFragment);
                }

                if (tabLayout==null){
                    tabLayout.addTab(tabLayout.newTab().setText(listBeanList.get(i).name));
                }
            }
            // The child fragment manager is used because these pages are nested inside this
            // fragment.
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);

            viewpager.setOffscreenPageLimit(0);
            viewpager.setAdapter(myPagerAdapter);
            // The tabs are created from the adapter's page titles, so they come from listData by
            // position.
            tabLayout.setupWithViewPager(viewpager);
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Records the index of the tab the user selected.
                    position = tab.getPosition();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        // This runs only after a non-empty tab response, because showNoticeTabSuccessView calls
        // initTabLayout only in that case.
        if (!TextUtils.isEmpty(aid)){
            String uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
            String url = "https://www.portal.example/article/list.php?aid="+aid+"&uid="+uid;
            WebActivity.startWebActivity(getContext(), url, -1, "公告栏详情");
        }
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
            // Returns 0 when there is no list, so an empty pager shows no pages.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any lookup error, such as an index beyond listData, is caught, and the tab then has
            // a null title.
            try {
                return listData.get(position).name;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showSuccessView(NoticBean bean) {

    }

    @Override
    public void showNoticeTabSuccessView(NoticTabBean noticTabBean) {
        // A null response or an empty tab list changes nothing, so the previous tabs remain.
        if (noticTabBean != null) {
            if (noticTabBean.list != null && noticTabBean.list.size() > 0) {
                listData.clear();
                listData.addAll(noticTabBean.list);
                initTabLayout(noticTabBean.list);
            }
        }
    }

    @Override
    public void showFailureView() {
        // On failure only a toast is shown; no tabs are built and the aid page does not open.
        showToast("网络异常，获取数据失败");
    }

}
