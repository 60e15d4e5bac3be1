/*
 * Shows a one-choice list for a profile field, then either hands the picked text back to the
 * caller or sends it to the server. The static starters put head and content, and optionally type,
 * into the Intent. The five-argument starter also stores a listener in a static field. onCreate
 * runs initView before initData because initData reads the head and content that initView fills
 * in. initData builds rows from a string array chosen by head, checks the current value, and
 * routes the adapter's submit callback by type. The presenters then report through the progress,
 * success and fail callbacks below, which drive the dialog and toast.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.adapter.SingleItemAdapter;
import com.lorvoria.mine.contract.GenderUpdateContract;
import com.lorvoria.mine.contract.PersonalInfoUpdateContract;
import com.lorvoria.mine.entity.SingleSelectBean;
import com.lorvoria.mine.presenter.GenderUpdatePresenter;
import com.lorvoria.mine.presenter.PersonalInfoUpdatePresenter;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemSingleSelectActivity extends BaseActivity implements PersonalInfoUpdateContract.View, GenderUpdateContract.View{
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
@BindView(R.id.recyclerView)
RecyclerView recyclerView;
/**
 * The adapter's rows. Each branch of initData clears the list before filling it, so running
 * initData again replaces the rows rather than appending to them.
 */
private   List<SingleSelectBean> list = new ArrayList<>();
/**
 * Both presenters are created on the first submit that needs one and then reused.
 */
private PersonalInfoUpdateContract.Presenter personalInfoUpdatePresenter;
private GenderUpdateContract.Presenter genderUpdatePresenter;
private String head ;
private String content;
/**
 * This becomes null when the three-argument starter is used, because getStringExtra returns null
 * for a missing extra. The submit branches test for null or empty before comparing.
 */
private String type = "";
/**
 * Static, so every instance shares it, and only the five-argument starter sets it. The infofilling
 * types call it, so they must be opened through that starter.
 */
private static OnSeletDataListener onSeletDataListener;

/**
 * Sends no type, so a submit from this screen takes the server-update branch.
 */
public static void startItemSingleSelectActivity(Context activity, String head, String content){
    Intent intent = new Intent(activity,ItemSingleSelectActivity.class);
    intent.putExtra("head",head);
    intent.putExtra("content",content);
    activity.startActivity(intent);
}

    public static void startItemSingleSelectActivity(Context activity, String head, String content,String type, OnSeletDataListener onSeletDataListener1){
        onSeletDataListener = onSeletDataListener1;
        Intent intent = new Intent(activity,ItemSingleSelectActivity.class);
        intent.putExtra("head",head);
        intent.putExtra("content",content);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_single_select);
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

private void initData( ) {
    // Gender content is a code. "1" selects 男 and "2" selects 女. Any other value leaves s empty,
    // so it can match only an empty option.
    if("性别".equals(head)){
        String[] options = getResources().getStringArray(R.array.gender);

        list.clear();
        String s = "";
        if("1".equals(content)){
            s = "男";
        }else  if("2".equals(content)){
            s = "女";
        }
        for (String option : options){
            SingleSelectBean singleSelectBean = new SingleSelectBean();
            singleSelectBean.name = option ;
            // state 1 marks the row as already selected and 0 leaves it unchecked. For example,
            // content "2" gives 女 state 1 and every other option 0.
            if(option.equals(s)){
                singleSelectBean.state = 1;
            }else {
                singleSelectBean.state = 0;
            }
            list.add(singleSelectBean);
        }
    }else if("行业类别".equals(head)){
        String[] options = getResources().getStringArray(R.array.hylb);

        list.clear();
        for (String option : options){
            SingleSelectBean singleSelectBean = new SingleSelectBean();
            singleSelectBean.name = option ;
            // Here content is compared directly with the option text, unlike the gender and
            // account branches, which translate a code first.
            if(option.equals(content)){
                singleSelectBean.state = 1;
            }else {
                singleSelectBean.state = 0;
            }
            list.add(singleSelectBean);
        }
    }else if("学历".equals(head)){
        String[] options = getResources().getStringArray(R.array.education);

        list.clear();
        for (String option : options){
            SingleSelectBean singleSelectBean = new SingleSelectBean();
            singleSelectBean.name = option ;
            if(option.equals(content)){
                singleSelectBean.state = 1;
            }else {
                singleSelectBean.state = 0;
            }
            list.add(singleSelectBean);
        }
    }else if("账户状态".equals(head)){
        String[] options = getResources().getStringArray(R.array.accountStates);
        String accountState="";
        // "0" maps to 正常 and "1" to 冻结, the reverse of the mapping used on submit.
        if("0".equals(content)) accountState = "正常";
        else if("1".equals(content)) accountState = "冻结";
        list.clear();
        for (String option : options){
            SingleSelectBean singleSelectBean = new SingleSelectBean();
            singleSelectBean.name = option ;
            if(option.equals(accountState)){
                singleSelectBean.state = 1;
            }else {
                singleSelectBean.state = 0;
            }
            list.add(singleSelectBean);
        }
    }

  else {
        // Any head not matched above, including 学位, uses the degree array and compares content as
        // plain text.
        String[] options = getResources().getStringArray(R.array.degree);

        list.clear();
        for (String option : options){
            SingleSelectBean singleSelectBean = new SingleSelectBean();
            singleSelectBean.name = option ;
            if(option.equals(content)){
                singleSelectBean.state = 1;
            }else {
                singleSelectBean.state = 0;
            }
            list.add(singleSelectBean);
        }
    }


    // Built only after list is filled, and it is handed that same list instance.
    SingleItemAdapter singleItemAdapter = new SingleItemAdapter(this,list);
    recyclerView.setAdapter(singleItemAdapter);
    singleItemAdapter.setOnSubmitDataListener(new SingleItemAdapter.OnSubmitDataListener() {
        @Override
        public void submit(String s) {
            // type picks where the choice goes. Both infofilling variants pass the text to
            // setPersonSex on the static listener and close the screen. "search" returns the text
            // as the mOccupationBean extra with result code 3. Anything else, including null,
            // sends it to the server.
            if (type != null && type.equals("infofilling")) {

                onSeletDataListener.setPersonSex(s);
                finish();
            } else if (type != null && type.equals("infofilling_education")) {

                onSeletDataListener.setPersonSex(s);
                finish();
            } else if (!TextUtils.isEmpty(type) && type.equals("search")) {
                Intent intent = new Intent();
                intent.putExtra("mOccupationBean", s);
                setResult(3, intent);
                finish();
            } else {
                // uid falls back to an empty string when none is stored, and it is passed on
                // unchanged.
                String uid = (String) SharedPreferencesUtils.getParam(ItemSingleSelectActivity.this, "uid", "");

                if ("性别".equals(head)) {
                    if (genderUpdatePresenter == null) {
                        genderUpdatePresenter = new GenderUpdatePresenter(ItemSingleSelectActivity.this);
                    }
                    String sex;
                    // The reverse of the content mapping: 女 becomes "2" and every other choice
                    // becomes "1".
                    if ("女".equals(s)) {
                        sex = "2";
                    } else {
                        sex = "1";
                    }
                    // The screen stays open here. genderUpdateSuccess closes it, and
                    // genderUpdateFail keeps it open so another choice can be submitted.
                    genderUpdatePresenter.updateDataToServer(uid, "gender", sex, true);

                } else if ("账户状态".equals(head)) {
                    String accountState;
                    // Every choice other than 冻结 is sent as "0".
                    if ("冻结".equals(s)) {
                        accountState = "1";
                    } else {
                        accountState = "0";
                    }
                    if (personalInfoUpdatePresenter == null)
                        personalInfoUpdatePresenter = new PersonalInfoUpdatePresenter(ItemSingleSelectActivity.this);
                    // Account state goes through updateDataUnitToServer with "update2", not the
                    // updateDataToServer call used for the other fields.
                    personalInfoUpdatePresenter.updateDataUnitToServer("update2", uid, "accountState", accountState, true);
                } else {
                    String field = "";
                    // Maps the head to the server field name. A head outside these three leaves field
                    // empty.
                    if ("行业类别".equals(head)) {
                        field = "field1";
                    } else if ("学历".equals(head)) {
                        field = "education";
                    } else if ("学位".equals(head)) {
                        field = "field7";
                    }
                    if (personalInfoUpdatePresenter == null)
                        personalInfoUpdatePresenter = new PersonalInfoUpdatePresenter(ItemSingleSelectActivity.this);
                    personalInfoUpdatePresenter.updateDataToServer(uid, field, s, true);
                }
            }


        }
    });
}

/**
 * Reached through the binding's debounced listener. Only the back-button id is handled, and it
 * closes the screen.
 */
@OnClick(R.id.left_back)
public void onViewClicked(View view) {
    switch (view.getId()) {
        case R.id.left_back:
          finish();
            break;
    }
}

@Override
public void showProgress(boolean b) {
    if (b) {
        showDialog("提交中...");
    }
}

@Override
public void genderProgress(boolean b) {
    if (b) {
        showDialog("提交中...");
    }
}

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
