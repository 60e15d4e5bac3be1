/*
 * Fragment that shows a paged list in a RecyclerView inside a SmartRefreshLayout, asking
 * MienPresenter for pages and receiving results in the MienContract callbacks. A pull-down resets
 * page to 1 and reloads, while load-more increments page before asking, so the result callbacks
 * read page to choose between rebuilding and appending. A first-page result rebuilds mList with
 * three header rows ahead of the server items and refills mHotList; both lists were handed to
 * MienAdapter, which is told to redraw after each success. A failed load-more steps page back so
 * the same page is requested again.
 */
package com.lorvoria.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.MienAdapter;
import com.lorvoria.home.contract.MienContract;
import com.lorvoria.home.entity.MienBottomBean;
import com.lorvoria.home.entity.MienHotBean;
import com.lorvoria.home.presenter.MienPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MienFragment extends LazyLoadFragment implements MienContract.View, MienContract.ViewHot {
    private View view;
    @BindView(R.id.search_top)
    LinearLayout search_top;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Re-read from shared preferences on every load, defaulting to empty strings.
     */
    private String uid, seid;
    /**
     * Page number of the latest request; 1 marks a refresh that replaces the rows.
     */
    private int page = 1;
    private Unbinder bind;
    private MienPresenter mienPresenter;
    /**
     * After a first-page load holds three header rows followed by server items; it is filled in
     * place and was passed to MienAdapter when the adapter was created.
     */
    private List<MienBottomBean.DyMoreBean> mList = new ArrayList<>();
    /**
     * Filled only from first-page responses; load-more results never change it.
     */
    private List<MienBottomBean.DyhrBean> mHotList = new ArrayList<>();
    private MienAdapter mienAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_mien, container, false);
        // search_top, recyclerView and smartRefreshLayout stay null until this bind call fills
        // them.
        bind = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @OnClick(R.id.search_top)
    public void setSearchListener() {
        // Starts the person search screen using mActivity.
        Intent intent = new Intent(mActivity, SearchPersonActivity.class);
        mActivity.startActivity(intent);
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, getActivity());
        // Refresh resets to page 1 before loading so showSuccessView rebuilds rather than appends.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }

        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request; showFailureView undoes it if the load fails.
                page++;
                initData();
            }
        });
        // autoRefresh starts the first load through the refresh listener, so initial data takes
        // the same page-1 path as a pull-down.
        smartRefreshLayout.autoRefresh();

        mienAdapter = new MienAdapter(getActivity(), mList, mHotList);
        recyclerView.setAdapter(mienAdapter);
    }

    private void initData() {
        // Both ids are read on each request, so a value saved to preferences applies to the next
        // load.
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        // The presenter is created on the first load and reused, given this fragment as both of
        // its MienContract views.
        if (mienPresenter == null) {
            mienPresenter = new MienPresenter(this, this);
        }
        // page is sent as a decimal string, so page 2 goes out as "2".
        mienPresenter.getDataToServer(uid, page + "", seid);
    }

    @Override
    public void showSuccessView(MienBottomBean mienBottomBean) {
        if (page == 1) {
            // When Utils.JumpFinger returns 0 for the response state, the refresh is ended and the
            // old rows are kept unchanged.
            int jump = Utils.JumpFinger(getActivity(), mienBottomBean.getState() + "", false);
            if (jump == 0) {
                smartRefreshLayout.finishRefresh();
                return;
            }
            // Lists are cleared only after the state check; if dy_more is then null or empty, both
            // stay empty and the hot list is not refilled.
            mList.clear();
            mHotList.clear();
            if (mienBottomBean.getDy_more() != null && mienBottomBean.getDy_more().size() != 0) {
                // the first three items are header rows; only the first carries the user's details
                for (int i = 1; i < 4; i++) {
                    MienBottomBean.DyMoreBean data = new MienBottomBean.DyMoreBean();
                    if (i == 1) {
                        // Requires getXq() to hold at least one entry whenever dy_more is
                        // non-empty.
                        MienBottomBean.XqBean xqBean = mienBottomBean.getXq().get(0);
                        // Appending "" turns each value into a String; a null value becomes the
                        // text "null".
                        data.setPhoto(xqBean.getPhoto() + "");
                        data.setRealname(xqBean.getRealname() + "");
                        // The company slot is filled from getPosition and the job slot from
                        // getOccupation.
                        data.setCompany(xqBean.getPosition() + "");
                        data.setJob(xqBean.getOccupation() + "");
                        data.setMobile(xqBean.getMobile() + "");
                        data.setAddress(xqBean.getAddress() + "");
                        data.setShz(xqBean.getShz() + "");
                        data.setDyfl(xqBean.getDyfl() + "");
                    }
                    // Types 1, 2 and 3 mark the header rows; with five server items the list ends
                    // with eight rows, headers at positions 0 to 2.
                    data.setType(i);
                    mList.add(data);
                }

                mList.addAll(mienBottomBean.getDy_more());

                if (mienBottomBean.getDyhr() != null && mienBottomBean.getDyhr().size() != 0) {
                    mHotList.addAll(mienBottomBean.getDyhr());
                }
            }
            smartRefreshLayout.finishRefresh();
        } else {
            // An empty page shows a short toast and leaves page as it is.
            if (mienBottomBean.getDy_more() == null || mienBottomBean.getDy_more().size() == 0) {
                ToastUtil.showShort(getActivity(), "没有数据了");
            } else {
                mList.addAll(mienBottomBean.getDy_more());
            }
            // The load-more animation ends whether or not rows were added.
            smartRefreshLayout.finishLoadMore();
        }
        // Reached by both branches except the early return above.
        mienAdapter.notifyDataSetChanged();

    }

    @Override
    public void showFailureView(int statusCode) {
        // Ends whichever animation belongs to the request that failed.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            // Steps back so the next load-more asks for the same page, so a failed page 3 leaves
            // page at 2.
            page--;
        }
        // Only status 4 shows a toast; other failure codes end the animation silently.
        if (statusCode == 4) {
            ToastUtil.showShort(getActivity(), "请求失败，请稍候再试");
        }
    }

    /**
     * No-op; hot rows arrive through getDyhr in showSuccessView.
     */
    @Override
    public void showSuccessViewHot(MienHotBean mienHotBean) {

    }

    @Override
    public void showFailureViewHot(int statusCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 15 with RESULT_OK reloads from page 1 via autoRefresh; a cancel or any
        // other result leaves the list as it is.
        if (requestCode == 15) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    smartRefreshLayout.autoRefresh();
                    break;
                case Activity.RESULT_CANCELED:

                    break;
                default:
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
