/*
 * Shows a paged list of article titles for the category passed in the intent, opens a tapped title
 * as a web page, and lists the meeting files returned with each page in a bottom popup.
 * Pull-to-refresh and load-more change page and call initData. The presenter answers through
 * showSuccessViewAdapter or showFailureViewAdapter, which fill the shared mList and close the
 * matching indicator. A tapped file goes through chickDownFile: JPEG and PNG images open in a
 * viewer, files already saved in the user's folder open at once, and other files are downloaded
 * through PartyMemberPresenter. Its result arrives in showDownLoadSuccessView or
 * showDownLoadFailView.
 */
package com.lorvoria.home.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.lorvoria.home.adapter.PartyMemberMenuAdapter;
import com.lorvoria.home.adapter.PeriodicalDetailAdapter;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.contract.PeriodicalContract;
import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.PeriodicalDetailBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.PartyMemberPresenter;
import com.lorvoria.home.presenter.PeriodicalAdapterPresenter;
import com.lorvoria.util.AnimUtil;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.PermissionsChecker;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.utils.MyFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PeriodicalDetailActivity extends BaseActivity implements PeriodicalContract.AdapterView, PartyMemberInformationContract.View {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    private PartyMemberPresenter partyMemberPresenter;
    private String catid;
    private String uid;
    private String seid;
    private PeriodicalDetailAdapter periodicalDetailAdapter;
    /**
     * File list from the latest response. It is replaced on every successful page and read by the
     * right-hand button.
     */
    private List<PeriodicalDetailBean.FileBean> train_file;
    private PeriodicalDetailBean mPeriodicalDetailBean;
    /**
     * Backing list given to the adapter. Page 1 replaces its contents and later pages append to
     * it, so the adapter must be notified after each change.
     */
    private List<PeriodicalDetailBean.TitBean> mList = new ArrayList<>();
    /**
     * Intent value that picks the screen title and is passed on to the web page; 3 and any other
     * value give different titles.
     */
    private int type = 0;
    private PopupWindow mPopupWindow;
    private static final long DURATION = 500;
    private AnimUtil animUtil;

    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    /**
     * Window alpha currently applied while the popup dims or undims the screen.
     */
    private float bgAlpha = 1f;
    /**
     * False while the screen is undimmed. It is flipped at the end of each toggleBright animation,
     * so the next call runs the opposite way.
     */
    private boolean bright = false;
    /**
     * 1-based page number sent to the server. Refresh resets it, load-more raises it, and a failed
     * later page lowers it again.
     */
    private int page = 1;
    private String fileType;
    private String file_path;
    private PermissionsChecker mPermissionsChecker;

    //请求状态码
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    //手机需要的权限
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_periodical_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        catid = intent.getStringExtra("catid");
        type = intent.getIntExtra("type", 0);
        // Type 3 gives one title. Any other value, including the default 0 when the extra is
        // absent, gives the other title.
        if (type == 3) {
            title.setText("刊物选编");
        } else {
            title.setText("会议专区");
        }
        // Both values default to an empty string when nothing is stored, and they are sent with
        // every page request.
        uid = (String) SharedPreferencesUtils.getParam(PeriodicalDetailActivity.this, "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(PeriodicalDetailActivity.this, "seid", "");
        partyMemberPresenter = new PartyMemberPresenter(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads from the first page, so showSuccessViewAdapter replaces the list
                // rather than appending to it.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. On failure, showFailureViewAdapter lowers
                // it again so the same page is asked for next time.
                page += 1;
                initData();
            }
        });

        // Starts the first load through the refresh listener, so no separate initial call to
        // initData is needed.
        smartRefreshLayout.autoRefresh();
        periodicalDetailAdapter = new PeriodicalDetailAdapter(this, mList);
        recyclerView.setAdapter(periodicalDetailAdapter);
        periodicalDetailAdapter.setOnItemClickListener(new PeriodicalDetailAdapter.OnItemClick() {
            @Override
            public void OnItem(PeriodicalDetailBean.TitBean titBean) {
                // The article id and user id go into the page address; type is passed along so the
                // web screen gets the same mode as this list.
                WebActivity.startWebActivity(PeriodicalDetailActivity.this, "https://www.portal.example/article/list.php?aid=" + titBean.getAid() + "&uid="
                        + uid + "&type=1", type, "");
            }
        });
    }

    private void initData() {
        // A new presenter is made for each request and answers through this activity's AdapterView
        // callbacks.
        PeriodicalAdapterPresenter periodicalAdapterPresenter = new PeriodicalAdapterPresenter(this);
        periodicalAdapterPresenter.getDataToServerAdapter(seid, uid, catid, page + "");
    }

    @Override
    public void showSuccessViewAdapter(PeriodicalDetailBean mPeriodicalDetailBean) {
        this.mPeriodicalDetailBean = mPeriodicalDetailBean;
        train_file = mPeriodicalDetailBean.getTrain_file();
        // The button is shown once any page carries files. A later page without files does not
        // hide it again.
        if (train_file != null && train_file.size() > 0) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText("会议资料");
        }
        if (page == 1) {
            mList.clear();
            // A null or empty first page still clears the list, so an empty result shows an empty
            // screen.
            if (mPeriodicalDetailBean.getTit() != null && mPeriodicalDetailBean.getTit().size() != 0) {
                mList.addAll(mPeriodicalDetailBean.getTit());
            }
            smartRefreshLayout.finishRefresh();
        } else {
            if (mPeriodicalDetailBean.getTit() != null && mPeriodicalDetailBean.getTit().size() != 0) {
                mList.addAll(mPeriodicalDetailBean.getTit());
            } else {
                // An empty later page only shows a toast. The page number is left as it is.
                showToast("没有数据了");
            }
            smartRefreshLayout.finishLoadMore();
        }
        periodicalDetailAdapter.notifyDataSetChanged();
    }

    /**
     * A failed page ends the refresh or load-more indicator and steps a later page back. Other
     * callbacks from the shared contracts that this screen does not act on are left empty.
     */
    @Override
    public void showFailureViewAdapter(int tokenInvalid) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            // For example, if load-more moved from page 2 to 3 and failed, page goes back to 2, so
            // the next load-more asks for page 3 again.
            page -= 1;
            smartRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void showFailureView(String message) {

    }

    @Override
    public void showGetTabSuccessView(TabDataBean mTabDataBean) {

    }

    @Override
    public void showGetProgress(boolean b) {

    }

    @Override
    public void showSuccessView(MeetingFourBean mData) {

    }

    @Override
    public void showSuccessView(PartyMemberBean targetDao) {

    }

    @Override
    public void showGetYearSuccessView(PartyYearBean mPartyYearBean) {

    }

    @Override
    public void showJoinGroupSuccessView(String groupId, String groupName) {

    }

    @OnClick({R.id.left_back, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.right_tv:
                // Each file becomes a pair with the URL at index 0 and the name at index 1. The
                // popup adapter hands the pair back, and chickDownFile relies on this order.
                if (train_file != null && train_file.size() > 0) {
                    List<List<String>> list = new ArrayList<>();
                    for (int i = 0; i < train_file.size(); i++) {
                        List<String> strings = new ArrayList<>();
                        PeriodicalDetailBean.FileBean fileBean = train_file.get(i);
                        strings.add(fileBean.getUrl());//0
                        strings.add(fileBean.getName());//1
                        list.add(strings);
                    }
                    showPopupMenuView(view, list);
                } else {
                    showToast("暂无文件");
                }
                break;
        }
    }

    private void showPopupMenuView(View view, List<List<String>> list) {
        // A new popup and animator are made on every tap. Dimming state is kept in the activity's
        // bright field, so it carries over from one popup to the next.
        mPopupWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_partymemberpopup_view, null);
        // 设置SelectPicPopupWindow的View
        mPopupWindow.setContentView(contentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for outside touches to dismiss the window on older
        // platform versions. The transparent color keeps it invisible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置SelectPicPopupWindow弹出窗体动画效果
        mPopupWindow.setAnimationStyle(R.style.take_photo_anim);

        // Focusable plus outside-touchable lets a tap outside the popup, or the back key, dismiss
        // it. Dismissal then undims the screen through the listener below.
        mPopupWindow.setFocusable(true);

        mPopupWindow.setTouchable(true);

        // 设置点击窗体外边窗体消失
        mPopupWindow.setOutsideTouchable(true);
        // First call dims. The dismiss listener calls it again to undim, because each finished
        // animation flips bright.
        toggleBright();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        RecyclerView rcv_menu = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        rcv_menu.setLayoutManager(new LinearLayoutManager(PeriodicalDetailActivity.this));
        PartyMemberMenuAdapter partyMemberMenuAdapter = new PartyMemberMenuAdapter(this, list, true);
        rcv_menu.setAdapter(partyMemberMenuAdapter);
        partyMemberMenuAdapter.setOnItemMenuClickListener(new PartyMemberMenuAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String values, List<String> strings) {
                // strings is the URL and name pair built in onViewClicked.
                mPermissionsChecker = new PermissionsChecker(PeriodicalDetailActivity.this);
                // From API 23 the write storage permission is granted at runtime. If it is missing,
                // only the request is made and the popup stays open, so the item must be tapped
                // again after granting.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (mPermissionsChecker.lacksPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        verifyPhotoPermissions(PeriodicalDetailActivity.this);
                    } else {
                        chickDownFile(strings);
                        mPopupWindow.dismiss();
                    }
                } else {
                    chickDownFile(strings);
                    mPopupWindow.dismiss();
                }
            }
        });
        // Anchored to the decor view at the bottom-left corner with no offset; together with the
        // full width this fills the bottom of the screen.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of one view, so everything behind
        // the popup fades.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Asks for all three permissions in PERMISSIONS_STORAGE, but only when write storage is
     * missing. The answer arrives later, and this method does not wait for it.
     */
    public static void verifyPhotoPermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    void chickDownFile(List<String> downList) {
        // The MIME type is taken from the URL at index 0. showDownLoadSuccessView instead takes it
        // from the file name.
        fileType = CallOtherOpeanFile.getMIMEType(downList.get(0));
        if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
            ShowPictureActivity.startShowPictureActivity(this, downList.get(0), "", downList.get(1));
        } else {
            // The save folder is per user id. mkdir creates only the last folder level, so its
            // parent must already exist.
            file_path = MyFileUtils.getSaveFilePath(uid);
            File file = new File(file_path);
            if (!file.exists()) {
                file.mkdir();
            }
            ToastUtil.showShort(this, "文件存放路径:" + file_path);
            String name = downList.get(1);
            // The name comes from the server, so the joined path is checked below before it is
            // used.
            String filename = file_path + File.separator + name;
            File cacheFile = new File(filename);
            // For example, folder /a/b with name "../c.pdf" resolves to /a/c.pdf, which does not
            // start with "/a/b/", so nothing is opened or downloaded.
            if (!isInsideFolder(file, cacheFile)) {
                showToast("文件下载失败，请稍候再试");
                return;
            }
            // A file already saved is opened directly without downloading again: PDFs in the
            // in-app viewer, anything else through a system chooser.
            if (cacheFile.exists()) {
                if ("application/pdf".equals(fileType)) {
                    LoadPDFActivity.startLoadPDFActivity(this, file_path, name, "");
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // shareUri builds the URI handed to the chosen app and receives the intent as
                    // well, so it may also change it.
                    Uri uri = CallOtherOpeanFile.shareUri(PeriodicalDetailActivity.this, cacheFile, intent);
                    intent.setDataAndType(uri, fileType);
                    startActivity(Intent.createChooser(intent, filename));
                }
            } else {
                if (downList.size() > 0 && downList != null) {
                    showDialog();
                    // Shows a progress dialog until the presenter calls showDownLoadSuccessView or
                    // showDownLoadFailView, and both hide it.
                    partyMemberPresenter.getDownLoadFile(this, downList.get(0), file_path, downList.get(1), true);
                }
            }
        }
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            // A separator is added to the base so a sibling such as /a/bc is not taken to be
            // inside /a/b. If either path cannot be resolved, the file counts as outside.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void showDownLoadSuccessView(String file_path, String file_name) {
        hideDialog();
        // Uses a local variable, so the fileType field set in chickDownFile is left unchanged.
        String fileType = CallOtherOpeanFile.getMIMEType(file_name);
        File saveFile = new File(file_path + File.separator + file_name);
        if ("application/pdf".equals(fileType)) {
            LoadPDFActivity.startLoadPDFActivity(this, file_path, file_name, "");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uriPdf = CallOtherOpeanFile.shareUri(PeriodicalDetailActivity.this, saveFile, intent);
            intent.setDataAndType(uriPdf, fileType);
            startActivity(Intent.createChooser(intent, file_name));
        }
    }

    @Override
    public void showDownLoadFailView(int errorCode) {
        hideDialog();
        // Only error code 4 shows a toast. Any other code just closes the dialog.
        if (errorCode == 4) {
            showToast("文件下载失败，请稍候再试");
        }
    }

}
