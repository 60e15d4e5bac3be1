/*
 * Drives a filtered search for learning materials using two panels: a filter form (llTopView) and
 * a results list (rlSearchView). The user can set a keyword, start and end dates from a date
 * popup, a group picked in SwitchGroupActivity and a data type picked in DataTypeActivity. The
 * search button marks type as "search" and triggers a refresh. The refresh listener calls
 * searchClick, which checks that some filter is set, switches to the results panel and sends the
 * filters to a LearningPresenter. Results come back through showSuccessView, which replaces or
 * appends to mList by page, or through showFailureView. Back, from the button or the hardware key,
 * leaves the results panel for the form before it closes the activity, and the clear button resets
 * every filter.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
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
import com.lorvoria.home.adapter.LearningMaterialsAdapter;
import com.lorvoria.home.contract.LearningContract;
import com.lorvoria.home.entity.DataTypeBean;
import com.lorvoria.home.entity.LearningBean;
import com.lorvoria.home.presenter.LearningPresenter;
import com.lorvoria.home.selfview.ClearableEditText;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchLearningMaterialsActivity extends BaseActivity implements LearningContract.View {


    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.query_edit)
    ClearableEditText queryEdit;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.ll_topView)
    LinearLayout llTopView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_searchView)
    RelativeLayout rlSearchView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.organization)
    TextView organization;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.organization_con)
    ConstraintLayout organizationCon;
    @BindView(R.id.tv_dataType)
    TextView tvDataType;
    @BindView(R.id.right_arraw_2)
    ImageView rightArraw2;
    @BindView(R.id.ll_data)
    ConstraintLayout llData;
    /**
     * Set only when the search button is pressed. It is the one filter searchClick does not turn
     * from null into an empty string.
     */
    private String searchTitle;
    /**
     * cateId and seid come from the picker activities through onActivityResult, addtime and
     * endtime come from timeSelect, and uid comes from shared preferences. If all of these and the
     * keyword are empty, the search is blocked.
     */
    private String cateId, seid, addtime, endtime, uid;
    private List<LearningBean.ListBean> mList = new ArrayList<>();
    /**
     * Page requested next. A refresh sets it to 1, load-more increments it, and a failed load-more
     * decrements it again.
     */
    private int page;
    private LearningMaterialsAdapter adapter;
    /**
     * Created on the first valid search and reused for later pages and searches.
     */
    private LearningPresenter learningPresenter;
    /**
     * Holds "search" while the results panel is showing. The back handling tests it and the clear
     * button resets it.
     */
    private String type;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    public static void startSearchLearningMaterialsActivity(Context context) {
        context.startActivity(new Intent(context, SearchLearningMaterialsActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_data);
        ButterKnife.bind(this);

        initView();
        initListener();
    }

    private void initView() {
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        title.setText("搜索");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");
        queryEdit.setClearIconVisible(false);
    }

    private void initListener() {
        Utils.setRecyclerViewStyle(recyclerView, this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                searchClick();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                searchClick();
            }
        });
        adapter = new LearningMaterialsAdapter(this, mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LearningMaterialsAdapter.OnItemClick() {
            @Override
            public void OnItem(String aid) {
                // The article URL takes the clicked aid, uid and a fixed type of 1. WebActivity
                // also receives 1 and a fixed title.
                WebActivity.startWebActivity(SearchLearningMaterialsActivity.this, "https://www.app.example/"
                        + "article/list.php?aid=" + aid + "&uid=" + uid + "&type=" + 1, 1, "学习资料详情");
            }
        });
    }

    @OnClick({R.id.left_back, R.id.right_tv, R.id.tv_startTime, R.id.tv_endTime, R.id.search, R.id.dataType_con, R.id.organization_con})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                // In results mode, back resets type, page and the list and shows the filter form
                // again. The activity finishes only from the form. onKeyDown repeats this for the
                // hardware back key.
                if ("search".equals(type)) {
                    type = "";
                    page = 1;
                    mList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    llTopView.setVisibility(View.VISIBLE);
                    rlSearchView.setVisibility(View.GONE);
                } else {
                    finish();
                }

                break;
            case R.id.right_tv:
                setViewDataClear();
                break;
            case R.id.tv_startTime:
                timeSelect("start");
                break;
            case R.id.tv_endTime:
                timeSelect("end");
                break;
            case R.id.search:
                type = "search";
                // The keyword is read when the button is pressed. autoRefresh then fires
                // onRefresh, which resets page to 1 and calls searchClick.
                searchTitle = queryEdit.getText().toString().trim();
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.organization_con:
                // Both pickers use request code 2. onActivityResult tells them apart by result
                // code: 1 for a group and 2 for a data type.
                Intent intent1 = new Intent(this, SwitchGroupActivity.class);
                intent1.putExtra("type", 2);
                startActivityForResult(intent1, 2);
                break;
            case R.id.dataType_con:
                Intent intent = new Intent(this, DataTypeActivity.class);
                // The current data-type label is passed under the "context" key.
                intent.putExtra("context",tvDataType.getText().toString().trim());
                startActivityForResult(intent, 2);
                break;
        }
    }

    private void searchClick() {
        // Null filters become empty strings, so the request map holds no null for these four keys.
        if (TextUtils.isEmpty(cateId)) {
            cateId = "";
        }
        if (TextUtils.isEmpty(addtime)) {
            addtime = "";
        }
        if (TextUtils.isEmpty(endtime)) {
            endtime = "";
        }
        if (TextUtils.isEmpty(seid)) {
            seid = "";
        }

        // At least one of the five filters must be non-empty. Otherwise a toast is shown, results
        // mode is dropped, the refresh header is closed and no request is sent.
        if (TextUtils.isEmpty(searchTitle) && TextUtils.isEmpty(endtime) && TextUtils.isEmpty(addtime)
                && TextUtils.isEmpty(seid) && TextUtils.isEmpty(cateId)) {
            showToast("搜索条件不能为空");
            type = "";
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
            return;
        }

        // Once the check passes, the view switches to the results panel before the request is
        // sent.
        rlSearchView.setVisibility(View.VISIBLE);
        llTopView.setVisibility(View.GONE);
        if (learningPresenter == null) {
            learningPresenter = new LearningPresenter(this);
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("title", searchTitle);
        map.put("cat", cateId);
        map.put("addtime", addtime);
        map.put("endtime", endtime);
        // Every page request rebuilds the map from the current field values. With page 2, the map
        // carries page="2" together with those filters.
        map.put("page", "" + page);
        map.put("seid", "" + seid);
        learningPresenter.getDataToServer(map);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 carries a group id and name, and a group id of "0" is replaced by a fixed
        // id before being stored in seid. Result code 2 carries a category id and its name.
        if (requestCode == 2 && resultCode == 1) {
            seid = data.getStringExtra("seid");
            if ("0".equals(seid)) {
                seid = "11784";
            }
            String seidName = data.getStringExtra("seidName");
            tvGroup.setText("" + seidName);
        } else if (requestCode == 2 && resultCode == 2) {

            cateId = data.getStringExtra("catid");
            String catname = data.getStringExtra("catname");
            tvDataType.setText(catname);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void timeSelect(final String timeType) {
        // The popup offers year, month and day only, limited to years 1900 through 2100, and is
        // anchored to the bottom of llData.
        TimePopupWindow timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        timePopupWindow.setRange(1900, 2100); //设置年份范围
        timePopupWindow.showAtLocation(llData, Gravity.BOTTOM, 0, 0, null);
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Dates are kept as yyyy-MM-dd strings. The same text is shown in the label and
                // sent in the request.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                // Any timeType other than "end" sets the start date.
                if ("end".equals(timeType)) {
                    endtime = time;
                    tvEndTime.setText(time);
                } else {
                    addtime = time;
                    tvStartTime.setText(time);
                }
                // Once both dates are set they are compared. A result of 0 or 1 shows a toast and
                // clears both dates and their labels. Any other result keeps them.
                if (!TextUtils.isEmpty(endtime) && !TextUtils.isEmpty(addtime)) {

                    int compareResult = DateUtils.compare_date(addtime, endtime);
                    if (compareResult == 0) {
                        showToast("发布日期不可一样");
                        addtime = "";
                        endtime = "";
                        tvEndTime.setText("");
                        tvStartTime.setText("");

                    } else if (compareResult == 1) {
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

    /**
     * Clears every filter, its label, the keyword and the list, and returns to the filter form
     * while leaving the activity open.
     */
    private void setViewDataClear() {
        type = "";
        page = 1;
        endtime = "";
        cateId = "";
        tvEndTime.setText("");
        addtime = "";
        tvStartTime.setText("");
        searchTitle = "";
        queryEdit.setText("");
        seid = "";
        tvGroup.setText("");
        tvDataType.setText("");
        mList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        llTopView.setVisibility(View.VISIBLE);
        rlSearchView.setVisibility(View.GONE);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("search".equals(type)) {
                type = "";
                page = 1;
                mList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                llTopView.setVisibility(View.VISIBLE);
                rlSearchView.setVisibility(View.GONE);
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handler does not also finish
            // the activity.
            return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showDataTypeSuccessView(DataTypeBean dataTypeBean) {

    }

    @Override
    public void showSuccessView(LearningBean bean) {
        // Page 1 replaces the list and sets the empty-state image. A later page appends its items,
        // or shows a no-more-data toast when it brings nothing.
        if (page == 1) {
            mList.clear();
            if (bean.list != null && bean.list.size() != 0) {
                mList.addAll(bean.list);
                ivEmpty.setVisibility(View.GONE);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
            }
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            if (bean.list != null && bean.list.size() != 0) {
                mList.addAll(bean.list);

            } else {
                showToast(getString(R.string.no_more_data));
            }
            smartRefreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        // hideDialog runs for every failure. Any refresh or load-more in progress is also ended.
        if (smartRefreshLayout != null) {
            // Only a failed load-more steps page back. For example, page 4 becomes 3, so the next
            // load-more requests page 4 again. No toast is shown here.
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            } else if (smartRefreshLayout.getState() == RefreshState.Loading) {
                page--;
                smartRefreshLayout.finishLoadMore();
            }
        }
    }
}
