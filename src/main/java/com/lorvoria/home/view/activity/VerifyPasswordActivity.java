/*
 * Runs a two-stage screen. The typed account password is sent with the stored uid to
 * VerifyPasswordPresenter, and the result returns through showSuccessView or showFailureView. Only
 * a confirmed password swaps the verify panel for the gesture panel. After that, each gesture that
 * GestureLockView reports goes to drawn, which holds the first drawing in first until a second
 * drawing confirms it or resets it.
 */
package com.lorvoria.home.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.view.GestureLockView;
import com.lorvoria.login.contract.VerifyPasswordContract;
import com.lorvoria.login.presenter.VerifyPasswordPresenter;
import com.lorvoria.util.SharedPreferencesUtils;

/**
 * 手势密码: the account password is checked on the server first (state "4" = right; "1" unknown,
 * "2" frozen, "3" wrong password); then the gesture is drawn twice and, when both match and join
 * at least four points, kept in the "GesturePassword" preference.
 */
public class VerifyPasswordActivity extends BaseActivity implements VerifyPasswordContract.View {

    private EditText etPassword;
    private TextView tvHint;
    /**
     * Holds the first accepted drawing. A null value means the next gesture is treated as a first
     * attempt.
     */
    private String first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_password);
        ((TextView) findViewById(R.id.title)).setText("手势密码");
        etPassword = findViewById(R.id.et_password);
        tvHint = findViewById(R.id.tv_hint);
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a password made only of spaces counts as empty and is
                // never sent.
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入账户密码");
                    return;
                }
                showDialog("验证中...");
                // A new presenter is made for each tap. The dialog opened above stays up until one
                // of the two result callbacks hides it.
                new VerifyPasswordPresenter(VerifyPasswordActivity.this).getDataToServer(
                        (String) SharedPreferencesUtils.getParam(VerifyPasswordActivity.this, "uid", ""), password);
            }
        });
        ((GestureLockView) findViewById(R.id.gesture)).setOnGestureListener(new GestureLockView.OnGestureListener() {
            @Override
            public void onGesture(String gesture) {
                drawn(gesture);
            }
        });
    }

    private void drawn(String gesture) {
        if (first == null) {
            // A gesture string shorter than 4 characters is refused without being stored. first
            // stays null, so the next drawing is again taken as a first attempt.
            if (gesture.length() < 4) {
                tvHint.setText("至少连接4个点，请重新绘制");
            } else {
                first = gesture;
                tvHint.setText("请再次绘制手势密码");
            }
        } else if (first.equals(gesture)) {
            SharedPreferencesUtils.setParam(this, "GesturePassword", gesture);
            showToast("手势密码设置成功");
            finish();
        } else {
            // A mismatch discards the first drawing too, so the user must draw both again, not
            // only the second.
            first = null;
            tvHint.setText("两次绘制不一致，请重新绘制");
        }
    }

    @Override
    public void showSuccessView(String state) {
        hideDialog();
        if ("4".equals(state)) {
            findViewById(R.id.ll_verify).setVisibility(View.GONE);
            findViewById(R.id.ll_gesture).setVisibility(View.VISIBLE);
            tvHint.setText("请绘制手势密码");
        } else if ("1".equals(state)) {
            showToast("该用户不存在");
        } else if ("2".equals(state)) {
            showToast("该用户被冻结");
        } else {
            // Any state other than "4", "1" and "2", including null, ends here and is reported as
            // a wrong password.
            showToast("密码错误");
        }
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        showToast("请求数据失败，请稍候再试。");
    }
}
