/*
 * Lists the current user's own published items with pull-to-refresh and paging. The refresh
 * listener sets page to 1 and load-more increments it; both call initData. The presenter answers
 * through showListDataSuccessView, which replaces the list on page 1 and appends otherwise, or
 * through showFailureView, which undoes a failed load-more step. Tapping an item with state "1"
 * opens the edit screen and marks the list for reload in onRestart; other items open
 * BranchDetailsActivity. A delete stores the row position in index so that showShareSuccessView
 * can remove that row.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.SeachBranchAdapter;
import com.lorvoria.home.contract.BranchContract;
import com.lorvoria.home.entity.BranchBean;
import com.lorvoria.home.entity.GroupBean;
import com.lorvoria.home.presenter.BranchPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BranchListActivity extends BaseActivity implements BranchContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared with SeachBranchAdapter, so it is changed in place and the adapter is notified after
     * each change.
     */
    private List<BranchBean.ListBean> mList = new ArrayList<>();
    private String uid;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Page number of the last request. It starts at 0, but the first request comes from
     * autoRefresh through onRefresh, which sets it to 1.
     */
    private int page;
    private SeachBranchAdapter seachBranchAdapter;
    private BranchPresenter branchPresenter;
    /**
     * Set when an item opens the edit screen. The next return to this screen reloads the first
     * page and resets it to -1.
     */
    private int mPositin=-1;
    public static void startBranchListActivity(Context context) {
        Intent intent = new Intent(context, BranchListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recommend);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("我的发布");
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                initData();
            }
        });
        // Starts the first load through the refresh listener above, which is why the listeners are
        // set before this call.
        smartRefreshLayout.autoRefresh();
        seachBranchAdapter = new SeachBranchAdapter(this, mList);
        recyclerView.setAdapter(seachBranchAdapter);
        seachBranchAdapter.setOnItemClickListener(new SeachBranchAdapter.OnItemClick() {
            @Override
            public void OnItem(BranchBean.ListBean bean, int position) {
                // Items with state "1" open the edit screen and set mPositin so the list reloads
                // when this screen comes back; other states open the details by id.
                if("1".equals(bean.state)){
                    mPositin = position;
                    UpdataSevaBranchActivity.startUpdataSevaBranchActivity(BranchListActivity.this,bean);
                }else {
                    BranchDetailsActivity.startBranchDetailsActivity(BranchListActivity.this, bean.id);
                }
            }
        });

        seachBranchAdapter.setOnDeleteClickListener(new SeachBranchAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(String zbid, int position) {
                if(branchPresenter == null){
                    branchPresenter=new BranchPresenter(BranchListActivity.this);
                }
                // Only one pending delete is tracked, so a second delete before the first answer
                // overwrites index.
                index=position;
                branchPresenter.deleteDataToSeaver(zbid,uid,true);
            }
        });
    }

    private void initData() {
        if (branchPresenter == null) {
            branchPresenter = new BranchPresenter(this);
        }
        // The page number is sent as a string. onRestart also ends up here after setting page
        // to 1, so the list is replaced.
        branchPresenter.getMyListDataToSeaver(uid, page + "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only after the edit screen was opened; returning from the details screen keeps
        // the list as it was.
        if(mPositin>=0){
            mPositin = -1;
            page = 1;
            initData();
        }
    }

    @Override
    public void showListDataSuccessView(BranchBean mBean) {
        // Page 1 replaces the list and shows ivEmpty when the list is empty. Later pages append;
        // an empty later page only shows a toast, and page is not stepped back in that case.
        if (page == 1) {
            mList.clear();
            if (mBean.list != null && mBean.list.size() != 0) {
                mList.addAll(mBean.list);
                ivEmpty.setVisibility(View.GONE);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
            }

            // finishRefresh is called only when refresh is enabled; a load-more is ended by
            // finishLoadMore below.
            if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
                smartRefreshLayout.finishRefresh();
            }

        } else {
            if (mBean.list != null && mBean.list.size() != 0) {
                mList.addAll(mBean.list);
            } else {
                showToast(getString(R.string.no_more_data));
            }
            smartRefreshLayout.finishLoadMore();
        }
        seachBranchAdapter.notifyDataSetChanged();
    }
    @Override
    public void showGroupSuccessView(GroupBean mBean) {

    }

    /**
     * Row position of the last delete click, read when the delete succeeds.
     */
    private int index;
    @Override
    public void showShareSuccessView(String string) {
        hideDialog();
        // Removes the row only when the returned message is contained in the text 删除, for example
        // 删除 itself; other messages leave the list unchanged.
        if ("删除".contains(string)) {
            mList.remove(index);
            seachBranchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFileProgress(boolean isFile) {
        // Shows the progress dialog for a request flagged as file work; showShareSuccessView and
        // showFailureView hide it.
        if (isFile) {
            showDialog();
        }
    }
    @Override
    public void showFailureView(int errorCode) {
        hideDialog();
        showToast("网络异常获取数据失败");
        // A failed load-more steps page back so that the next pull asks for the same page again:
        // page 3 fails and becomes 2, and the next load-more sends 3. A failed refresh keeps page
        // at 1.
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading && page > 1) {
            page--;
        }
        if (smartRefreshLayout != null && smartRefreshLayout.isEnableRefresh()) {
            smartRefreshLayout.finishRefresh();
        }
        // Called on every failure, so a load-more spinner stops whichever request failed.
        smartRefreshLayout.finishLoadMore();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the result and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 123 && perms != null) {
            perms.size();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //拒绝授权
        boolean permanentlyDenied = EasyPermissions.somePermissionPermanentlyDenied(this, perms);
        String permission = "";
        // The settings dialog appears only after a permanent denial, and only storage and camera
        // get a line in its text.
        if (permanentlyDenied) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String per : perms) {
                if (android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(per)) {
                    //允许程序读取、访问系统存储
                    permission = "允许程序读取、访问系统存储";
                    stringBuffer.append(permission);
                    stringBuffer.append("\n");
                } else if (android.Manifest.permission.CAMERA.equals(per)) {
                    //请求访问系统照相机
                    permission = "请求访问系统照相机";
                    stringBuffer.append(permission);
                    stringBuffer.append("\n");
                }
            }
            // 去掉末尾的换行符
            if (stringBuffer.length() > 0) {
                stringBuffer.replace(stringBuffer.length() - 1, stringBuffer.length(), "");
            }
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.rationale_photo_picker))
                    .setRationale("此功能需要" + stringBuffer + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }

    }

}
