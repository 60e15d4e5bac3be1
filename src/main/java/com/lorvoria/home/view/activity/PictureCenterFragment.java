/*
 * Shows a paged list of picture entries in a RecyclerView inside a SmartRefreshLayout, asking
 * PictureCenterPresenter for each page and getting results back through showSuccessView and
 * showFailureView. Pull-to-refresh resets the page to 1 and replaces the list, while load-more
 * moves to the next page and appends to it. The adapter holds the same list instance, so the code
 * changes it in place and then notifies the adapter. Tapping a row opens the detail screen and
 * raises that row's view count locally.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.adapter.PictureCenterAdapter;
import com.lorvoria.home.contract.PictureCenterContract;
import com.lorvoria.home.entity.PictureCenterBean;
import com.lorvoria.home.presenter.PictureCenterPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片中心
 */
public class PictureCenterFragment extends BaseFragment implements PictureCenterContract.View {


    private View view;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private PictureCenterAdapter pictureCenterAdapter;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * The adapter's backing list, so it is only cleared and refilled and never reassigned, or the
     * adapter would keep showing the old instance.
     */
    private List<PictureCenterBean> list = new ArrayList<>();
    private PictureCenterPresenter pictureCenterPresenter;
    /**
     * 1-based page number sent to the server: refresh sets it to 1 and load-more adds 1 before the
     * request, and a failed load-more takes it back.
     */
    private int page = 1;

    public static void startPictureCenterActivity(Context context) {
        context.startActivity(new Intent(context, PictureCenterFragment.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_picture_center, container, false);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        // Runs the refresh listener set just above, so the first page loads the same way as a
        // pull-to-refresh; initListener must therefore run first.
        smartRefreshLayout.autoRefresh();
        return view;
    }

    private void initView() {
        title.setText("图片中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pictureCenterAdapter = new PictureCenterAdapter(getActivity(), list);
        recyclerView.setAdapter(pictureCenterAdapter);
        pictureCenterAdapter.setOnItemClickListener(new PictureCenterAdapter.OnItemClick() {
            @Override
            public void OnItem(PictureCenterBean pictureCenterBean, int position) {
                PictureDetailActivity.startPictureDetailActivity(getActivity(), pictureCenterBean.homename, pictureCenterBean.date, pictureCenterBean.id, "home");
                // pv is text: null or empty counts as 0 before adding 1, so "" becomes "1" and "7"
                // becomes "8".
                int pv = 0;
                if (!TextUtils.isEmpty(pictureCenterBean.pv)) {
                    pv = Integer.parseInt(pictureCenterBean.pv);
                }
                pv += 1;
                pictureCenterBean.pv = pv + "";
                // Redraws only the tapped row so that the new count shows.
                pictureCenterAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Creates the presenter on first use and reuses it after that; loadType goes to the presenter
     * along with the uid, seid and page map.
     */
    private void initData(int loadType) {
        String uid = (String) SharedPreferencesUtils.getParam(getContext(), "uid", "uid");
        String seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        if (pictureCenterPresenter == null) {
            pictureCenterPresenter = new PictureCenterPresenter(PictureCenterFragment.this);
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("seid", seid);
        map.put("page", page + "");
        pictureCenterPresenter.getDataToServer(map, loadType);
    }

    /**
     * Tags for which kind of request is running; showFailureView treats any value other than
     * TYPE_REFRESH as load-more.
     */
    private final int TYPE_REFRESH = 2;
    private final int TYPE_LOADMORE = 3;

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData(TYPE_REFRESH);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                initData(TYPE_LOADMORE);
            }
        });
    }

    @Override
    public void showSuccessView(List<PictureCenterBean> pictureCenterBeanList, int loadType) {
        //刷新完成
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
            // The layout's current state chooses the branch, not loadType; on refresh a null or
            // empty result clears the list and shows the empty image.
            smartRefreshLayout.finishRefresh();
            if (pictureCenterBeanList != null && pictureCenterBeanList.size() > 0) {
                ivEmpty.setVisibility(View.GONE);
                list.clear();
                list.addAll(pictureCenterBeanList);
            } else {
                list.clear();
                ivEmpty.setVisibility(View.VISIBLE);
            }
        }
        //加载更多结束
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
            // An empty load-more page stops further loading, and page keeps its raised value.
            if (pictureCenterBeanList != null && pictureCenterBeanList.size() > 0) {
                smartRefreshLayout.finishLoadMore(true);
                list.addAll(pictureCenterBeanList);
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // Runs after either branch so that cleared or appended rows are redrawn.
        pictureCenterAdapter.notifyDataSetChanged();

        Log.i("Thread", Thread.currentThread().getName());
    }

    @Override
    public void showFailureView(int loadType) {
        // A failed refresh keeps the old rows but shows the empty image; a failed load-more lowers
        // page so the next try asks for the same page, e.g. page 3 fails, page drops to 2, and the
        // next load-more requests 3 again.
        if (TYPE_REFRESH == loadType) {
            smartRefreshLayout.finishRefresh(false);
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.finishLoadMore(false);
            page = page - 1;
        }

    }

}
