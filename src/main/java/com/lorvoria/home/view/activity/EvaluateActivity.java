/*
 * onCreate shows a progress dialog and asks a new EvaluatePresenter for data. The presenter
 * answers through the EvaluateContract.View methods. Either way the dialog is hidden; then the
 * list is filled, or the error string is shown as a toast. Each success sets a fresh
 * EvaluateAdapter with the bean's list and a fixed heading label.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.EvaluateAdapter;
import com.lorvoria.home.contract.EvaluateContract;
import com.lorvoria.home.entity.EvaluateBean;
import com.lorvoria.home.presenter.EvaluatePresenter;

/**
 * 考核评分: the units' latest evaluation scores, highest first; the first entry heads the list.
 */
public class EvaluateActivity extends BaseActivity implements EvaluateContract.View {
    private RecyclerView recyclerView;

    public static void startEvaluateActivity(Context context) {
        context.startActivity(new Intent(context, EvaluateActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ((TextView) findViewById(R.id.title)).setText("考核评分");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showDialog();
        // The request is made once per onCreate, so a recreated activity, for example after
        // rotation, asks again.
        new EvaluatePresenter(this).getDataToServer();
    }

    @Override
    public void showSuccessView(EvaluateBean bean) {
        hideDialog();
        // A new adapter replaces any earlier one, so repeated successes show only the latest list.
        recyclerView.setAdapter(new EvaluateAdapter(this, bean.list, "考核得分最高的单位"));
    }

    @Override
    public void showFailureView() {
        hideDialog();
        // The list keeps whatever it showed before, which is nothing on the first load.
        showToast(getString(R.string.error));
    }
}
