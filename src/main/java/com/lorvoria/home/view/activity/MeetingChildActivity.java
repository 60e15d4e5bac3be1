/*
 * Shows one paged list of meeting or publication entries for a category and opens the files
 * attached to them. Pull-to-refresh sets page to 1 and load-more increments it; each load goes
 * through PeriodicalAdapterPresenter, which calls back into showSuccessView or
 * showFailureViewAdapter. The field from records whether page 1 held category rows or title rows,
 * and later pages are appended only to that list before PeriodicalClassAdapter is notified.
 * chickDownFile either shows an image, opens a file already saved under the user's folder, or asks
 * PartyMemberPresenter to download it, and showDownLoadSuccessView then opens the result.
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
import android.text.TextUtils;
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
 * Implements both contracts so the list presenter and the PartyMemberPresenter used for downloads
 * can both report back to this screen.
 */
public class MeetingChildActivity extends BaseActivity implements PeriodicalContract.AdapterView, PartyMemberInformationContract.View {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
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
    /**
     * Category id from the launching intent, sent with every page request.
     */
    private String catid;
    private PeriodicalClassAdapter periodicalDetailAdapter;
    /**
     * Drives the right-hand button: it is shown only when this is non-empty and not "0", and it is
     * passed on to MeetingProgressActivity.
     */
    private String meetId;
    private String uid;
    private String seid;
    /**
     * Category rows; PeriodicalClassAdapter reads this list and mList directly, so they are
     * cleared and refilled in place rather than replaced.
     */
    private List<MeetingFourBean.CatBean> mDatas = new ArrayList<>();
    private List<MeetingFourBean.TitBean> mList = new ArrayList<>();
    /**
     * Either "cat" or "tip"; set only when page 1 arrives and read on every later page to pick the
     * list to append to.
     */
    private String from;
    /**
     * Normalised in initView to 3 or 5 and forwarded to the category and web screens opened from
     * the list.
     */
    private int type = 0;
    private MeetingFourBean mMeetingFourBean;
    private List<MeetingFourBean.TrainBean.FileBean> train_file;
    private PermissionsChecker mPermissionsChecker;
    private PopupWindow mPopupWindow;
    private AnimUtil animUtil;
    private PartyMemberPresenter partyMemberPresenter;
    private String fileType;
    private String file_path;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * This set is requested as a group by verifyPhotoPermissions; the popup menu checks only the
     * write permission, as verifyPhotoPermissions does.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Current window alpha; with bright, it lets toggleBright dim when the popup opens and
     * brighten it again when it closes.
     */
    private float bgAlpha = 1f;
    private static final long DURATION = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    /**
     * Starts false, so the first toggleBright call dims the window; the animation's end listener
     * flips it.
     */
    private boolean bright = false;
    /**
     * One-based page number, sent to the server as a string.
     */
    private int page=1;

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
        meetId = intent.getStringExtra("meetId");
        type = intent.getIntExtra("type",0);
        // Any value other than 3 becomes 5, including the default 0 when the extra is missing; for
        // example an extra of 4 ends up as 5.
        if (type == 3) {
            title.setText("刊物选编");
            type = 3;
        } else {
            title.setText("会议资讯");
            type = 5;
        }
        // The user id and session id come from shared preferences with an empty default and are
        // sent with list and web requests.
        uid = (String) SharedPreferencesUtils.getParam(MeetingChildActivity.this, "uid", "");
        seid = (String) SharedPreferencesUtils.getParam(MeetingChildActivity.this, "seid", "");
        partyMemberPresenter = new PartyMemberPresenter(MeetingChildActivity.this);
        if (!TextUtils.isEmpty(meetId) && !"0".equals(meetId)) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText("相关会议");
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        Utils.setRecyclerViewStyle(recyclerView, this);
        // Refresh restarts at page 1 so showSuccessView replaces the lists; load-more advances the
        // page so it appends.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page=1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                initData();
            }
        });
        // Starts the first refresh, so the initial load takes the same onRefresh path with page 1.
        smartRefreshLayout.autoRefresh();
        periodicalDetailAdapter = new PeriodicalClassAdapter(this, mDatas, mList);
        recyclerView.setAdapter(periodicalDetailAdapter);
        // Two overloads of setOnItemClickListener, one per row kind: a category row opens a nested
        // classification screen with the same type.
        periodicalDetailAdapter.setOnItemClickListener(new PeriodicalClassAdapter.OnCaitItemClick() {
            @Override
            public void OnItem(MeetingFourBean.CatBean catBean) {
                Intent intent = new Intent(MeetingChildActivity.this, PeriodicalClassificationActivity.class);
                intent.putExtra("catid",catBean.getCatid());
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
        // A title row opens a web page built from the article id and the user id.
        periodicalDetailAdapter.setOnItemClickListener(new PeriodicalClassAdapter.OnItemClick() {
            @Override
            public void OnItem(MeetingFourBean.TitBean titBean) {
                String url = "https://portal.example/article/list.php?aid=" + titBean.getAid() + "&uid=" + uid + "&type=1";
                WebActivity.startWebActivity(MeetingChildActivity.this,url,type,"");
            }
        });
    }

    private void initData() {
        // A new presenter is created on each load; its callbacks land in showSuccessView or
        // showFailureViewAdapter.
        new PeriodicalAdapterPresenter(this).getCatDataToServerAdapter(seid,uid, catid,page+"","");
    }

    @Override
    public void showSuccessView(MeetingFourBean meetingFourBean) {
        mMeetingFourBean = meetingFourBean;
        // Attached training files are kept for the screen; a non-empty list hides the right-hand
        // button.
        train_file = meetingFourBean.getTrain_file();
        if (null != train_file) {
            if (train_file.size() > 0 && train_file!=null) {
                rightTv.setVisibility(View.GONE);
                rightTv.setText("会议资料");
            }
        }
        // Page 1 clears both lists and fills only one kind: categories win whenever they are
        // present, and titles are used only when there are none.
        if (page==1){
            mDatas.clear();
            mList.clear();
            if (null != meetingFourBean.getCat() && meetingFourBean.getCat().size() > 0) {
                from = "cat";
                mDatas.addAll(meetingFourBean.getCat());
            } else {
                from="tip";
                if (null != meetingFourBean.getTit() && meetingFourBean.getTit().size() > 0) {
                    mList.addAll(meetingFourBean.getTit());
                }
            }
            smartRefreshLayout.finishRefresh();
        }else {

            // Later pages append to the kind chosen on page 1; an empty page shows a "no more
            // data" toast.
            if ("cat".equals(from)) {
                if (null != meetingFourBean.getCat() && meetingFourBean.getCat().size() > 0) {
                    mDatas.addAll(meetingFourBean.getCat());
                } else {
                    showToast("没有数据了");
                }
            } else {
                if (null != meetingFourBean.getTit() && meetingFourBean.getTit().size() != 0 ) {
                    mList.addAll(meetingFourBean.getTit());
                } else {
                    showToast("没有数据了");
                }
            }
            smartRefreshLayout.finishLoadMore();
        }
        // A single notify covers both the replace and append branches.
        periodicalDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(String failMsg) {
    }

    @Override
    public void showGetProgress(boolean isShow) {

    }

    @Override
    public void showSuccessViewAdapter(PeriodicalDetailBean periodicalDetailBean) {
    }

    /**
     * On a failed load-more the page is moved back, so the next attempt asks for the same page
     * again: page 2 fails, page becomes 1, and the next load-more asks for 2 again.
     */
    @Override
    public void showFailureViewAdapter(int resultCode) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            page--;
            smartRefreshLayout.finishLoadMore();
        }
    }


    /**
     * 返回和相关会议
     *
     * @param view
     */
    @OnClick({R.id.left_back, R.id.right_tv})
    public void onViewClicked(View view) {
        // Back closes the screen; the right-hand button opens the related-meeting progress for
        // meetId.
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.right_tv:
                MeetingProgressActivity.startMeetingProgressActivity(this, meetId, "");
                break;
        }
    }


    /**
     * 弹出PopupWindow
     *
     * @param view
     * @param train_file
     */
    private void showPopupMenuView(View view, final List<List<String>> train_file) {
        // The popup and its AnimUtil are built new on every call, and each file row in train_file
        // becomes one menu entry.
        mPopupWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        View contentView = LayoutInflater.from(MeetingChildActivity.this).inflate(R.layout.layout_partymemberpopup_view, null);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.take_photo_anim);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);//设置popupwindow外部可以点击，设置后可以点击外部使窗口消失
        // Called once here and once on dismiss; because bright flips after each run, opening dims
        // the window and dismissing restores it.
        toggleBright();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        RecyclerView rcv = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        PartyMemberMenuAdapter menu = new PartyMemberMenuAdapter(this, train_file,true);
        rcv.setAdapter(menu);
        menu.setOnItemMenuClickListener(new PartyMemberMenuAdapter.OnItemMenuClickListener() {
            //下载文件
            @Override
            public void menu(String txt, List<String> file) {
                //检查权限
                mPermissionsChecker = new PermissionsChecker(MeetingChildActivity.this);
                // From Android 6.0 the write permission is checked at runtime; if it is missing,
                // only a request is made and the popup stays open, so the user taps the entry
                // again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上危险权限申请
                    if (mPermissionsChecker.lacksPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //申请权限
                        verifyPhotoPermissions(MeetingChildActivity.this);
                    } else {
                        chickDownFile(file);
                        mPopupWindow.dismiss();
                    }
                } else {//6.0以下正常
                    chickDownFile(file);
                    mPopupWindow.dismiss();
                }
            }
        });
        // Anchored to the bottom-left of the decor view at zero offset, so it rises from the
        // bottom of the window.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // progress always runs from 0.7 to 1; with bright false it is mirrored, for
                // example progress 0.8 gives 0.7 + 1 - 0.8 = 0.9, so alpha falls from 1 to 0.7.
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);// progress一直是从0.7f-1f的
                // 所以当bright==true时，设置为bgAlpha应该是0.7f-1f
                // 但当bright==false时，设置bgAlpha应该是1f-0.7f
                backgroundAlpha(bgAlpha); // 在这方法中将bgAlpha value-->透明度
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

    /**
     *  此方法用于改变背景的透明度，从而达到“变暗”的效果
     */

    private void backgroundAlpha(float bgAlpha) {
        // Changing the window's alpha and adding FLAG_DIM_BEHIND gives the dimmed-background
        // effect while the popup is up.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 检测是否有写内存卡权限（6.0以上）
     *
     * @param activity
     */
    public static void verifyPhotoPermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the write permission is checked, but the whole PERMISSIONS_STORAGE group is
        // requested under request code 1.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );

        }
    }
    /**
     *  检测下载文件的类型，调用系统打开
     *
     * @param file
     */
    void chickDownFile(List<String> file) {
        //检测文件的类型
        fileType = CallOtherOpeanFile.getMIMEType(file.get(0));
        // JPEG and PNG files go straight to the picture viewer without being saved first.
        if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
            ShowPictureActivity.startShowPictureActivity(MeetingChildActivity.this, file.get(0), "", file.get(1));
        } else {
            //文件保存的路径
            file_path = MyFileUtils.getSaveFilePath(uid);
            File file1 = new File(file_path);
            if (!file1.exists()) {
                file1.mkdir();
            }
            ToastUtil.showShort(MeetingChildActivity.this, "文件存放路径:" + file_path);
            String file_name = file.get(1);
            String path = file_path + File.separator + file_name;
            //判断SD卡中是否存在此文件
            File filePath = new File(path);
            // The file name comes from the server, so a name that resolves outside the save
            // folder, such as one starting with "../", makes the method return without opening or
            // downloading anything.
            if (!isInsideFolder(file1, filePath)) {
                return;
            }
            // A file already on disk is opened at once: PDFs in the in-app viewer, other types
            // through a chooser with a URI from CallOtherOpeanFile.shareUri.
            if (filePath.exists()) {
                //打开PDF预览界面
                if ("application/pdf".equals(fileType)) {
                    LoadPDFActivity.startLoadPDFActivity(MeetingChildActivity.this, file_path, file_name, "");
                } else {//调用系统方法打开
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = CallOtherOpeanFile.shareUri(MeetingChildActivity.this, filePath, intent);
                    intent.setDataAndType(uri, fileType);
                    startActivity(Intent.createChooser(intent, path));
                }
            } else {
                if (file.size() > 0 && file != null) {
                    // Otherwise a progress dialog is shown and the download starts;
                    // showDownLoadSuccessView or showDownLoadFailView hides the dialog again.
                    showDialog();
                    partyMemberPresenter.getDownLoadFile(MeetingChildActivity.this, file.get(0), file_path, file_name, true);
                }
            }
        }
    }
    /**
     * Compares canonical paths so that ".." segments and links are resolved first; the trailing
     * separator keeps a folder such as /data/u1 from matching /data/u10/f, and an IOException
     * counts as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String base = folder.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     *  调用系统打开文件
     *
     * @param filePath
     * @param fileName
     */
    @Override
    public void showDownLoadSuccessView(String filePath, String fileName) {
        hideDialog();
        // This local type is the MIME type of the downloaded name and hides the screen-type field
        // of the same name.
        String type = CallOtherOpeanFile.getMIMEType(fileName);
        File filePath2 = new File(filePath + File.separator + fileName);
        //判断文件的类型
        if ("application/pdf".equals(type)) {//打开PDF阅读界面
            LoadPDFActivity.startLoadPDFActivity(MeetingChildActivity.this, filePath, fileName, "");
        } else {//调用系统打开
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = CallOtherOpeanFile.shareUri(MeetingChildActivity.this, filePath2, intent);
            //设置intent的data和Type属性。
            intent.setDataAndType(uri, type);
            //跳转
            startActivity(Intent.createChooser(intent, fileName));
        }
    }

    @Override
    public void showDownLoadFailView(int resultCode) {
        hideDialog();
        // Only result code 4 shows a message; any other failure code just closes the dialog.
        if (resultCode == 4) {
            showToast("文件下载失败，请稍候再试");
        }
    }

    @Override
    public void showJoinGroupSuccessView(String resultMsg, String resultCode) {

    }

    @Override
    public void showGetYearSuccessView(PartyYearBean yearList) {

    }

    @Override
    public void showGetTabSuccessView(TabDataBean tab) {

    }

    @Override
    public void showSuccessView(PartyMemberBean partyMemberBean) {
    }
}
