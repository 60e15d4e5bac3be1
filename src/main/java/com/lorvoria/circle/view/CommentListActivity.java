/*
 * Shows one circle post (its issuer, text, images and likes) as a list header above a paged list
 * of the post's comments, and lets the user reply to, copy or delete a comment. The
 * pull-to-refresh layout drives loading. A refresh sets page and loadType to 1, a load-more raises
 * page and sets loadType to 2, and both call initData. The server reply comes back through
 * showCommentSuccessView or showCommentFailureView, which read loadType to decide whether to
 * replace or append to mListData, the list the adapter shows. Reply and delete requests use their
 * own presenters, each created on first use, and a successful reply starts another refresh.
 */
package com.lorvoria.circle.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.base.BaseApplication;
import com.lorvoria.circle.adapter.CommentListAdapter;
import com.lorvoria.circle.contract.CircleContract;
import com.lorvoria.circle.contract.CircleDiscussContract;
import com.lorvoria.circle.contract.CommentDeleteContract;
import com.lorvoria.circle.contract.ZanListContract;
import com.lorvoria.circle.customview.CommentPopupWindow;
import com.lorvoria.circle.customview.Likesview;
import com.lorvoria.circle.customview.MyGridView;
import com.lorvoria.circle.entity.CommentBean;
import com.lorvoria.circle.entity.ZanBean;
import com.lorvoria.circle.myinterface.CommentSendClick;
import com.lorvoria.circle.presenter.CircleDiscussContractPresenter;
import com.lorvoria.circle.presenter.CommentDeletePresenter;
import com.lorvoria.circle.presenter.ZanListPresenter;
import com.lorvoria.home.adapter.CircleGridViewAdapter;
import com.lorvoria.util.EmojiUtil;
import com.lorvoria.util.Eyes;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SmartRefreshUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.noober.menu.FloatMenu;
import com.noober.menu.MenuItem;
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

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements three presenter view contracts so the list, delete and reply presenters can report
 * results back to this screen.
 */
public class CommentListActivity extends BaseActivity implements ZanListContract.View,CommentDeleteContract.View,CircleDiscussContract.View {
    
    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.comment_list)
    ListView comment_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    
    Resources res;
    private CommentPopupWindow commentPopupWindow;
    private CircleContract.Presenter presenter;
    
    private ZanListPresenter zanListPresenter = null;
    /**
     * Intent extra; when it equals "setNoPush", leaving by the back button or back key first sends
     * a local broadcast with that action.
     */
    private String setNoPush;
    
    /**
     * 1-based page number sent with each list request; it is reset to 1 on refresh and rolled back
     * by one when a load-more fails.
     */
    private int page = 1;
    /**
     * 1 means refresh and 2 means load-more; the result callbacks read it to decide whether to
     * clear the list and which loading state to close.
     */
    private int loadType = 1;
    /**
     * Copied from the state of the last successful response; load-more sends no request while it
     * equals "1".
     */
    private String loadMoreData;//加载更多的标识，当等于1时是加载到底了
    /**
     * The same list object is handed to the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged updates the view.
     */
    private List<CommentBean.DataBean> mListData = new ArrayList<>();
    private CommentListAdapter commentListAdapter = null;
    
    private View addHeaderView = null;
    
    //评论列表参数
    private String id;
    private String new_uid;
    private String realname2;
    private String id2;
    private String commentWord;
    private CircleDiscussContractPresenter circleDiscussContractPresenter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        res = getResources();
        Eyes.setStatusBarColor(this, res.getColor(R.color.main_back));
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        setNoPush = getIntent().getStringExtra("setNoPush");
        // Created before initView because the refresh started there calls initData, which uses
        // this presenter.
        zanListPresenter = new ZanListPresenter(this);
        initView();
    }
    
    /**
     * 刷新加载
     */
    private void initData() {
        // The uid comes from shared preferences and defaults to "" when none is stored; page goes
        // out as text, so page 3 is sent as "3".
        String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        zanListPresenter.commentListToServer(id, page + "", uid);
    }
    private TextView name_head;
    private TextView detail_head;
    private MyGridView gridView_images;
    private ImageView imageView_oneImg;
    
    private TextView devide;
    private LinearLayout linear;
    private ImageView up_img;
    private Likesview linear_zan;
    
    private LinearLayout zanlist;
    private TextView hour;
    private ImageView header;
    
    private void initListHead() {
        // The header layout is inflated without a parent and kept in addHeaderView; the header
        // views below are all looked up inside it.
        addHeaderView = LayoutInflater.from(CommentListActivity.this).inflate(R.layout.item_commentlist_header, null);
        header = addHeaderView.findViewById(R.id.header);
        name_head = addHeaderView.findViewById(R.id.name);
        detail_head = addHeaderView.findViewById(R.id.detail);
        gridView_images = addHeaderView.findViewById(R.id.gridView_images);
        imageView_oneImg = addHeaderView.findViewById(R.id.imageView_oneImg);
        devide = addHeaderView.findViewById(R.id.devide);
        linear = addHeaderView.findViewById(R.id.linear);
        up_img = addHeaderView.findViewById(R.id.up_img);
        linear_zan = addHeaderView.findViewById(R.id.linear_zan);
        zanlist = addHeaderView.findViewById(R.id.zanlist);
        hour = addHeaderView.findViewById(R.id.hour);
        // initView calls this before setAdapter, the order ListView needed for header views on
        // older platforms.
        comment_list.addHeaderView(addHeaderView);
    }
    
    private void setHeadData(CommentBean.IssuerInfoBean bean) {
        if (bean.getPhoto() != null && !bean.getPhoto().equals("")) {
            MyGlide.LoadNormalPersonImg(this, bean.getPhoto(), header);
        } else {
            header.setImageResource(R.mipmap.picasso_person_default);
        }
        // The display name is the friend remark when the issuer is a friend and the remark is
        // non-empty; otherwise it is the issuer's realname.
        String realName = "", remark = "";
        if (FriendshipInfo.getInstance().isFriend(bean.getZid())) {
            remark = FriendshipInfo.getInstance().getProfile(bean.getZid()).getRemark();
            if (remark == null || remark.equals("")) {
                realName = bean.getRealname();
            } else {
                realName = remark;
            }
        } else {
            realName = bean.getRealname();
        }
        hour.setText("发布人:" + realName + "    " + bean.getIssuer_time());
        name_head.setText(bean.getDic());
        final CommentBean.IssuerInfoBean issuerInfoBean = bean;
        name_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler passes the realname, not the remark, on to the friend or
                // add-friend screen.
                startFriendView(issuerInfoBean.getZid(), issuerInfoBean.getRealname(), issuerInfoBean.getPhoto());
            }
        });
        detail_head.setText(EmojiUtil.getEmoji(this, bean.getText()));
        //九宫格图片
        if (bean.getImg() == null || bean.getImg().size() == 0) {
            gridView_images.setVisibility(View.GONE);
            imageView_oneImg.setVisibility(View.GONE);
        } else {
            // The branch depends on the size of getImg_app, while the empty check and the image
            // detail screen both use getImg.
            if (bean.getImg_app().size() == 1) {
                gridView_images.setVisibility(View.GONE);
                imageView_oneImg.setVisibility(View.VISIBLE);
                // With exactly one image, an empty first entry in getImg hides the single image
                // view; otherwise Glide loads the first getImg_app entry and shows an error
                // drawable if loading fails.
                if (bean.getImg().get(0).equals("")) {
                    imageView_oneImg.setVisibility(View.GONE);
                } else {
                    Glide.with(getApplicationContext())
                            .load(bean.getImg_app().get(0))
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .error(R.drawable.loading_image_error)
                            .into(imageView_oneImg);
                    imageView_oneImg.setVisibility(View.VISIBLE);
                }
                final CommentBean.IssuerInfoBean infoBean = bean;
                imageView_oneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagesDetailActivity.startCircleImageDetailActivity(CommentListActivity.this, (ArrayList<String>) infoBean.getImg(), 0);
                    }
                });
            } else {
                gridView_images.setVisibility(View.VISIBLE);
                imageView_oneImg.setVisibility(View.GONE);
                CircleGridViewAdapter adapter = new CircleGridViewAdapter(this, bean.getImg_app());
                gridView_images.setAdapter(adapter);
               
                final CommentBean.IssuerInfoBean infoBean = bean;
                // The grid position is passed straight to the detail screen, so tapping the second
                // of three images opens it at index 1.
                gridView_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ImagesDetailActivity.startCircleImageDetailActivity(CommentListActivity.this, (ArrayList<String>) infoBean.getImg(), position);
                    }
                });
            }
        }
    }
    
    public void startFriendView(String zid, String realname, String photo) {
        // Returns without doing anything when the id is the current user's own id; friends open
        // the profile screen, and everyone else opens the add-friend screen with the id, name and
        // photo as extras.
        if (UserInfo.getInstance().getId().equals(zid)) {
            return;
        } else {
            if (FriendshipInfo.getInstance().isFriend(zid)) {
                ProfileActivity.navToProfile(this, zid);
            } else {
                Intent intent = new Intent(CommentListActivity.this, AddFriendActivity.class);
                intent.putExtra("id", zid);
                intent.putExtra("name", realname);
                intent.putExtra("faceUrl", photo);
                startActivity(intent);
            }
        }
    }
    
    @Override
    public void showCommentFailureView() {
        if (loadType == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            // Undoes the increment from onLoadMore, so the next load-more asks for the same page
            // again; for example, page 2 becomes 3, the request fails, and page returns to 2.
            page = page - 1;
            smartRefreshLayout.finishLoadMore();
        }
    }
    
    private void initView() {
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit path as the back key in onKeyDown.
                if ("setNoPush".equals(setNoPush)) {
                    Intent intent = new Intent("setNoPush");
                    intent.putExtra("setNoPush", "setNoPush");
                    LocalBroadcastManager.getInstance(CommentListActivity.this).sendBroadcast(intent);
                }
                finish();
            }
        });
        title.setText("评论详情");
        initListHead();
        commentListAdapter = new CommentListAdapter(this, mListData, id);
        comment_list.setAdapter(commentListAdapter);
        // Starts the first load; the resulting refresh callback sets page 1 and loadType 1 before
        // calling initData.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadType = 1;
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Shows a "no more data" toast and closes the load-more state without sending a
                // request.
                if ("1".equals(loadMoreData)) {
                    ToastUtil.showLong(CommentListActivity.this, "没有更多数据了");
                    refreshlayout.finishLoadMore();
                } else {
                    loadType = 2;
                    page = page + 1;
                    initData();
                }
            }
        });
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key takes the same exit path as the left_back button, including the
            // optional broadcast; all other keys get the default handling.
            if ("setNoPush".equals(setNoPush)) {
                Intent intent = new Intent("setNoPush");
                intent.putExtra("setNoPush", "setNoPush");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 each time the user returns here from another activity, such as a
        // profile or the image detail screen.
        smartRefreshLayout.autoRefresh();
    }
    
    private CommentDeleteContract.Presenter commentDeletePresenter;
    
    public void deleteDiscus(String comment_id) {
        // Created on the first delete and reused for later deletes.
        if (commentDeletePresenter == null) {
            commentDeletePresenter = new CommentDeletePresenter(this);
        }
        commentDeletePresenter.commentDeleteServer(comment_id);
    }
    
    @Override
    public void showCommentDeleteView(ResponseBody responseBody, String commentid) {
        try {
            // The body is read once as a string and parsed as JSON; only state "40001" removes the
            // comment from the adapter by its id.
            String result = responseBody.string();
            JSONObject jb = new JSONObject(result);
            String state = jb.getString("state");
            if (state.equals("40001")) {
                ToastUtil.showLong(this, "删除评论成功");
                if (commentListAdapter!=null)commentListAdapter.updateDeleteCommentMsg(commentid);
            } else {
                ToastUtil.showLong(this, "删除评论失败");
            }
        } catch (Exception e) {
            // Read or parse errors show the same failure toast as any other state.
            ToastUtil.showLong(this, "删除评论失败");
        }
    }
    
    @Override
    public void showCommentDeleteView() {
        ToastUtil.showLong(this, "删除评论失败");
    }
    
    @Override
    public void showCommentSuccessView(CommentBean commentBean) {
        // Closes the refresh or load-more state first, so the spinner stops even when one of the
        // checks below returns early.
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        int signCode = Utils.JumpFinger(this, commentBean.getState(), false);
        // When Utils.JumpFinger returns 0 for the response state, nothing else on the screen is
        // updated.
        if (signCode == 0) return;
        if (commentBean == null || commentBean.getData() == null) {
            ToastUtil.showLong(this, "暂无数据！");
            return;
        }
        // Stored for the load-more check in initView.
        this.loadMoreData = commentBean.getState();
        // Only a refresh replaces the list; a load-more keeps the earlier pages and appends to
        // them.
        if (loadType == 1) mListData.clear();
        // up_img stays visible if there is at least one comment or at least one like.
        if (commentBean.getData().size() <= 0 && commentBean.getPraise_list().size() <= 0) {
            up_img.setVisibility(View.GONE);
        } else {
            up_img.setVisibility(View.VISIBLE);
        }
        // The header is rebuilt on every successful response, including load-more responses.
        setHeadData(commentBean.getIssuer_info());
        // The divider shows only when there are both likes and comments.
        if (commentBean.getPraise_list().size() == 0 || commentBean.getData().size() == 0) {
            devide.setVisibility(View.GONE);
        } else {
            devide.setVisibility(View.VISIBLE);
        }
        if (commentBean.getPraise_list().size() == 0) {
            zanlist.setVisibility(View.GONE);
        } else {
            zanlist.setVisibility(View.VISIBLE);
            linear_zan.setlist(commentBean.getPraise_list());
            linear_zan.notifydatasetchanged();
        }
        mListData.addAll(commentBean.getData());
        commentListAdapter.notifyDataSetChanged();
    }
    
    
    /***************************    评论-start     ***************************************/
    
    /**
     * 点击评论item
     *
     * @param new_uid  被点击人的uid
     * @param realname 被点击人的昵称
     * @param id2      被点击的评论id
     */
    public void setCommentWord(final String new_uid, final String realname, String id2) {
        // Stores the tapped comment's user id, name and comment id, and builds a new popup on
        // every call.
        this.id2 = id2;
        this.new_uid = new_uid;
        this.realname2 = realname;
        commentPopupWindow = new CommentPopupWindow(CommentListActivity.this, new CommentSendClick() {
            @Override
            public void onSendClick(View view, String word) {
                commentWord = word;
                //评论
                if (circleDiscussContractPresenter == null) {
                    circleDiscussContractPresenter = new CircleDiscussContractPresenter(CommentListActivity.this);
                }
                // Sends the reply with the current user's uid and name, the target's uid and name,
                // the typed text, and the post id.
                circleDiscussContractPresenter.commentCircleToServer(UserInfo.getInstance().getUid(), new_uid, UserInfo.getInstance().getUserName(), realname, word, id);
            }
        });
        //pop需要指定发布文章还是回复
        
        if (new_uid.equals(UserInfo.getInstance().getUid())) {
            //点击的是自己的评论
            commentPopupWindow.popupCommentEdt.setHint("说点什么吧");
        } else {
            commentPopupWindow.popupCommentEdt.setHint("回复" + realname2 + "：");
        }
        commentPopupWindow.showReveal();
       
    }
    
    @Override
    public void commentCircleSuccessView(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            if (result != null) {
                JSONObject jb2 = new JSONObject(result);
                String resultCode = jb2.getString("state");
                // On state "40001" the list reloads from page 1 through autoRefresh; any other
                // state shows no message.
                if (resultCode.equals("40001")) {
                    showToast("回复成功");
                    smartRefreshLayout.autoRefresh();
                }
            }
        } catch (Exception e) {
            showToast("回复失败，请稍后再试");
        }
    }
    
    @Override
    public void commentCircleFailureView() {
        showToast("回复失败，请稍后再试");
       
    }
    
    /***************************    评论-end     ***************************************/
    @Override
    public void showZanSuccessView(ZanBean zanBean) {
    
    }
    
    @Override
    public void showZanFailureView() {
    
    }
    
    @Override
    public void showProgress(boolean isShow) {
    
    }
    
    /**
     * Menu state for deleteMyComment; the comment stored here is read later by the menu click
     * callback.
     */
    private FloatMenu floatMenu;
    private List<MenuItem> itemList = new ArrayList<MenuItem>();
    private CommentBean.DataBean discussListBean = null;
    private int discussPosition = 0;
    private Point point = new Point();
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates of each ACTION_DOWN are kept so the copy/delete menu can open
            // where the user last pressed.
            point.x = (int) event.getRawX();
            point.y = (int) event.getRawY();
        }
        // Passing the event on keeps normal touch handling for every view.
        return super.dispatchTouchEvent(event);
    }
    
    /**
     * 评论的复制/删除pop菜单，显示在最后按下的位置
     */
    public void deleteMyComment(CommentBean.DataBean bean, int position) {
        this.discussListBean = bean;
        this.discussPosition = position;
        floatMenu = new FloatMenu(this);
        itemList.clear();
        // A comment with a null zid, or one posted by someone else, gets only "copy"; the user's
        // own comments get "copy" and then "delete".
        if (bean.getZid() == null || !bean.getZid().equals(UserInfo.getInstance().getId())) {
            //不是自己评论的
            MenuItem item = new MenuItem();
            item.setItem("复制");
            itemList.add(item);
        } else {
            //自己评论的
            MenuItem item = new MenuItem();
            item.setItem("复制");
            itemList.add(item);
            MenuItem item1 = new MenuItem();
            item1.setItem("删除");
            itemList.add(item1);
        }
        
        floatMenu.items(itemList);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Menu positions follow the order items were added, so 0 is copy and 1 is delete.
                switch (position) {
                    case 0:
                        ClipboardManager cm = (ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (discussListBean != null && discussListBean.getWord() != null) {
                            // The copied text has emoji rendered by EmojiUtil; nothing is copied
                            // when the comment has no word.
                            cm.setText(EmojiUtil.getEmoji(CommentListActivity.this, discussListBean.getWord()));
                            Toast.makeText(CommentListActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        deleteDiscus(discussListBean.getId());
                        break;
                    default:
                        break;
                }
            }
        });
        if (floatMenu.isShowing()) {
            floatMenu.dismiss();
        }
        // Opens at the last press location recorded in dispatchTouchEvent.
        floatMenu.show(point);
    }
   
}
