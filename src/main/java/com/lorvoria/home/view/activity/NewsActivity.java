/*
 * Shows one message's text and a second line in a detail screen, and offers a drop-down menu that
 * leads to the message list. The launching intent's id, type and content extras fill the views in
 * onCreate and again in onNewIntent. When type is "loadDate", a NewsDetailPresenter is created
 * once and asked for the message, and its callbacks showProgress, showSuccessView and
 * showFailureView drive the loading dialog and replace the text. Tapping the right-hand area opens
 * a PopupWindow. Showing and dismissing it each run toggleBright, which animates the window alpha
 * down and back up using the shared bright flag.
 */
package com.lorvoria.home.view.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.customview.JustifyTextView;
import com.lorvoria.home.contract.NewsDetailContract;
import com.lorvoria.home.entity.NewsDetailBean;
import com.lorvoria.home.presenter.NewsDetailPresenter;
import com.lorvoria.mine.adapter.MenuAdapter;
import com.lorvoria.util.AnimUtil;

/**
 * 消息详情
 */
public class NewsActivity extends BaseActivity implements NewsDetailContract.View {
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
    @BindView(R.id.tv_content)
    JustifyTextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Recreated on each menu tap; the dismiss callback and the menu item listener both use this
     * field.
     */
    private PopupWindow mPopupWindow;
    private static final long DURATION = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private float bgAlpha = 1f;
    /**
     * Direction of the next dim animation. False means the next run fades the window from 1 to
     * 0.7, and true means it fades back from 0.7 to 1. Each finished run flips it, so a show
     * followed by a dismiss returns it to false.
     */
    private boolean bright = false;
    private AnimUtil animUtil;
    /**
     * Single entry handed to MenuAdapter; a tap on any menu item leads to NewsListActivity
     * whatever its text.
     */
    private String[] array = {"全部消息"};

    private NewsDetailContract.Presenter newsDetailPresenter;
    private String id;
    private String type;
    private String content;

    /**
     * Callers pass type "list" to hide the menu, "loadDate" to fetch the text from the server, or
     * anything else (for example an empty string) to show the given content with the menu
     * available.
     */
    public static void startNewsActivity(Context context, String id, String type, String content) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("消息详情");
        title.setTextSize(19f);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        // Only "list" hides the menu; a null type reaches the else branch because the constant is
        // on the left of equals.
        if ("list".equals(type)) {
            llRight.setVisibility(View.GONE);
        } else {
            llRight.setVisibility(View.VISIBLE);
            if ("loadDate".equals(type)) {
                // The request starts before content is read below, so the extra's text is shown
                // first and is later replaced by showSuccessView when the request returns.
                initData();
            }
        }
        content = intent.getStringExtra("content");
        // Two full-width spaces indent the first line, the same prefix showSuccessView uses.
        tvContent.setText("　　" + content);
        // The time line shows the id extra until a successful load replaces it with the server's
        // dateline.
        tvTime.setText(id);
    }

    private void initData() {
        // Created lazily, so repeated loads, for instance from onNewIntent, reuse one presenter.
        if (newsDetailPresenter == null)
            newsDetailPresenter = new NewsDetailPresenter(this);
        // Passing true asks for the loading dialog; see showProgress.
        newsDetailPresenter.getDataToServer(id, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when this activity is reused for a new intent. It repeats initView's steps with the
        // passed intent, so the screen reflects the newest extras rather than those from
        // getIntent().
        super.onNewIntent(intent);
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        if ("list".equals(type)) {
            llRight.setVisibility(View.GONE);
        } else {
            llRight.setVisibility(View.VISIBLE);
            if ("loadDate".equals(type)) {
                initData();
            }
        }
        content = intent.getStringExtra("content");
        tvContent.setText("　　" + content);
        tvTime.setText(id);
    }

    @OnClick({R.id.left_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.ll_right:
                //更多选项
                showPopupMenuView(view);
                break;
        }
    }

    /**
     * 显示更多菜单项
     */
    private void showPopupMenuView(View view) {
        //创建show出来的弹出框
        mPopupWindow = new PopupWindow(NewsActivity.this);
        //实例动画工具类，用于popViewWindow弹出后的展示
        animUtil = new AnimUtil();
        View contentView = LayoutInflater.from(NewsActivity.this).inflate(R.layout.layout_popup_view, null);
        mPopupWindow.setContentView(contentView);
        //设置弹出框的宽高
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        //显示弹出框
        mPopupWindow.showAsDropDown(view, -80, 0);

        // The first toggle runs with bright false and dims the window as the popup appears.
        toggleBright();
        //mPopupWindow消失的监听方法，在此处即点击蒙版后popViewWindow消失后回调
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The second toggle runs with bright now true and brings the window back to full
                // opacity.
                toggleBright();
            }
        });
        // 更多菜单
        RecyclerView menuRecyclerView = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        MenuAdapter adapter = new MenuAdapter(NewsActivity.this, array, false);
        menuRecyclerView.setAdapter(adapter);

        adapter.setOnItemMenuClickListener(new MenuAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String menuTv, String menuResoure) {

                // Dismissing here also fires the dismiss listener, so the brightness restore
                // starts before this activity finishes.
                mPopupWindow.dismiss();
                NewsListActivity.startNewsListActivity(NewsActivity.this);
                finish();
            }
        });
    }

    /**
     * 控制window透明度的变化
     */
    private void toggleBright() {
        //三个参数，分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // The listeners are attached to the AnimUtil made in showPopupMenuView, so this method
        // must only run after that object exists.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                // When dimming (bright false) the value is mirrored. For example, progress 0.8
                // gives 0.7 + 1 - 0.8 = 0.9, so alpha moves from 1 down to 0.7. When brightening,
                // progress is used as is, from 0.7 up to 1.
                backgroundAlpha(bgAlpha);//在此当透明度变化时，设置屏幕的透明度
            }
        });
        // The flag flips only after a run finishes, so every update within one run uses the same
        // direction.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float bgAlpha) {
        // lp.alpha scales the opacity of this whole activity window, and 0.7 lets what is behind
        // it show through. FLAG_DIM_BEHIND is added on each call and is not cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void showProgress(boolean pullToRefresh) {
        // Only true shows the dialog, while hideDialog is called in both result callbacks.
        if (pullToRefresh)
            showDialog();
    }

    @Override
    public void showSuccessView(NewsDetailBean newsDetailBean) {
        hideDialog();
        // When the response has no list object, the text taken from the intent stays on screen.
        if (newsDetailBean.list != null) {
            tvContent.setText("　　" + newsDetailBean.list.message);
            tvTime.setText(newsDetailBean.list.dateline);
        }
    }

    @Override
    public void showFailureView() {
        hideDialog();
        // Failure only shows a toast; the intent's content remains displayed.
        showToast(getString(R.string.error));
    }


}
