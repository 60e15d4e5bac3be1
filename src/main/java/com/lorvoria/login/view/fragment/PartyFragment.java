/*
 * Lets a user reset a password by party number and real name: both inputs are checked locally,
 * sent through PartyPresenter, and the presenter's string result code is turned into toasts, a
 * reset-password line, a saved "passwordChange" flag and a confirmation dialog. onCreateView binds
 * the views before initView creates the presenter, so every field is set before any click reaches
 * submitClick. The progress dialog is shown before each request and hidden in both showSuccessView
 * and showFailureView, so each request must end in one of those callbacks.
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
import com.lorvoria.login.contract.PartyContract;
import com.lorvoria.login.presenter.PartyPresenter;
import com.lorvoria.util.SharedPreferencesUtils;

public class PartyFragment extends BaseFragment implements PartyContract.View {

    /**
     * Holds the binding returned by ButterKnife.bind; calling unbind on it clears the three view
     * fields and the submit listener.
     */
    Unbinder unbinder;
    @BindView(R.id.reset_password)
    TextView resetPassword;
    @BindView(R.id.party_ed)
    EditText partyEd;
    @BindView(R.id.name_ed)
    EditText nameEd;
    private View view;
    /**
     * Created in initView with this fragment as its view, so server results come back through
     * showSuccessView and showFailureView.
     */
    private PartyPresenter partyPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_party, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        partyPresenter = new PartyPresenter(this);
    }

    /**
     * Both inputs are trimmed first, so whitespace-only entries count as empty. The party number
     * is checked before the name, so with both blank only the first toast appears and no request
     * is sent.
     */
    private void submitClick() {
        String partyID = partyEd.getText().toString().trim();
        String realname = nameEd.getText().toString().trim();
        if (TextUtils.isEmpty(partyID)) {
            showToast("请输入党号");
            return;
        }else if (TextUtils.isEmpty(realname)) {
            showToast("请输入姓名");
            return;
        }
        showDialog();
        partyPresenter.getDataToServer(partyID, realname);
    }

    @OnClick(R.id.submit_btn)
    public void submit_btn(){
        submitClick();
    }

    /**
     * rst is compared by calling equals on each literal, so a null rst falls through to the final
     * else branch instead of throwing. Codes "-1" and "-2" get their own messages, "1" means
     * success, and any other value shows the generic failure toast. Every branch except success
     * hides resetPassword.
     */
    @Override
    public void showSuccessView(String rst, String newPasswd) {
        hideDialog();
        if("-1".equals(rst)){
            showToast("党号和姓名不相符");
            resetPassword.setVisibility(View.INVISIBLE);
        }else if("-2".equals(rst)){
            showToast("党员账号不存在");
            resetPassword.setVisibility(View.INVISIBLE);
        }else if("1".equals(rst)){
            resetPassword.setVisibility(View.VISIBLE);
            resetPassword.setText("已为您重置密码为账号后6位："+newPasswd);
            // The flag is stored before the dialog opens, so it stays set even if the user cancels
            // the dialog.
            SharedPreferencesUtils.setParam(getActivity(), "passwordChange", true);
            showSuccessTip(newPasswd);
        }else{
            showToast("重置密码失败，请稍候再试");
            resetPassword.setVisibility(View.INVISIBLE);
        }
    }

    private void showSuccessTip(String newPasswd){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("您的账号密码重置为账号后6位，点击确定返回系统登录界面");
        builder.setPositiveButton(R.string.dialog_ok,newDialog2Listener())
                .setNegativeButton(R.string.dialog_cancel, newDialogListener());
        Dialog dialog =builder.create();
        // The dialog can also be closed with back; only the positive button finishes the host
        // activity.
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
     * Only errorCode 4 shows a toast; any other code just hides the progress dialog.
     */
    @Override
    public void showFailureView(int errorCode) {
        hideDialog();
        if (errorCode == 4) {
            showToast("请求数据失败");
        }
    }
}
