/*
 * Shows one member's profile screen: it reads the "uid" extra, asks PaintingDetailPresenter for
 * that member's details with type "1", and on success fills the avatar, name, label and bio from
 * the first detail entry before building three tabbed pages. Each page is a PaintingMoreFragment
 * given the same uid and a type of 1, 2 or 3. The online button does nothing until details have
 * arrived, because it reads the stored PaintingDetailBean to open either a chat profile or an
 * add-friend screen.
 */
package com.lorvoria.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.home.contract.PaintingDetailContract;
import com.lorvoria.home.entity.PaintingDetailBean;
import com.lorvoria.home.presenter.PaintingDetailPresenter;
import com.lorvoria.home.view.fragment.PaintingMoreFragment;
import com.lorvoria.util.MyGlide;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 党员详情界面
 */
public class PaintingDetaiActivity extends BaseActivity implements PaintingDetailContract.View {
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.lable)
    TextView lable;
    @BindView(R.id.persion_detail)
    TextView persionDetail;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView title;
    /**
     * Set by showSuccessView and null until the first successful response, which online() checks
     * before reading it.
     */
    private PaintingDetailBean mPaintingDetailBean;
    private PaintingDetailPresenter paintingDetailPresenter;
    /**
     * Sent to the presenter as a string, so the request asks for type "1".
     */
    private int type = 1;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Titles for the three pages; index i here matches the fragment built with type i+1 and is
     * what getPageTitle returns.
     */
    private String[] titleStr = new String[]{"最新", "最热", "作品"};
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_painting_detai);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle();
    }

    @OnClick(R.id.left_back)
    public void left_back() {
        onBackPressed();
    }

    private void initTitle() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        title.setText("党员详情");
        paintingDetailPresenter = new PaintingDetailPresenter(this);
        // The result comes back through showSuccessView or showFailureView, which this activity
        // implements for the contract.
        paintingDetailPresenter.getDataToServer(uid,type+"");
    }

    @Override
    public void showSuccessView(PaintingDetailBean mPaintingDetailBean) {
        this.mPaintingDetailBean = mPaintingDetailBean;
        // Only the first entry of getXq() is read, so the list must hold at least one entry for
        // get(0) to succeed.
        PaintingDetailBean.XqBean xqBean = mPaintingDetailBean.getXq().get(0);
        MyGlide.LoadPersonImg(this,xqBean.getPhoto(),head);
        name.setText(""+xqBean.getRealname());
        // A null or empty label falls back to a fixed placeholder text, and the bio below follows
        // the same rule.
        if (!TextUtils.isEmpty(xqBean.getLabel())){
            lable.setText(""+xqBean.getLabel());
        }else {
            lable.setText("暂无标签");
        }
        if (!TextUtils.isEmpty(xqBean.getBio())){
            persionDetail.setText(""+xqBean.getBio());
        }else {
            persionDetail.setText("暂无简介");
        }
        initTabLayout();
    }

    @Override
    public void showFailureView(int flag) {
        hideDialog();
        // Only flag 4 shows a toast; any other flag just hides the dialog.
        if (flag==4){
            showToast("请求失败，请稍候再试");
        }
    }

    private void initTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < titleStr.length; i++) {
            if (tabLayout==null){
                tabLayout.addTab(tabLayout.newTab().setText(titleStr[i]));
            }
            PaintingMoreFragment pieceFragment = new PaintingMoreFragment();
            Bundle bundle = new Bundle();
            // Types run 1 to 3 in title order, e.g. the second page (i = 1) gets type 2 and the
            // title titleStr[1].
            bundle.putInt("type",i+1);
            bundle.putString("uid",uid);
            pieceFragment.setArguments(bundle);
            mFragmentList.add(pieceFragment);
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(myPagerAdapter);
        // A limit of 3 covers every other page of the three, so no fragment is torn down when
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        // Tabs are created from the adapter's getPageTitle values when the pager is attached.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves pages by position from the list it receives, which here is the activity's own
     * mFragmentList.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside titleStr raises an exception that is logged, and that page then
            // gets a null title.
            try {
                return titleStr[position];
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    @OnClick(R.id.online)
    public void online() {
        // details not loaded yet
        if (mPaintingDetailBean == null) {
            return;
        }
        // Nothing happens when the username is empty; otherwise that username serves as the chat
        // id.
        if (!TextUtils.isEmpty(mPaintingDetailBean.getXq().get(0).getUsername())) {
            String id = mPaintingDetailBean.getXq().get(0).getUsername();
            // Existing friends go straight to ProfileActivity; others get AddFriendActivity with
            // the id, the same username as "name", and the photo URL as "faceUrl".
            if (FriendshipInfo.getInstance().isFriend(id)) {
                ProfileActivity.navToProfile(PaintingDetaiActivity.this, id);
            } else {
                PaintingDetailBean.XqBean bean = mPaintingDetailBean.getXq().get(0);
                Intent intent = new Intent(PaintingDetaiActivity.this, AddFriendActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", bean.getUsername());
                intent.putExtra("faceUrl",bean.getPhoto());
                startActivity(intent);
            }
        }
    }
}
