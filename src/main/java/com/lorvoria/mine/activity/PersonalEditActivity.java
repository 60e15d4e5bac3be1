/*
 * Edits one text value of a profile, chosen by the header extra, and sends it either to a caller's
 * listener or to the server. initView fills the title, label and input from the launch intent.
 * submitData validates the text, then either hands it to the stored OnSeletDataListener or maps
 * the header to a server field name and calls the presenter. The presenter answers through
 * showProgress and then showUpdateSuccess or showUpdateFail.
 */
package com.lorvoria.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.contract.PersonalInfoUpdateContract;
import com.lorvoria.mine.presenter.PersonalInfoUpdatePresenter;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;
import com.lorvoria.util.MyBase64Utils;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;
import com.lorvoria.util.Utils;

public class PersonalEditActivity extends BaseActivity implements PersonalInfoUpdateContract.View {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    private String header,type;
    private PersonalInfoUpdateContract.Presenter personalInfoUpdatePresenter;
    /**
     * Static so that the listener passed to the five-argument starter is still reachable by the
     * new activity instance. It is never cleared, and the three-argument starter leaves any
     * earlier value in place.
     */
    private static OnSeletDataListener onSeletDataListener;

    public static void startPersonalEditActivity(Context context, String header, String content,String type,OnSeletDataListener seletDataListener) {
        onSeletDataListener=seletDataListener;
        Intent intent = new Intent(context, PersonalEditActivity.class);
        intent.putExtra("header", header);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Sends no type extra, so getStringExtra returns null and submitData always takes the server
     * path.
     */
    public static void startPersonalEditActivity(Context context, String header, String content){
        Intent intent = new Intent(context, PersonalEditActivity.class);
        intent.putExtra("header", header);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_edit);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        header = intent.getStringExtra("header");
        type = intent.getStringExtra("type");
        String content = intent.getStringExtra("content");

        title.setText(header);
        tvName.setText(header + "：");
        // Content for the 手机号码 header is passed through Utils.getDecodePhone before display. Other
        // headers show the raw text, and null or empty content leaves the box blank.
        if (!TextUtils.isEmpty(content)) {
            if ("手机号码".equals(header)) {
                etContent.setText(Utils.getDecodePhone(content));
            } else {
                etContent.setText(content);
            }
        } else {
            etContent.setText("");
        }

        if ("手机号码".equals(header)) {
            // Only the digits 0 to 9 can be typed for the phone header. The 11-character limit is
            // enforced later, in submitData.
            etContent.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        SoftInputUtils.setEditTextInhibitInputSpeChat(this,etContent);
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
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(header + "不能为空");
            return;
        }
        if ("电子邮箱".equals(header)){
            if (!SoftInputUtils.isValidEmail(content)){
                showToast("电子邮箱格式不对");
                return;
            }
        }
        // type is checked for null first because the three-argument starter never sets it.
        if (type!=null&&type.equals("infofilling_education")){
            onSeletDataListener.setPersonSex(content+"");
            finish();
        }else {
            String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
            String fieldName = "";
            if ("手机号码".equals(header)) {
                fieldName = "mobile";
                // Length is checked on the plain digits before encoding: an 11-digit entry passes,
                // while a 12-digit entry shows a toast and nothing is sent.
                if (content.length() > 11) {
                    showToast(header + "长度不可大于11");
                    return;
                }
                // Only the phone number is Base64-encoded before sending; the other fields go out
                // as typed.
                content = MyBase64Utils.stringToBase64(content);
            } else if ("职业".equals(header)) {
                fieldName = "occupation";
            } else if ("毕业院校".equals(header)) {
                fieldName = "graduateschool";
            } else if ("电子邮箱".equals(header)) {
                fieldName = "mailbox";
            } else if ("所在单位".equals(header)) {
                fieldName = "work";
            } else if ("真实姓名".equals(header)) {
                fieldName = "realname";
            }
            // The presenter is created on the first submit and reused, so a retry after
            // showUpdateFail does not create a second one.
            if (personalInfoUpdatePresenter == null) {
                personalInfoUpdatePresenter = new PersonalInfoUpdatePresenter(this);
            }
            // Email, work unit and real name go through updateDataUnitToServer with "update2".
            // Phone, occupation, school and any unmatched header use updateDataToServer.
            if ("电子邮箱".equals(header)|| "所在单位".equals(header) || "真实姓名".equals(header) ) {
                personalInfoUpdatePresenter.updateDataUnitToServer("update2", uid, fieldName, content, true);
            }else {
                personalInfoUpdatePresenter.updateDataToServer(uid, fieldName, content, true);
            }
        }
    }

    /**
     * A false value does nothing; the dialog is closed only by showUpdateSuccess or
     * showUpdateFail.
     */
    @Override
    public void showProgress(boolean active) {
        if (active) {
            showDialog("提交中...");
        }
    }

    @Override
    public void showUpdateSuccess() {
        hideDialog();
        showToast("提交成功");
        finish();
    }

    /**
     * The activity stays open with the edited text, so the user can submit again.
     */
    @Override
    public void showUpdateFail() {
        hideDialog();
        showToast("提交失败");
    }
}
