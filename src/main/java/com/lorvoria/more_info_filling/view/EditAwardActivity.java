/*
 * Screen for adding or editing one award entry, made of a date row filled through
 * UpdateBirthdayActivity and two text fields. startEditAwardActivity stores the caller's listener,
 * the entry to show and its list position in static fields before the activity starts. onCreate
 * then binds the views, prefills them from those fields and wires the clicks. Saving validates the
 * three inputs, builds a new RewardBean and hands it to the listener together with the position.
 */
package com.lorvoria.more_info_filling.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class EditAwardActivity extends BaseActivity {
    /**
     * These are shared by every instance, so a second call to startEditAwardActivity overwrites
     * all three before an earlier screen saves.
     */
    private static  OnSeletDataListener.onSingleSelect onSeletDataListener;
    private static  AllFillingBean.RewardBean bean;
    private static  int selectIndex;
    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.date)
    LineControllerView date;
    @BindView(R.id.level)
    EditText level;
    @BindView(R.id.result)
    EditText result;
    @BindView(R.id.text_save)
     TextView text_save;
    @BindView(R.id.text_save_new)
    TextView text_save_new;

    /**
     * index is the position handed back on save, and -1 means add. A null reward opens an empty
     * form.
     */
    public static void startEditAwardActivity(Context context, int index, AllFillingBean.RewardBean reward, OnSeletDataListener.onSingleSelect listener){
        onSeletDataListener = listener;
        bean = reward;
        selectIndex = index;
        context.startActivity(new Intent(context, EditAwardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_award);
        // Binding must come before initView and initData, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        // The watchers are added before initData sets the text, so they also see the prefilled
        // values.
        level.addTextChangedListener(new SearchWather(this,"",level,150));
        result.addTextChangedListener(new SearchWather(this,"",result,150));
    }

    private void initData() {
        if(bean != null){
            date.setContent(bean.getDateline());
            date.setContent(bean.getDateline());
            level.setText(bean.getHjjb());
            result.setText(bean.getCjjhj());
        }
    }
    private void initClick() {
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's label, its current content and the "infofilling" tag, and
                // receives the picked value through setPersonBirth; setPersonSex does nothing
                // here.
                UpdateBirthdayActivity.startUpdateBirthdayActivity(EditAwardActivity.this,
                        date.tvName.getText().toString(),
                        date.getContent(),
                        "infofilling",
                        new OnSeletDataListener() {
                            @Override
                            public void setPersonBirth(String birth) {
                                // String concatenation turns a null argument into the text "null",
                                // which then passes the empty-date check.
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
     * When isSaveAndNew is 0 the entry is saved and the screen closes. Any other value saves, then
     * clears the form for another entry. An empty date or blank text stops the save with a toast.
     */
    private void getSaveData(int isSaveAndNew){
        // The date is checked without trimming, while the two text fields must contain non-space
        // characters. A level of "   " is refused, but " A " passes and is saved with its spaces,
        // since the bean takes the untrimmed text.
        if (TextUtils.isEmpty(date.getContent())){
            showToast("时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(level.getText().toString().trim())){
            showToast("获奖级别成果水平不能为空");
            return;
        }
        if (TextUtils.isEmpty(result.getText().toString().trim())){
            showToast("成就及获奖励情况不能为空");
            return;
        }

        AllFillingBean.RewardBean reward = new AllFillingBean.RewardBean();
        reward.setDateline(date.getContent());
        reward.setHjjb(level.getText().toString());
        reward.setCjjhj(result.getText().toString());
        if(reward !=null){
            // The listener field must have been set by startEditAwardActivity; the position is
            // whatever the launcher passed, or -1 after a save-and-new.
            onSeletDataListener.setAddResume(selectIndex,reward);
        }else{
            onSeletDataListener.setAddResume(-1,reward);
        }
        //页面数据清理
        if (isSaveAndNew == 0 ) {
            finish();        //关闭页面
        } else {
            // Later saves on this screen are handed back as additions: editing position 2 and
            // choosing save-and-new returns 2 first, then -1 for the next entry.
            selectIndex = -1;
            date.setContent("");
            level.setText("");
            result.setText("");
        }
    }
}
