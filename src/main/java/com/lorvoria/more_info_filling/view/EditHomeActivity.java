/*
 * Screen for adding or editing one family member or social relation entry; the type extra picks
 * the title and whether linear_contact is shown. startEditHomeActivity stores the caller's
 * listener, the entry and its list position in static fields, as the award screen does. onCreate
 * binds views, applies the type, attaches watchers, prefills from the entry and wires the clicks.
 * Saving requires name, relationship and date, builds a new FamilyBean from the trimmed text and
 * hands it and the position to the listener.
 */
package com.lorvoria.more_info_filling.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.activity.UpdateBirthdayActivity;
import com.lorvoria.more_info_filling.customview.SearchWather;
import com.lorvoria.more_info_filling.entity.AllFillingBean;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;
import com.tencent.qcloud.ui.LineControllerView;

public class EditHomeActivity extends BaseActivity {
    private static  OnSeletDataListener.onSingleSelect onSeletDataListener;
    private static  AllFillingBean.FamilyBean bean;
    private static  int selectIndex;
    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.relationship)
    EditText relationship;
    @BindView(R.id.date)
    LineControllerView date;
    @BindView(R.id.education)
    EditText education;
    @BindView(R.id.politics)
    EditText politics;
    @BindView(R.id.job)
    EditText job;
    @BindView(R.id.ishavecontact)
    EditText ishavecontact;
    @BindView(R.id.text_save)
    TextView text_save;
    @BindView(R.id.text_save_new)
    TextView text_save_new;
    @BindView(R.id.linear_contact)
    LinearLayout linear_contact;
    private String type;    //1为家庭情况   2为社会关系

    /**
     * The int type is sent as a string extra, so onCreate compares "1" and "2" as text.
     */
    public static void startEditHomeActivity(Context context,int type, int index, AllFillingBean.FamilyBean member, OnSeletDataListener.onSingleSelect listener){
        onSeletDataListener = listener;
        bean = member;
        selectIndex = index;
        Intent intent =new Intent(context, EditHomeActivity.class);
        intent.putExtra("type", "" + type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_home);
        ButterKnife.bind(this);
         // Requires the extra set by startEditHomeActivity, because equals is called on the
         // returned string.
         type = getIntent().getStringExtra("type");
         // Only the exact string "1" selects the family layout; "2" or any other value falls to
         // the else branch.
         if (type.equals("1")){
             linear_contact.setVisibility(View.GONE);
             title_name.setText("家庭情况");
         }else {
             linear_contact.setVisibility(View.VISIBLE);
             title_name.setText("社会关系");
         }
        initView();
        initData();
        initClick();
    }

    private void initView() {
        // The last argument varies per field: 15 for name and relationship, 10 for ishavecontact
        // and 150 for the rest. The watchers are added before initData, so the prefilled text also
        // passes through them.
        name.addTextChangedListener(new SearchWather(this,"",name,15));
        relationship.addTextChangedListener(new SearchWather(this,"",relationship,15));
        education.addTextChangedListener(new SearchWather(this,"",education,150));
        politics.addTextChangedListener(new SearchWather(this,"",politics,150));
        ishavecontact.addTextChangedListener(new SearchWather(this,"",ishavecontact,10));
        job.addTextChangedListener(new SearchWather(this,"",job,150));
    }

    private void initData() {
        if(bean != null){
            name.setText(bean.getName());
            relationship.setText(bean.getGx());
            date.setContent(bean.getBirthday());
            education.setText(bean.getWhcd());
            politics.setText(bean.getZzmm());
            job.setText(bean.getSzd());

        }

    }
    private void initClick() {
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker with the row's label and current date; the chosen value comes
                // back through setPersonBirth, and setPersonSex is left empty.
                UpdateBirthdayActivity.startUpdateBirthdayActivity(EditHomeActivity.this,
                        date.tvName.getText().toString(),
                        date.getContent(),
                        "infofilling",
                        new OnSeletDataListener() {
                            @Override
                            public void setPersonBirth(String birth) {
                              // String concatenation turns a null value into the text "null".
                              date.setContent(""+birth);
                            }

                            @Override
                            public void setPersonSex(String value) {

                            }
                        });


            }
        });

        //返回
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //保存
        text_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              getSaveData(0);         //保存
            }
        });

        //继续添加
        text_save_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSaveData(1);
            }
        });

    }
    /**
     * Name, relationship and date are required. The other fields may be saved empty. When
     * isSaveAndNew is 0 the screen closes after saving; any other value clears the form for another
     * entry.
     */
    private void getSaveData(int isSaveAndNew){
        // The checks run in order and stop at the first failure, so when both name and date are
        // empty only the name toast appears.
        if (TextUtils.isEmpty(name.getText().toString().trim())){
            showToast("姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(relationship.getText().toString().trim())){
            showToast("关系不能为空");
            return;
        }

        // A date made only of whitespace is refused here, because the content is trimmed before
        // the check.
        if (TextUtils.isEmpty(date.getContent().toString().trim())){
            showToast("出生年月不能为空");
            return;
        }

        // Every field is trimmed before it is stored, so " A " is saved as "A"; education,
        // politics and job may end up as empty strings.
        AllFillingBean.FamilyBean member = new AllFillingBean.FamilyBean();
        member.setName(name.getText().toString().trim());
        member.setGx(relationship.getText().toString().trim());
        member.setBirthday(date.getContent().toString().trim());
        member.setWhcd(education.getText().toString().trim());
        member.setZzmm(politics.getText().toString().trim());
        member.setSzd(job.getText().toString().trim());
        if(member !=null){
            // The listener must have been set by startEditHomeActivity; the position is the
            // launcher's index, or -1 after a save-and-new.
            onSeletDataListener.setAddResume(selectIndex,member);
        }else{
            onSeletDataListener.setAddResume(-1,member);
        }

        //页面数据清理
        if (isSaveAndNew == 0 ) {
            finish();        //关闭页面
        } else {
            // Resetting the position makes later saves additions: after editing index 3 and
            // choosing save-and-new, the next entry comes back with -1.
            selectIndex = -1;
            name.setText("");
            relationship.setText("");
            date.setContent("");
            education.setText("");
            politics.setText("");
            job.setText("");
        }
    }
}
