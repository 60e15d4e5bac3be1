/*
 * Runs a search screen with a filter panel and a results panel. The filter panel collects a title,
 * one of two address toggles, a group id picked in SwitchGroupActivity and a start/end date range,
 * and the results panel shows matches in a two-column staggered grid. Filters live in string
 * fields, and searchClick turns them into a request map for PaintingPresenter, which answers
 * through showSuccessView or showFailureView. The field type switches between the panels: it
 * becomes "search" on a successful response, and back or the left button in that state returns to
 * the filter panel instead of closing the activity.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePopupWindow;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.PaintingAdapter;
import com.lorvoria.home.contract.PaintingContract;
import com.lorvoria.home.entity.PaintingBean;
import com.lorvoria.home.presenter.PaintingPresenter;
import com.lorvoria.home.selfview.ClearableEditText;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialSearchActivity extends BaseActivity implements PaintingContract.View {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_data)
    ConstraintLayout llData;
    @BindView(R.id.query_edit)
    ClearableEditText queryEdit;
    @BindView(R.id.organization)
    TextView organization;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.right_arraw_2)
    ImageView rightArraw2;
    @BindView(R.id.organization_con)
    ConstraintLayout organizationCon;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.title_rel)
    RelativeLayout titleRel;
    @BindView(R.id.ll_topView)
    LinearLayout llTopView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.rl_searchView)
    RelativeLayout rlSearchView;

    /**
     * 1-based page number sent with each request; it is reset to 1 for a new query or refresh,
     * raised by load-more and stepped back when a later page fails.
     */
    private int page = 1;
    /**
     * Read once from SharedPreferences in initView, with "" as the default, and sent as the uid
     * parameter.
     */
    private String uid;
    //    组织
    private String seid;
    //    标题
    private String searchTitle;
    //    时间
    private String addtime;
    private String endtime;
    //    中心
    private String address;
    private PaintingPresenter paintingPresenter;
    private PaintingAdapter paintingAdapter;
    /**
     * Backing list shared with PaintingAdapter; it is cleared and refilled in place, so the
     * adapter sees each change after notifyDataSetChanged.
     */
    private List<PaintingBean.BookBean> mList = new ArrayList<>();
    /**
     * Panel state: "search" while results are showing, empty otherwise; it is unrelated to the
     * type request parameter.
     */
    private String type;

    /**
     * Starts the screen with no extras, so every filter begins empty.
     */
    public static void startSocialSearchActivity(Context context) {
        Intent intent = new Intent(context, SocialSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_search);
        // Binding must come before initView and initRecyclerView, which both touch the bound
        // views.
        ButterKnife.bind(this);
        initView();
        initRecyclerView();
    }

    private void initView() {
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        title.setText("搜索");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");
        queryEdit.setClearIconVisible(false);
    }

    private void initRecyclerView() {
        // Refresh restarts from page 1, so showSuccessView replaces the list instead of appending
        // to it.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                searchClick();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; showFailureView lowers it again if that
                // page fails, so the next load-more retries the same page.
                page++;
                searchClick();
            }
        });

        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, spans are not rebalanced on their own, so the scroll listener
        // below forces a fresh span assignment whenever the scroll state changes.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                staggeredGridLayoutManager.invalidateSpanAssignments();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        paintingAdapter = new PaintingAdapter(this, mList);
        recyclerView.setAdapter(paintingAdapter);
    }

    /**
     * Dispatches every clickable control by id; the left button and the toggles share state with
     * onKeyDown and setViewDataClear.
     */
    @OnClick({R.id.left_back, R.id.right_tv, R.id.organization_con, R.id.search, R.id.tv_startTime, R.id.tv_endTime, R.id.tv_center, R.id.tv_local})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.left_back:
                // Same reset as the back key in onKeyDown: in the results state it clears the list
                // and shows the filter panel, otherwise it closes the screen.
                if ("search".equals(type)) {
                    page = 1;
                    type = "";
                    mList.clear();
                    if (paintingAdapter != null) {
                        paintingAdapter.notifyDataSetChanged();
                    }
                    llTopView.setVisibility(View.VISIBLE);
                    rlSearchView.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.tv_center:
                // Choosing one toggle restyles both, so only the chosen one looks active; choosing
                // it again repeats the same state.
                address = "1";
                tvCenter.setTextColor(getResources().getColor(R.color.main_back));
                tvLocal.setTextColor(getResources().getColor(R.color.text_gray));
                tvCenter.setBackgroundResource(R.drawable.bg_text_check_red);
                tvLocal.setBackgroundResource(R.drawable.bg_text_gray);
                break;
            case R.id.tv_local:
                address = "2";
                tvCenter.setTextColor(getResources().getColor(R.color.text_gray));
                tvLocal.setTextColor(getResources().getColor(R.color.main_back));
                tvLocal.setBackgroundResource(R.drawable.bg_text_check_red);
                tvCenter.setBackgroundResource(R.drawable.bg_text_gray);
                break;
            case R.id.right_tv:
                setViewDataClear();
                break;
            case R.id.search:
                // The search button needs at least one non-empty criterion, for example just a
                // start date; refresh and load-more skip this check.
                searchTitle = queryEdit.getText().toString().trim();
                if (TextUtils.isEmpty(searchTitle) &&
                        TextUtils.isEmpty(address) &&
                        TextUtils.isEmpty(seid) &&
                        TextUtils.isEmpty(addtime) &&
                        TextUtils.isEmpty(endtime)
                        ) {
                    showToast("请输入搜索条件");
                } else {
                    // The dialog is hidden again in both showSuccessView and showFailureView.
                    showDialog();
                    searchClick();
                }
                break;
            case R.id.organization_con:
                Intent intent = new Intent(this, SwitchGroupActivity.class);
                // Request code 2 is matched in onActivityResult; the extra type 2 is passed to
                // SwitchGroupActivity as it is.
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_startTime:
                timeSelect("start");
                break;
            case R.id.tv_endTime:
                timeSelect("end");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is taken only for request 2 with result code 1; any other outcome leaves seid
        // and the group label unchanged.
        if (requestCode == 2 && resultCode == 1) {
            seid = data.getStringExtra("seid");
            String seidName = data.getStringExtra("seidName");
            tvGroup.setText("" + seidName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears every filter and its view along with the results, and returns to the filter panel;
     * the toggles are restyled only when one was selected.
     */
    private void setViewDataClear() {
        type = "";
        page = 1;
        if (!TextUtils.isEmpty(address)) {
            tvCenter.setTextColor(getResources().getColor(R.color.text_gray));
            tvLocal.setTextColor(getResources().getColor(R.color.text_gray));
            tvLocal.setBackgroundResource(R.drawable.bg_text_gray);
            tvCenter.setBackgroundResource(R.drawable.bg_text_gray);
        }
        endtime = "";
        address = "";
        tvEndTime.setText("");
        addtime = "";
        tvStartTime.setText("");
        searchTitle = "";
        queryEdit.setText("");
        seid = "";
        tvGroup.setText("");

        mList.clear();
        if (paintingAdapter != null) {
            paintingAdapter.notifyDataSetChanged();
        }
        llTopView.setVisibility(View.VISIBLE);
        rlSearchView.setVisibility(View.GONE);
    }

    private void timeSelect(final String type) {//开始时间和结束时间的选择（年月日类型）
        // A new popup is built on each call; the type argument shadows the field and only chooses
        // which date the pick fills.
        TimePopupWindow pwTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        pwTime.setRange(1900, 2100);//年份范围
        pwTime.showAtLocation(llData, Gravity.BOTTOM, 0, 0, null);
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                if ("end".equals(type)) {
                    endtime = time;
                    tvEndTime.setText(time);
                } else {
                    addtime = time;
                    tvStartTime.setText(time);
                }
                // Once both dates are set, they are compared with DateUtils.compare_date: a result
                // of 0 or 1 shows a toast and clears both dates and both labels, while any other
                // result keeps them. For example, picking the end date first and then the start
                // date runs this check on the second pick.
                if (!TextUtils.isEmpty(endtime) && !TextUtils.isEmpty(addtime)) {
                    int flag = DateUtils.compare_date(addtime, endtime);
                    if (flag == 0) {
                        showToast("发布日期不可一样");
                        addtime = "";
                        endtime = "";
                        tvEndTime.setText("");
                        tvStartTime.setText("");
                    } else if (flag == 1) {
                        showToast("时间区选择有误");
                        addtime = "";
                        endtime = "";
                        tvEndTime.setText("");
                        tvStartTime.setText("");
                    }
                }
            }
        });
    }

    private void searchClick() {
        // Each empty or null filter becomes "", so the map never holds null and the "" +
        // concatenations never produce the text null.
        searchTitle = queryEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchTitle)) {
            searchTitle = "";
        }
        if (TextUtils.isEmpty(address)) {
            address = "";
        }
        if (TextUtils.isEmpty(seid)) {
            seid = "";
        }
        if (TextUtils.isEmpty(addtime)) {
            addtime = "";
        }
        if (TextUtils.isEmpty(endtime)) {
            endtime = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + uid);
        // The page goes as text; page 3, for example, is sent as "3".
        map.put("page", "" + page);
        map.put("name", searchTitle);
        map.put("type", address);
        map.put("dic", "" + seid);
        map.put("addtime", "" + addtime);
        map.put("endtime", "" + endtime);
        // The result comes back to this activity through PaintingContract.View.
        paintingPresenter = new PaintingPresenter(this);
        paintingPresenter.getDataToServer(map);
    }

    @Override
    public void showSuccessView(PaintingBean paintingBean) {
        hideDialog();
        // Any successful response, even an empty one, switches to the results panel.
        type = "search";
        llTopView.setVisibility(View.GONE);
        rlSearchView.setVisibility(View.VISIBLE);
        // Page 1 replaces the list and shows or hides the empty image. Later pages append; a null
        // or empty book list only shows a toast and leaves page where it is.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            mList.clear();
            if (paintingBean.getBook() == null || paintingBean.getBook().size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                mList.addAll(paintingBean.getBook());
                ivEmpty.setVisibility(View.GONE);
            }
        } else {
            if (paintingBean.getBook() == null || paintingBean.getBook().size() == 0) {
                showToast(getString(R.string.no_more_data));
            } else {
                mList.addAll(paintingBean.getBook());
            }
            smartRefreshLayout.finishLoadMore();
        }
        paintingAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int errorCode) {
        // The dialog and spinners are dismissed and a failed next page is stepped back; the list
        // and view state stay as they were.
        hideDialog();
        // Only a later page is stepped back; page 1 stays 1 and just stops the refresh spinner.
        if (page > 1) {
            page--;
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the left button: it leaves the results panel first and closes the screen
        // only from the filter panel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("search".equals(type)) {
                type = "";
                page = 1;
                mList.clear();
                if (paintingAdapter != null) {
                    paintingAdapter.notifyDataSetChanged();
                }
                llTopView.setVisibility(View.VISIBLE);
                rlSearchView.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        // Only back is consumed; other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
