/*
 * Lets the user write a text post and attach pictures, then publishes both through
 * CircleListPresenter. The images list is the shared model: AddImagesAdapter and the DragGridView
 * draw it, and it keeps a trailing "1" entry as the add tile while fewer than nine pictures are
 * held. Tapping the tile opens a popup whose buttons check storage or camera permission, then
 * start the ImagePicker grid or the camera. Their results come back in onActivityResult, which
 * appends paths and calls setAddButton to move the tile back to the end. Publishing disables the
 * send button until the presenter calls back with the upload result.
 */
package com.lorvoria.circle.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.circle.adapter.AddImagesAdapter;
import com.lorvoria.circle.contract.CircleContract;
import com.lorvoria.circle.customview.DragGridView;
import com.lorvoria.circle.customview.SelectPicPopupWindow;
import com.lorvoria.circle.entity.CircleMsgBean;
import com.lorvoria.circle.presenter.CircleListPresenter;
import com.lorvoria.circle.util.MyGlideImageLoader;
import com.lorvoria.util.EmojiUtil;
import com.lorvoria.util.Eyes;
import com.lorvoria.util.ToastUtil;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.customview.MaxLimitTextWatcher;
import com.utils.ImageUtils;
import com.utils.MyProgressDialog;
import com.utils.UriTofilePath;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 编辑说说界面
 * 可编辑文字和图片发表到同事圈
 */
public class EditCircleActivity extends BaseActivity implements View.OnClickListener,
        CircleContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.etContent)
    EditText etContent;      //编辑内容
    @BindView(R.id.linear_gridView)
    LinearLayout linear_gridView;
    @BindView(R.id.gridView_imags)
    DragGridView gridView_imags;

    @BindView(R.id.linear_delete_view)
    public LinearLayout linear_delete_view;

    private AddImagesAdapter addImagesAdapter = null;    // 图片其配器
    /**
     * The same list object is handed to AddImagesAdapter, ImagesDetailActivity and the upload
     * call, and setAddButton keeps the "1" tile as its last entry.
     */
    public List<String> images = new ArrayList<>();         // 图片集合，包括照相机
    /**
     * Marker value for the add tile. Its value "1" is also compared literally in the item click
     * handler and in ImagesDetailActivity, so changing it means changing those checks too.
     */
    private String addButtonStr = "1";                   // 照相机标致
    private Resources res;
    private SelectPicPopupWindow selectPicPopupWindow = null;
    private ProgressDialog progressDialog = null;

    private CircleListPresenter presenter;
    /**
     * Uri handed to the camera for its output file. It is kept across recreation in
     * onSaveInstanceState because the TAKE_PICTURE result reads it to find the file path.
     */
    private Uri tempUri;
    /**
     * Request codes checked in onActivityResult; TAKE_PICTURE is the one passed to the camera in
     * onTakePhoto.
     */
    protected static final int TAKE_PICTURE = 1; // 拍照
    protected static final int CHOOSE_PICTURE = 0; // 相册选取

    /**
     * Counts the add tile too: onPickPhoto asks for maxImgCount minus images.size(), so with three
     * pictures plus the tile the picker allows 10 - 4 = 6 more, for nine pictures in all.
     */
    private int maxImgCount = 10;               //允许选择图片的最大数
    /**
     * Request code for ImageGridActivity; a result is read as a picker selection only when it has
     * this code and ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT=100;
    ArrayList<ImageItem> imageList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Restores pictures and the camera Uri before initView runs, so the adapter is built on
        // the restored list, which may already end in the tile. setAddButton then removes that
        // tile and appends one again, so ["a","1"] stays ["a","1"].
        if (savedInstanceState != null) {
            tempUri = savedInstanceState.getParcelable("tempUri");
            ArrayList<String> savedImages = savedInstanceState.getStringArrayList("images");
            if (savedImages != null) {
                images.addAll(savedImages);
            }
        }
        setContentView(R.layout.activity_edit_circle);
        res = getResources();
        Eyes.setStatusBarColor(this, res.getColor(R.color.main_back));
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must run after setContentView and before initView, which uses the bound views.
        ButterKnife.bind(this);
        presenter = new CircleListPresenter(this);
        initView();
        initImagePicker();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("tempUri", tempUri);
        // Copied into an ArrayList because Bundle stores only ArrayList<String>; the tile is saved
        // along with the pictures.
        outState.putStringArrayList("images", new ArrayList<>(images));
    }

    /**
     * Configures the ImagePicker singleton each time the activity is created; onPickPhoto later
     * overrides the select limit with the room left.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new MyGlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                        //显示拍照按钮
        imagePicker.setCrop(true);                              //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                     //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);             //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);    //裁剪框的形状
        imagePicker.setFocusWidth(400);                        //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(400);                       //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(600);                           //保存文件的宽度。单位像素
        imagePicker.setOutPutY(600);                           //保存文件的高度。单位像素
    }

    private void initView() {

        etContent.addTextChangedListener(new MaxLimitTextWatcher(this, etContent, 8400));

        gridView_imags.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去掉选中时的效果

        left_back.setOnClickListener(this);
        title.setText("发表说说");
        right_tv.setText("发表");
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setOnClickListener(this);

        addImagesAdapter = new AddImagesAdapter(this, images, gridView_imags, linear_gridView);
        gridView_imags.setAdapter(addImagesAdapter);
        // Keeps endData equal to the list's last entry, or "" when the list is empty. setAddButton
        // repeats this after every change, because the adapter is set before the tile is added.
        if (images.size() != 0) {
            gridView_imags.endData = images.get(images.size() - 1);
        } else {
            gridView_imags.endData = "";
        }
        gridView_imags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the trailing "1" entry opens the picker popup. Any other index opens the
                // viewer with the full list. The viewer strips the trailing tile, and since the
                // tile is always last, position still points at the same picture.
                if (images.get(position).equals("1")) {
                    // A new popup is created on each tile tap, and selectPicPopupWindow holds the
                    // latest one so the permission callbacks can close it.
                    selectPicPopupWindow = new SelectPicPopupWindow(EditCircleActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int viewId = view.getId();
                            if (viewId == R.id.btn_pick_photo) {
                                // With permission already held, the popup closes and the picker
                                // starts at once. Otherwise request code 321 routes the grant to
                                // onPickPhoto through onPermissionsGranted.
                                if (EasyPermissions.hasPermissions(EditCircleActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                    if (selectPicPopupWindow != null)
                                        selectPicPopupWindow.close();
                                    onPickPhoto();
                                }else
                                    EasyPermissions.requestPermissions(EditCircleActivity.this, getString(R.string.rationale_doc_picker),
                                        321, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            } else if (viewId == R.id.btn_take_photo) {
                                // Camera capture needs both permissions, and request code 123
                                // sends the outcome to onPermissionsGranted.
                                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                if (EasyPermissions.hasPermissions(EditCircleActivity.this, perms)){
                                    if (selectPicPopupWindow != null)
                                        selectPicPopupWindow.close();
                                    onTakePhoto();
                                }else
                                    EasyPermissions.requestPermissions(EditCircleActivity.this,getString(R.string.no_camera_permission),
                                            123, perms);
                            }
                        }
                    });

                } else {
                    // The cast holds because images is created as an ArrayList.
                    ImagesDetailActivity.startCircleImageDetailActivity(EditCircleActivity.this, (ArrayList<String>) images, position);
                }
            }
        });
        setAddButton();
    }

    private void onPickPhoto() {
        // images.size() includes the tile, so with only the tile present this is 10 - 1 = 9.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - images.size());
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", false); // 默认不是直接开启相机
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private void onTakePhoto() {
        //用于保存调用相机拍照后所生成的文件
        File file = new File(Environment.getExternalStorageDirectory(), (new Date()).getTime() + ".jpg");
        if (Build.VERSION.SDK_INT >= 24) {
            tempUri = FileProvider.getUriForFile(this, "com.lorvoria.fileprovider", file);//android7.0适配
        } else {
            tempUri = Uri.fromFile(file);
        }
        // The camera result comes back to onActivityResult with request code TAKE_PICTURE.
        ImageUtils.getInstence(this).takePicture(this, TAKE_PICTURE, tempUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //框架要求必须这么写
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 添加添加图片按钮
     */
    private void setAddButton() {
        // Puts the tile last: an empty list gets just the tile, and otherwise any existing tile is
        // removed and one is appended.
        if (images.size() == 0) {
            images.add(addButtonStr);
        } else {
            if (images.contains(addButtonStr)) {
                images.remove(addButtonStr);
            }
            images.add(addButtonStr);
            // 已满9张图片时去掉添加按钮
            if (images.size() == 10) {
                images.remove(9);
            }
        }
        // The adapter is refreshed because the list was edited in place.
        addImagesAdapter.notifyDataSetChanged();
        if (images.size() != 0) {
            gridView_imags.endData = images.get(images.size() - 1);
        } else {
            gridView_imags.endData = "";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_tv:
                // Whitespace-only text counts as empty, so pictures alone cannot be posted.
                if ((etContent.getText() == null || TextUtils.isEmpty(etContent.getText().toString().trim()))) {
                    ToastUtil.showLong(this, "发表内容不能为空！请填写.");
                } else {
                    // Disabled to stop repeat posts. uploadCircleFailureView and the non-success
                    // paths of uploadCircleSuccessView enable it again, and success finishes the
                    // activity.
                    right_tv.setClickable(false);
                    String content = EmojiUtil.getString(etContent.getText().toString());
                    progressDialog = MyProgressDialog.getInstence().getProgressDialog(this, "", "正在发表，请稍等...");
                    // The upload receives the images list as it stands, together with the user id,
                    // the converted text and the fixed "static" and "" arguments.
                    presenter.uploadCircleToServer(EditCircleActivity.this, UserInfo.getInstance().getUid(), content,
                            "static", "", images);
                }

                break;
        }
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void showSuccessView(CircleMsgBean bean) {
    }

    @Override
    public void showFailureView() {

    }

    @Override
    public void uploadCircleFailureView() {
        // Re-enables sending and closes the progress dialog so the user can try again.
        right_tv.setClickable(true);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void uploadCircleSuccessView(ResponseBody result) {
        // The dialog is dismissed first so it closes on every outcome below.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            // Reading the body consumes it. Any read error, JSON parse error or missing "state"
            // key lands in the catch and is shown as a failed post.
            String body = result.string();
            JSONObject object = new JSONObject(body);
            String state = object.getString("state");
            // Only state "40001" counts as success: result code 1 is set for the caller and the
            // screen closes.
            if (state.equals("40001")) {
                ToastUtil.showLong(EditCircleActivity.this, "发表成功！");
                setResult(1);
                finish();
            } else {
                right_tv.setClickable(true);
                ToastUtil.showLong(EditCircleActivity.this, "发表失败！请重试");
            }

        } catch (Exception e) {
            right_tv.setClickable(true);
            ToastUtil.showLong(EditCircleActivity.this, "发表失败！请重试");
        }

    }

    @Override
    public void commentCircleSuccessView(ResponseBody ss) {

    }

    @Override
    public void commentCircleFailureView() {
        // Shows the same failure toast as a failed post.
        ToastUtil.showLong(EditCircleActivity.this, "发表失败！请重试");
    }

    @Override
    public void setCircleZanSuccessView(ResponseBody ss) {

    }

    @Override
    public void setCircleZanFailureView() {

    }

    @Override
    public void getMyCircleListSuccessView(CircleMsgBean bean) {

    }

    @Override
    public void getMyCircleListFailureView() {

    }

    @Override
    public void deleteCircleMsgSuccessView(ResponseBody ss) {

    }

    @Override
    public void deleteCircleMsgFailureView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK covers the camera result (TAKE_PICTURE) and the
        // CHOOSE_PICTURE branch. ImagePicker reports with its own RESULT_CODE_ITEMS, which is
        // handled in the else branch below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:// 调用相机拍照 并选择
                    // tempUri was set by onTakePhoto, or restored in onCreate if the activity was
                    // recreated while the camera was open.
                    String url = UriTofilePath.getFilePathByUri(this, tempUri);
                    images.add(url);
                    setAddButton();
                    break;
                case CHOOSE_PICTURE:// 本地选择照片，可多选
                    try {
                        // A missing data Intent or a missing list throws on this line or at
                        // addAll, and the catch shows a toast instead.
                        ArrayList<String> imagesSelect = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                        data.getBooleanExtra("EXTRA_RESULT_ORIGINAL", false);

                        images.addAll(imagesSelect);
                        setAddButton();

                    } catch (Exception e) {
                        showToast("您手机照片太多");
                    }
                    break;
            }

        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Each selected ImageItem adds its path. setAddButton still runs when the list is
            // null, so the tile stays last.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                imageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if(imageList != null){
                    for(int i=0;i<imageList.size();i++){
                        images.add(imageList.get(i).path);
                    }
                }
                setAddButton();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 321 is the storage request for the picker and 123 the camera request. For 123, both
        // permissions must be in perms, since perms lists only the ones just granted.
        if (requestCode == 321) {
            if (selectPicPopupWindow != null)
                selectPicPopupWindow.close();
            onPickPhoto();
        } else if (requestCode == 123) {
            if (perms != null && perms.size() == 2) {
                if (selectPicPopupWindow != null)
                    selectPicPopupWindow.close();
                onTakePhoto();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The popup closes on any denial, but the settings dialog appears only when at least one
        // permission is permanently denied.
        if (selectPicPopupWindow != null)
            selectPicPopupWindow.close();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            StringBuffer sb = new StringBuffer();
            // Adds one line per denied permission, in the order of perms.
            for (String name : perms) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(name)) {
                    sb.append("允许程序读取、访问系统存储");
                    sb.append("\n");
                } else if (Manifest.permission.CAMERA.equals(name)) {
                    sb.append("请求访问系统照相机");
                    sb.append("\n");
                }
            }
            // 去掉末尾的换行
            if (sb.length() > 0) {
                // Drops the final newline, so two denials give two lines with one \n between them.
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
