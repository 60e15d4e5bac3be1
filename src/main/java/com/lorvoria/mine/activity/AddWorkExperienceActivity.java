/*
 * Edits one dated entry. onCreate reads a bean only when type is "update", and whether a bean is
 * present then decides the title prefix, the prefilled fields, and whether submit calls
 * newDataToServer or updateDataToServer. Both month fields share one listener that opens a
 * year-month picker at the field's current text. submit checks the inputs in a fixed order and
 * shows the message of the first check that fails. Success closes the screen; failure keeps it
 * open so the user can try again.
 */
package com.lorvoria.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePopupWindow;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.contract.WorkExperienceUpdateContract;
import com.lorvoria.mine.entity.WorkExperienceBean;
import com.lorvoria.mine.presenter.WorkExperienceUpdatePresenter;
import com.lorvoria.util.SharedPreferencesUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adds (type "") or edits (type "update", with the row's bean) one 工作经历 (field "1") or 社会活动
 * (field "2") entry: start and end month (yyyy.MM) and its text.
 */
public class AddWorkExperienceActivity extends BaseActivity implements WorkExperienceUpdateContract.View {

    /**
     * Used both to show picked months and to parse field text back for the picker. Zero-padded
     * months make these strings sort in date order, which submit's comparison relies on.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy.MM", Locale.CHINA);
    private TextView tvStart;
    private TextView tvEnd;
    private EditText etContent;
    private String header;
    private WorkExperienceBean bean;
    private WorkExperienceUpdateContract.Presenter presenter;

    /**
     * header is used in the title and in the empty-content message. The text "工作经历" selects field
     * "1"; any other header selects "2".
     */
    public static void startAddWorkExperienceActivity(Context context, String header, String type, WorkExperienceBean bean) {
        context.startActivity(new Intent(context, AddWorkExperienceActivity.class)
                .putExtra("header", header).putExtra("type", type).putExtra("bean", bean));
    }

    public static void startAddWorkExperienceActivity(Context context, String header, String type, String content) {
        context.startActivity(new Intent(context, AddWorkExperienceActivity.class)
                .putExtra("header", header).putExtra("type", type).putExtra("content", content));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_work_experience);
        header = getIntent().getStringExtra("header");
        // A bean passed with any other type is ignored, so the screen adds a new entry instead of
        // editing.
        if ("update".equals(getIntent().getStringExtra("type"))) {
            bean = (WorkExperienceBean) getIntent().getSerializableExtra("bean");
        }
        ((TextView) findViewById(R.id.title)).setText((bean == null ? "添加" : "编辑") + header);
        tvStart = findViewById(R.id.tv_start);
        tvEnd = findViewById(R.id.tv_end);
        etContent = findViewById(R.id.et_content);
        if (bean != null) {
            tvStart.setText(bean.start_time);
            tvEnd.setText(bean.end_time);
            etContent.setText(bean.content);
        }
        tvStart.setOnClickListener(pickMonth);
        tvEnd.setOnClickListener(pickMonth);
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Shared by both month fields. v is whichever field was tapped, so the picked month is written
     * back into that same field.
     */
    private final View.OnClickListener pickMonth = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            TimePopupWindow picker = new TimePopupWindow(AddWorkExperienceActivity.this, TimePopupWindow.Type.YEAR_MONTH);
            // The picker offers only the years 1950 to 2100.
            picker.setRange(1950, 2100);
            picker.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    ((TextView) v).setText(format.format(date));
                }
            });
            // The picker opens at the field's current month. parse returns null for empty or
            // unreadable text, and that null is passed on to the picker as it is.
            picker.showAtLocation(v, Gravity.BOTTOM, 0, 0, parse(((TextView) v).getText().toString()));
        }
    };

    private Date parse(String month) {
        try {
            // SimpleDateFormat is lenient by default, so "2019.13" parses as January 2020 instead
            // of failing.
            return format.parse(month);
        } catch (ParseException e) {
            return null;
        }
    }

    private void submit() {
        String start = tvStart.getText().toString();
        String end = tvEnd.getText().toString();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(start)) {
            showToast("请选择开始时间");
        } else if (TextUtils.isEmpty(end)) {
            showToast("请选择结束时间");
        } else if (start.compareTo(end) > 0) {
            showToast("开始时间不能晚于结束时间");
        } else if (TextUtils.isEmpty(content)) {
            showToast(header + "不能为空");
        } else {
            // Created on the first submit that passes the checks and reused for later tries.
            if (presenter == null) {
                presenter = new WorkExperienceUpdatePresenter(this);
            }
            String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
            String field = "工作经历".equals(header) ? "1" : "2";
            if (bean == null) {
                presenter.newDataToServer("jlhdxzxg", uid, field, start, end, content, true);
            } else {
                // bean.id names the row being changed. Add mode sends no id.
                presenter.updateDataToServer("jlhdxg", uid, field, bean.id, start, end, content, true);
            }
        }
    }

    @Override
    public void showUpdateSuccess(String message) {
        // Closes the "提交中..." dialog opened by showProgress before the toast and finish.
        hideDialog();
        showToast(message);
        finish();
    }

    @Override
    public void showUpdateFail(String message) {
        hideDialog();
        showToast(message);
    }

    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            showDialog("提交中...");
        }
    }

    @Override
    public void showListDataSuccess(List<WorkExperienceBean> lists) {
    }
}
