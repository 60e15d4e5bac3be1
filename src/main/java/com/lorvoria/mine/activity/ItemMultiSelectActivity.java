/*
 * Lists the choices for one of two profile fields and saves the user's selection to the server.
 * The head extra picks both the string array and the server field key. A row starts selected when
 * its exact name appears in the comma-split content extra. MultiItemAdapter reports the finished
 * selection through its submit callback. That callback creates PersonalInfoUpdatePresenter on
 * first use and sends the uid, field key and data. The presenter then calls back through
 * showProgress, showUpdateSuccess (toast and close) or showUpdateFail (toast and stay open).
 */
package com.lorvoria.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.adapter.MultiItemAdapter;
import com.lorvoria.mine.contract.PersonalInfoUpdateContract;
import com.lorvoria.mine.entity.SingleSelectBean;
import com.lorvoria.mine.presenter.PersonalInfoUpdatePresenter;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Multiple choice of 研究领域 (field6) or 重点领域 (field8); content is the saved "a,b" list, which
 * preselects its rows. The choice goes to the server as the same comma-joined list.
 */
public class ItemMultiSelectActivity extends BaseActivity implements PersonalInfoUpdateContract.View {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PersonalInfoUpdateContract.Presenter presenter;

    public static void startItemMultiSelectActivity(Context context, String head, String content) {
        Intent intent = new Intent(context, ItemMultiSelectActivity.class);
        intent.putExtra("head", head);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the @BindView fields are filled
        // from views that already exist.
        setContentView(R.layout.activity_single_select);
        ButterKnife.bind(this);
        final String head = getIntent().getStringExtra("head");
        String content = getIntent().getStringExtra("content");
        // A null content becomes an empty string so split has something to work on. Matching is
        // exact: "a,b" gives ["a","b"], but "a, b" gives " b", which preselects nothing.
        List<String> chosen = Arrays.asList((content == null ? "" : content).split(","));
        title.setText(head);
        List<SingleSelectBean> list = new ArrayList<>();
        // Only a head that is exactly "研究领域" uses yjly. Every other head, including null, uses
        // zdly.
        for (String name : getResources().getStringArray("研究领域".equals(head) ? R.array.yjly : R.array.zdly)) {
            SingleSelectBean bean = new SingleSelectBean();
            bean.name = name;
            // A row is 1 when its name was in the saved list and 0 otherwise. The adapter starts
            // from this state.
            bean.state = chosen.contains(name) ? 1 : 0;
            list.add(bean);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MultiItemAdapter adapter = new MultiItemAdapter(this, list);
        adapter.setOnSubmitDataListener(new MultiItemAdapter.OnSubmitDataListener() {
            @Override
            public void submit(String data) {
                // The presenter is created on the first submit and reused for any retry after a
                // failure.
                if (presenter == null) {
                    presenter = new PersonalInfoUpdatePresenter(ItemMultiSelectActivity.this);
                }
                // If no uid is stored, the empty default is sent as the uid.
                String uid = (String) SharedPreferencesUtils.getParam(ItemMultiSelectActivity.this, "uid", "");
                // The field key uses the same head test as the array choice above, so the list
                // shown and the field saved always match.
                presenter.updateDataToServer(uid, "研究领域".equals(head) ? "field6" : "field8", data, true);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void showProgress(boolean isShow) {
        // This only ever opens the dialog. Closing it is left to showUpdateSuccess and
        // showUpdateFail, so showProgress(false) does nothing.
        if (isShow) {
            showDialog("提交中...");
        }
    }

    @Override
    public void showUpdateSuccess() {
        hideDialog();
        showToast("提交成功");
        // The screen closes only on success. A failure keeps the selection on screen so the user
        // can submit again.
        finish();
    }

    @Override
    public void showUpdateFail() {
        hideDialog();
        showToast("提交失败");
    }
}
