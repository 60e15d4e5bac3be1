/*
 * Shows a paged, searchable list of people for a meeting and opens the receipt-entry screen for a
 * chosen person. The meeting id and state arrive as intent extras. onCreate binds the views, reads
 * the extras, wires the listeners and then asks PersonSelectPresenter for page 1. Results come
 * back through the PersonSelectContract.View callbacks: showSuccessView replaces or extends mList
 * according to the page, and showFailureView rolls the page counter back. Picking a row first asks
 * the presenter for a rule check, and getRuleSuccess opens AddReceiptActivity only when the
 * returned state is "1".
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.SelectAdapter;
import com.lorvoria.home.contract.PersonSelectContract;
import com.lorvoria.home.entity.MeetingSelectBean;
import com.lorvoria.home.presenter.PersonSelectPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SmartRefreshUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SelectOthersActivity extends BaseActivity implements PersonSelectContract.View {


    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_bnt)
    TextView searchBnt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.add_by_hand)
    TextView addByHand;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Meeting id from the "id" extra. It is sent with every list request and rule check and is
     * passed on to AddReceiptActivity.
     */
    private String id;
    private String state;
    /**
     * Text of the last search. onRestart checks whether it is empty to choose between a full
     * reload and re-running the search.
     */
    private String keyword;
    /**
     * Backing list handed to SelectAdapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<MeetingSelectBean.ListBean> mList = new ArrayList<>();
    private PersonSelectContract.Presenter personSelectPresenter;
    /**
     * 1-based number of the last requested page. Load-more raises it before sending the request,
     * and an empty or failed result lowers it again.
     */
    private int page=1;
    private SelectAdapter selectAdapter;
    private String realname;
    /**
     * Current user's id from shared preferences, default "". It is passed as the first argument to
     * AddReceiptActivity after a successful rule check.
     */
    private String uid;

    /**
     * Starts the screen with the meeting id and state under the "id" and "state" keys, which are
     * the keys initView reads back.
     */
    public static void startSelectOthersActivity(Context context,String meetingId,String meetingState){
        Intent intent=new Intent(context, SelectOthersActivity.class);
        intent.putExtra("id",meetingId);
        intent.putExtra("state",meetingState);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_others);
        // Binding must come before initView, which writes to the bound views, and initView must
        // read the id extra before initData sends it.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    /**
     * Loads page 1 of the unfiltered list with the progress dialog shown. The presenter is created
     * lazily here, in getData and in the item click handler, so whichever of these runs first
     * creates it.
     */
    private void initData() {
        realname="";
        page=1;
        if (personSelectPresenter==null){
            personSelectPresenter=new PersonSelectPresenter(this);
        }
        personSelectPresenter.getDataFromNet(realname,page+"",id,true);
    }

    private void initView() {
        title.setText("选择参与人员");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        state=intent.getStringExtra("state");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off, so only load-more at the bottom of the list triggers paging.
        smartRefreshLayout.setEnableRefresh(false);
        uid = (String) SharedPreferencesUtils.getParam(this,"uid","");

    }

    private void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. If page 3 comes back empty or fails,
                // showSuccessView or showFailureView brings the counter back to 2.
                page++;
                // false means no dialog and no re-read of the search box, so the next page uses
                // the keyword of the last submitted search.
                getData(false);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query. An empty or whitespace-only
                // entry shows a toast and sends nothing.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    page=1;
                    keyword = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)){
                        showToast("搜索内容不能为空");
                    }else {
                        getData(true);
                    }
                }
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (TextUtils.isEmpty(keyword)){
            initData();
        }else {
            page=1;
            getData(true);
        }
    }

    /**
     * Sends a list request for the current page. With isShowDialog true (a new search, a cleared
     * search or a restart), it first re-reads the keyword from the search box. With false
     * (load-more), it keeps the stored keyword.
     */
    private void getData(boolean isShowDialog) {
        if (isShowDialog){
            keyword = etSearch.getText().toString().trim();
            realname="";
        }
        if (personSelectPresenter == null) {
            personSelectPresenter = new PersonSelectPresenter(this);
        }
        personSelectPresenter.getDataFromNet(keyword,page+"",id,isShowDialog);
    }


    @OnClick({R.id.left_back, R.id.search_bnt,R.id.add_by_hand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.search_bnt:
                // Clears the current search and reloads the full list
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())){
                    page=1;
                    etSearch.setText("");
                    keyword="";
                    getData(true);
                }
                break;

            case R.id.add_by_hand:
                // Opens the entry screen with only the meeting id filled in; the user and person
                // arguments are empty strings.
                AddReceiptActivity.startAddReceiptActivity(SelectOthersActivity.this,"",id,"","");
                break;
        }
    }


    @Override
    public void showProgress(boolean show) {
        if (show){
            showDialog();
        }
    }

    @Override
    public void showSuccessView(MeetingSelectBean listBeans) {
        hideDialog();
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        if (Utils.JumpFinger(SelectOthersActivity.this,listBeans.state,false)==0){
            return;
        }
        List<MeetingSelectBean.ListBean> lists = listBeans.list;
        if (page == 1) {
            mList.clear();
            if (lists != null && lists.size() > 0) {
                mList.addAll(lists);
                ivEmpty.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
            }else {
                ivEmpty.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
            }
            smartRefreshLayout.finishRefresh();
        } else {
            if (lists != null && lists.size() > 0) {
                mList.addAll(lists);
            } else {
                showToast(getResources().getString(R.string.no_more_data));
                page--;
            }
            smartRefreshLayout.finishLoadMore();
        }

        // The adapter is created on the first response only. Later responses just notify it,
        // because mList is still the same list object.
        if (selectAdapter == null) {
            selectAdapter = new SelectAdapter(this, mList);
            recyclerView.setAdapter(selectAdapter);
        } else {
            selectAdapter.notifyDataSetChanged();
        }

        // The click listener is set again on every response. A click sends a rule check for the
        // clicked person's uid in this meeting and carries the row along, so getRuleSuccess can
        // use its hzid and uid.
        selectAdapter.setOnPersonSelect(new SelectAdapter.OnPersonSelectListener() {
            @Override
            public void itemClick(MeetingSelectBean.ListBean listBean) {
                if (personSelectPresenter==null){
                    personSelectPresenter=new PersonSelectPresenter(SelectOthersActivity.this);
                }
                String uid = (String) SharedPreferencesUtils.getParam(SelectOthersActivity.this, "uid", "");
                personSelectPresenter.getRuleFromNet(uid,listBean.uid,id,true,listBean);
            }
        });

    }

    @Override
    public void showFailureView() {
        hideDialog();
        SmartRefreshUtils.errorCloseLayout(smartRefreshLayout);
        if (page > 1) {
            page--;
        }
        showToast(getResources().getString(R.string.error));
    }

    @Override
    public void showRuleProgress(boolean show) {
        if (show){
            showDialog();
        }
    }

    @Override
    public void getRuleSuccess(String state, MeetingSelectBean.ListBean listBeans) {
        hideDialog();
        if ("1".equals(state)){
            AddReceiptActivity.startAddReceiptActivity(SelectOthersActivity.this,uid,id,listBeans.hzid,listBeans.uid);
        }else {
            showToast("当前用户已报名");
        }

    }

    @Override
    public void getRuleFail() {
        hideDialog();
    }
}
