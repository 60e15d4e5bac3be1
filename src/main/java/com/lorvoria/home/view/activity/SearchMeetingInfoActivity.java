/*
 * Searches meeting categories by title within the year and category passed in the launching
 * intent. Pressing the keyboard search action stores the trimmed query and starts a refresh. The
 * refresh and load-more listeners set the page number and call initData, which sends the request
 * through MeetingFourPresenter. The presenter replies through showSuccessView or showFailureView,
 * which update mList, the empty image and the refresh indicator. Item taps open child, attendance
 * or progress screens for the tapped category.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.MeetingFourAdapter;
import com.lorvoria.home.contract.MeetingFourContract;
import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.YearBean;
import com.lorvoria.home.presenter.MeetingFourPresenter;
import com.lorvoria.home.selfview.ClearableEditText;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMeetingInfoActivity extends BaseActivity implements MeetingFourContract.View{
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.query_edit)
    ClearableEditText queryEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.rl_searchView)
    RelativeLayout rlSearchView;

    /**
     * One-based page sent to the server. A refresh sets it to 1, a load-more increments it, and a
     * failed load-more decrements it again.
     */
    private int page;

    private MeetingFourAdapter meetingFourAdapter;
    private String uid;
    private String seid;
    private String catid;
    private String mYear;
    /**
     * Passed to the adapter when it is constructed. Every change here is followed by
     * notifyDataSetChanged.
     */
    private List<MeetingFourBean.CatBean> mList = new ArrayList<>();
    /**
     * Trimmed query captured when the search action is pressed. While it is empty, initData
     * refuses to send a request.
     */
    private String searchTitle;
    private String from;
    private int type;
    private String searchType;

    //创建一个启动的方法
    public static void startSearchMeetingInfoActivity(Context context, String year,
                                                      String catid, String from){
        Intent intent = new Intent(context,SearchMeetingInfoActivity.class);
        intent.putExtra("year",year);
        intent.putExtra("catid",catid);
        intent.putExtra("from",from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_information);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("搜索");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");

        mYear = getIntent().getStringExtra("year");
        catid = getIntent().getStringExtra("catid");
        from = getIntent().getStringExtra("from");

        // Any other from value, including null, gives type 5. The type is used only as an extra
        // when opening MeetingChildActivity.
        if ("刊物选编".equals(from)){
            type = 3;
        }else {
            type = 5;
        }

        queryEdit.setHint("分类名称");
        // Both values default to empty strings and are sent with every list request.
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(this, "seid", "");
        initListener();
        initRecyclerView();
    }

    @OnClick({R.id.left_back, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_tv:
                setViewDataClear();
                break;
        }
    }

    /**
     * Resets the query and empties the list, but leaves page unchanged. A later search still
     * starts at page 1 because it goes through onRefresh.
     */
    private void setViewDataClear() {
        searchType = "";
        searchTitle = "";
        queryEdit.setText("");
        mList.clear();
        ivEmpty.setVisibility(View.GONE);
        if (meetingFourAdapter != null) {
            meetingFourAdapter.notifyDataSetChanged();
        }
    }

    //搜索监听
    private void initListener() {
        queryEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false lets the editor carry out its
                // default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTitle = queryEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(searchTitle)) {
                        showToast("搜索条件不可以为空");
                    } else {
                        SoftInputUtils.hideInput(SearchMeetingInfoActivity.this, queryEdit);
                        // The refresh ends in onRefresh, which resets page to 1 and calls initData
                        // with the searchTitle assigned just above.
                        smartRefreshLayout.autoRefresh();
                        searchType = "search";
                    }
                }
                return false;
            }
        });
    }

    private void initRecyclerView(){
        Utils.setRecyclerViewStyle(recyclerView,this);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, and showSuccessView then replaces
                // the list instead of appending to it.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request. showFailureView undoes this, so the
                // same page is asked for again on the next load-more.
                page++;
                initData();
            }
        });
        meetingFourAdapter = new MeetingFourAdapter(this,mList);
        recyclerView.setAdapter(meetingFourAdapter);
        meetingFourAdapter.setOnItemClickListener(new MeetingFourAdapter.OnItemClick() {
            @Override
            public void OnItem(MeetingFourBean.CatBean catBean) {
                Intent intent = new Intent(SearchMeetingInfoActivity.this,MeetingChildActivity.class);
                intent.putExtra("catid",catBean.getCatid());
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });

        meetingFourAdapter.setOnCheckClickListener(new MeetingFourAdapter.OnCheckClick() {
            @Override
            public void OnCheck(MeetingFourBean.CatBean catBean) {
                AttendanceRecordsActivity.startAttendanceRecordsActivity(SearchMeetingInfoActivity.this,
                        catBean.getCatid());
            }
        });

        meetingFourAdapter.setOnAllClickListener(new MeetingFourAdapter.OnAllClick() {
            @Override
            public void OnAll(MeetingFourBean.CatBean catBean) {

                String progressTitle;
                // State "2" selects the first title. Any other state, including null, selects the
                // second.
                if ("2".equals(catBean.getState())){
                    progressTitle = "会议进展";
                }else {
                    progressTitle = "活动会议";
                }
                MeetingProgressActivity.startMeetingProgressActivity(SearchMeetingInfoActivity.this,
                        catBean.getCatid(),progressTitle);
            }
        });
    }

    private void initData() {
        // Guards both the refresh path and the load-more path. The indicators are still finished
        // here so that they stop spinning even though no request is sent.
        if (TextUtils.isEmpty(searchTitle)){
            showToast("搜索条件不可以为空");
            if (smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
            smartRefreshLayout.finishLoadMore();
            return;
        }
        // A new presenter is created for each request, and its answer arrives through this
        // activity's view callbacks.
        MeetingFourPresenter presenter = new MeetingFourPresenter(this);
        Map<String,String> map = new HashMap<>();
        map.put("op","list");
        map.put("uid",uid);
        map.put("seid",seid);
        map.put("year",mYear);
        map.put("catid",catid);
        // Example: after a refresh followed by three load-mores, page is 4 and the request sends
        // "4".
        map.put("page",page + "");
        map.put("title",searchTitle + "");
        presenter.getDataToServer(map);
    }

    @Override
    public void showGetYearSuccessView(YearBean yearBean) {

    }

    @Override
    public void showSuccessView(MeetingFourBean meetingFourBean) {
        // Page 1 replaces the list and shows the empty image when the result is null or empty.
        // Later pages append, and an empty later page only shows the no-more-data toast.
        if (page == 1) {
            mList.clear();
            if (meetingFourBean.getCat() == null || meetingFourBean.getCat().size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);// 空数据显示控制
            } else {
                ivEmpty.setVisibility(View.GONE);// 空数据显示控制
                mList.addAll(meetingFourBean.getCat());
            }
            if (smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            if (meetingFourBean.getCat() == null || meetingFourBean.getCat().size() == 0) {
                showToast(getString(R.string.no_more_data));
            }else {
                mList.addAll(meetingFourBean.getCat());
            }
            smartRefreshLayout.finishLoadMore();
        }
        meetingFourAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int state) {
        showToast(getString(R.string.error));
        // A first-page failure leaves the current list untouched. On a later page the counter
        // steps back; for example, a failed page 3 returns page to 2, so the next load-more
        // requests 3 again.
        if (page == 1) {
            if (smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            page--;
            smartRefreshLayout.finishLoadMore();
        }
    }
}
