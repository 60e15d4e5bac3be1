/*
 * Shows a meeting's agenda as a plain list. onCreate starts a ScheduleModel request with the
 * stored uid and the "id" extra, passing this activity, which implements the contract's View.
 * showSuccessView and showFailureView both close the progress dialog. Each agenda entry becomes
 * one text line of its time and content.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.contract.ScheduleContract;
import com.lorvoria.home.entity.ScheduleBean;
import com.lorvoria.home.model.ScheduleModel;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/** A meeting's agenda (z_train.php?op=plan): one line per item, its time and what happens. */
public class ScheduleActivity extends BaseActivity implements ScheduleContract.View {

    /**
     * id is the meeting whose agenda is loaded; it travels as the "id" extra and is read once in
     * onCreate.
     */
    public static void startScheduleActivity(Context context, String id) {
        Intent intent = new Intent(context, ScheduleActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ((TextView) findViewById(R.id.title)).setText("会议议程");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showProgress(true);
        // uid falls back to "" when nothing is stored, and a missing "id" extra arrives as null.
        new ScheduleModel(this).getData((String) SharedPreferencesUtils.getParam(this, "uid", ""),
                getIntent().getStringExtra("id"));
    }

    @Override
    public void showProgress(boolean show) {
        // Only true has an effect; the dialog is closed by hideDialog in the two result callbacks
        // instead.
        if (show) {
            showDialog();
        }
    }

    @Override
    public void showSuccessView(ScheduleBean bean) {
        hideDialog();
        List<String> lines = new ArrayList<>();
        // A null list is treated like an empty one. Two spaces join time and content, so time
        // "09:00" and content "签到" give "09:00  签到".
        if (bean.list != null) {
            for (ScheduleBean.ListBean item : bean.list) {
                lines.add(item.time + "  " + item.content);
            }
        }
        // The adapter is still set when there are no lines, so the list shows empty alongside the
        // toast.
        if (lines.isEmpty()) {
            showToast("暂无议程");
        }
        ((ListView) findViewById(R.id.listView)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }

    @Override
    public void showFailureView() {
        hideDialog();
        showToast(getString(R.string.error));
    }
}
