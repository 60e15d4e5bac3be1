/*
 * Resets a password by phone: the mobile number is validated locally, then either a verification
 * code is requested or the code and new password are submitted, both through PhonePresenter with
 * the type "mobile_back". The fragment serves as both of the presenter's view interfaces, so
 * send-code results arrive at showCodeSuccessView and showCodeFailureView, and reset results at
 * showSuccessView and showFailureView. Each request shows the progress dialog first, and every
 * callback hides it. A successful reset saves the "passwordChange" flag and opens a dialog whose
 * OK button finishes the activity; a successful code request starts the countdown on get_code.
 */
package com.lorvoria.login.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.customview.CountDownTextView;
import com.lorvoria.login.contract.PhoneContract;
import com.lorvoria.login.presenter.PhonePresenter;
import com.lorvoria.util.PhoneNumberMatchUtils;
import com.lorvoria.util.SharedPreferencesUtils;

public class PhoneFragment extends BaseFragment implements PhoneContract.View, PhoneContract.ViewCode {

    Unbinder unbinder;
    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.code_ed)
    EditText codeEd;
    @BindView(R.id.password_ed)
    EditText passwordEd;
    /**
     * Its start() is called only after the server confirms that the code was sent.
     */
    @BindView(R.id.get_code)
    CountDownTextView get_code;
    @BindView(R.id.reset_ok)
    TextView reset_ok;
    private View view;
    private PhonePresenter phonePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_phone, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The fragment is passed twice, once for each view interface the presenter reports to.
        phonePresenter = new PhonePresenter(this, this);
    }


    /**
     * The phone check runs before the id switch, so an invalid number blocks both requesting a
     * code and submitting. For example, an empty phone field shows the toast and sends nothing.
     */
    @OnClick({R.id.get_code, R.id.submit_btn})
    public void onViewClicked(View view) {
        String phone = phoneEd.getText().toString().trim();
        if (!PhoneNumberMatchUtils.isMobileExact(phone)) {
            showToast("请输入正确的手机号码");
            return;
        }
        switch (view.getId()) {
            case R.id.get_code:
                showDialog();
                phonePresenter.getDataCodeToServer("mobile_back", phone);
                break;
            case R.id.submit_btn://确认
                // Code and password are read only on submit; the code is checked before the
                // password, and both are trimmed, so blank entries are rejected.
                String code = codeEd.getText().toString().trim();
                String password = passwordEd.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }else if (TextUtils.isEmpty(password)) {
                    showToast("请输入新密码");
                    return;
                }
                showDialog();
                phonePresenter.getDataToServer("mobile_back", phone, code, password);
                break;
        }
    }

    /**
     * "1" is success; "-2" means the code is wrong or expired; "-3" means the number is not found;
     * any other value, including null, gets the generic failure toast. Every failure branch hides
     * reset_ok.
     */
    @Override
    public void showSuccessView(String rst) {
        hideDialog();
        if("1".equals(rst)){
            reset_ok.setVisibility(View.VISIBLE);
            // The flag is saved before the dialog opens, so it stays set even if the user cancels.
            SharedPreferencesUtils.setParam(getActivity(), "passwordChange", true);
            showSuccessTip();
        }else if("-2".equals(rst)){
            showToast("验证码错误或已失效");
            reset_ok.setVisibility(View.INVISIBLE);
        }else if("-3".equals(rst)){
            showToast("手机号不存在");
            reset_ok.setVisibility(View.INVISIBLE);
        }else{
            showToast("修改密码失败，请稍候再试");
            reset_ok.setVisibility(View.INVISIBLE);
        }
    }

    private void showSuccessTip(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("密码修改成功，点击确定返回系统登录界面");
        builder.setPositiveButton(R.string.dialog_ok,newDialog2Listener())
                .setNegativeButton(R.string.dialog_cancel, newDialogListener());
        Dialog dialog =builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    private DialogInterface.OnClickListener newDialogListener(){
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
    }

    /**
     * Positive-button listener: finishes the hosting activity, then dismisses the dialog.
     */
    private DialogInterface.OnClickListener newDialog2Listener(){
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getActivity().finish();
                dialogInterface.dismiss();
            }
        };
    }

    /**
     * Only errorCode 4 shows a toast; other codes just hide the progress dialog.
     */
    @Override
    public void showFailureView(int errorCode) {
        hideDialog();
        if (errorCode == 4) {
            showToast("请求数据失败");
        }
    }

    /**
     * Only "1" starts the get_code countdown; "-3" reports that no account matches the number, and
     * any other value reports a send failure. The countdown is not started in either failure case.
     */
    @Override
    public void showCodeSuccessView(String rst) {
        hideDialog();
        if("1".equals(rst)){
            showToast("发送验证码成功");
            get_code.start();
        }else if("-3".equals(rst)){
            showToast("未找到该手机号对应的帐号信息");
        }else{
            showToast("发送验证码失败，请稍候再试");
        }
    }

    /**
     * As in showFailureView, only errorCode 4 produces a toast.
     */
    @Override
    public void showCodeFailureView(int errorCode) {
        hideDialog();
        if (errorCode == 4) {
            showToast("请求数据失败");
        }
    }
}
