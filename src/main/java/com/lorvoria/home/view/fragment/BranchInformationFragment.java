/*
 * Collects a branch submission form and posts it as multipart form parts through BranchPresenter.
 * The form has a year, a branch type, an organization group, free text, and photo and document
 * paths, capped at MAX_ATTACHMENT_COUNT in total. BranchInformationAdapter callbacks drive the
 * flow. Clicks open single pickers or a bottom dialog, and the file-select callback goes through a
 * permission check to a photo or document chooser. Chooser results come back in onActivityResult
 * and are merged into mList, which the adapter shows. Group options load when the fragment first
 * becomes visible, and that is also where the presenter is created, so submit depends on that step
 * having run. After a successful post all form state is reset and the branch list screen opens.
 */
package com.lorvoria.home.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.SinglePicker;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.file_picker.FilePickerBuilder;
import com.lorvoria.file_picker.utils.Orientation;
import com.lorvoria.home.adapter.BranchInformationAdapter;
import com.lorvoria.home.adapter.ItemAdapter;
import com.lorvoria.home.adapter.SelectBottomItemAdapter;
import com.lorvoria.home.contract.BranchContract;
import com.lorvoria.home.entity.BranchBean;
import com.lorvoria.home.entity.GroupBean;
import com.lorvoria.home.presenter.BranchPresenter;
import com.lorvoria.home.view.activity.BranchListActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BranchInformationFragment extends LazyLoadFragment implements EasyPermissions.PermissionCallbacks,
        BranchContract.View, BranchInformationAdapter.OnEditTextListener, BranchInformationAdapter.OnSubmitListener {
    /**
     * hasPermissions is checked against all six together, so the chooser opens only when every one
     * is held.
     */
    private static final String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private final int REQUEST_PHONE_PERMISSIONS = 101;
    private BranchInformationAdapter mAdapter;
    private Dialog mCameraDialog;
    private View view;
    /**
     * This is the same list instance the adapter was built with. It is cleared and refilled in
     * place rather than reassigned, so the adapter keeps seeing updates.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Positions 0, 1 and 2 map to the photo chooser, the document chooser and dismiss in
     * showBottomDialog.
     */
    private String[] item = {"图 片", "文 件", "取 消"};
    /**
     * Photos and documents are kept apart so each chooser can be reopened with only its own
     * earlier selection.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ArrayList<String> docPaths = new ArrayList<>();

    /**
     * The combined limit for photoPaths plus docPaths. Each chooser gets whatever the other list
     * leaves.
     */
    private int MAX_ATTACHMENT_COUNT = 10;
    private static final int CUSTOM_REQUEST_CODE = 532;
    private BranchPresenter presenter;
    private String uid;
    /**
     * Filled by showGroupSuccessView and shown by selectGroupDialog. A row's position indexes
     * straight into this list.
     */
    private List<GroupBean.ListBean> groupList = new ArrayList<>();
    private String groupId;
    /**
     * The TextViews the user last picked into are remembered so setEmptyData can blank them after
     * a successful post.
     */
    private TextView tvType;
    private TextView tvGroup;
    private TextView tvYear;
    /**
     * typeId, year and groupId must all be non-empty for submit to proceed.
     */
    private String typeId;
    private String year;
    private String article;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private EditText etContent;
    /**
     * Set to "1" or "2" by submit. The result callbacks read it to choose which message to show.
     */
    private String state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept so addThemToView can look up the RecyclerView again if the field
        // is null.
        view = inflater.inflate(R.layout.activity_public_opinion, container, false);
        // bind must run before initView, because initView uses recyclerView straight away.
        ButterKnife.bind(this, view);
        // initView creates mAdapter, and initRecyclerView attaches listeners to it, so this order
        // is required.
        initView();
        initRecyclerView();
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The presenter exists only from here on. submit and group loading both use it.
        presenter = new BranchPresenter(this);
        presenter.getGroupToSearver(uid);
    }

    private void initView() {
        // Defaults to an empty string when no uid is stored. The value is sent as the uid form
        // part.
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BranchInformationAdapter(getActivity(), mList, new BranchBean.ListBean());
        recyclerView.setAdapter(mAdapter);
    }

    private void initRecyclerView() {
        mAdapter.setOnItemClickListener(new BranchInformationAdapter.OnItemClickListener() {
            @Override
            public void selectFile() {
                checkPermission();
            }
        });

        mAdapter.setOnViewListener(new BranchInformationAdapter.OnViewListener() {
            @Override
            public void viewClick(String type, TextView textView) {
                // Only "year" and "type" are matched by name. Any other type string opens the
                // group dialog.
                if ("year".equals(type)) {
                    selectTime(textView);
                } else if ("type".equals(type)) {
                    selectType(textView);
                } else {
                    selectGroupDialog(groupList, textView);
                }
            }
        });
        mAdapter.setOnEditTextListener(this);
        mAdapter.setOnSubmitListener(this);
        // Removal is by path value in all three lists. A path absent from one list is simply not
        // found there, and a duplicated path loses only its first occurrence.
        mAdapter.setOnDeleteListener(new BranchInformationAdapter.OnDeleteListener() {
            @Override
            public void delete(int pos, String path) {
                try {
                    mList.remove(path);
                    docPaths.remove(path);
                    photoPaths.remove(path);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ToastUtil.showShort(getActivity(), e.getMessage());
                }
            }
        });
    }

    private void selectType(TextView textView) {
        tvType = textView;
        // The picked label is mapped to an id: the first label gives "1" and the second gives "2".
        // Any other value would leave typeId as it was.
        String[] typeItem = new String[]{"示范支部", "达标支部"};
        SinglePicker<String> picker = new SinglePicker<>(getActivity(), typeItem);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                textView.setText(item + "");
                if ("示范支部".equals(item)) {
                    typeId = "1";
                } else if ("达标支部".equals(item)) {
                    typeId = "2";
                }
            }
        });
        picker.show();
    }

    private void selectTime(TextView textView) {
        tvYear = textView;
        List<String> timeList = new ArrayList<>();
        int time = 70;
        // Date.getYear counts years since 1900, so each offset i becomes i + 1900. The loop runs
        // from offset 70 up to the current year's offset inclusive, which gives getYear() - 69
        // entries.
        for (int i = time; i < new Date().getYear() + 1; i++) {
            timeList.add((i + 1900) + "");
        }
        // The list is reversed so the current year is listed first.
        Collections.reverse(timeList);
        SinglePicker<String> picker = new SinglePicker<>(getActivity(), timeList);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                textView.setText(item + "");
                year = item + "";
            }
        });
        picker.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each chooser was seeded with its earlier selection, so its result is the full new
        // selection and replaces its list outright. A cancelled result or another request code
        // leaves both lists unchanged, but the view is still rebuilt below.
        switch (requestCode) {
            case CUSTOM_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }
                break;
            case FilePickerBuilder.REQUEST_CODE_DOC:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Results under this code carry SELECTED_DOCS and likewise replace the whole
                    // doc list.
                    docPaths = new ArrayList<>();
                    docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                }
                break;
        }
        addThemToView(photoPaths, docPaths);
    }

    private void addThemToView(ArrayList<String> selectedPhotos, ArrayList<String> selectedDocs) {
        // Photos are placed first and documents after them, so adapter positions follow that
        // order.
        ArrayList<String> mPath = new ArrayList<>();
        if (selectedPhotos != null)
            mPath.addAll(selectedPhotos);
        if (selectedDocs != null)
            mPath.addAll(selectedDocs);
        // mList is refilled in place because the adapter holds this exact instance.
        mList.clear();
        mList.addAll(mPath);
        if (recyclerView == null) {
            recyclerView = view.findViewById(R.id.recyclerView);
        }
        if (mAdapter == null) {
            mAdapter = new BranchInformationAdapter(getActivity(), mList, new BranchBean.ListBean());
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // This replaces the delete listener set in initRecyclerView. From the first chooser result
        // on, a delete sends item-level notifications instead of a full refresh. For example, with
        // 5 items, deleting position 2 leaves 4 items, so positions 2 to 3 are refreshed with a
        // count of 4 - 2 = 2.
        mAdapter.setOnDeleteListener(new BranchInformationAdapter.OnDeleteListener() {
            @Override
            public void delete(int pos, String path) {
                mList.remove(path);
                docPaths.remove(path);
                photoPaths.remove(path);
                mAdapter.notifyItemRemoved(pos);
                mAdapter.notifyItemRangeChanged(pos, (mList.size() - pos));
            }
        });
    }


    /**
     * If groups have not arrived yet, groupList is empty and the dialog shows no rows.
     */
    private void selectGroupDialog(List<GroupBean.ListBean> groupList, TextView textView) {
        tvGroup = textView;
        mCameraDialog = new Dialog(getActivity(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_util, null);
        RecyclerView recycle = root.findViewById(R.id.recyclerView);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        SelectBottomItemAdapter mPopWindowAdapter = new SelectBottomItemAdapter(getActivity(), groupList);
        recycle.setAdapter(mPopWindowAdapter);
        mPopWindowAdapter.setOnSelectListener(new SelectBottomItemAdapter.OnSelectListener() {
            @Override
            public void select(int position) {
                // The row position is used directly as an index into groupList, which relies on
                // the adapter listing groups in the same order.
                groupId = groupList.get(position).id;
                textView.setText(groupList.get(position).name);
                mCameraDialog.dismiss();
            }
        });
        // 将布局设置给Dialog
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog is pinned to the bottom edge and spans the full screen width.
        lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes the UNSPECIFIED spec, so root reports its natural height, and that
        // becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }
    private void checkPermission() {
        // All six permissions are required. If any is missing they are requested, and the result
        // arrives in the grant/deny callbacks.
        if (EasyPermissions.hasPermissions(getActivity().getApplicationContext(), permissions)) {
            showBottomDialog(getActivity(), item);
        } else {
            EasyPermissions.requestPermissions(this, "您还未开启访问手机相册、内存权限，请先开启权限",
                    REQUEST_PHONE_PERMISSIONS, permissions);
        }
    }
    /**
     * Both chooser options dismiss the dialog before starting their picker. The cancel option only
     * dismisses.
     */
    private void showBottomDialog(Activity mcontext, String[] items) {
        mCameraDialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.popwindow_util, null);
        RecyclerView recycle = root.findViewById(R.id.recyclerView);
        recycle.setLayoutManager(new LinearLayoutManager(mcontext));
        ItemAdapter mPopWindowAdapter = new ItemAdapter(mcontext, items);
        recycle.setAdapter(mPopWindowAdapter);
        mPopWindowAdapter.setOnSelectListener(new ItemAdapter.OnSelectListener() {
            @Override
            public void select(int position) {
                switch (position) {
                    case 0:
                        if (mCameraDialog != null) {
                            mCameraDialog.dismiss();
                        }
                        onPickPhoto();
                        break;
                    case 1:
                        if (mCameraDialog != null) {
                            mCameraDialog.dismiss();
                        }
                        onPickDoc();
                        break;
                    case 2:
                        mCameraDialog.dismiss();
                        break;
                }
            }
        });
        // 将布局设置给Dialog
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = mcontext.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }
    public void onPickDoc() {
        // The document chooser's limit is the cap minus the current photo count. For example, 3
        // photos and 2 documents give 10 - 3 = 7, so the document selection, including the 2
        // already chosen, may total up to 7.
        int remainCount = MAX_ATTACHMENT_COUNT - photoPaths.size();
        // The chooser is blocked only when the combined count equals the cap exactly.
        if (docPaths.size() + photoPaths.size() == MAX_ATTACHMENT_COUNT) {
            ToastUtil.showShort(getActivity(), "一次最多可上传10个文件");
        } else {
            FilePickerBuilder.getInstance()
                    .setMaxCount(remainCount)
                    .setSelectedFiles(docPaths)
                    .setActivityTitle(getString(R.string.select_doc_text))
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.AppTheme)
                    .pickFile(this);
        }
    }
    private void onPickPhoto() {
        // The mirror of onPickDoc. For example, 4 documents leave room for up to 10 - 4 = 6 photos
        // in total.
        int remainCount = MAX_ATTACHMENT_COUNT - docPaths.size();
        if (docPaths.size() + photoPaths.size() == MAX_ATTACHMENT_COUNT) {
            ToastUtil.showShort(getActivity(), "一次最多可上传10个文件");
        } else {
            FilePickerBuilder.getInstance()
                    .setMaxCount(remainCount)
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
                    .pickPhoto(this,CUSTOM_REQUEST_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted and
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    private static final int LOCATION_REQUEST_CODE = 111;

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // perms holds the permissions granted in this request. A non-empty list is enough here to
        // open the chooser.
        if (requestCode == REQUEST_PHONE_PERMISSIONS) {
            if (perms != null && perms.size() > 0) {
                showBottomDialog(getActivity(), item);
            } else {
                ToastUtil.showLong(getActivity().getApplicationContext(), getString(R.string.need_permission));
            }
        } else if (requestCode == LOCATION_REQUEST_CODE) {
            // With an empty grant list under this code, the full check runs again.
            if(perms != null && perms.size()>0){
                showBottomDialog(getActivity(), item);
            }else{
                checkPermission();
            }
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The open dialog is closed so the user is not left on the chooser without access.
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
        }
        // The settings prompt is shown only when at least one permission is permanently denied.
        // Plain denials just close the dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            StringBuffer sb = new StringBuffer();
            // Only WRITE_EXTERNAL_STORAGE adds text to the rationale. Without it in perms, the
            // inserted part is empty.
            for (String permission : perms) {
                //权限提醒设置
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    sb.append("允许程序读取、访问内存系统存储");
                    sb.append("\n");
                }
            }
            // drop the trailing line break
            if (sb.length() > 0) {
                sb.replace(sb.length() - 1, sb.length(), "");
            }
            new AppSettingsDialog.Builder(getActivity())
                    .setTitle(getString(R.string.rationale_photo_picker))
                    .setRationale("App需要" + sb.toString() + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build().show();
        }
    }

    @Override
    public void showListDataSuccessView(BranchBean branchBean) {

    }

    @Override
    public void showGroupSuccessView(GroupBean groupBean) {
        // A null or empty list leaves groupList unchanged. Otherwise the entries are appended to
        // what is already there.
        if (groupBean.list != null && groupBean.list.size() > 0) {
            groupList.addAll(groupBean.list);
        }
    }

    @Override
    public void showShareSuccessView(String shareBean) {
        // The progress dialog opened by submit is closed first, whichever message follows.
        hideDialog();
        if ("1".equals(state)) {
            ToastUtil.showShort(getActivity(), "保存成功");
        } else {
            ToastUtil.showShort(getActivity(), "分享成功");
        }
        // All attachments and form choices are cleared, so the next submit fails validation until
        // the user picks year, type and group again.
        mList.clear();
        docPaths.clear();
        photoPaths.clear();
        state = "";
        year = "";
        typeId = "";
        groupId = "";
        article = "";
        // The remembered TextViews and EditText are passed back so the adapter can blank the
        // fields it shows.
        mAdapter.setEmptyData(tvYear, tvGroup, tvType, etContent);
        mAdapter.notifyDataSetChanged();
        // The branch list screen opens only on success.
        BranchListActivity.startBranchListActivity(getActivity());
    }

    @Override
    public void showFileProgress(boolean b) {
        // Only a true value acts. The dialog is hidden by the success and failure callbacks.
        if (b) {
            showDialog();
        }
    }

    @Override
    public void showFailureView(int code) {
        // Form state is kept on failure, so the user can submit again without re-entering it.
        hideDialog();
        if ("1".equals(state)) {
            ToastUtil.showShort(getActivity(), "保存失败");
        } else {
            ToastUtil.showShort(getActivity(), "分享失败");
        }
    }


    @Override
    public void getEdit(EditText etContent, String article) {
        // The adapter pushes its EditText and current text here. The last pushed text is what
        // submit sends.
        this.etContent = etContent;
        this.article = article;
    }

    @Override
    public void submit(String text) {
        // state is set before validation, so it changes even when submit returns early.
        if ("保存".equals(text)) {
            state = "1";
        } else {
            state = "2";
        }
        // Checks run in the order year, type, group. Only the first missing value is reported.
        if (TextUtils.isEmpty(year)) {
            ToastUtil.showShort(getActivity(), "请选择年度");
            return;
        } else if (TextUtils.isEmpty(typeId)) {
            ToastUtil.showShort(getActivity(), "请选择支部类型");
            return;
        } else if (TextUtils.isEmpty(groupId)) {
            ToastUtil.showShort(getActivity(), "请选择所在组织");
            return;
        }
        // The text is optional. A null or empty article is sent as an empty string.
        if (TextUtils.isEmpty(article)) {
            article = "";
        }
        // Each value is sent as a form part keyed by its field name. id and save always go as
        // empty strings.
        Map<String, MultipartBody.Part> map = new HashMap<>();
        MultipartBody.Part bodyYear = MultipartBody.Part.createFormData("year",year);
        MultipartBody.Part bodySeid = MultipartBody.Part.createFormData("seid",groupId);
        MultipartBody.Part bodyUid = MultipartBody.Part.createFormData("uid",uid);
        MultipartBody.Part bodyType = MultipartBody.Part.createFormData("type",typeId);
        MultipartBody.Part bodyText = MultipartBody.Part.createFormData("text",article);
        MultipartBody.Part bodyState = MultipartBody.Part.createFormData("state",state);
        MultipartBody.Part bodyId = MultipartBody.Part.createFormData("id","");
        MultipartBody.Part bodySave = MultipartBody.Part.createFormData("save","");
        map.put("year",bodyYear);
        map.put("seid",bodySeid);
        map.put("uid",bodyUid);
        map.put("type",bodyType);
        map.put("text",bodyText);
        map.put("state",bodyState);
        map.put("id",bodyId);
        map.put("save",bodySave);
        // The progress dialog opens before the call, and the presenter's success or failure
        // callback closes it.
        showDialog();
        // mList is passed with photos before documents, as ordered by addThemToView.
        presenter.sebmitDataToSeaver(mList, map,false);
    }
}
