/*
 * Shows the picture centre, a paged list of pictures with pull-to-refresh and load-more, and
 * refreshes as soon as its view is created. Each listener sets page and passes TYPE_REFRESH or
 * TYPE_LOADMORE to the presenter together with uid, seid and the page. showSuccessView uses the
 * layout's current state, not that type, to decide whether to replace or append to the shared
 * list. The adapter is created on the first answer and reused after that. showFailureView uses the
 * type to undo a failed step.
 */
package com.lorvoria.home.view.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.adapter.PictureCenterAdapter;
import com.lorvoria.home.contract.PictureCenterContract;
import com.lorvoria.home.entity.PictureCenterBean;
import com.lorvoria.home.presenter.PictureCenterPresenter;
import com.lorvoria.home.view.activity.PictureDetailActivity;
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

// 图片中心
public class PictureCenterFragment extends BaseFragment implements PictureCenterContract.View {

    private View view;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.title_rel)
    RelativeLayout titleRel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private PictureCenterAdapter pictureCenterAdapter;
    private List<PictureCenterBean> list = new ArrayList<>();
    private int page = 1;
    private PictureCenterPresenter pictureCenterPresenter;

    /**
     * Passed to the presenter and back into showFailureView to tell a failed refresh from a failed
     * load-more.
     */
    private final int TYPE_REFRESH = 2;
    private final int TYPE_LOADMORE = 3;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_picture_center, container, false);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        // Unlike a lazily loaded page, the first refresh starts while the view is being created.
        smartRefreshLayout.autoRefresh();
        return view;
    }

    private void initView() {
        title.setText("图片中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter outlives the view, so a recreated view is given the existing adapter and
        // list at once.
        if (pictureCenterAdapter != null) {
            recyclerView.setAdapter(pictureCenterAdapter);
        }
    }

    private void initData(int type) {
        // uid falls back to the text "uid" when it is not stored, whereas seid falls back to an
        // empty string.
        String uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "uid");
        String seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        if (pictureCenterPresenter == null) {
            pictureCenterPresenter = new PictureCenterPresenter(this);
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("seid", seid);
        params.put("page", "" + page);
        pictureCenterPresenter.getDataToServer(params, type);
    }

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

                page++;
                initData(TYPE_LOADMORE);
            }
        });
    }

    @Override
    public void showSuccessView(List<PictureCenterBean> tData, int type) {
        // The branch is chosen by the layout state: while refreshing, the list is replaced, and an
        // empty or null result clears it and shows the empty image.
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
            if (tData != null && tData.size() > 0) {
                ivEmpty.setVisibility(View.GONE);
                list.clear();
                list.addAll(tData);
            } else {
                list.clear();
                ivEmpty.setVisibility(View.VISIBLE);
            }
        }
        // While loading more, results are appended; an empty result ends paging with no-more-data,
        // and page is not stepped back.
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
            if (tData != null && tData.size() > 0) {
                smartRefreshLayout.finishLoadMore(true);
                list.addAll(tData);
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // The first answer creates the adapter over list; later answers only notify it, because it
        // already shares the same list.
        if (pictureCenterAdapter == null) {
            pictureCenterAdapter = new PictureCenterAdapter(getActivity(), list);
            recyclerView.setAdapter(pictureCenterAdapter);
            Log.i("Thread",Thread.currentThread().getName()+"----------");
        } else {
            pictureCenterAdapter.notifyDataSetChanged();
            Log.i("Thread",Thread.currentThread().getName());
        }


        // Set again on every answer, so each new listener replaces the previous one.
        pictureCenterAdapter.setOnItemClickListener(new PictureCenterAdapter.OnItemClick() {
            @Override
            public void OnItem(PictureCenterBean pictureCenterBean, int position) {
                PictureDetailActivity.startPictureDetailActivity(getActivity(), pictureCenterBean.homename, pictureCenterBean.date, pictureCenterBean.id, "home");

                // An empty pv counts as 0, so the value shown becomes 1; "7" becomes "8".
                // Non-numeric text would throw NumberFormatException. The count is changed only in
                // this local item.
                int pv = TextUtils.isEmpty(pictureCenterBean.pv) ? 0 : Integer.parseInt(pictureCenterBean.pv);
                pv=pv+1;
                pictureCenterBean.pv = pv + "";

                // Only the tapped row is redrawn to show the new count.
                pictureCenterAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void showFailureView(int type) {
        // A failed refresh shows the empty image even if earlier items are still listed; a failed
        // load-more steps page back so the next attempt repeats it.
        if (TYPE_REFRESH == type) {
            smartRefreshLayout.finishRefresh(false);
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.finishLoadMore(false);
            page--;
        }
    }
}
