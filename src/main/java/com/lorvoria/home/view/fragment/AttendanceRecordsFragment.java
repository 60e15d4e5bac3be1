/*
 * Shows a pageable list of attendance records for the host AttendanceRecordsActivity, filtered by
 * a type and a time. Pull-to-refresh resets page to 1 and load-more increments it. Both then call
 * getRecordData, which builds the "newdk_list" request and sends it through
 * AttendanceListPresenter. The presenter answers through the AttendanceListContract.View
 * callbacks. On success the list is replaced or extended, and if a page adapter is set, morning
 * and afternoon titles with sign-in counts are pushed to it. On failure the refresh state is
 * closed and the page counter is stepped back. The first load runs when the fragment first becomes
 * visible.
 */
package com.lorvoria.home.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.AttendanceRecordsAdapter;
import com.lorvoria.home.adapter.CheckAttendanceAdapter;
import com.lorvoria.home.contract.AttendanceListContract;
import com.lorvoria.home.entity.OnceAttendanceBean;
import com.lorvoria.home.presenter.AttendanceListPresenter;
import com.lorvoria.home.view.activity.AttendanceRecordsActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SmartRefreshUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤列表
 */

public class AttendanceRecordsFragment extends LazyLoadFragment implements AttendanceListContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    private AttendanceRecordsActivity mActivity;
    /**
     * Record type sent as the "type" request parameter. It is read from the arguments and can be
     * replaced by getSelectedListenerDate.
     */
    private int mType;
    private View view;
    private List<OnceAttendanceBean.List2Bean> listDatas = new ArrayList<>();
    private CheckAttendanceAdapter mAdapter;
    /**
     * Date filter sent with each request. initView takes it from the activity, and
     * getSelectedListenerDate can replace it.
     */
    private String time;
    /**
     * Page last requested. A value of 1 means the response replaces the list; larger values append
     * to it.
     */
    private int page;
    /**
     * When true, an empty first page shows a toast.
     */
    private boolean isQrCode = false;
    private AttendanceListPresenter presenter;
    private AttendanceRecordsAdapter attendanceRecordsAdapter;

    /**
     * Stores type in the arguments so that onCreateView can restore it as mType.
     */
    public static AttendanceRecordsFragment newInstance(int type) {
        AttendanceRecordsFragment frag = new AttendanceRecordsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Optional. When set, each successful response updates the titles this adapter shows for
     * mType.
     */
    public void setPageAdapter(AttendanceRecordsAdapter attendanceRecordsAdapter) {
        this.attendanceRecordsAdapter = attendanceRecordsAdapter;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AttendanceRecordsActivity, because initView reads the time from it.
        mActivity = (AttendanceRecordsActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_attendance_records, container, false);
        unbinder = ButterKnife.bind(this, view);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        initView();
        initListener();


        return view;
    }


    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getRecordData(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                getRecordData(page);
            }
        });
        // The adapter holds listDatas itself, so later changes to that list appear after
        // notifyDataSetChanged.
        mAdapter = new CheckAttendanceAdapter(getActivity(), listDatas);
        recyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        time = mActivity.getTime();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Starts the refresh animation, and its listener loads page 1.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Switches to a new time and type and reloads from page 1. Any refresh or load-more still
     * running is closed first. If autoRefresh starts a new refresh, its listener does the load;
     * otherwise the load is requested here directly.
     */
    public void getSelectedListenerDate(String time, int mType, int num, boolean isPush) {
        this.time = time;
        this.mType = mType;
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        if (smartRefreshLayout.autoRefresh()) {
            return;
        } else {
            page = 1;
            getRecordData(page);
        }
    }

    /**
     * @param page 服务器数据获取
     */
    public void getRecordData(final int page) {
        // The id stored under "AttId" in shared preferences, or an empty string if none is stored.
        String strData = (String) SharedPreferencesUtils.getParam(mActivity, "AttId", "");
        Map<String,String> mapParams = new HashMap<>();
        mapParams.put("op","newdk_list");
        mapParams.put("id",strData);
        mapParams.put("time",time);
        mapParams.put("type",mType + "");
        mapParams.put("page",page + "");
        // Created on first use and reused for every later page.
        if (presenter == null) {
            presenter = new AttendanceListPresenter(this);
        }
        presenter.getOnceAttendanceDataToServer(true,mapParams);
        Log.i("----------", "显示" + mType);
    }

    @Override
    public void showGetProgress(boolean isShow) {

    }

    @Override
    public void showOnceAttendanceSuccessView(OnceAttendanceBean bean) {
        // With count2 at 5 and count1 as "20", the morning title is "上午（5/20）". With count1 empty
        // it becomes "上午（已签到5人）". The afternoon title follows the same pattern using count5 and
        // count4, and shows 0 when both are empty.
        if (attendanceRecordsAdapter != null) {
            String totalroll = bean.list.count1;
            int doneroll = bean.list.count2;
            String totalrest = bean.list.count4;
            String donerest = bean.list.count5;

            List<String> list = new ArrayList();
            String titleAm;
            if (TextUtils.isEmpty(totalroll)) {
                titleAm = "上午（已签到" + doneroll + "人）";
            } else {
                titleAm = "上午（" + doneroll + "/" + totalroll + "）";
            }
            list.add(titleAm);

            String titlePm;
            if (TextUtils.isEmpty(totalrest)) {
                if (TextUtils.isEmpty(donerest)) {
                    titlePm = "下午（已签到0人）";
                } else {
                    titlePm = "下午（已签到" + donerest + "人）";
                }
            } else {
                titlePm = "下午（" + donerest + "/" + totalrest + "）";
            }
            list.add(titlePm);

            attendanceRecordsAdapter.setPageTitle(mType, list);
        }


        // The field page, not the parameter of getRecordData, decides whether this response
        // replaces the list or extends it.
        if (1 == page) {
            listDatas.clear();
            // An empty first page still clears the list shown before.
            if (bean.list2 == null || bean.list2.size() == 0) {   // 注意检查数据返回
                if (isQrCode) {  // 扫码态
                    ToastUtil.showShort(mActivity, "当前活动会议暂无签到信息。");
                }
            } else {
                listDatas.addAll(bean.list2);
            }
            smartRefreshLayout.finishRefresh();
        } else {
            if (bean.list2 != null && bean.list2.size() != 0) {
                listDatas.addAll(bean.list2);
            }
            smartRefreshLayout.finishLoadMore();
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void showFailureView() {
        // finishRefresh is called in every case. For a failed load-more, page is stepped back so
        // the next load-more asks for the same page again: if page 3 fails, page becomes 2 and the
        // next load-more requests 3.
        smartRefreshLayout.finishRefresh();
        if (page > 1) {
            page -= 1;
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Returns true only when the list is bound and scrolled to its very top, and false before the
     * views are bound.
     */
    public boolean isScrollTop() {
        return (recyclerView != null && recyclerView.computeVerticalScrollOffset() == 0);
    }

}
