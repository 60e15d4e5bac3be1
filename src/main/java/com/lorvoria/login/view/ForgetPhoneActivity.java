/*
 * Resets a forgotten password by phone. The user enters a phone number and asks PhonePresenter to
 * send a verification code, then submits the phone, code and new password, and the server's result
 * string comes back through the PhoneContract view callbacks. onCreate inflates the layout, binds
 * the views and only then creates the presenter, so every bound field exists before any click can
 * reach the presenter. Each request opens the progress dialog and each success or failure callback
 * closes it.
 */
package com.lorvoria.login.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.customview.CountDownTextView;
import com.lorvoria.login.contract.PhoneContract;
import com.lorvoria.login.presenter.PhonePresenter;
import com.lorvoria.util.PhoneNumberMatchUtils;
import com.lorvoria.util.ToastUtil;

public class ForgetPhoneActivity extends BaseActivity implements PhoneContract.View, PhoneContract.ViewCode {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.devide_1)
    View devide1;
    @BindView(R.id.code_ed)
    EditText codeEd;
    @BindView(R.id.devide_2)
    View devide2;
    @BindView(R.id.get_code)
    CountDownTextView get_code;
    @BindView(R.id.password_ed)
    EditText passwordEd;
    @BindView(R.id.devide_3)
    View devide3;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.reset_ok)
    TextView reset_ok;

    /**
     * Created in initView with this activity passed as both the context and the callback view, and
     * shared by the code and submit paths of onViewClicked.
     */
    private PhonePresenter phonePresenter;
    /**
     * Handle from ButterKnife.bind; onDestroy calls unbind on it, which nulls the bound view
     * fields and removes the click listeners.
     */
    Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_phone);
        // Must come after setContentView so the ids exist in the inflated layout; initView uses
        // the bound title right after.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("忘记密码");
        phonePresenter = new PhonePresenter(ForgetPhoneActivity.this,this);

    }


    @OnClick(R.id.left_back)
    public void left_back(){
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.get_code,
            R.id.submit_btn})
    public void onViewClicked(View view) {
        // The phone check runs before the switch, so an invalid number blocks both the code
        // request and the submit.
        String phone = phoneEd.getText().toString().trim();
        boolean  isPhone= PhoneNumberMatchUtils .isMobileExact(phone);
        if (!isPhone){
            showToast("请输入正确的手机号码");
            return;
        }
        switch (view.getId()) {
            case R.id.get_code:
                //得到验证码
                showDialog();
                phonePresenter.getDataCodeToServer("mobile_back",phone);
                break;
            case R.id.submit_btn:

                // Submit needs a non-empty code and a trimmed password of at least 6 characters;
                // for example "12345" (length 5) is rejected and "123456" passes.
                String code =  codeEd.getText().toString().trim();
                String password = passwordEd.getText().toString().trim();


                if (TextUtils.isEmpty(code)){
                    showToast("请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(password)){
                    showToast("请输入新密码");
                    return;
                }
                if (password.length()<6){
                    showToast("新密码的长度必须大于六位数");
                    return;
                }

                // The dialog opens only after every check passes, so the early returns never leave
                // a dialog showing.
                showDialog();
                phonePresenter.getDataToServer("mobile_back",phone,code,password);
                break;
        }
    }

    @Override
    public void showSuccessView(String result) {
        hideDialog();
        // Comparing on the literal means a null result falls through to the final else; only "1"
        // reaches LoginActivity and finishes this screen, and every other result hides reset_ok.
        if ("1".equals(result)){
            //成功
            reset_ok.setVisibility(View.VISIBLE);
            Intent intent = new Intent(ForgetPhoneActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }else if ("-2".equals(result)) {
            showToast("验证码错误或已失效");
            reset_ok.setVisibility(View.INVISIBLE);
        }else if("-3".equals(result)){
            tipsDialog();
            reset_ok.setVisibility(View.INVISIBLE);
        }else{
            showToast("修改密码失败，请稍候再试");
            reset_ok.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both buttons only dismiss, and setCancelable(true) also lets back or an outside tap close
     * it; nothing else happens on either choice.
     */
    private void tipsDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("该号码还未绑定账号，请联系管理员");
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
        .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog=builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        // Only code 4 shows a toast; any other code just closes the progress dialog with no
        // message.
        if (code== 4) {
            showToast("请求数据失败");
        }

    }

    // 获取验证码
    @Override
    public void showCodeSuccessView(String result) {
        hideDialog();
        if ("1".equals(result)){
            showToast("发送验证码成功");
            // On "1" the text turns white and the countdown starts; a "-3" result gets a long
            // toast instead of the short showToast.
            get_code.setTextColor(getResources().getColor(R.color.white));
            get_code.start();
        }else if ("-3".equals(result)) {
            ToastUtil.showLong(ForgetPhoneActivity.this,"手机号不存在，请联系管理员");
        }else{
            showToast("发送验证码失败，请稍候再试");
        }
    }

    @Override
    public void showCodeFailureView(int code) {
        hideDialog();
        // Same handling as showFailureView: code 4 shows a toast, and any other code is silent.
        if (code== 4) {
            showToast("请求数据失败");
        }

    }
}
