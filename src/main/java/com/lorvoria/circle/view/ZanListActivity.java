/*
 * Shows a paged list for the item whose id comes in the "id" intent extra, titled "点赞列表". Tapping
 * a row opens that user's profile if they are a friend, or an add-friend screen if not.
 * Pull-to-refresh and load-more both set loadType and page, then go through initData to the
 * presenter. The presenter answers through showZanSuccessView or showZanFailureView, which use
 * loadType to decide whether to replace or append rows and which spinner to stop. mListData is the
 * list the adapter reads, so it is changed in place and the adapter notified.
 */
package com.lorvoria.circle.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.circle.adapter.ZanListAdapter;
import com.lorvoria.circle.contract.ZanListContract;
import com.lorvoria.circle.entity.CommentBean;
import com.lorvoria.circle.entity.ZanBean;
import com.lorvoria.circle.presenter.ZanListPresenter;
import com.lorvoria.util.Eyes;
import com.lorvoria.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

public class ZanListActivity extends BaseActivity implements ZanListContract.View {
    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.zan_list)
    ListView zan_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    ZanListPresenter presenter=null;
    Resources res;
    String id;
    /**
     * One-based page number; raised before a load-more request and lowered again if that request
     * fails.
     */
    int page=1;
    /**
     * 1 means a refresh, whose result replaces the list; 2 means load-more, whose result is
     * appended.
     */
    int loadType=1;
    /**
     * Holds the state value of the last successful response; when it is 1, load-more stops with a
     * toast instead of sending a request.
     */
    int loadMoreData=0;
    /**
     * The same instance is handed to the adapter, so rows must be cleared and added here, never
     * reassigned.
     */
    private List<ZanBean.DataBean> mListData=new ArrayList<>();
    private ZanListAdapter zanListAdapter=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan_list);
        res=getResources();
        Eyes.setStatusBarColor(this, res.getColor(R.color.main_back));
        // Must follow setContentView so the @BindView fields resolve, and precede initView, which
        // uses them.
        ButterKnife.bind(this);
        presenter=new ZanListPresenter(this);
        // getStringExtra returns null when the extra is absent; every request from initData sends
        // this value.
        id=getIntent().getStringExtra("id");
        initView();
    }
    private void initView(){
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.title.setText("点赞列表");
        zanListAdapter=new ZanListAdapter(this,mListData);
        zan_list.setAdapter(zanListAdapter);
        zan_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean isFriend= FriendshipInfo.getInstance().isFriend(mListData.get(position).getZid());
                // Tapping the current user's own entry does nothing.
                if(UserInfo.getInstance().getId().equals(mListData.get(position).getZid())){
                    return;
                }
                if (isFriend) {
                    // 与好友互动
                    ProfileActivity.navToProfile(ZanListActivity.this, mListData.get(position).getZid());
                } else {
                    // 与陌生人建立好友关系
                    Intent intent = new Intent(ZanListActivity.this, AddFriendActivity.class);
                    intent.putExtra("id", mListData.get(position).getZid());
                    intent.putExtra("name", mListData.get(position).getRealname());
                    // The add-friend screen gets the row's id and name, with an empty face URL.
                    intent.putExtra("faceUrl", "");
                    ZanListActivity.this.startActivity(intent);
                }
            }
        });
        // No direct initData call happens on creation; the first page comes from this automatic
        // refresh reaching the refresh listener.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and marks the result to replace the list.
                loadType=1;
                page=1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, if the last response had state 1, pulling up only shows the toast
                // and closes the footer; page is left unchanged.
                if(loadMoreData==1){
                    ToastUtil.showLong(ZanListActivity.this,"没有更多数据了");
                    refreshLayout.finishLoadMore();
                }else {
                    loadType=2;
                    // With page 2 shown, page becomes 3 before the request; a failure lowers it
                    // back to 2, so a retry asks for page 3 again.
                    page++;
                    initData();
                }
            }
        });
    }

    private void initData(){
        // The page goes out as a decimal string, so page 3 becomes "3".
        presenter.zanListToServer(id,""+page);
    }

    @Override
    public void showProgress(boolean active) {

    }

    @Override
    public void showZanFailureView() {
        if(loadType==1){
            smartRefreshLayout.finishRefresh();
        }else {
            // Only a failed load-more rolls the page back; a failed refresh leaves it at 1.
            page--;
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showZanSuccessView(ZanBean bean) {
        // A null bean or null data leaves the current rows and loadMoreData untouched and shows a
        // no-data toast; the spinner is still stopped below.
        if(bean!=null && bean.getData()!=null){
            loadMoreData=bean.getState();
            if(loadType==1){
                // A refresh replaces the rows; a load-more keeps them and appends the new page.
                mListData.clear();
            }
            mListData.addAll(bean.getData());
            zanListAdapter.notifyDataSetChanged();
        }else {
            ToastUtil.showLong(this,"暂无数据！");
        }
        // Whichever of refresh or load-more started this request is finished here on both paths,
        // so the spinner never stays open.
        if(loadType==1){
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showCommentSuccessView(CommentBean bean) {

    }

    @Override
    public void showCommentFailureView() {

    }
}
