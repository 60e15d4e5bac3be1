/*
 * Shows the signed-in user's profile and lets them change their avatar. On create and on each
 * restart it asks the presenter for the profile of the uid stored in SharedPreferences, and
 * showSuccessView fills every row and keeps the bean so that tapping a row opens an editor screen
 * with the current value. Tapping the avatar opens a bottom dialog. From there the user picks one
 * image with the file picker, or takes a camera shot that is cropped to 480×480. Either way the
 * image is compressed, turned into a Base64 JPEG data URI and uploaded through the presenter.
 * Permission prompts go through EasyPermissions, and the request codes 123 and 321 resume the
 * camera or gallery step once access is granted.
 */
package com.lorvoria.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.file_picker.FilePickerBuilder;
import com.lorvoria.file_picker.utils.Orientation;
import com.lorvoria.home.entity.MineBean;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.mine.contract.PersonInfoContract;
import com.lorvoria.mine.entity.UpdatePhotoBean;
import com.lorvoria.mine.presenter.PersonInfoPresenter;
import com.lorvoria.util.MyBase64Utils;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.PhotoUtils;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.tencent.qcloud.timchat_mg.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PersonInfoActivity extends BaseActivity implements PersonInfoContract.View, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.img_headerIcon)
    ImageView imgHeaderIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.xb_con)
    LinearLayout xbCon;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.xb_header)
    RelativeLayout xbHeader;
    @BindView(R.id.csny_con)
    LinearLayout csnyCon;
    @BindView(R.id.tv_csny)
    TextView tvCsny;
    @BindView(R.id.sjhm_con)
    LinearLayout sjhmCon;
    @BindView(R.id.tv_sjhm)
    TextView tvSjhm;
    @BindView(R.id.sszz_con)
    LinearLayout sszzCon;
    @BindView(R.id.tv_sszz)
    TextView tvSszz;
    @BindView(R.id.dnzw_con)
    LinearLayout dnzwCon;
    @BindView(R.id.tv_dnzw)
    TextView tvDnzw;
    @BindView(R.id.sszwh_con)
    LinearLayout sszwhCon;
    @BindView(R.id.tv_sszwh)
    TextView tvSszwh;
    @BindView(R.id.zdly_con)
    LinearLayout zdlyCon;
    @BindView(R.id.tv_zdly)
    TextView tvZdly;
    @BindView(R.id.hylb_con)
    LinearLayout hylbCon;
    @BindView(R.id.tv_hylb)
    TextView tvHylb;
    @BindView(R.id.zy_con)
    LinearLayout zyCon;
    @BindView(R.id.tv_zy)
    TextView tvZy;
    @BindView(R.id.byxx_con)
    LinearLayout byxxCon;
    @BindView(R.id.tv_byxx)
    TextView tvByxx;
    @BindView(R.id.xl_con)
    LinearLayout xlCon;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.xw_con)
    LinearLayout xwCon;
    @BindView(R.id.tv_xw)
    TextView tvXw;
    @BindView(R.id.yjly_con)
    LinearLayout yjlyCon;
    @BindView(R.id.tv_yjly)
    TextView tvYjly;
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    @BindView(R.id.ll_mailbox)
    LinearLayout ll_mailbox;
    @BindView(R.id.tv_mailbox)
    TextView tv_mailbox;
    @BindView(R.id.ll_AccountState)
    LinearLayout ll_AccountState;
    @BindView(R.id.tv_AccountState)
    TextView tv_AccountState;
    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.tv_regionintroduction)
    TextView tvRegionintroduction;
    @BindView(R.id.tv_sszz2)
    TextView tvSszz2;
    @BindView(R.id.ll_dic1)
    LinearLayout ll_dic1;
    @BindView(R.id.ll_dic2)
    LinearLayout ll_dic2;

    /**
     * Null until the first successful load; onViewClicked relies on this to ignore rows that read
     * from it.
     */
    private MineBean mineBean;
    /**
     * True while the avatar-upload dialog is showing, so that a profile-load callback arriving
     * meanwhile clears this flag instead of closing that dialog.
     */
    private boolean updateShow;
    /**
     * Created lazily by whichever of initData or the upload paths needs it first.
     */
    private PersonInfoContract.Presenter personInfoPresenter;
    /**
     * Static, so it is shared by every instance: it is set when the screen is started from home
     * and cleared by any instance's onDestroy. showSuccessView uses it only while it is non-null
     * and not destroyed.
     */
    private static HomeActivity homeActivity;

    /**
     * 调用照相机返回图片文件
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Crop output file in the external storage root; the crop result case reads the bitmap back
     * through cropImageUri, which points here.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");

    /**
     * Where the camera writes its shot: a file URI below API 24, a FileProvider content URI from
     * 24 on.
     */
    private Uri imageUri;
    /**
     * Set just before a crop is launched and read when the crop result arrives, so the crop step
     * must run before CODE_RESULT_REQUEST is handled.
     */
    private Uri cropImageUri;

    /**
     * Built on the first avatar tap and reused afterwards.
     */
    private Dialog mCameraDialog;

    /**
     * Crop output size in pixels; it is passed with a 1:1 aspect ratio, so avatars come out
     * square.
     */
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    /**
     * These three codes route onActivityResult: a camera result leads to a crop, and the crop
     * result leads to the upload.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_RESULT_REQUEST = 0xa2;

    /**
     * Passed to the file picker as its maximum selection, so only one image can be chosen.
     */
    private int MAX_ATTACHMENT_COUNT = 1;
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Result code for the file picker; its result is uploaded directly, without a crop.
     */
    private static final int CUSTOM_REQUEST_CODE = 532;

    /**
     * The cast means the context must be a HomeActivity, or a ClassCastException is thrown before
     * the screen starts.
     */
    public static void startPersonInfoActivity(Context context) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        homeActivity = (HomeActivity) context;
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        homeActivity = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // Views are bound before initView and initData, since both of them write to bound views.
        unbinder = ButterKnife.bind(this);
        initView();
        initData(true);
    }

    private void initView() {
        title.setText("个人资料");
    }

    /**
     * A missing uid falls back to an empty string and is still sent. Passing true shows the
     * "加载中..." dialog through showProgress.
     */
    private void initData(boolean loading) {
        if (personInfoPresenter == null) {
            personInfoPresenter = new PersonInfoPresenter(this);
        }
        String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        personInfoPresenter.getDataToServer(uid, loading, "加载中...");
    }

    /**
     * Reloads after an editor screen closes so that edited values appear. Passing false means no
     * loading dialog is shown.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData(false);
    }

    /**
     * Each row opens an editor with a label and the current value from mineBean. Work experience
     * passes an empty value and type "1", while social activities pass the stored text and type
     * "2".
     */
    @OnClick({R.id.byxx_con, R.id.csny_con, R.id.dnzw_con, R.id.hylb_con,
            R.id.img_headerIcon, R.id.left_back, R.id.ll_AccountState, R.id.ll_activities,
            R.id.ll_company, R.id.ll_experience, R.id.ll_introduction, R.id.ll_mailbox,
            R.id.ll_realname, R.id.ll_region, R.id.sjhm_con, R.id.sszwh_con, R.id.xb_con, R.id.xl_con,
            R.id.xw_con, R.id.yjly_con, R.id.zdly_con, R.id.zy_con})
    public void onViewClicked(View view) {
        // Rows that read mineBean do nothing until the profile has loaded.
        if (mineBean == null && view.getId() != R.id.img_headerIcon && view.getId() != R.id.left_back
                && view.getId() != R.id.ll_experience) {
            return;
        }
        switch (view.getId()) {
            case R.id.byxx_con:
                PersonalEditActivity.startPersonalEditActivity(this, "毕业院校", mineBean.graduateschool);
                break;
            case R.id.csny_con:
                UpdateBirthdayActivity.startUpdateBirthdayActivity(this, "出生年月", mineBean.birth);
                break;
            case R.id.dnzw_con:
                MultiActivity.startMultiActivity(this, "党内职务", mineBean.short_field3_1);
                break;
            case R.id.hylb_con:
                LbItemSingleSelectActivity.startLbItemSingleSelectActivity(this, "行业类别", mineBean.field1);
                break;
            case R.id.img_headerIcon:
                showBottomSheetActionBar();
                break;
            case R.id.left_back:
                finish();
                break;
            case R.id.ll_company:
                PersonalEditActivity.startPersonalEditActivity(this, "所在单位", mineBean.work);
                break;
            case R.id.ll_introduction:
                MyIntroductionActivity.startMyIntroductionActivity(this, "我的简介", mineBean.introduction);
                break;
            case R.id.ll_experience:
                WorkExperienceActivity.startWorkExperienceActivity(this, "工作经历", "", "1");
                break;
            case R.id.ll_activities:
                WorkExperienceActivity.startWorkExperienceActivity(this, "社会活动", mineBean.activities, "2");
                break;
            case R.id.ll_mailbox:
                PersonalEditActivity.startPersonalEditActivity(this, "电子邮箱", mineBean.mailbox);
                break;
            case R.id.ll_realname:
                PersonalEditActivity.startPersonalEditActivity(this, "真实姓名", mineBean.realname);
                break;
            case R.id.ll_AccountState:
                ItemSingleSelectActivity.startItemSingleSelectActivity(this, "账户状态", mineBean.accountState);
                break;
            case R.id.ll_region:
                UpdateBirthdayActivity.startUpdateBirthdayActivity(this, "所在地区", mineBean.region);
                break;
            case R.id.sszwh_con:
                MultiActivity.startMultiActivity(this, "所属专委会", mineBean.short_field5_1);
                break;
            case R.id.xb_con:
                ItemSingleSelectActivity.startItemSingleSelectActivity(this, "性别", mineBean.gender);
                break;
            case R.id.xl_con:
                ItemSingleSelectActivity.startItemSingleSelectActivity(this, "学历", mineBean.education);
                break;
            case R.id.xw_con:
                ItemSingleSelectActivity.startItemSingleSelectActivity(this, "学位", mineBean.field7);
                break;
            case R.id.yjly_con:
                ItemMultiSelectActivity.startItemMultiSelectActivity(this, "研究领域", mineBean.field6);
                break;
            case R.id.zdly_con:
                ItemMultiSelectActivity.startItemMultiSelectActivity(this, "重点领域", mineBean.field8);
                break;
            case R.id.zy_con:
                PersonalEditActivity.startPersonalEditActivity(this, "职业", mineBean.occupation);
                break;
        }
    }

    /**
     * 底部弹出选择框
     */
    private void showBottomSheetActionBar() {
        // Built only once: three buttons share onClickListener, and the window is pinned to the
        // bottom edge.
        if (mCameraDialog == null) {
            mCameraDialog = new Dialog(this, R.style.BottomDialog);
            LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_headerset, null);
            root.findViewById(R.id.btn_choose_img).setOnClickListener(onClickListener);
            root.findViewById(R.id.btn_open_camera).setOnClickListener(onClickListener);
            root.findViewById(R.id.btn_cancel).setOnClickListener(onClickListener);
            mCameraDialog.setContentView(root);
            Window dialogWindow = mCameraDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = getResources().getDisplayMetrics().widthPixels;
            // measure(0, 0) measures unconstrained, so the dialog gets the layout's natural height
            // at full screen width.
            root.measure(0, 0);
            lp.height = root.getMeasuredHeight();
            lp.alpha = 9f;
            dialogWindow.setAttributes(lp);
        }
        mCameraDialog.show();
    }

    /**
     * Gallery needs storage access only, while the camera needs both camera and storage access.
     * When access is missing, the request uses code 321 or 123, and onPermissionsGranted continues
     * the same action.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_choose_img:
                    if (EasyPermissions.hasPermissions(PersonInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (mCameraDialog != null) {
                            mCameraDialog.dismiss();
                        }
                        onPickPhoto();
                    } else {
                        //没有读写权限--申请权限
                        EasyPermissions.requestPermissions(PersonInfoActivity.this, getString(R.string.rationale_doc_picker),
                                321, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    break;
                case R.id.btn_open_camera:
                    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (EasyPermissions.hasPermissions(PersonInfoActivity.this, perms)) {
                        if (mCameraDialog != null) {
                            mCameraDialog.dismiss();
                        }
                        takePhoto();
                    } else {
                        //没有相机权限或读写权限--申请权限
                        EasyPermissions.requestPermissions(PersonInfoActivity.this, getString(R.string.no_camera_permission),
                                123, perms);
                    }
                    break;
                case R.id.btn_cancel:
                    // mCameraDialog is non-null here, because this listener is attached only to
                    // views inside that dialog.
                    mCameraDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 选取图片
     */
    private void onPickPhoto() {
        // The picker opens with camera support and without GIFs or video. Its result returns under
        // CUSTOM_REQUEST_CODE.
        int maxCount = MAX_ATTACHMENT_COUNT;
        // MAX_ATTACHMENT_COUNT is 1. The list is cleared first, so each visit to the picker starts
        // with no selection.
        photoPaths.clear();
        if ((photoPaths.size() == MAX_ATTACHMENT_COUNT)) {
            ToastUtil.showShort(this, "一次最多可上传10个文件");
        } else {
            FilePickerBuilder.getInstance()
                    .setMaxCount(maxCount)
                    .setSelectedFiles(photoPaths)
                    .setActivityTheme(R.style.AppTheme)
                    .setActivityTitle(getString(R.string.select_photo_text))
                    .enableVideoPicker(false)
                    .enableCameraSupport(true)
                    .showGifs(false)
                    .showFolderView(false)
                    .enableSelectAll(true)
                    .enableImagePicker(true)
                    .setCameraPlaceholder(R.drawable.custom_camera)
                    .withOrientation(Orientation.UNSPECIFIED)
                    .pickPhoto(this, CUSTOM_REQUEST_CODE);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every non-OK result is dropped, so a cancelled camera shot, crop or pick leaves the
        // avatar unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                // The chosen image is turned into a path. From API 24 on it is wrapped in a
                // content URI under the app's FileProvider authority, while below 24 the path URI
                // is used as is. The crop output is always a plain file URI.
                if (hasSdcard()) {
                    cropImageUri = Uri.fromFile(fileCropUri);
                    Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                    if (Build.VERSION.SDK_INT < 24) {
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        PhotoUtils.cropImageUri(this, FileProvider.getUriForFile(this, "com.lorvoria.fileprovider", new File(newUri.getPath())), cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    }
                } else {
                    showToast("设备没有SD卡");
                }

                break;

            case CODE_CAMERA_REQUEST:
                // Rebuilds the same URI that takePhoto passed to the camera, because imageUri may
                // not hold it once this result arrives.
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(this, "com.lorvoria.fileprovider", fileUri);//通过FileProvider创建一个content类型的Uri
                } else {
                    imageUri = Uri.fromFile(fileUri);
                }
                cropImageUri = Uri.fromFile(fileCropUri);
                PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                break;

            case CODE_RESULT_REQUEST:
                // The cropped image is scaled down and Base64-encoded, then prefixed to form a
                // data URI such as "data:image/jpeg;base64,<data>". It is uploaded with the
                // "头像更换中" dialog. If compression yields null, nothing is sent.
                Bitmap bit = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                Bitmap bitmap = MyBase64Utils.compressScale(bit);
                if (bitmap != null) {
                    String imgData = MyBase64Utils.bitmapToBase64(bitmap);
                    String code = "data:image/jpeg;base64," + imgData;
                    if (personInfoPresenter == null) {
                        personInfoPresenter = new PersonInfoPresenter(this);
                    }
                    String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
                    personInfoPresenter.updateDataToServer(code, uid, true, "头像更换中，请稍后");
                }

                break;

            case CUSTOM_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // The list is replaced with the picker's selection. If data is null, nothing is
                    // uploaded, since the list was cleared when the picker opened. Only the first
                    // path is uploaded.
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }
                if (photoPaths != null && photoPaths.size() > 0) {
                    // Same encoding and upload as the crop result, applied to the first picked
                    // file without cropping.
                    Bitmap bit2 = PhotoUtils.openImage(photoPaths.get(0));
                    Bitmap bitmap2 = MyBase64Utils.compressScale(bit2);
                    if (bitmap2 != null) {
                        String imgData = MyBase64Utils.bitmapToBase64(bitmap2);
                        String code = "data:image/jpeg;base64," + imgData;
                        if (personInfoPresenter == null) {
                            personInfoPresenter = new PersonInfoPresenter(this);
                        }
                        String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
                        personInfoPresenter.updateDataToServer(code, uid, true, "头像更换中，请稍后");
                    }
                }
                break;
        }
    }

    private void takePhoto() {
        // Without mounted external storage the camera is not launched, and no message is shown.
        if (hasSdcard()) {
            imageUri = Uri.fromFile(fileUri);
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(this, "com.lorvoria.fileprovider", fileUri);//通过FileProvider创建一个content类型的Uri
            }
            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
        }
    }

    /**
     * Only MEDIA_MOUNTED counts, so read-only or missing storage returns false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showProgress(boolean isShow, String text) {
        // A false isShow does nothing here; showSuccessView and showFailureView close the dialog
        // instead.
        if (isShow) {
            showDialog(text);
        }
    }

    @Override
    public void showSuccessView(final MineBean bean) {
        // If an upload dialog is showing, its flag is cleared and the dialog stays open until the
        // upload callback closes it.
        if (updateShow) {
            updateShow = false;
        } else {
            hideDialog();
        }
        if (bean == null) {
            return;
        }
        // When Utils.JumpFinger returns 0 for the bean's state, nothing on screen changes and
        // mineBean keeps its earlier value.
        if (Utils.JumpFinger(this, bean.state, false) == 0) {
            return;
        }
        mineBean = bean;
        tvName.setText(bean.realname);
        tvAccount.setText("党号：" + bean.username);
        MyGlide.LoadPersonImg(this, bean.photo, imgHeaderIcon);
        // Gender "1" shows 男 and "2" shows 女. Any other code leaves whatever text was there
        // before.
        if ("1".equals(bean.gender)) {
            tvXb.setText("男");
        } else if ("2".equals(bean.gender)) {
            tvXb.setText("女");
        }
        // If the "goPerfect" preference is empty, home is told to jump only when perfect is "2".
        // Any non-empty preference always passes false.
        String jumpChoose = (String) SharedPreferencesUtils.getParam(this, "goPerfect", "");
        if (homeActivity != null && !homeActivity.isDestroyed()) {
            if (TextUtils.isEmpty(jumpChoose)) {
                if ("2".equals(bean.perfect)) {
                    //需要跳转  jumpFlag传留真值
                    homeActivity.goPerfectData(true);
                } else {
                    //不需要跳转 jumpFlag传假值
                    homeActivity.goPerfectData(false);
                }
            } else {
                homeActivity.goPerfectData(false);
            }

        }
        // A birth value equal to the literal string "false" is left undisplayed.
        if (!"false".equals(bean.birth)) {
            tvCsny.setText(bean.birth);
        }
        //隐藏部分电话号
        if (!TextUtils.isEmpty(bean.mobile)) {
            // After decoding, characters 3 to 6 are masked; for example, "12345678901" becomes
            // "123****8901".
            StringBuffer stringBuffer = new StringBuffer(Utils.getDecodePhone(bean.mobile));
            stringBuffer.replace(3, 7, "****");
            tvSjhm.setText(stringBuffer);
        } else {
            tvSjhm.setText("");
        }

        // Each organisation row is hidden when its text is empty, so blank rows never show.
        if (TextUtils.isEmpty(bean.dic)) {
            ll_dic1.setVisibility(View.GONE);
        } else {
            ll_dic1.setVisibility(View.VISIBLE);
        }
        tvSszz.setText(bean.dic);
        if (TextUtils.isEmpty(bean.dic2)) {
            ll_dic2.setVisibility(View.GONE);
        } else {
            ll_dic2.setVisibility(View.VISIBLE);
        }
        tvSszz2.setText(bean.dic2);
        tvDnzw.setText(bean.short_field3);
        tvSszwh.setText(bean.short_field5);
        tvZdly.setText(bean.field8);
        tvHylb.setText(bean.field1);
        tvZy.setText(bean.occupation);
        tvByxx.setText(bean.graduateschool);
        tvXl.setText(bean.education);
        tvXw.setText(bean.field7);
        tvYjly.setText(bean.field6);
        tv_realname.setText(bean.realname);
        // The name is cached only when it is non-empty, so an empty reply keeps the earlier cached
        // name.
        if (!TextUtils.isEmpty(bean.realname)) {
            SharedPreferencesUtils.setParam(this, "realname", bean.realname);
        }
        tv_mailbox.setText(bean.mailbox);
        // State "0" shows 正常 and "1" shows 冻结. Other codes leave the earlier text.
        if ("0".equals(bean.accountState)) {
            tv_AccountState.setText("正常");
        } else if ("1".equals(bean.accountState)) {
            tv_AccountState.setText("冻结");
        }
        tv_company.setText(bean.work);
        tv_region.setText(bean.region);
        tvRegionintroduction.setText(bean.introduction);
    }


    @Override
    public void showFailureView() {
        // Same dialog rule as showSuccessView; in both branches the generic error toast is shown.
        if (updateShow) {
            updateShow = false;
        } else {
            hideDialog();
        }
        showToast(getString(R.string.error));
    }

    @Override
    public void showUpdateProgress(boolean isShow, String text) {
        // Records whether the upload dialog is up, so that load callbacks leave it open.
        updateShow = isShow;
        if (isShow) {
            showDialog(text);
        }
    }

    @Override
    public void showUpdateSuccess(UpdatePhotoBean bean) {
        hideDialog();
        // Only code "1" counts as success. The new photo URL is then shown and also set as the
        // chat user's face URL.
        if ("1".equals(bean.code)) {
            showToast("头像更换成功");
            MyGlide.LoadPersonImg(this, bean.photo, imgHeaderIcon);
            UserInfo.getInstance().setFaceUrl(bean.photo);
        } else {
            showToast("头像更换失败");
        }
    }

    @Override
    public void showUpdateFail() {
        hideDialog();
        showToast("头像更换失败");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Code 123 goes on to the camera only when both camera and storage are in the granted
        // list; if just one is granted, nothing happens. Code 321 needs only storage.
        switch (requestCode) {
            case 123://拍照
                if (perms.size() == 2) {
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    takePhoto();
                }
                break;
            case 321:
                if (mCameraDialog != null) {
                    mCameraDialog.dismiss();
                }
                onPickPhoto();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The dialog is closed whatever was denied. The settings prompt appears only when some
        // permission was permanently denied.
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
        }
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            StringBuffer sb = new StringBuffer();
            // One line is added per known permission, and the final newline is removed. With both
            // permissions denied, the prompt lists two lines separated by one newline.
            for (String per : perms) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(per)) {
                    sb.append("允许程序读取、访问系统存储");
                    sb.append("\n");
                } else if (Manifest.permission.CAMERA.equals(per)) {
                    sb.append("请求访问系统照相机");
                    sb.append("\n");
                }
            }
            // 去掉末尾的换行符
            if (sb.length() > 0) {
                sb.replace(sb.length() - 1, sb.length(), "");
            }
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.rationale_photo_picker))
                    .setRationale("此功能需要" + sb + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }
    }
}
