/*
 * Lets the user edit a profile text and send it to the server. The launcher passes a header, which
 * is used as the title and in the empty-input warning, and the current text, which pre-fills the
 * editor. Submitting trims the text, refuses it if empty, and hands it with the stored uid to a
 * presenter. The presenter's callbacks open and close the progress dialog and finish the screen on
 * success.
 */
package com.lorvoria.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.contract.PersonalInfoUpdateContract;
import com.lorvoria.mine.presenter.PersonalInfoUpdatePresenter;
import com.lorvoria.util.SharedPreferencesUtils;

/**
 * 功能：个人中心——我的简介
 */
public class MyIntroductionActivity extends BaseActivity implements PersonalInfoUpdateContract.View{

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.input_introduction)
    EditText inputIntroduction;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.already)
    TextView already;
    /**
     * Built on the first non-empty submit and reused after that.
     */
    private PersonalInfoUpdateContract.Presenter personalInfoUpdatePresenter;
    private String header;

    public static void startMyIntroductionActivity(Context context,String header,String content){
        Intent intent = new Intent(context,MyIntroductionActivity.class);
        intent.putExtra("header",header);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String content = getIntent().getStringExtra("content");
        header = getIntent().getStringExtra("header");
        title.setText(header);
        // With no starting text only the counter shows "0". Otherwise the text is loaded and the
        // cursor put at its end, so a 12-character text gets selection 12 and typing appends.
        if(TextUtils.isEmpty(content)){
            already.setText("0");
        }else{
            inputIntroduction.setText(content);
            inputIntroduction.setSelection(inputIntroduction.getText().length());
        }
        inputIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.left_back, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.tv_btn:
                submitData();
                break;
        }
    }

    private void submitData() {
        // Trimming makes input of only spaces count as empty, so it is refused before any network
        // call.
        String content = inputIntroduction.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            showToast(header+"不能为空");
            return;
        }
        // An empty string comes back when no uid has been stored, and it is passed on unchecked.
        String uid = (String) SharedPreferencesUtils.getParam(this, "uid","");
        if(personalInfoUpdatePresenter==null){
            personalInfoUpdatePresenter = new PersonalInfoUpdatePresenter(this);
        }
        personalInfoUpdatePresenter.updateDataUnitToServer("update2",uid,"introduction",content,true);
    }

    @Override
    public void showProgress(boolean isShow) {
        // A false value is ignored; the dialog is closed by the success or failure callback
        // instead.
        if(isShow){
            showDialog("提交中...");
        }
    }

    @Override
    public void showUpdateSuccess() {
        hideDialog();
        showToast("提交成功");
        finish();
    }

    @Override
    public void showUpdateFail() {
        hideDialog();
        // The screen stays open after a failure so the text can be sent again.
        showToast("提交失败");
    }
}
