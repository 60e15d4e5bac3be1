/*
 * Lets a user write a title and body, attach up to ten photos or documents, and save them to a
 * server as one submission. onCreateView asks for a token with the create-flow flag;
 * getTokenSuccess then requests a new flow, and getInformSuccess stores the returned slid and
 * taskid. When the user submits, the texts are validated and a second token request without the
 * flag leads either to a file upload (then submitFileSuccess posts the content) or straight to
 * posting the content. mLise backs the list adapter and always ends with one action label, which
 * becomes "完 成" after a successful save so that submit resets the screen. A toolbar popup opens
 * the history screen while the window alpha is animated down and back.
 */
package com.lorvoria.home.view.activity;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.file_picker.FilePickerBuilder;
import com.lorvoria.file_picker.utils.Orientation;
import com.lorvoria.home.adapter.ItemAdapter;
import com.lorvoria.home.adapter.PublicOpinionAdapter;
import com.lorvoria.home.contract.PublicOpinionContract;
import com.lorvoria.home.contract.PublicStatisticsContract;
import com.lorvoria.home.entity.PublicOpinionSubmitBean;
import com.lorvoria.home.entity.PublicOpinionTokenBean;
import com.lorvoria.home.entity.SubmitFileBean;
import com.lorvoria.home.entity.UploadInform;
import com.lorvoria.home.presenter.PublicOpinionPresenter;
import com.lorvoria.home.presenter.PublicStatisticsPresenter;
import com.lorvoria.home.view.SlideRecyclerView;
import com.lorvoria.mine.adapter.MenuAdapter;
import com.lorvoria.mine.contract.AboutMgContract;
import com.lorvoria.mine.presenter.AboutMGPresenter;
import com.lorvoria.netconfig.MyUrlConnection;
import com.lorvoria.util.AnimUtil;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Function: 汇聚民意
 */
public class PublicOpinionFragment extends LazyLoadFragment implements EasyPermissions.PermissionCallbacks,
        PublicOpinionAdapter.OnEditTextListener,
        PublicOpinionAdapter.OnSubmitListener,
        PublicOpinionContract.View,
        PublicStatisticsContract.View,
        AboutMgContract.View {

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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Root view from onCreateView; addThemToView looks the list up in it again if recyclerView is
     * null.
     */
    private View view;

    /**
     * Adapter over mLise. It is replaced wholesale on the reset path in submit, so every listener
     * has to be set again on each new instance.
     */
    private PublicOpinionAdapter adapter;

    /**
     * Rebuilt on each tap of the right toolbar area; its dismiss listener runs toggleBright a
     * second time to undo the dimming.
     */
    private PopupWindow mPopupWindow;

    /**
     * Last alpha written to the host window by the animation callback.
     */
    private float bgAlpha = 1f;
    /**
     * Direction flag for toggleBright, flipped at the end of each run. False means the next run
     * dims, and true means it brightens.
     */
    private boolean bright = false;
    private static final long DURATION = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;

    /**
     * Filled by getEdit and checked in submit before any save; both texts are nulled on reset.
     */
    private String articleTitle;    //标题
    private String article;         //文章

    /**
     * Read from SharedPreferences, with "" when absent. It is sent with flow creation, embedded in
     * the upload URL and passed to the click reports.
     */
    private String uid;             //用户id
    private AboutMgContract.Presenter aboutPresenter;

    /**
     * Token from the most recent getTokenSuccess; submitFileSuccess reuses it because the content
     * post follows the upload with no new token request.
     */
    private String access_token;
    private PublicOpinionPresenter publicOpinionPresenter;
    private PublicStatisticsContract.Presenter publicStatisticsPresenter;
    /**
     * Set only by getInformSuccess. It stays null until flow creation returns, and it is sent with
     * both the upload URL and the content map.
     */
    private String slid;    //获取到的用户上传的slid
    private String taskid;  //获取到的用户上传的taskid


    private AnimUtil animUtil;//属性动画

    //弹出框
    private Dialog mCameraDialog;
    //下标书目  历史记录
    private String[] array = {"历史记录"};
    /**
     * Backing list for the adapter: photo paths, then document paths, then exactly one trailing
     * action label.
     */
    private List<String> mLise = new ArrayList();
    /**
     * Bottom-dialog labels. showBottomDialog maps the selected index 0 to the photo picker, 1 to
     * the document picker and 2 to closing the dialog.
     */
    private String[] item = new String[]{"图 片","文 件","取 消"};

    /**
     * Cap on photos and documents combined, not on each kind.
     */
    private int MAX_ATTACHMENT_COUNT = 10;          //最大选择数量
    /**
     * Photos and documents are kept apart so that each picker's limit can subtract the other
     * list's size.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Request code for the photo picker; document results come back under
     * FilePickerBuilder.REQUEST_CODE_DOC instead.
     */
    private static final int CUSTOM_REQUEST_CODE = 532;

    /**
     * Prefixed to the access token for every request made after the token arrives.
     */
    private final String HEADER_BASE = "Bearer ";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_public_opinion, container, false);
        // Binding has to come before initView, which writes to the bound title, layout and list
        // views.
        ButterKnife.bind(this, view);
        initView();
        // The create-flow flag makes getTokenSuccess request a new flow rather than save content.
        getToken(true);
        return view;
    }

    private void initView(){
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");

        title.setText("社情民意");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        llRight.setVisibility(View.VISIBLE);

        // The action label goes in before the adapter is built, so the list starts with only that
        // row.
        mLise.add("保存到PC端");

        aboutPresenter = new AboutMGPresenter(this);
        aboutPresenter.getPublicOpinionClickToServer(uid);

        adapter = new PublicOpinionAdapter(getActivity(), mLise);
        recyclerView.setAdapter(adapter);

        adapter.setOnEditTextListener(this);
        adapter.setOnSubmitListener(this);

        // The adapter's file-selection row opens the photo/document chooser.
        adapter.setOnItemClickListener(new PublicOpinionAdapter.OnItemClickListener() {
            @Override
            public void selectFile() {
                showBottomDialog(getActivity(), item);
            }
        });
    }



    /**
     * 获取token
     * @param flag:判断是创建流程还是发起提交
     */
    private void getToken(boolean flag){
        // Both token requests use the same client-credentials map; flag is passed through
        // untouched and comes back as createFlow in getTokenSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "client_credentials");
              map.put("client_id", "YOUR_CLIENT_ID");
              map.put("client_secret", "YOUR_CLIENT_SECRET");

        // Created lazily here and in the callbacks, so it exists whichever path runs first.
        if (null == publicOpinionPresenter){
            publicOpinionPresenter = new PublicOpinionPresenter(this);
        }
        publicOpinionPresenter.getTokenToServer(MyUrlConnection.opinionUrl + "officialmgzy/token", map, flag);
    }

    @OnClick({R.id.ll_right})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.ll_right:
                // 弹出
                showPopupMenuView(view);
                break;

                default:break;
        }
    }

    /**
     * 加载popmenu
     * @param v
     */
    public void showPopupMenuView(View v) {
        // A new popup and a new AnimUtil on every tap, so each popup dims and restores the window
        // through its own animator.
        mPopupWindow = new PopupWindow(getActivity());
        animUtil = new AnimUtil();
        // 获取自定义布局的视图
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_view, null, false);
        mPopupWindow.setContentView(customView);
        // 宽高自适应
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        // 设置好参数之后再show
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Anchored to the top-right of the window, 150 px down from the top.
        mPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 0, 150);
        // The first run dims the window; the dismiss listener below runs it again to restore full
        // alpha.
        toggleBright();

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        RecyclerView rcv = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // One-entry menu; any selection closes the popup and opens the history screen.
        MenuAdapter adapter = new MenuAdapter(getActivity(), array, false);
        rcv.setAdapter(adapter);
        adapter.setOnItemMenuClickListener(new MenuAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String item, String type) {
                mPopupWindow.dismiss();
                PublicOpinionHistoryActivity.startPublicOpinionHistoryActivity(getActivity());
            }
        });

    }

    /**
     * 弹出框相关
     */
    private void toggleBright() {
        // 三个参数分别为起始值 结束值 时长
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // With progress running from 0.7 to 1.0, a dimming run (bright false) writes 1.7 −
        // progress, going 1.0 → 0.7. A brightening run writes progress directly, going 0.7 → 1.0.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {

            @Override
            public void progress(float progress) {
                // 此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来更新透明度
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
    /**
     * Changes the alpha of the whole host activity window rather than the popup's, which is why it
     * must be run again on dismiss.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * 选择框
     * @param items      :选择内容
     */
    private void showBottomDialog(Activity activity , String[] items) {
        // A new dialog is built on every call, and mCameraDialog always points to the latest one
        // so the permission and pick paths can dismiss it.
        mCameraDialog = new Dialog(activity, R.style.BottomDialog);

        LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popwindow_util, null);

        RecyclerView list = root.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ItemAdapter adapter = new ItemAdapter(activity , items);
        list.setAdapter(adapter);
        adapter.setOnSelectListener(new ItemAdapter.OnSelectListener() {
            @Override
            public void select(int type) {
                switch (type){
                    case 0:
                            //选择图片
                        pickPhotoClicked();
                        break;
                    case 1:
                        pickDocClicked();
                        break;
                    case 2:
                        mCameraDialog.dismiss();
                        break;
                }
            }
        });
        //对布局进行参数设置
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Full screen width. measure(0, 0) measures with unspecified constraints, so the height is
        // the content's natural height.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        layoutParams.height = root.getMeasuredHeight();
        layoutParams.alpha = 9f;
        dialogWindow.setAttributes(layoutParams);

        mCameraDialog.show();
    }
    private static final int REQUEST_PHOTO_PERMISSIONS =123;//选择图片的权限请求码
    private static final int REQUEST_DOC_PERMISSIONS = 321;//选择文件的权限请求码
    /**
     * Only checks the camera and storage permissions. When either is missing it shows a toast and
     * leaves the dialog open.
     */
    public void pickPhotoClicked() {
        String[] perms = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            if (mCameraDialog != null) {
                mCameraDialog.dismiss();
            }
            onPickPhoto();
        } else {
            ToastUtil.showShort(getActivity() , "您还未开启相机权限，请先开启权限");
        }
    }

    private void onPickPhoto() {
        // Limit check on both lists together. With 4 documents and 6 photos the toast appears;
        // with 4 documents and 2 photos the picker allows 6. Because the current photos are
        // preselected, that means up to 6 photos in total.
        if ((photoPaths.size()+docPaths.size())==MAX_ATTACHMENT_COUNT){
            ToastUtil.showShort(getActivity() , "一次最多可上传10个文件");
        }else{
            FilePickerBuilder.getInstance()
                    .setMaxCount(MAX_ATTACHMENT_COUNT - docPaths.size())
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
                    .pickPhoto(PublicOpinionFragment.this, CUSTOM_REQUEST_CODE);
        }
    }

    /**
     * Same pattern as pickPhotoClicked, but only storage permission is needed for documents.
     */
    public void pickDocClicked() {
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            if (mCameraDialog != null) {
                mCameraDialog.dismiss();
            }
            onPickDoc();
        } else {
            ToastUtil.showShort(getActivity() , "您还未开启访问内存权限，请先开启权限");
        }
    }

    public void onPickDoc() {
        // Mirror of onPickPhoto: the document limit is 10 minus the photo count, and the current
        // documents are preselected.
        if ((photoPaths.size()+docPaths.size())==MAX_ATTACHMENT_COUNT){
            ToastUtil.showShort(getActivity() , "一次最多可上传10个文件");
        }else{
            FilePickerBuilder.getInstance()
                    .setMaxCount(MAX_ATTACHMENT_COUNT - photoPaths.size())
                    .setSelectedFiles(docPaths)
                    .setActivityTitle(getString(R.string.select_doc_text))
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.AppTheme)
                    .pickFile(PublicOpinionFragment.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case CUSTOM_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        // The result replaces the list instead of appending to it, because the
                        // picker was opened with the current selection preselected.
                        photoPaths = new ArrayList<>();
                        photoPaths.addAll(intent.getStringArrayListExtra("SELECTED_PHOTOS"));
                    }
                }
                break;
            case FilePickerBuilder.REQUEST_CODE_DOC:
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    docPaths = new ArrayList<>();
                    docPaths.addAll(intent.getStringArrayListExtra("SELECTED_DOCS"));
                }
                break;
            default:
                break;
        }
        // Runs for every request code and for cancelled results too, so mLise is always rebuilt
        // from the two path lists.
        addThemToView(photoPaths, docPaths);
    }

    /**
     * Rebuilds mLise as photos, then documents, then the action label. For example, 2 photos and 1
     * document give 4 entries, so a later save takes the upload path because the size is over 1.
     */
    private void addThemToView(ArrayList<String> photoPaths, ArrayList<String> docPaths) {
        ArrayList<String> list = new ArrayList<>();
        if (null != photoPaths)
            list.addAll(photoPaths);
        if (null != docPaths)
            list.addAll(docPaths);

        mLise.clear();
        mLise.addAll(list);
        mLise.add("保存到PC端");
        if (null == recyclerView){
            recyclerView = (SlideRecyclerView) view.findViewById(R.id.recyclerView);
        }

        if (adapter == null){
            adapter = new PublicOpinionAdapter(getActivity(), mLise);
            recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

        // Attached again on every rebuild. A removed path is taken out of both lists because the
        // row does not record which picker it came from.
        adapter.setOnDeleteListener(new PublicOpinionAdapter.OnDeleteListener() {
            @Override
            public void delete(int position , String path) {
                mLise.remove(path);
                PublicOpinionFragment.this.docPaths.remove(path);
                PublicOpinionFragment.this.photoPaths.remove(path);

                mLise.add("保存到PC端");
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, mLise.size()-position);
            }
        });

        adapter.setOnEditTextListener(this);
        adapter.setOnSubmitListener(this);
    }

    /**
     * Reached only through the EasyPermissions forwarding above. The photo case goes ahead only
     * when both permissions in its request were granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case REQUEST_PHOTO_PERMISSIONS:
                if(perms != null && perms.size() == 2){
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    onPickPhoto();
                }
                break;
            case REQUEST_DOC_PERMISSIONS:
                if (mCameraDialog != null) {
                    mCameraDialog.dismiss();
                }
                onPickDoc();
                break;
        }

    }

    /**
     * Any denial closes the chooser. The settings prompt appears only when a permission is
     * permanently denied, and it names each denied storage or camera permission on its own line.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
        }

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            StringBuffer per = new StringBuffer();
            for (String s : perms){
                if (android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)){
                    per.append("允许程序读取、访问系统存储");
                    per.append("\n");
                }else if (android.Manifest.permission.CAMERA.equals(s)){
                    per.append("请求访问系统照相机");
                    per.append("\n");
                }
            }
            // 去掉末尾的换行
            if (per.length() > 0) {
                // Removes the trailing newline so the rationale sentence reads without a blank
                // line before "权限".
                per.replace(per.length()-1 , per.length(), "");
            }
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.rationale_photo_picker))
                    .setRationale("此功能需要" + per + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }
    }

    /**
     * interface回调
     * @param text
     */
    @Override
    public void getEdit(String type ,String text) {
        if ("title".equals(type)){
            this.articleTitle = text;
        }else{
            this.article = text;
        }
        Log.i("content", text);
    }

    /**
     *  提交
     * @param content
     */
    @Override
    public void submit(String content) {
        // This is the reset path after a successful save. Attachments, both path lists, the texts
        // and the adapter are all cleared and recreated, and a new flow is created.
        if ("完 成".equals(content)){
            mLise.clear();
            mLise.add("保存到PC端");
            docPaths.clear();
            photoPaths.clear();
            adapter = null;
            adapter = new PublicOpinionAdapter(getActivity(), mLise);
            recyclerView.setAdapter(adapter);
            adapter.setOnEditTextListener(this);
            adapter.setOnSubmitListener(this);
            adapter.setOnItemClickListener(new PublicOpinionAdapter.OnItemClickListener() {
                @Override
                public void selectFile() {
                    showBottomDialog(getActivity(), item);
                }
            });
            articleTitle = null;
            article = null;
            getToken(true);
        }else {
            // Text equal to the input hint counts as empty, so an untouched field blocks the save
            // just like a blank one.
            if (TextUtils.isEmpty(articleTitle) || "请输入标题".equals(articleTitle)) {
                ToastUtil.showShort(getActivity(), "请输入标题");
                return;
            } else if (TextUtils.isEmpty(article) || "请输入正文".equals(article)) {
                ToastUtil.showShort(getActivity(), "请输入正文");
                return;
            }

            // A new token is fetched for every save; the flag set to false sends getTokenSuccess
            // down the upload or content branch.
            getToken(false);
        }
    }

    @Override
    public void showSuccessView(String str) {
        hideDialog();
    }

    @Override
    public void showFailureView() {

    }

    @Override
    public void getTokenProgress(boolean flag) {
    }


    /**
     * 获取到token  回调方法
     * @param entity
     * @param createFlow    true：为创建流程   false：为保存内容
     */
    @Override
    public void getTokenSuccess(PublicOpinionTokenBean entity  , boolean createFlow) {
        // An empty token stops both paths, whether flow creation or save.
        access_token = entity.access_token;     //获取到token
        if (TextUtils.isEmpty(access_token)){
            hideDialog();
            ToastUtil.showShort(getActivity() , "创建流程失败");
            return;
        }

        if (null == publicOpinionPresenter){
            publicOpinionPresenter = new PublicOpinionPresenter(this);
        }

        if (createFlow){
            //获取创建流程信息
            publicOpinionPresenter.getInformToServer(MyUrlConnection.opinionUrl + "officialmgzy/api/InsertSubmitted",HEADER_BASE+entity.access_token , uid ,false);
        }else{
            // A size over 1 means at least one attachment sits in front of the action label.
            if ((null != mLise) &&(mLise.size() > 1)) {     //有文件上传
                // The URL carries a new random value on each upload, along with the slid and
                // taskid from flow creation.
                double random = Math.random();
                String url = new String(MyUrlConnection.opinionUrl + "officialmgzy/Viewer/FileUpLoad/FileFlash/FileUploadHandlerMove.ashx?method=SWFUpload" +
                        "&filetype=原件&dirname=附件&yjname=上报&dirid=0&slid=" +
                        slid + "&taskid=" + taskid + "&random=" + random + "&coneuid=" + uid); //添加文件上传路径
                //提交文件
                publicOpinionPresenter.submitFileToServer(url, HEADER_BASE + entity.access_token, mLise, true);
            }else{
                //直接提交内容
                Map<String, String> map = new HashMap<>();
                // Content-only save: the flow id with the title and body under the keys the server
                // reads.
                map.put("slid", slid);          //创建流程获取到的属性值
                map.put("bt", articleTitle);    //标题
                map.put("zw", article);         //正文

                publicOpinionPresenter.submitContent(MyUrlConnection.opinionUrl + "officialmgzy/api/SaveSubmitted", HEADER_BASE+entity.access_token, map);
            }

        }
    }

    @Override
    public void showFileProgress(boolean show) {
        // Only shows the loading dialog; each success and failure callback hides it.
        if (show) {
            showDialog();
        }
    }

    @Override
    public void getTokenFail() {
        hideDialog();
        ToastUtil.showShort(getActivity() , "创建流程失败");
    }

    /**
     *  发起提交loading状态
     * @param show
     */
    @Override
    public void showInformProgress(boolean show) {
    }

    @Override
    public void getInformSuccess(UploadInform inform) {
        hideDialog();
        // A code of "-1" only warns; slid and taskid are stored whatever the code.
        if ("-1".equals(inform.code)) {
            ToastUtil.showShort(getActivity(), "您无上传权限！");
        }
        slid = inform.slid;
        taskid = inform.taskid;
    }

    @Override
    public void getInformFailure() {
        hideDialog();
        ToastUtil.showShort(getActivity() , "创建流程失败");
    }


    /**
     * 文件上传回调
     *
     * @param entity
     */
    @Override
    public void submitFileSuccess(List<SubmitFileBean> entity) {
        hideDialog();
        // A null or short result counts as failure: with 3 attachments mLise holds 4 entries and 3
        // results are needed. On failure the content is not posted and statistics are still sent.
        if ((null == entity) || (entity.size() != mLise.size()-1)){
            hideDialog();
            ToastUtil.showShort(getActivity() , "文件保存失败");
            submitStatistics();
        }else{
            //直接提交内容
            Map<String, String> map = new HashMap<>();
            map.put("slid", slid);          //创建流程获取到的属性值
            map.put("bt", articleTitle);    //标题
            map.put("zw", article);         //正文

            if (publicOpinionPresenter == null) {
                publicOpinionPresenter = new PublicOpinionPresenter(this);
            }
            // Uses the stored access_token, because this callback receives no new token.
            publicOpinionPresenter.submitContent(MyUrlConnection.opinionUrl + "officialmgzy/api/SaveSubmitted", HEADER_BASE + access_token, map);
        }
    }

    /**
     * Called after every finished upload or content save, whether it worked or not; the statistics
     * presenter is created on first use.
     */
    private void submitStatistics(){
        if (publicStatisticsPresenter == null){
            publicStatisticsPresenter = new PublicStatisticsPresenter(this);
        }

        publicStatisticsPresenter.publicStatisticsToServer();

    }

    @Override
    public void submitFileFail() {
        hideDialog();
        ToastUtil.showShort(getActivity() , "上传失败");
        submitStatistics();
    }


    @Override
    public void submitContentSuccess(PublicOpinionSubmitBean entity) {
        hideDialog();
        // Only code "1" counts as success. The action label is then swapped for "完 成", which
        // submit treats as the request to reset the screen.
        if ("1".equals(entity.code)) {   //成功
            ToastUtil.showShort(getActivity(), entity.msg);

            mLise.remove(mLise.size()-1);
            mLise.add("完 成");
            aboutPresenter.getPublicOpinionSubmitClickToServer(uid);
            if (null != adapter) {
                adapter.notifyItemChanged(mLise.size());
            }
        }
        // Sent on every outcome, not only on success.
        submitStatistics();
    }

    @Override
    public void submitContentFail() {
        hideDialog();
        ToastUtil.showShort(getActivity() , "上传失败");
        submitStatistics();
    }

}
