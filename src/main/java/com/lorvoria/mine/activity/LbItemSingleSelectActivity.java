/*
 * Shows one of several fixed option lists, chosen by the head extra, marks the option matching the
 * current value in content, and reports the picked option when the button is pressed. The start
 * helpers put head, content and optionally type into the intent. onCreate binds the views, then
 * initView reads the extras and initData builds SingleSelectBean rows and wires the submit button.
 * The type extra decides where the result goes: a static listener, an activity result, or a
 * presenter call whose outcome comes back through the contract View callbacks at the end.
 */
package com.lorvoria.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.adapter.LbSingleItemAdapter;
import com.lorvoria.mine.contract.GenderUpdateContract;
import com.lorvoria.mine.contract.PersonalInfoUpdateContract;
import com.lorvoria.mine.entity.SingleSelectBean;
import com.lorvoria.mine.presenter.GenderUpdatePresenter;
import com.lorvoria.mine.presenter.PersonalInfoUpdatePresenter;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 单张选
 *参数：head标题， content标题内容
 */

public class LbItemSingleSelectActivity extends BaseActivity implements PersonalInfoUpdateContract.View,GenderUpdateContract.View {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    /**
     * head picks the option list in initData and the server field on submit; content is the
     * current value, a code for gender and account state and a display name for the other lists.
     */
    private String head;
    private String content;
    /**
     * initView overwrites this with the type extra, which is null when the intent lacks it, so
     * each check on it guards against null.
     */
    private String type = "";
    /**
     * The same list instance is passed to the adapter; a row with state 1 counts as picked when
     * the button is pressed.
     */
    private List<SingleSelectBean> list = new ArrayList<>();
    private PersonalInfoUpdateContract.Presenter personalInfoUpdatePresenter;
    private GenderUpdateContract.Presenter genderUpdatePresenter;
    private LbSingleItemAdapter singleItemAdapter;

    /**
     * Being static, this outlives any one instance and is replaced only by
     * startItemSingleSelectActivity; the other start helper leaves whatever listener was set
     * before.
     */
    private static OnSeletDataListener onSeletDataListener;

    /**
     * Puts no type extra, so on submit the result takes the server branch.
     */
    public static void startLbItemSingleSelectActivity(Context context, String head, String content) {
        Intent intent = new Intent(context, LbItemSingleSelectActivity.class);
        intent.putExtra("head", head);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * The listener is stored before the activity starts because the new instance can reach it only
     * through this static field.
     */
    public static void startItemSingleSelectActivity(Context context, String head, String content, String type, OnSeletDataListener listener) {
        LbItemSingleSelectActivity.onSeletDataListener = listener;
        Intent intent = new Intent(context, LbItemSingleSelectActivity.class);
        intent.putExtra("head", head);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lbsingle_select);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        head = intent.getStringExtra("head");
        content = intent.getStringExtra("content");
        type = getIntent().getStringExtra("type");
        title.setText(head);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    //初始化需要显示的数据
    private void initData() {
        //性别
        if ("性别".equals(head)) {
            String[] genders = getResources().getStringArray(R.array.gender);
            list.clear();
            for (String str : genders) {
                SingleSelectBean bean = new SingleSelectBean();
                bean.name = str;
                String cont = "";
                // Gender content is a code: "0", "1" and "3" all select "男", "2" selects "女", and
                // any other value, null included, selects nothing. E.g. content "3" gives cont
                // "男", so only the array entry equal to "男" gets state 1.
                if ("0".equals(content) || "1".equals(content) || "3".equals(content)) {
                    cont = "男";
                } else if ("2".equals(content)) {
                    cont = "女";
                }
                if (str.equals(cont)) {
                    bean.state = 1;
                } else {
                    bean.state = 0;
                }
                list.add(bean);
            }
        } else if ("行业类别".equals(this.head)) {
            String[] hylbs = getResources().getStringArray(R.array.hylb);
            list.clear();
            for (String hylb : hylbs) {
                SingleSelectBean bean = new SingleSelectBean();
                bean.name = hylb;
                // Calling equals on the option name lets a null content simply match no row.
                if (bean.name.equals(this.content)) {
                    bean.state = 1;
                } else {
                    bean.state = 0;
                }
                list.add(bean);
            }
        } else if ("学历".equals(this.head)) {
            String[] educations = getResources().getStringArray(R.array.education);
            list.clear();
            for (String education : educations) {
                SingleSelectBean bean = new SingleSelectBean();
                bean.name = education;
                if (bean.name.equals(this.content)) {
                    bean.state = 1;
                } else {
                    bean.state = 0;
                }
                list.add(bean);
            }
        } else if ("账户状态".equals(this.head)) {
            String[] accountStates = getResources().getStringArray(R.array.accountStates);
            list.clear();
            for (String accountState : accountStates) {
                SingleSelectBean bean = new SingleSelectBean();
                bean.name = accountState;
                // Account state content is a code as well: "0" selects "正常", "1" selects "冻结", and
                // any other value maps to an empty string instead of a name.
                String str = "0".equals(content) ? "正常" : ("1".equals(content) ? "冻结" : "");
                if (str.equals(accountState)) {
                    bean.state = 1;
                } else {
                    bean.state = 0;
                }
                list.add(bean);
            }
        } else {
            // Any head not matched above, "学位" included, falls through to the degree list with
            // exact-name matching.
            String[] degrees = getResources().getStringArray(R.array.degree);
            list.clear();
            for (String degree : degrees) {
                SingleSelectBean bean = new SingleSelectBean();
                bean.name = degree;
                if (degree.equals(content)) {
                    bean.state = 1;
                } else {
                    bean.state = 0;
                }
                list.add(bean);
            }
        }

        singleItemAdapter = new LbSingleItemAdapter(this, list);
        recyclerView.setAdapter(singleItemAdapter);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the names of rows at state 1, each followed by a comma, then cuts the last
                // character. With nothing picked the string becomes "无," so the cut yields "无"
                // rather than throwing on an empty string. E.g. "男" picked gives "男," and then
                // "男"; rows "A" and "B" picked give "A,B".
                StringBuilder stringBuilder = new StringBuilder();
                for (SingleSelectBean bean : list) {
                    if (1 == bean.state) {
                        stringBuilder.append(bean.name);
                        stringBuilder.append(",");
                    }
                }
                String resultStr = stringBuilder.toString();
                if (TextUtils.isEmpty(resultStr)) {
                    resultStr = "无,";
                }
                String selectData = resultStr.substring(0, resultStr.length() - 1);
                // Both infofilling types hand the result to the static listener through the same
                // setPersonSex method and close without a server call.
                if (type != null && type.equals("infofilling")) {
                    onSeletDataListener.setPersonSex(selectData);
                    finish();
                } else if (type != null && type.equals("infofilling_education")) {
                    onSeletDataListener.setPersonSex(selectData);
                    finish();
                } else if (!TextUtils.isEmpty(type) && type.equals("search")) {
                    Intent intent = new Intent();
                    intent.putExtra("mOccupationBean", selectData);
                    // For search, the picked value is attached under the "mOccupationBean" extra
                    // with result code 3.
                    setResult(3, intent);//返回页面标识
                    finish();
                } else {
                    // Any other type, null included, saves the choice for the user id read from
                    // shared preferences, which falls back to an empty string when none is stored.
                    String uid = (String) SharedPreferencesUtils.getParam(LbItemSingleSelectActivity.this, "uid", "");
                    //请求服务器
                    String type = "";
                    if ("性别".equals(head)) {
                        // Presenters are created on the first submit and reused on later presses.
                        if (genderUpdatePresenter == null) {
                            genderUpdatePresenter = new GenderUpdatePresenter(LbItemSingleSelectActivity.this);
                        }
                        // Gender goes back as a code: "女" becomes "2", and anything else, "男" or
                        // "无", becomes "1".
                        type = "女".equals(selectData) ? "2" : "1";
                        genderUpdatePresenter.updateDataToServer(uid, "gender", type, true);
                    } else if ("账户状态".equals(head)) {
                        // Only "冻结" maps to "1"; every other result, "无" included, is sent as "0".
                        type = "冻结".equals(selectData) ? "1" : "0";
                        if (personalInfoUpdatePresenter == null) {
                            personalInfoUpdatePresenter = new PersonalInfoUpdatePresenter(LbItemSingleSelectActivity.this);
                        }
                        personalInfoUpdatePresenter.updateDataUnitToServer("update2", uid, "accountState", type, true);
                    } else {
                        // Maps head to the server field name; for a head matching none of these
                        // three, the name stays empty and is still sent.
                        if ("行业类别".equals(head)) {
                            type = "field1";
                        } else if ("学历".equals(head)) {
                            type = "education";
                        } else if ("学位".equals(head)) {
                            type = "field7";
                        }
                        if (personalInfoUpdatePresenter == null) {
                            personalInfoUpdatePresenter = new PersonalInfoUpdatePresenter(LbItemSingleSelectActivity.this);
                        }
                        personalInfoUpdatePresenter.updateDataToServer(uid, type, selectData, true);
                    }
                }

            }
        });

        singleItemAdapter.setOnItemClickListenerListener(new LbSingleItemAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String content) {
            }
        });
    }

    /**
     * The binding routes only the back button here, so the switch has a single case.
     */
    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
        }
    }

    /**
     * Progress callbacks only open the dialog; a false flag does nothing, and the success or
     * failure callback closes it instead.
     */
    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            showDialog("提交中...");
        }
    }

    @Override
    public void genderProgress(boolean isShow) {
        if (isShow) {
            showDialog("提交中...");
        }
    }

    /**
     * Success closes the dialog, shows a toast and finishes; failure closes the dialog but keeps
     * the page open so the user can submit again.
     */
    @Override
    public void genderUpdateSuccess() {
        hideDialog();
        showToast("提交成功");
        finish();
    }

    @Override
    public void genderUpdateFail() {
        hideDialog();
        showToast("提交失败");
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
        showToast("提交失败");
    }
}
