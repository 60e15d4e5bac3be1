/*
 * Lists either the sub-categories or the article titles of the category named by the intent's
 * catid, and pages them with pull-to-refresh and load-more through PeriodicalAdapterPresenter. The
 * first page decides which of the two lists is filled, and from keeps that choice for later pages.
 * When a response carries training files, a header button opens a bottom popup listing them while
 * the window dims. Picking a file checks storage permission, then shows images directly, or
 * downloads other files through PartyMemberPresenter into a per-user folder and opens them in a
 * PDF viewer or another app.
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
import com.lorvoria.home.adapter.PeriodicalClassAdapter;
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

/**
 * Description: 二级目录共用adapter
 */
public class PeriodicalClassificationActivity extends BaseActivity implements PeriodicalContract.AdapterView, PartyMemberInformationContract.View {


    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private String uid;
    private String seid;
    private PeriodicalClassAdapter periodicalDetailAdapter;
    /**
     * mDatas holds sub-categories and mList holds article titles. Both are passed by reference to
     * the adapter, and after any page only one of them has items.
     */
    private List<MeetingFourBean.CatBean> mDatas = new ArrayList<>();
    private List<MeetingFourBean.TitBean> mList = new ArrayList<>();

    /**
     * verifyPhotoPermissions requests all three together under REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final long DURATION = 500;// 动画的持续时间 单位  毫秒
    private static final float START_ALPHA = 0.7f;// 动画的起始透明度
    private static final float END_ALPHA = 1f;// 动画的结束透明度
    private AnimUtil animUtil;
    private PopupWindow mPopupWindow;
    private String fileType;
    private String file_path;
    private PartyMemberPresenter partyMemberPresenter;
    private MeetingFourBean mMeetingFourBean;
    /**
     * Set on page 1 to "cat" or "tip" to record which kind of list the category returned, so that
     * later pages append to the same list.
     */
    private String from;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Read from the intent. A value of 3 selects one title text and any other value selects the
     * other; it is also passed to WebActivity when a title row is opened.
     */
    private int type = 0;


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
        if (type == 3) {
            title.setText("刊物选编");
        } else {
            title.setText("会议专区");
        }
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(this, "seid", "");
        // Created once here, unlike the list presenter, and reused for every file download.
        partyMemberPresenter = new PartyMemberPresenter(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initData();
            }
        });
        // Starts the first load through the refresh listener, so page 1 takes the same path as a
        // pull-to-refresh.
        smartRefreshLayout.autoRefresh();
        periodicalDetailAdapter = new PeriodicalClassAdapter(this, mDatas, mList);
        recyclerView.setAdapter(periodicalDetailAdapter);
        // The adapter takes two separate click listeners. This one handles sub-category rows,
        // which open the detail screen with type 5.
        periodicalDetailAdapter.setOnItemClickListener(new PeriodicalClassAdapter.OnCaitItemClick() {
            @Override
            public void OnItem(MeetingFourBean.CatBean meetingBean) {
                Intent intent = new Intent(PeriodicalClassificationActivity.this, PeriodicalDetailActivity.class);
                intent.putExtra("catid", meetingBean.getCatid());
                intent.putExtra("type", 5);
                startActivity(intent);
            }
        });
        // This one handles title rows, which open the article's web list page with this screen's
        // type.
        periodicalDetailAdapter.setOnItemClickListener(new PeriodicalClassAdapter.OnItemClick() {
            @Override
            public void OnItem(MeetingFourBean.TitBean meetingFourBean) {
                WebActivity.startWebActivity(PeriodicalClassificationActivity.this, "https://www.portal.example/article/list.php?aid=" + meetingFourBean.getAid() + "&uid=" + uid + "&type=1", type, "");
            }
        });

    }

    private String catid;
    private int page = 1;

    private void initData() {
        PeriodicalAdapterPresenter periodicalPresenter = new PeriodicalAdapterPresenter(this);
        // page is sent as text, and an empty string is passed as the last argument.
        periodicalPresenter.getCatDataToServerAdapter(seid, uid, catid, page + "", "");
    }

    /**
     * Training files from the latest response; the header button and the popup both read from it.
     */
    private List<MeetingFourBean.TrainBean.FileBean> train_file;

    @Override
    public void showSuccessView(MeetingFourBean mMeetingFourBean) {
        this.mMeetingFourBean = mMeetingFourBean;
        train_file = mMeetingFourBean.getTrain_file();
        // The header button is made visible here, and only when the response has at least one
        // file.
        if (train_file != null && train_file.size() > 0) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText("会议资料");
        }

        if (page == 1) {
            mDatas.clear();
            mList.clear();
            // Sub-categories take priority, and titles are used only when there are none. For
            // example, a response with 2 cats and 5 tits shows just the 2 cats.
            if (mMeetingFourBean.getCat() != null && mMeetingFourBean.getCat().size() > 0) {
                from = "cat";
                mDatas.addAll(mMeetingFourBean.getCat());
            } else {
                from = "tip";
                if (mMeetingFourBean.getTit() != null && mMeetingFourBean.getTit().size() > 0) {
                    mList.addAll(mMeetingFourBean.getTit());
                }
            }
            smartRefreshLayout.finishRefresh();
        } else {
            // Later pages read the kind recorded in from, so results of the other kind are not
            // mixed in. An empty result only shows a toast.
            if ("cat".equals(from)) {
                if (mMeetingFourBean.getCat() != null && mMeetingFourBean.getCat().size() > 0) {
                    mDatas.addAll(mMeetingFourBean.getCat());
                } else {
                    showToast( "没有数据了");
                }
            } else {
                if (mMeetingFourBean.getTit() == null || mMeetingFourBean.getTit().size() == 0) {
                    showToast( "没有数据了");
                } else {
                    mList.addAll(mMeetingFourBean.getTit());
                }
            }
            smartRefreshLayout.finishLoadMore();
        }
        // Both lists are shared with the adapter, so one notify covers whichever of them changed.
        periodicalDetailAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.left_back, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.right_tv:
                // Each file becomes a two-item list of url then name, the order in which
                // chickDownFile reads downList.
                if (train_file != null && train_file.size() > 0) {
                    List<List<String>> list = new ArrayList<>();
                    for (int i = 0; i < train_file.size(); i++) {
                        List<String> stringList = new ArrayList<>();
                        MeetingFourBean.TrainBean.FileBean fileBean = train_file.get(i);
                        stringList.add(fileBean.getUrl());
                        stringList.add(fileBean.getName());
                        list.add(stringList);
                    }
                    showPopupMenuView(view, list);
                } else {
                    showToast( "暂无文件");
                }
                break;
            default:
        }
    }

    /**
     * False while the window is at full brightness; the end listener in toggleBright flips it
     * after each animation.
     */
    private boolean bright = false;

    private void showPopupMenuView(View view, List<List<String>> list) {
        // A new popup and animator are created each time the menu opens.
        mPopupWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        View choosePictureView = LayoutInflater.from(this).inflate(
                R.layout.layout_partymemberpopup_view, null);
        mPopupWindow.setContentView(choosePictureView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable combined with focusable and outside-touchable lets a tap outside
        // or the back key dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.take_photo_anim);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Dims the window on open. The dismiss listener calls it again to brighten, because bright
        // has been flipped by then.
        toggleBright();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        RecyclerView recyclerView = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PartyMemberMenuAdapter partyMemberMenuAdapter = new PartyMemberMenuAdapter(this, list, true);
        recyclerView.setAdapter(partyMemberMenuAdapter);
        partyMemberMenuAdapter.setOnItemMenuClickListener(new PartyMemberMenuAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String name, List<String> downList) {
                mPermissionsChecker = new PermissionsChecker(PeriodicalClassificationActivity.this);
                // From API 23 the write permission is checked at run time. If it is missing, the
                // permissions are requested, nothing is downloaded on this tap, and the popup
                // stays open.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (mPermissionsChecker.lacksPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PeriodicalClassificationActivity.verifyPhotoPermissions(PeriodicalClassificationActivity.this);
                    } else {
                        chickDownFile(downList);
                        mPopupWindow.dismiss();
                    }
                } else {

                    chickDownFile(downList);
                    mPopupWindow.dismiss();
                }
            }
        });
        // Anchored to the decor view at bottom-left with zero offsets, so the full-width popup
        // sits at the bottom of the screen.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    private float bgAlpha = 1f;

    /**
     * 切换亮度
     */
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

    private void backgroundAlpha(float f) {
        // Changes the alpha of this activity's whole window and keeps the dim-behind flag set.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 权限
     *
     * @param activity activity
     */
    public static void verifyPhotoPermissions(Activity activity) {
        // Only the write permission is checked, but all three permissions in PERMISSIONS_STORAGE
        // are requested when it is missing.
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);//检测是否有写的权限
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }

    void chickDownFile(List<String> downList) {
        // downList holds the url at index 0 and the file name at index 1, and the MIME type is
        // worked out from the url.
        fileType = CallOtherOpeanFile.getMIMEType(downList.get(0));
        // 网络文件
        if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
            ShowPictureActivity.startShowPictureActivity(this, downList.get(0), "", downList.get(1));
        } else {
            file_path = MyFileUtils.getSaveFilePath(uid); // 文件保存路径
            File saveFile = new File(file_path);
            // mkdir creates only the last folder of the path, so the parent of the save path has
            // to exist already.
            if (!saveFile.exists()) { // 根据文件保存路径创建文件夹
                saveFile.mkdir();
            }
            ToastUtil.showShort(this, "文件存放路径:" + file_path);
            String name = downList.get(1);
            String flieaPath = file_path + File.separator + name;
            File file = new File(flieaPath);
            // The name comes from the response, so the joined path must resolve inside the save
            // folder. A name such as ../x resolves outside it, and the file is refused with a
            // toast.
            if (!isInsideDir(saveFile, file)) {
                showToast( "文件下载失败，请稍候再试");
                return;
            }
            // A file that was already saved opens without another download: PDFs in
            // LoadPDFActivity, and anything else through an app chooser for its MIME type.
            if (file.exists()) {
                if ("application/pdf".equals(fileType)) {
                    LoadPDFActivity.startLoadPDFActivity(this, file_path, name, "");
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(CallOtherOpeanFile.shareUri(PeriodicalClassificationActivity.this, file, intent), fileType);
                    startActivity(Intent.createChooser(intent, flieaPath));
                }
            } else {
                if (downList.size() > 0 && downList != null) {
                    showDialog();
                    // The progress dialog stays up until the presenter reports back through
                    // showDownLoadSuccessView or showDownLoadFailView, and both of them hide it.
                    partyMemberPresenter.getDownLoadFile(this, downList.get(0), file_path, name, true);
                }
            }
        }


    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // A separator is appended so that a sibling folder with the same prefix fails;
            // /data/u1 does not accept /data/u10/a.pdf. Canonical paths resolve .. first, and any
            // I/O error counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void showDownLoadSuccessView(String dirPath, String fileName) {
        hideDialog();
        // Here the MIME type comes from the saved file name, not from the url.
        String fileType = CallOtherOpeanFile.getMIMEType(fileName);
        File file = new File(dirPath + File.separator + fileName);
        if ("application/pdf".equals(fileType)) {
            LoadPDFActivity.startLoadPDFActivity(this, dirPath, fileName, "");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(CallOtherOpeanFile.shareUri(PeriodicalClassificationActivity.this, file, intent), fileType);

            startActivity(Intent.createChooser(intent, fileName));
        }
    }

    @Override
    public void showDownLoadFailView(int code) {
        hideDialog();
        // The dialog is hidden for any code, but only code 4 shows a toast.
        if (code == 4) {
            showToast( "文件下载失败，请稍候再试");
        }
    }

    /**
     * Left empty, because this screen fills its lists in showSuccessView. The empty callbacks
     * below likewise take no action here.
     */
    @Override
    public void showSuccessViewAdapter(PeriodicalDetailBean periodicalDetailBean) {

    }

    @Override
    public void showFailureViewAdapter(int fail) {
        // A failed first page just ends the refresh. A failed later page steps page back so the
        // next load-more asks for it again; a failed page 4 leaves page at 3.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            page--;
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showGetYearSuccessView(PartyYearBean partyYearBean) {

    }

    @Override
    public void showGetTabSuccessView(TabDataBean tabDataBean) {

    }

    @Override
    public void showGetProgress(boolean isFinish) {

    }

    @Override
    public void showJoinGroupSuccessView(String recode, String redesc) {

    }

    @Override
    public void showFailureView(String et) {

    }

    @Override
    public void showSuccessView(PartyMemberBean partyMemberBean) {

    }
}
