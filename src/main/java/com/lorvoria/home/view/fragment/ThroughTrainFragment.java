/*
 * Runs a feedback form with photo attachments, shown in a single RecyclerView whose adapter
 * reports typed text, submit taps, image-pick taps and deletions back here. Typed values are
 * stored through getEdit, checked in submitData, and sent with the photo paths as multipart parts
 * through a new ThroughTrainPresenter. Picking photos first needs both camera and storage
 * permission; the picker's result replaces photoPaths, which is then copied into mList, the list
 * the adapter displays and the presenter uploads. On a successful submission all form state is
 * cleared and the list screen opens.
 */
package com.lorvoria.home.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.file_picker.FilePickerBuilder;
import com.lorvoria.file_picker.utils.Orientation;
import com.lorvoria.home.adapter.ThroughTrainAdapter;
import com.lorvoria.home.contract.ThroughTrainContract;
import com.lorvoria.home.entity.TrainBean;
import com.lorvoria.home.presenter.ThroughTrainPresenter;
import com.lorvoria.home.view.activity.ThroughListActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ThroughTrainFragment extends LazyLoadFragment implements EasyPermissions.PermissionCallbacks, ThroughTrainContract.View,
        ThroughTrainAdapter.OnEditTextListener,
        ThroughTrainAdapter.OnSubmitListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * These are set only in getEdit, so each stays null until the adapter has reported its field;
     * showShareSuccessView hands them back to the adapter to be emptied.
     */
    private EditText etContent, etName, etPhone;

    /**
     * The adapter holds this same list, so it is changed in place with clear, addAll and remove,
     * never reassigned; it is also the file list passed to the presenter on submit.
     */
    private List<String> mList = new ArrayList<>();
    private ThroughTrainAdapter adapter;
    private String feedback, name, phone, uid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_public_opinion, container, false);
        ButterKnife.bind(this,view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        // Falls back to an empty string when no uid is stored, and is read once here, not on each
        // submit.
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ThroughTrainAdapter(getActivity(), mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnEditTextListener(this);
        adapter.setOnSubmitListener(this);
        adapter.setOnChickImageListener(new ThroughTrainAdapter.OnChickImageListener() {
            @Override
            public void chickImage() {
                pickPhotoClicked();
            }
        });
        adapter.setOnDeleteListener(new ThroughTrainAdapter.OnDeleteListener() {
            @Override
            public void delete(int position, String item) {
                // Removes by value, so with duplicate paths only the first equal entry leaves each
                // list; the range notify then rebinds the rows after the gap, e.g. deleting
                // position 1 of 4 leaves 3 items and rebinds 2 rows starting at 1.
                mList.remove(item);
                photoPaths.remove(item);
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, mList.size() - position);
            }
        });
    }
    /**
     * Checks run in order and stop at the first failure, each with its own toast: content, contact
     * name, phone, then phone length.
     */
    private void submitData() {
        if (TextUtils.isEmpty(feedback)) {
            ToastUtil.showShort(getActivity(), "请输入反馈内容");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(getActivity(), "请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(getActivity(), "请输入电话");
            return;
        }
        // Passes only when the phone has exactly 11 characters; the characters themselves are not
        // checked.
        if (phone.length()<=11 && phone.length()>=11){
        } else {
            ToastUtil.showShort(getActivity(), "电话号码格式不对");
            return;
        }

        Map<String, MultipartBody.Part> params = new HashMap<>();

        MultipartBody.Part apiUid = MultipartBody.Part.createFormData("uid", uid);
        MultipartBody.Part apiRealname = MultipartBody.Part.createFormData("realname", name);
        MultipartBody.Part apiPhone = MultipartBody.Part.createFormData("mobile", phone);
        MultipartBody.Part apiContent = MultipartBody.Part.createFormData("content", feedback);

        params.put("uid", apiUid);
        params.put("realname", apiRealname);
        params.put("mobile", apiPhone);
        params.put("content", apiContent);

        // A new presenter is built for each submission, given mList as the attached files along
        // with the four form parts keyed by field name.
        new ThroughTrainPresenter(this).sebmitDataToSeaver(mList, params, true);

    }



    private static final int CUSTOM_REQUEST_CODE = 532;
    /**
     * Upper bound on selected photos, applied both as the picker's max count and by the check in
     * onPickPhoto.
     */
    private int MAX_ATTACHMENT_COUNT = 10;
    /**
     * Current picker selection; it is handed back to the picker as preselected files, so reopening
     * keeps earlier choices.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();

    public void pickPhotoClicked() {
        String[] permss = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // If either permission is missing, both are requested under request code 123.
        if (EasyPermissions.hasPermissions(getActivity(), permss)) {
            onPickPhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_photo_picker), 123, permss);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves photoPaths as it was, yet mList is
        // still re-synced to it below.
        if (requestCode == CUSTOM_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns the whole selection, so the old list is replaced rather than
                // appended to.
                photoPaths = new ArrayList<>();
                photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            }
        }
        addThemToView(photoPaths);
    }


    /**
     * Copies the paths before clearing mList; since the adapter keeps its reference to mList,
     * notifyDataSetChanged is enough to redraw.
     */
    private void addThemToView(ArrayList<String> imagePaths) {
        ArrayList<String> list = new ArrayList<>();
        if (imagePaths != null) {
            list.addAll(imagePaths);
        }
        mList.clear();
        mList.addAll(list);
        // Falls back to the fragment's root view when the bound field is unset.
        if (recyclerView == null) {
            recyclerView = getView().findViewById(R.id.recyclerView);
        }
        if (adapter == null) {
            adapter = new ThroughTrainAdapter(getActivity(), mList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 123 must match the code used in pickPhotoClicked; the picker opens only when both
        // requested permissions are in the granted list.
        if (requestCode == 123) {
            if (perms != null && perms.size() == 2) {
                onPickPhoto();
            }
        }
    }

    private void onPickPhoto() {
        // With exactly 10 photos already selected the picker is not opened and a toast shows the
        // limit instead.
        if (photoPaths.size() == MAX_ATTACHMENT_COUNT) {
            ToastUtil.showShort(getActivity(), "一次最多可上传" + MAX_ATTACHMENT_COUNT + "个文件");
        } else {
            FilePickerBuilder.getInstance()
                    .setMaxCount(MAX_ATTACHMENT_COUNT)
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
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial leads to the settings dialog; an ordinary denial does nothing
        // here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            StringBuffer sb = new StringBuffer();
            for (String str : perms) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(str)) {
                    sb.append("允许程序读取、访问系统存储");
                    sb.append("\n");
                } else if (Manifest.permission.CAMERA.equals(str)) {
                    sb.append("请求访问系统照相机");
                    sb.append("\n");
                }
            }
            // Strip the trailing line break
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

    @Override
    public void showShareSuccessView(String data) {
        // Clears every piece of form state so the next entry starts empty, then opens the list
        // screen.
        hideDialog();
        mList.clear();
        photoPaths.clear();
        feedback = "";
        name = "";
        phone = "";
        adapter.setEmptyData(etContent, etName, etPhone);
        adapter.notifyDataSetChanged();
        ThroughListActivity.startThroughListActivity(getActivity());
    }

    @Override
    public void showListDataSuccessView(TrainBean data) {

    }

    @Override
    public void showFileProgress(boolean tag) {
        // Only true opens the dialog; false leaves it alone, and it is closed in the success and
        // failure callbacks.
        if (tag) {
            showDialog();
        }
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        ToastUtil.showShort(getActivity(), "提交失败");
    }


    @Override
    public void getEdit(EditText editText, String text, String tag) {
        // The tag picks the field: context for content, name for contact, and any other tag is
        // treated as the phone.
        if ("context".equals(tag)) {
            etContent = editText;
            feedback = text;
        } else if ("name".equals(tag)) {
            etName = editText;
            name = text;
        } else {
            etPhone = editText;
            phone = text;
        }
    }

    @Override
    public void submit(String text) {
        // The text argument is ignored; submitData reads the values stored by getEdit.
        submitData();
    }


}
