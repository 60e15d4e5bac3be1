/*
 * Edits one family-member or social-relation entry, chosen by a type number, and returns it to a
 * listener. startEditSocialActivity stores the prefill entry, the index and the listener in static
 * fields and sends only the type in the Intent. From that type, onCreate picks the title and
 * whether the contact row shows, then prefills the form and wires the buttons. The save buttons
 * validate the form, build a new SocialBean and call setAddResume; plain save closes the screen,
 * and save-and-new clears it.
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
import com.utils.DateUtils;

public class EditSocialActivity extends BaseActivity {
    private static AllFillingBean.SocialBean bean;
    private static OnSeletDataListener.onSingleSelect onSeletDataListener;
    /**
     * Like bean and onSeletDataListener, this is set before startActivity and read in getSaveData;
     * it is reset to -1 after a save-and-new.
     */
    private static int selectIndex;
    @BindView(R.id.left_back)
    ImageButton left_back;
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
    @BindView(R.id.linear_contact)
    LinearLayout linear_contact;
    @BindView(R.id.ishavecontact)
    EditText ishavecontact;
    @BindView(R.id.text_save)
    TextView text_save;
    @BindView(R.id.text_save_new)
    TextView text_save_new;
    @BindView(R.id.title_name)
    TextView title_name;

    /**
     * Type as a string from the Intent: "1" selects the family layout, and any other value selects
     * the social-relation layout.
     */
    private String type;


    /**
     * Only type travels in the Intent, sent as a string. index, entry and the listener are kept in
     * static fields, so they must be set before the activity starts.
     */
    public static void startEditSocialActivity(Context context, int type, int index, AllFillingBean.SocialBean entry, OnSeletDataListener.onSingleSelect listener) {
        onSeletDataListener = listener;
        bean = entry;
        selectIndex = index;
        Intent intent = new Intent(context, EditSocialActivity.class);
        // The int type is sent as its decimal string, so 1 becomes "1", the value onCreate
        // compares against.
        intent.putExtra("type", "" + type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_home);
        ButterKnife.bind(this);

        // Requires the type extra: a missing extra gives null here, and the equals call then
        // throws, so open this screen through startEditSocialActivity.
        type = getIntent().getStringExtra("type");
        // For type 1 the contact row is hidden and the title reads family situation; otherwise the
        // row shows and the title reads social relations. The contact field is still saved and
        // cleared in both cases.
        if (type.equals("1")) {
            linear_contact.setVisibility(View.GONE);
            title_name.setText("家庭情况");
        } else {
            linear_contact.setVisibility(View.VISIBLE);
            title_name.setText("社会关系");
        }

        initView();
        initData();
        initClick();
    }

    private void initView() {
        // Name and relationship get 15 as the watcher's last argument, the contact field gets 10,
        // and the other fields get 150.
        name.addTextChangedListener(new SearchWather(this, "", name, 15));
        relationship.addTextChangedListener(new SearchWather(this, "", relationship, 15));
        education.addTextChangedListener(new SearchWather(this, "", education, 150));
        politics.addTextChangedListener(new SearchWather(this, "", politics, 150));
        ishavecontact.addTextChangedListener(new SearchWather(this, "", ishavecontact, 10));
        job.addTextChangedListener(new SearchWather(this, "", job, 150));
    }

    private void initData() {

        if (bean != null) {
            name.setText(bean.getName());
            relationship.setText(bean.getGx());
            // A null or empty birthday leaves the date row untouched. A value containing a dash is
            // shown as it is; any other value is first converted by DateUtils.getStrTime.
            if (!TextUtils.isEmpty(bean.getBirthday())) {
                if (bean.getBirthday().contains("-")) {
                    date.setContent(bean.getBirthday());
                } else {
                    date.setContent(DateUtils.getStrTime(bean.getBirthday()));
                }
            }
            education.setText(bean.getWhcd());
            politics.setText(bean.getZzmm());
            job.setText(bean.getSzd());
            ishavecontact.setText(bean.getYwgl());
        }
    }


    private void initClick() {

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateBirthdayActivity.startUpdateBirthdayActivity(EditSocialActivity.this, date.tvName.getText().toString(),
                        date.getContent(), "infofilling", new OnSeletDataListener() {
                            @Override
                            public void setPersonBirth(String o) {
                                // The picked value is shown without any check against today,
                                // unlike on the resume screen.
                                date.setContent("" + o);

                            }

                            @Override
                            public void setPersonSex(String o) {

                            }
                        });
            }
        });


        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        text_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSaveData(0);
            }
        });

        text_save_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSaveData(1);
            }
        });
    }


    /**
     * Only name, relationship and birth date are required, checked in that order; the first empty
     * one shows a toast and stops the save. Education, politics, place and contact may be empty.
     */
    private void getSaveData(int isSaveAndNew) {

        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            showToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(relationship.getText().toString().trim())) {
            showToast("关系不能为空");
            return;
        }
        if (TextUtils.isEmpty(date.getContent().toString().trim())) {
            showToast("出生年月不能为空");
            return;
        }

        AllFillingBean.SocialBean entry = new AllFillingBean.SocialBean();
        // Each value is trimmed before it is stored; the birth date is stored as the row's
        // displayed text, so a converted prefill value is saved in its converted form.
        entry.setName(name.getText().toString().trim());
        entry.setGx(relationship.getText().toString().trim());
        entry.setBirthday(date.getContent().toString().trim());
        entry.setWhcd(education.getText().toString().trim());
        entry.setZzmm(politics.getText().toString().trim());
        entry.setSzd(job.getText().toString().trim());
        entry.setYwgl(ishavecontact.getText().toString().trim());


        if (entry != null) {
            // The listener gets the launch index on the first save and -1 after any save-and-new.
            onSeletDataListener.setAddResume(selectIndex, entry);
        } else {
            onSeletDataListener.setAddResume(-1, entry);
        }

        if (isSaveAndNew == 0) {

            finish();
        } else {
            // The form is cleared, but the title and the contact row keep the setting chosen for
            // this type.
            selectIndex = -1;
            name.setText("");
            relationship.setText("");
            date.setContent("");
            education.setText("");
            politics.setText("");
            job.setText("");
            ishavecontact.setText("");
        }

    }
}
