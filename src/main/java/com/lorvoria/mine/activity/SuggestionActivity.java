/*
 * Collects feedback with a contact name and mobile number and sends it through
 * SuggestionPresenter. onCreate prefills both fields from the extras, decoding the mobile number
 * for display. submit refuses empty content, builds the JSON from the trimmed fields, creates the
 * presenter on first use and sends it with the stored uid. A result of exactly "1" closes the
 * screen. Any other result or a request error keeps the text so the user can send again.
 */
package com.lorvoria.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.contract.SuggestionContract;
import com.lorvoria.mine.presenter.SuggestionPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈: the contact name and mobile (Base64 as the profile holds it) come prefilled; the
 * feedback goes to the server as JSON {name, mobile, content}, answered "1" when stored.
 */
public class SuggestionActivity extends BaseActivity implements SuggestionContract.View {

    private EditText etName;
    private EditText etMobile;
    private EditText etContent;
    private SuggestionContract.Presenter presenter;

    public static void startSuggestionActivity(Activity activity, String name, String mobile) {
        Intent intent = new Intent(activity, SuggestionActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
        etName = findViewById(R.id.et_name);
        etMobile = findViewById(R.id.et_mobile);
        etContent = findViewById(R.id.et_content);
        etName.setText(getIntent().getStringExtra("name"));
        // The field shows the decoded number. submit sends the field's text as it appears, without
        // encoding it again.
        etMobile.setText(Utils.getDecodePhone(getIntent().getStringExtra("mobile")));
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

    private void submit() {
        // Because of the trim, content made only of whitespace counts as empty and is rejected.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您的意见或建议");
            return;
        }
        JSONObject json = new JSONObject();
        // The keys are non-null literals and the values are strings, so put should not throw. A
        // JSONException is still rethrown unchecked instead of being ignored.
        try {
            json.put("name", etName.getText().toString().trim());
            json.put("mobile", etMobile.getText().toString().trim());
            json.put("content", content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (presenter == null) {
            presenter = new SuggestionPresenter(this);
        }
        // The payload is sent as one JSON string. If no uid is stored, the empty default is sent.
        presenter.sendDataToServer((String) SharedPreferencesUtils.getParam(this, "uid", ""), json.toString(), true);
    }

    @Override
    public void showSuccessView(String s) {
        hideDialog();
        // Only "1" counts as success. Null or any other answer leaves the screen open with the
        // entered text.
        if ("1".equals(s)) {
            showToast("提交成功，感谢您的反馈");
            finish();
        } else {
            showToast("提交失败");
        }
    }

    @Override
    public void showFailureView() {
        hideDialog();
        showToast(getString(R.string.error));
    }

    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            showDialog("提交中...");
        }
    }
}
