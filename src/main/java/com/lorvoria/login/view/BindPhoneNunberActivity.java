/*
 * Screen that either binds a new phone number (type "3") or verifies a login for a number passed
 * in the intent. initView reads the intent and builds the presenter. A click on confirm requests
 * an SMS code, and a click on tv_bind sends the number and the code for checking. Replies arrive
 * through showSuccessView and showFailureView, which hide the loading dialog.
 */
package com.lorvoria.login.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.customview.CountDownTextView;
import com.lorvoria.login.contract.BindNumberContract;
import com.lorvoria.login.presenter.BindNumberPresenter;
import com.lorvoria.util.DeviceUtils;
import com.lorvoria.util.PhoneNumberMatchUtils;
import com.lorvoria.util.SharedPreferencesUtils;

public class BindPhoneNunberActivity extends BaseActivity implements BindNumberContract.View {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.number_confirm)
    EditText numberConfirm;
    @BindView(R.id.confirm)
    CountDownTextView confirm;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    /**
     * Passed to setResult when the check succeeds, so the starting activity receives 200 in
     * onActivityResult.
     */
    private int BIND_RESULT_CODE = 200;
    private String type;
    private String lng;
    private String lat;
    private String mobile;
    private String phoneNumber;
    /**
     * machineCode starts empty and is filled in initView before any click can send it.
     */
    private String number_confirm,machineCode="";
    private BindNumberPresenter bindNumberPresenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindphonenunber_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        //获取设备唯一表示码
        machineCode = DeviceUtils.getUniqueId(this);

        type=intent.getStringExtra("type");//3表示绑定新手机号
        lng=intent.getStringExtra("lng");
        lat=intent.getStringExtra("lat");
        mobile=intent.getStringExtra("mobile");
        // A given mobile is shown masked and made non-editable; for example, 12345678901 becomes
        // 123****8901. Because the field then holds the mask, the click handlers swap in the raw
        // mobile for every type other than "3".
        if (!TextUtils.isEmpty(mobile)){
            StringBuffer masked =new StringBuffer(mobile);
            masked.replace(3,7,"****");
            etPhoneNumber.setText(masked);
            etPhoneNumber.setFocusableInTouchMode(false);
            etPhoneNumber.setFocusable(false);
        }
        if ("3".equals(type)){
            title.setText("绑定手机号");
        }else{
            title.setText("登录验证");
        }
        bindNumberPresenter=new BindNumberPresenter(this);
    }

    @OnClick({R.id.left_back, R.id.confirm, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.confirm:
                // The empty check runs on the field text before the raw mobile is substituted, so
                // in verification mode it tests the masked value.
                phoneNumber = etPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)){
                    showToast("电话号码为空");
                    return;
                }
                if (!"3".equals(type)){
                    phoneNumber=mobile;
                }
                if (!"3".equals(type)){
                    bindNumberPresenter.getSMSCodeToServer(phoneNumber,type,true);
                }else {
                    // Binding mode checks the number format and asks for confirmation first. The
                    // SMS code is only requested from the dialog's positive button.
                    if (!PhoneNumberMatchUtils.isMobileExact(phoneNumber)){
                        showToast("手机号格式有误");
                        return;
                    }
                    tipsClick("该手机号用于绑定您的账号，绑定后不可更改请知悉！",phoneNumber,type);
                }
                break;
            case R.id.tv_bind:
                // Unlike the confirm branch, this one substitutes the raw mobile before the
                // checks, so both the empty check and the format check apply to the real number in
                // either mode.
                phoneNumber = etPhoneNumber.getText().toString().trim();
                if (!"3".equals(type)){
                    phoneNumber=mobile;
                }
                if (TextUtils.isEmpty(phoneNumber)){
                    showToast("电话号码为空");
                    return;
                }
                if (!PhoneNumberMatchUtils.isMobileExact(phoneNumber)){
                    showToast("电话号码有误");
                    return;
                }
                number_confirm=numberConfirm.getText().toString().trim();
                if (TextUtils.isEmpty(number_confirm)){
                    showToast("请输入短信验证码");
                    return;
                }
                // The stored uid, or the empty-string default, is sent along with the device code
                // and the intent's coordinates.
                String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
                bindNumberPresenter.getCheckedMobileNum(phoneNumber,number_confirm,type,lng,lat,uid,machineCode,true);
                break;
        }
    }
    /**
     * setCancelable(false) and setCanceledOnTouchOutside(false) stop back presses and outside
     * touches from closing the dialog. The positive button requests the code and then dismisses
     * it.
     */
    private void tipsClick(String tips,String mobile,String type) {
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(tips);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bindNumberPresenter.getSMSCodeToServer(mobile,type,true);
                dialog.dismiss();
            }
        }).setNegativeButton("",null);
        Dialog dialog =builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Only shows the dialog; hiding it happens in the two reply methods.
     */
    @Override
    public void showProgress(boolean loading) {
        if (loading){
            showDialog();
        }
    }

    /**
     * An empty way marks the final check: show a toast for the current mode, set result 200, and
     * finish. A non-empty way marks the code request, which starts the countdown on the confirm
     * button.
     */
    @Override
    public void showSuccessView(String msg,String way) {
        hideDialog();
        if (TextUtils.isEmpty(way)){
            if ("3".equals(type)){
                showToast("绑定手机成功");
            }else {
                showToast("登录验证成功");
            }
            setResult(BIND_RESULT_CODE);
            finish();
        }else {
            confirm.start();
            showToast("获取验证码成功");
        }
    }

    /**
     * Hides the dialog and shows the given error text unchanged.
     */
    @Override
    public void showFailureView(String error) {
        hideDialog();
        showToast(error);
    }
}
