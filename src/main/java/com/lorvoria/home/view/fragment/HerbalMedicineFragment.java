/*
 * Only sets up views. It inflates the article-check layout, binds six of its views, hides the top
 * bar, shows the tips image and relabels the button. This class loads nothing into the list or its
 * refresh layout.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.view.activity.ShareCaoyaoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 中草药: the article-check layout with its top bar hidden and the tips image shown, like the other
 * medicine tabs; its button opens the screen for sharing a herbal medicine.
 */
public class HerbalMedicineFragment extends BaseFragment {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_tips)
    ImageView tvTips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_article_check, container, false);
        // Binding must happen before the visibility and text changes below, because those use the
        // bound fields.
        ButterKnife.bind(this, view);
        topView.setVisibility(View.GONE);
        tvTips.setVisibility(View.VISIBLE);
        tvApply.setText("分享草药");
        return view;
    }

    @OnClick(R.id.tv_apply)
    public void setOnViewClick(View view) {
        ShareCaoyaoActivity.startShareCaoyaoActivity(getActivity());
    }
}
