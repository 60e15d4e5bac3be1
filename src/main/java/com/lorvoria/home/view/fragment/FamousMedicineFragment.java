/*
 * Shows a layout with its top view hidden and its tips image shown, and answers taps on the apply
 * view with a toast. initData fills listdatas with ten sample doctor entries and then calls
 * initView. initView gives the recycler view a vertical LinearLayoutManager and a
 * FamousMedicineAdapter over that list.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.adapter.FamousMedicineAdapter;
import com.lorvoria.home.entity.FamousMedicineBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FamousMedicineFragment extends BaseFragment {

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_tips)
    ImageView tvTips;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds the Unbinder returned by ButterKnife.bind; calling its unbind nulls the bound fields.
     */
    Unbinder unbinder;
    private View view;
    private List<FamousMedicineBean> listdatas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_article_check, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The bound fields are set once bind returns, so the visibility changes must come after
        // it.
        topView.setVisibility(View.GONE);
        tvTips.setVisibility(View.VISIBLE);
        return view;
    }

    private void initData() {
        for (int i = 0; i < 10; i++) {
            FamousMedicineBean famousMedicineBean = new FamousMedicineBean();
            // Even indices take the first profile and odd ones the second, so ten passes give five
            // of each, alternating.
            if (i % 2 == 0) {
                famousMedicineBean.userName = "李明";
                famousMedicineBean.online = "在线";
                famousMedicineBean.answerNum = "1000";
                famousMedicineBean.expertise = "简介：从医多年，现任国粹中医医院副主任医师，对常见肠胃病等颇有研究，擅长肠胃炎、肾虚调理、心脑血管疾病，临床经验丰富";
                famousMedicineBean.fabulous = "5867";
            } else {
                famousMedicineBean.userName = "陈芳";
                famousMedicineBean.online = "离线";
                famousMedicineBean.answerNum = "899";
                famousMedicineBean.expertise = "简介: 从医多年，七旬老中医，现任国粹中医医院副主任医师，对常见妇科病颇有研究，擅长月经不调，乳腺疾病，内分泌失调等疾病，临床经验丰富。";
                famousMedicineBean.fabulous = "4687";
            }
            listdatas.add(famousMedicineBean);
        }
        // initView runs after the loop, so the adapter is built over the full list of ten.
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        FamousMedicineAdapter adapter = new FamousMedicineAdapter(getContext(), listdatas);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.tv_apply)
    public void setOnViewClick(View view) {
        // Only tv_apply is wired to this handler; the default branch does nothing.
        switch (view.getId()) {
            case R.id.tv_apply:
                showToast("申请入驻");
                break;
            default:
                break;
        }
    }
}
