/*
 * Inflates the activity_article_check layout with its top bar hidden and the tips image shown, and
 * answers a tap on tv_apply with a toast. ButterKnife binds the view fields and the click handler
 * when the view is created.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.adapter.SeeDoctorAdapter;
import com.lorvoria.home.entity.FamousMedicineBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SeeDoctorFragment extends BaseFragment {
	
	Unbinder unbinder;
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
	/**
	 * Starts as an empty list that the fragment owns.
	 */
	private List<FamousMedicineBean> listdatas = new ArrayList<>();
	private View view;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_article_check, container, false);
		// The bound fields are null until this call, so the visibility changes below must come
		// after it.
		unbinder = ButterKnife.bind(this, view);
		topView.setVisibility(View.GONE);
		tvTips.setVisibility(View.VISIBLE);
		return view;
	}
	
	private void initData() {
		for (int i = 0; i < 10; i++) {
			FamousMedicineBean bean = new FamousMedicineBean();
			if (i % 2 == 0) {
				bean.userName = "陈文博";
				bean.online = "在线";
				bean.answerNum = "586";
				bean.expertise = "在生活中，怎样用食疗的方式给孩子调理身体，提高免疫力了（女，28岁） ";
				bean.fabulous = "180";
			} else {
				bean.userName = "赵思琪";
				bean.online = "离线";
				bean.answerNum = "899";
				bean.expertise = "感冒引起的鼻炎怎么治疗（男2，2岁）";
				bean.fabulous = "53";
			}
			listdatas.add(bean);
		}
		initView();
	}
	
	private void initView() {
		tvApply.setText("发布病症");
		topView.setVisibility(View.GONE);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		SeeDoctorAdapter adapter = new SeeDoctorAdapter(getContext(), listdatas);
		recyclerView.setAdapter(adapter);
	}
	
	@OnClick({R.id.tv_apply})
	public void setOnViewClick(View view) {
		// Picks the action by view id. Only tv_apply is registered in the @OnClick list, so it is
		// the only case that can arrive.
		switch (view.getId()) {
			case R.id.tv_apply:
				showToast("发布病症");
				break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
