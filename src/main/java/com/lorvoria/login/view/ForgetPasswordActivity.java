/*
 * Password recovery screen with two tabs, each hosting one fragment in a ViewPager. onCreate binds
 * the views, and initView sets the title and builds the pager. Once linked, the tab strip takes
 * its tabs from the adapter. The binding is released in onDestroy.
 */
package com.lorvoria.login.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.login.view.fragment.PartyFragment;
import com.lorvoria.login.view.fragment.PhoneFragment;

import java.util.ArrayList;
import java.util.List;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * String resource ids for the tab titles. Index i labels mFragmentList.get(i), so the two
     * lists must stay the same length and order.
     */
    private int[] titleInt = {R.string.find_party, R.string.find_phone};
    private List<BaseFragment> mFragmentList = new ArrayList<>();


    /**
     * Bound to R.id.left_back by the binder through a method, so the back view has no field in
     * this class.
     */
    @OnClick(R.id.left_back)
    public void left_back() {
        onBackPressed();
    }
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        bind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle();
        initTabLayout();
    }

    /**
     * The order of adds sets the page order: position 0 is PartyFragment and position 1 is
     * PhoneFragment. With two pages, an offscreen limit of 2 keeps both alive. setupWithViewPager
     * then rebuilds the tabs from the adapter, so their labels come from getPageTitle.
     */
    private void initTabLayout() {
        //添加Fragment
        mFragmentList.add(new PartyFragment());
        mFragmentList.add(new PhoneFragment());
        //为TabLayout设置Tab模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //根据字符串数组的数量，依次从TabLayout中添加Tab
        for (int i = 0; i < titleInt.length; i++) {
            if (tabLayout == null) {
                tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(titleInt[i])));
            }
        }
        //定义Adapter
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList);
        //为ViewPager设置Adapter
        viewPager.setAdapter(adapter);
        //为ViewPager设置缓存数量（指定左右页面的个数）
        viewPager.setOffscreenPageLimit(2);
        //将TabLayout与ViewPager连接起来
        tabLayout.setupWithViewPager(viewPager);
    }


    private void initTitle() {
        title.setText("忘记密码");
    }

    /**
     * Serves the fragments from the activity's list by reference. FragmentPagerAdapter keeps the
     * fragments it creates in the FragmentManager, identified by position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages rather than throwing.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        //写这个方法是为了在TabLayout每个Tab标题上显示对应内容，这里是一个字符串数组
        @Override
        public CharSequence getPageTitle(int position) {
            // Any lookup failure, such as a position past the end of titleInt, is printed and
            // yields a null title instead of throwing.
            String pageTitle = null;
            try {
                pageTitle = getResources().getString(titleInt[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pageTitle;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the views and the left_back listener that were bound in onCreate.
        bind.unbind();
        super.onDestroy();
    }
}
