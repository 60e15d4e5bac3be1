/*
 * Hosts four lazily loaded fragments in a NoScrollViewPager with custom tab views. The integer
 * extra "type" (0 to 3) sets the title and the first tab shown. A "catid" extra can then move to a
 * fixed tab and open a web article list built from the "aid" extra and the stored uid. The adapter
 * and the tab labels both index by page position, so the fragment order must match titleInt.
 */
package com.lorvoria.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.entity.MainTagBean;
import com.lorvoria.home.selfview.NoScrollViewPager;
import com.lorvoria.home.view.fragment.DiscussFragment;
import com.lorvoria.home.view.fragment.MeetingFragment;
import com.lorvoria.home.view.fragment.PeriodicalFragment;
import com.lorvoria.home.view.fragment.RecommendFragment;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private int type;
    private MainTagBean mainTagBean;
    private String[] titleStr = {"e家推荐","议政大厅", "会议专区", "刊物选编", "图片中心"};
    /**
     * Tab label resources read by page position, both by the custom tab loop and by getPageTitle.
     */
    private int[] titleInt = {
            R.string.recommend,
            R.string.talk,
            R.string.meeting,
            R.string.book,
            R.string.picture};
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();

    private String id, aid, catid, uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle();
        initTabLayout();
    }

    private void initTitle() {
        Intent intent = getIntent();
        // A missing "type" extra defaults to 0, giving the first title and tab.
        type = intent.getIntExtra("type", 0);
        mainTagBean = (MainTagBean) intent.getSerializableExtra("mainTagBean");
        String seidName = (String) SharedPreferencesUtils.getParam(this, "seidName", "");
        id = intent.getStringExtra("id");
        aid = intent.getStringExtra("aid");
        catid = intent.getStringExtra("catid");
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        // Values outside 0 to 3 leave the layout's title and the default tab.
        if ((type == 0)) {
            title.setText("e家推荐");
        } else if (type == 1) {
            title.setText("议政大厅");
        } else if (type == 2) {
            title.setText("会议专区");
        } else if (type == 3) {
            title.setText("刊物选编");
        }
    }

    private void initTabLayout() {
        mFragmentList.add(new RecommendFragment());
        mFragmentList.add(new DiscussFragment());
        mFragmentList.add(new MeetingFragment());
        mFragmentList.add(new PeriodicalFragment());
        final MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        // A limit of 4 with four pages keeps every fragment alive once created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        // Tabs are created here from the adapter; the loop below then gives each one a custom
        // view.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < adapter.getCount(); i++) {
            final TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.item_tablayout);
            if (i == 0) {
                // The first tab is marked selected by hand because its custom view is attached
                // after the tab was set up.
                tabAt.getCustomView().findViewById(R.id.tab_text).setSelected(true);
            }
            final TextView text = tabAt.getCustomView().findViewById(R.id.tab_text);
            final TextView textView = tabAt.getCustomView().findViewById(R.id.number);
            text.setText(getResources().getString(titleInt[i]));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //tab选中的时候调用，选中就是点击或者滑动，切换到这个tab上
                TextView tvT = tab.getCustomView().findViewById(R.id.number);    //获取文字控件
                if (tvT.getVisibility() == View.VISIBLE) {
                    tvT.setVisibility(View.GONE);                              //设置文字控件的可见性

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //tab从选中到未选中的时候调用，即切换到其他tab时调用
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Types 0 to 3 map one to one to tab indexes 0 to 3.
        if (type == 0) {                            //选中默认显示tab
            tabLayout.getTabAt(0).select();
        } else if (type == 1) {
            tabLayout.getTabAt(1).select();
        } else if (type == 2) {
            tabLayout.getTabAt(2).select();
        } else if (type == 3) {
            tabLayout.getTabAt(3).select();
        }
        //跳转进来
        if ("3".equals(catid)) {
            tabLayout.getTabAt(0).select();
            WebActivity.startWebActivity(this, "https://www.partyhome.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=1", 1, "");
        } else if ("5".equals(catid)) {
            tabLayout.getTabAt(1).select();
            WebActivity.startWebActivity(this, "https://www.partyhome.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=1", 2, "");
        } else if ("1070".equals(catid)) {
            tabLayout.getTabAt(2).select();
            WebActivity.startWebActivity(this, "https://www.partyhome.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=1", 5, "");
        } else if ("6".equals(catid)) {
            tabLayout.getTabAt(3).select();
            WebActivity.startWebActivity(this, "https://www.partyhome.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=1", 3, "");
        }
    }

    /**
     * Serves fragments straight from the shared list, so page positions match the order they were
     * added in initTabLayout.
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
            // A null list yields zero pages instead of throwing.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence charSequence;
            // A position past the end of titleInt, or a missing resource, is caught and yields a
            // null title.
            try {
                charSequence = getResources().getString(titleInt[position]);
            } catch (Exception e) {
                e.printStackTrace();
                charSequence = null;
            }
            return charSequence;
        }
    }

    /**
     * The back button behaves like the system back key.
     */
    @OnClick(R.id.left_back)
    public void left_back() {
        onBackPressed();
    }
}
