/*
 * Opens a screen of notice pages. The screen sets its title, then builds a ViewPager whose pages
 * come from NoticeAnnouncementAdapter and links the pager to a tab strip. The back button closes
 * the screen. When the screen is destroyed it calls NoticeAnnouncementFactory.clear(), which pairs
 * with the pages the adapter supplies.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.NoticeAnnouncementAdapter;
import com.lorvoria.home.view.fragment.NoticeAnnouncementFactory;

/**
 * 类相关：通知公告
 */
public class NoticeAnnouncementActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * 启动当前页面的方法
     *
     * @param context 上下文
     */
    public static void startNoticeAnnouncementActivity(Context context) {
        Intent intent = new Intent(context, NoticeAnnouncementActivity.class);
        // The intent carries no extras, so the screen needs nothing from its caller.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Binding has to follow setContentView. Before the layout is inflated the required views
        // cannot be found and binding throws, and initView() would then have no title view to
        // write to.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        title.setText("通知公告");
    }


    /**
     * 初始化数据
     */
    private void initData() {
        NoticeAnnouncementAdapter adapter = new NoticeAnnouncementAdapter(getSupportFragmentManager());
        // The pager keeps two pages on each side of the current one. For example, on page 0, pages
        // 1 and 2 stay created and are not rebuilt when the user swipes to them.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(adapter);
        // The tabs are built from the adapter's page titles, so the adapter is set first.
        tab.setupWithViewPager(viewpager);
    }


    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NoticeAnnouncementFactory.clear();
    }
}
