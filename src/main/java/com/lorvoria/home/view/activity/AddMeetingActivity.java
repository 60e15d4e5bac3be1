/*
 * Shows a meeting sign-up form, prefilled from the launching intent, and submits it through a
 * presenter. startAddMeetingActivity packs the name, phone, uid, tid, hzid and state extras.
 * onCreate binds the views, then initView reads those extras into the form, initData creates the
 * presenter, and initListener wires long-press clearing of the two radio groups. Tapping the
 * commit view runs commit(), which validates the name and phone, maps the radio choices to codes,
 * builds a JSON body and hands it to commitDataToServer. The presenter reports back through
 * showProgress and showSuccessView or showFailureView, which close the progress dialog and toast
 * the outcome.
 */
package com.lorvoria.home.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.contract.CommitMeetingContract;
import com.lorvoria.home.entity.AddReceiptBean;
import com.lorvoria.home.presenter.CommitMeetingPresenter;
import com.lorvoria.util.AndroidBug5497Workaround;
import com.lorvoria.util.MyBase64Utils;
import com.lorvoria.util.PhoneNumberMatchUtils;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报名页面
 */
public class AddMeetingActivity extends BaseActivity implements CommitMeetingContract.View{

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
    @BindView(R.id.et_name)
    EditText etName;//姓名
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;//电话号码
    @BindView(R.id.et_company)
    EditText etCompany;//公司名称
    @BindView(R.id.et_job)
    EditText etJob;//职位
    @BindView(R.id.et_remark)
    EditText etRemark;//备注
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.bt_commit)
    TextView btCommit;//提交报名
    @BindView(R.id.rb_self_diving)
    RadioButton rbSelfDiving;
    @BindView(R.id.rb_bus)
    RadioButton rbBus;
    @BindView(R.id.rg_car)
    RadioGroup rgCar;//是否自驾单选按钮
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.ll_native)
    LinearLayout ll_native;
    @BindView(R.id.rg_native)
    RadioGroup rgNative;//是否本地单选按钮
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Both uid and tid come from the intent and are sent twice: once inside the JSON body and once
     * as separate arguments to commitDataToServer.
     */
    private String uid;
    private String tid;
    /**
     * The "" initializer is overwritten in initView by getStringExtra, so the field is null when
     * no extra was passed. Null or empty means a new submission and any other value means an edit;
     * TextUtils.isEmpty treats both null and empty the same way.
     */
    private String hzid = "";
    private CommitMeetingContract.Presenter commitMeetingPresenter;
    /**
     * Only the exact string "1" makes ll_bottom visible; null or any other value hides it.
     */
    private String state;

    /**
     * 跳转到当前页面
     * @param context
     * @param name
     * @param phone
     * @param uid
     * @param tid
     * @param hzid
     * @param state
     */
    public static void startAddMeetingActivity(Context context, String name, String phone, String uid, String tid, String hzid, String state) {
        // The phone extra is expected to be Base64 text, because initView decodes it before
        // showing it.
        Intent intent = new Intent(context, AddMeetingActivity.class);
        intent.putExtra("name", name);//真实姓名
        intent.putExtra("phone", phone);//电话
        intent.putExtra("uid", uid);
        intent.putExtra("tid", tid);
        intent.putExtra("hzid", hzid);//编辑时的ID
        intent.putExtra("state", state);//状态

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meeting);
        // The bind call must run before initView, which writes to the bound fields; otherwise
        // those fields are still null.
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // Long-pressing ll_car passes the non-empty "1", which selects rgCar in clearCheak.
        // Returning false leaves the long press unconsumed.
        ll_car.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clearCheak("1");
                return false;
            }
        });
        ll_native.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // An empty string is the marker that selects rgNative in clearCheak.
                clearCheak("");
                return false;
            }
        });
    }

    /**
     * Asks for confirmation before clearing a radio group. An empty or null from clears rgNative
     * and any other value clears rgCar. The negative button and a cancel only dismiss the dialog,
     * so the selection stays.
     */
    private void clearCheak(final String from) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要取消选择吗？");
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if(TextUtils.isEmpty(from)){
                    setRadioGroupDisAll(rgNative);
                }else{
                    setRadioGroupDisAll(rgCar);
                }

                dialog.dismiss();
            }
        })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 设置RadioGroup下的所有RadioButton不选中
     * @param rg
     */
    private void setRadioGroupDisAll(RadioGroup rg){
        // After clearCheck, getCheckedRadioButtonId returns -1, so commit sends an empty code for
        // that group.
        rg.clearCheck();
    }


    private void initView() {
        title.setText("详情页面");
        //获取数据
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String phone = intent.getStringExtra("phone");
        uid = intent.getStringExtra("uid");
        tid = intent.getStringExtra("tid");
        hzid = intent.getStringExtra("hzid");
        // Only state "1" shows the bottom area.
        state = intent.getStringExtra("state");
        if("1".equals(state)){
            ll_bottom.setVisibility(View.VISIBLE);
        }else{
            ll_bottom.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            // The field shows the decoded phone, and commit later sends the text as it stands in
            // the field, not the encoded extra.
            etPhoneNum.setText(MyBase64Utils.base64ToString(phone));
        }
        // An empty or missing hzid labels the button as submit; a present hzid labels it as
        // modify.
        if(TextUtils.isEmpty(hzid)){
            btCommit.setText("提 交");
        }else{
            btCommit.setText("修 改");
        }

    }

    /**
     * Creates the presenter lazily, so it is safe to call more than once. It runs from onCreate
     * and onRestart, and commit repeats the same null check before use.
     */
    private void initData() {
        if (commitMeetingPresenter == null) {
            commitMeetingPresenter = new CommitMeetingPresenter(this);
        }
    }

    @OnClick({R.id.left_back, R.id.ll_remark, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.ll_remark:
                // Tapping the remark row opens the keyboard on the remark field.
                SoftInputUtils.showSoftInputFromWindow(this, etRemark);
                break;
            case R.id.bt_commit:
                commit();
                break;
        }
    }

    /**
     * 重新显示时确保presenter已创建
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * 提交方法
     */
    private void commit() {
        //拿到现有的各项数据
        String name = etName.getText().toString().trim();
        // Checks run in order: name, then phone presence, then the phone format. The first failure
        // shows a toast and nothing is sent.
        String phone = etPhoneNum.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        String job = etJob.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();
        //判断姓名是否正确
        if (!TextUtils.isEmpty(name) && !"请输入您的真实姓名".equals(name)) {
            //判断手机号是否正确
            if (!TextUtils.isEmpty(phone) && !"请输入您的手机号码".equals(phone)) {
                // A phone that is non-empty but fails isMobileExact gets the "correct number"
                // toast, not the "enter number" one.
                if (PhoneNumberMatchUtils.isMobileExact(phone)) {
                    //出行方式  1 自驾   2 班车   未选为空
                    int radioButtonId = rgCar.getCheckedRadioButtonId();
                    String bus = "";
                    switch (radioButtonId) {
                        case R.id.rb_bus:
                            bus = "2";
                            break;
                        case R.id.rb_self_diving:
                            bus = "1";
                            break;
                        default:
                            break;
                    }
                    // The rb1 choice gives "1" and rb2 gives "2"; with no choice, or after a
                    // long-press clear, hui stays "".
                    int radioButtonId1 = rgNative.getCheckedRadioButtonId();
                    String hui = "";
                    switch (radioButtonId1) {
                        case R.id.rb1://是
                            hui = "1";
                            break;
                        case R.id.rb2://否
                            hui = "2";
                            break;
                        default:
                            break;
                    }
                    // Remark text equal to the hint string is sent as empty.
                    if ("请填写备注".equals(remark)) {//如果备注没填就传空
                        remark = "";
                    }
                    // Reads the logged-in user's id from preferences, defaulting to "". This id is
                    // separate from the uid extra.
                    String userId = (String) SharedPreferencesUtils.getParam(this, "uid", "");//当前登录用户的id
                    //组装提交数据
                    JSONObject jb = new JSONObject();
                    try {
                        jb.put("name", name);//姓名
                        jb.put("phone", phone);//电话
                        jb.put("company", company);//公司
                        jb.put("job", job);//职位
                        jb.put("bus", bus);//出行方式
                        jb.put("hui", hui);//是否本地
                        jb.put("remark", remark);//备注
                        jb.put("uid", uid);
                        jb.put("tid", tid);
                        jb.put("sub_uid", userId);//访问报名当前的用户id（报名人id）
                        // With org.json, putting a null value removes the key, so when the hzid
                        // extra is missing the body has no hzid entry at all.
                        jb.put("hzid", hzid);//编辑时的ID  可能为空
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (commitMeetingPresenter == null) {
                        commitMeetingPresenter = new CommitMeetingPresenter(this);
                    }
                    // The body is sent together with tid, uid, userId and hzid as separate
                    // arguments.
                    commitMeetingPresenter.commitDataToServer(jb.toString(), tid, uid, userId, hzid, true);

                } else {
                    showToast("请输入正确的手机号");
                }
            } else {
                showToast("请输入您的手机号码");
            }
        } else {
            showToast("请输入您的真实姓名");
        }

    }

    @Override
    public void showGetProgress(boolean show) {
        if (show) {
            showDialog();
        }
    }

    @Override
    public void getDateSuccess(AddReceiptBean addReceiptBean) {

    }

    @Override
    public void getDataFail() {
        hideDialog();

    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            showDialog("提交中");
        }
    }

    /**
     * Result "1" means success and closes the screen. Result "2" means the user already submitted,
     * and the form stays open. Any other value is treated as a failure.
     */
    @Override
    public void showSuccessView(String strResult) {
        hideDialog();
        if ("1".equals(strResult)) {
            showToast("提交成功");
            finish();
        } else if ("2".equals(strResult)) {
            showToast("当前用户已提交");
        } else {
            showToast("提交失败");
        }
    }

    @Override
    public void showFailureView() {
        hideDialog();
        showToast("提交失败");
    }
}
