/*
 * Switches among three SocietyInDetailFragment children inside frame_layout: published, replied
 * and collected, with type "1", "2" and "3", one label each. onViewClicked first recovers any
 * children the child fragment manager already holds under the tags society_in_1 to society_in_3.
 * It then hides every known child, adds the chosen child on first use or shows it again, and
 * commits all of this in one transaction. Children are created lazily and kept, so switching back
 * shows an existing list instead of creating a new one. initView ends by clicking myPush, so the
 * published list appears when the view is created.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.util.SharedPreferencesUtils;

/**
 * 我参与的：在我发布的、我回复的、我收藏的之间切换
 */
public class SocietyInFragment extends LazyLoadFragment {


    Unbinder unbinder;

    @BindView(R.id.my_push)
    TextView myPush;
    @BindView(R.id.my_reply)
    TextView myReply;
    @BindView(R.id.my_collect)
    TextView myCollect;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;

    /**
     * One child per type, null until first shown. The tag lookup in onViewClicked can fill these
     * from the fragment manager.
     */
    private SocietyInDetailFragment societyInDetailFragment1;
    private SocietyInDetailFragment societyInDetailFragment2;
    private SocietyInDetailFragment societyInDetailFragment3;
    private FragmentTransaction fragmentTransaction;
    private String uid;
    private View view;
    private String seidUser;


    @OnClick({R.id.my_push, R.id.my_reply, R.id.my_collect})
    public void onViewClicked(View view) {
        // After the fragment manager restores its children, these fields start null while the
        // children still exist. Finding them by tag stops a second copy from being added under the
        // same tag.
        if (null == societyInDetailFragment1)
            societyInDetailFragment1 = (SocietyInDetailFragment) getChildFragmentManager().findFragmentByTag("society_in_1");
        if (null == societyInDetailFragment2)
            societyInDetailFragment2 = (SocietyInDetailFragment) getChildFragmentManager().findFragmentByTag("society_in_2");
        if (null == societyInDetailFragment3)
            societyInDetailFragment3 = (SocietyInDetailFragment) getChildFragmentManager().findFragmentByTag("society_in_3");
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Every existing child is hidden first, so only the chosen one is visible after the
        // commit.
        hideFragment(fragmentTransaction);

        // Used only when the chosen child is created; it carries the type the child reads in
        // getDataFromIntent.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.my_push:
                changeTextColor(myPush);
                hideFragment(fragmentTransaction);
                if (null == societyInDetailFragment1) {
                    societyInDetailFragment1 = new SocietyInDetailFragment();
                    bundle.putString("type", "1");
                    societyInDetailFragment1.setArguments(bundle);
                    // The tag matches the lookup above, so this instance can be found again later.
                    fragmentTransaction.add(R.id.frame_layout, societyInDetailFragment1, "society_in_1");
                } else
                    fragmentTransaction.show(societyInDetailFragment1);
                break;
            case R.id.my_reply:
                changeTextColor(myReply);
                hideFragment(fragmentTransaction);
                if (null == societyInDetailFragment2) {
                    societyInDetailFragment2 = new SocietyInDetailFragment();
                    bundle.putString("type", "2");
                    societyInDetailFragment2.setArguments(bundle);
                    fragmentTransaction.add(R.id.frame_layout, societyInDetailFragment2, "society_in_2");
                } else
                    fragmentTransaction.show(societyInDetailFragment2);
                break;
            case R.id.my_collect:
                changeTextColor(myCollect);
                hideFragment(fragmentTransaction);
                if (null == societyInDetailFragment3) {
                    societyInDetailFragment3 = new SocietyInDetailFragment();
                    bundle.putString("type", "3");
                    societyInDetailFragment3.setArguments(bundle);
                    fragmentTransaction.add(R.id.frame_layout, societyInDetailFragment3, "society_in_3");
                } else
                    fragmentTransaction.show(societyInDetailFragment3);
                break;
        }
        // Commits even if state has already been saved, instead of throwing; the change can then
        // be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_society_in, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * 初始化View
     */
    public void initView() {
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        seidUser = (String) SharedPreferencesUtils.getParam(getActivity(), "seidUser", "");
        initFrame();
    }

    private void initFrame() {
        // performClick runs onViewClicked through the bound listener and selects the published
        // list. This works only once ButterKnife.bind in onCreateView has attached the listener.
        myPush.performClick();
    }

    /**
     * 修改当前选中的
     *
     * @param tvView TextView View
     */
    public void changeTextColor(TextView tvView) {
        // All three labels turn gray, then the chosen one turns black.
        myPush.setTextColor(getResources().getColor(R.color.text_gray));
        myCollect.setTextColor(getResources().getColor(R.color.text_gray));
        myReply.setTextColor(getResources().getColor(R.color.text_gray));
        tvView.setTextColor(getResources().getColor(R.color.text_black));
    }

    /**
     * 隐藏所有已创建的子Fragment
     *
     * @param transaction 当前事务
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Only non-null children are hidden; a child that was never created is skipped.
        if (null != societyInDetailFragment1)
            transaction.hide(societyInDetailFragment1);
        if (null != societyInDetailFragment2)
            transaction.hide(societyInDetailFragment2);
        if (null != societyInDetailFragment3)
            transaction.hide(societyInDetailFragment3);
    }
}
