/*
 * Shows a list of WorkExperienceBean entries for the stored uid and the "field" extra, and lets
 * the user add, edit or delete them. The list is fetched through the presenter on every onResume,
 * and the presenter reports back through showListDataSuccess, showUpdateSuccess or showUpdateFail.
 * Adding and editing happen in AddWorkExperienceActivity, and the reload on resume makes the list
 * current when the user comes back. A delete needs a confirmation dialog first, and mPosition
 * carries the chosen row from that dialog to the success callback that removes it.
 */
package com.lorvoria.mine.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.adapter.WorkExperienceAdapter;
import com.lorvoria.mine.contract.WorkExperienceUpdateContract;
import com.lorvoria.mine.entity.WorkExperienceBean;
import com.lorvoria.mine.presenter.WorkExperienceUpdatePresenter;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkExperienceActivity extends BaseActivity implements WorkExperienceUpdateContract.View {
    @BindView(R.id.ll_parent)
    RelativeLayout llParent;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    int page = 1;
    private String header;
    private String uid;
    private boolean isFirst = true;
    /**
     * The adapter holds this same list object, so it is changed in place and the adapter is then
     * notified; assigning a new list here would leave the adapter showing the old one.
     */
    private List<WorkExperienceBean> listDatas = new ArrayList<>();

    /**
     * Puts header, content and field into the intent as extras; initView reads only header and
     * field back.
     */
    public static void startWorkExperienceActivity(Context context, String header, String content, String field) {
        Intent intent = new Intent(context, WorkExperienceActivity.class);
        intent.putExtra("header", header);
        intent.putExtra("content", content);
        intent.putExtra("field", field);
        context.startActivity(intent);
    }

    /**
     * Created lazily by whichever runs first, initData or the delete confirmation, so both of them
     * check for null.
     */
    private WorkExperienceUpdateContract.Presenter presenter;
    private String field;
    private WorkExperienceAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_experience);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Falls back to an empty string when no uid is stored; that value is then passed to every
        // presenter call.
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        header = getIntent().getStringExtra("header");
        field = getIntent().getStringExtra("field");
        title.setText(header);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets listDatas itself, so the clear, addAll and remove calls below are what
        // it renders.
        adapter = new WorkExperienceAdapter(this, listDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new WorkExperienceAdapter.OnItemClick() {
            @Override
            public void OnItem(WorkExperienceBean bean) {
                // Tapping a row opens the edit screen in "update" mode with the tapped bean.
                AddWorkExperienceActivity.startAddWorkExperienceActivity(WorkExperienceActivity.this, header, "update", bean);
            }
        });
        adapter.setOnItemDeleteClickListener(new WorkExperienceAdapter.OnItemDeleteClick() {
            @Override
            public void OnItemDeiate(String id, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WorkExperienceActivity.this);
                builder.setTitle("提示");
                builder.setMessage("确定要删除该" + header + "吗？");

                builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (presenter == null) {
                            presenter = new WorkExperienceUpdatePresenter(WorkExperienceActivity.this);
                        }
                        // Stores the row for showUpdateSuccess, which removes it only after the
                        // presenter reports success.
                        mPosition = position;
                        presenter.deleteData("szdqdel", uid, field, id, true);
                    }
                }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Dialog dialogx = builder.create();
                // The back button closes the dialog without deleting anything.
                dialogx.setCancelable(true);
                dialogx.show();

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first display and again each time the user returns, for example
        // from the add or edit screen, so the list is fetched again each time.
        initData();
    }

    private void initData() {
        if (presenter == null) {
            presenter = new WorkExperienceUpdatePresenter(this);
        }
        presenter.listData("jlhdzx", uid, field, true);
    }

    @OnClick({R.id.left_back, R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.img_add:
                // Opens the add screen with an empty string and "new" in place of a bean, unlike
                // the edit path, which passes "update" and the bean.
                AddWorkExperienceActivity.startAddWorkExperienceActivity(this, header, "", "new");
                break;
        }
    }

    @Override
    public void showProgress(boolean pullToRefresh) {
        // The loading dialog is shown only when the flag is true; a false flag shows nothing.
        if (pullToRefresh) {
            showDialog("加载中...");
        }
    }

    private int mPosition;

    /**
     * Every success message is shown as a toast, but only the delete message changes the list.
     */
    @Override
    public void showUpdateSuccess(String msg) {
        hideDialog();
        showToast(msg);
        // Example: with 5 rows, deleting position 2 removes index 2 and leaves 4 rows; the range
        // refresh then covers 4 - 2 = 2 rows (positions 2 and 3), which moved up and need their
        // positions rebound.
        if ("删除成功".equals(msg)) {
            listDatas.remove(mPosition);
            adapter.notifyItemRemoved(mPosition);
            adapter.notifyItemRangeChanged(mPosition, listDatas.size() - mPosition);
        }
    }

    @Override
    public void showUpdateFail(String error) {
        hideDialog();
        showToast(error);
    }

    @Override
    public void showListDataSuccess(List<WorkExperienceBean> list) {
        hideDialog();
        // The old rows are cleared first, so the result replaces the list instead of adding to it.
        // A null or empty result leaves the list empty and shows the empty image.
        listDatas.clear();
        if (list != null && list.size() > 0) {
            ivEmpty.setVisibility(View.GONE);
            listDatas.addAll(list);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

}
