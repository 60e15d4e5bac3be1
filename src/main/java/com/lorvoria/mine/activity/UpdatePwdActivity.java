/*
 * Changes the account password. submit checks, in this order, that the old password is filled in,
 * that the new one is filled in and that the confirmation matches; the first failed check shows
 * its toast and stops. When all checks pass, a presenter created on first use sends the uid and
 * the old and new passwords. showSuccessView closes the screen only for "1", stays open for "2" so
 * the old password can be retried, and shows a generic failure for anything else.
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
import com.lorvoria.mine.contract.UpdatePwdContract;
import com.lorvoria.mine.presenter.UpdatePwdContractPresenter;
import com.lorvoria.util.SharedPreferencesUtils;

/**
 * 修改密码: the old password once, the new one twice. The server answers "1" (changed), "2" (the old
 * password is wrong) or "0" (unknown account).
 */
public class UpdatePwdActivity extends BaseActivity implements UpdatePwdContract.View {

    private EditText etOld;
    private EditText etNew;
    private EditText etConfirm;
    private UpdatePwdContract.Presenter presenter;

    public static void startUpdatePwdActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UpdatePwdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        ((TextView) findViewById(R.id.title)).setText("修改密码");
        etOld = findViewById(R.id.et_old);
        etNew = findViewById(R.id.et_new);
        etConfirm = findViewById(R.id.et_confirm);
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
     * All three fields are trimmed, so leading and trailing spaces are never part of a password,
     * and " abc" confirms "abc".
     */
    private void submit() {
        String old = etOld.getText().toString().trim();
        String pwd = etNew.getText().toString().trim();
        if (TextUtils.isEmpty(old)) {
            showToast("请输入原密码");
        } else if (TextUtils.isEmpty(pwd)) {
            showToast("请输入新密码");
        } else if (!pwd.equals(etConfirm.getText().toString().trim())) {
            showToast("两次输入的新密码不一致");
        } else {
            if (presenter == null) {
                presenter = new UpdatePwdContractPresenter(this);
            }
            // Only the old and new passwords are sent. The confirmation is used just for the local
            // check.
            presenter.getDataToServer((String) SharedPreferencesUtils.getParam(this, "uid", ""), old, pwd, true);
        }
    }

    @Override
    public void showSuccessView(String s) {
        hideDialog();
        // "1" closes the screen and "2" keeps it open. Any other answer, including "0" or null,
        // shows the generic failure toast.
        if ("1".equals(s)) {
            showToast("密码修改成功");
            finish();
        } else if ("2".equals(s)) {
            showToast("原密码错误");
        } else {
            showToast("密码修改失败");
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
