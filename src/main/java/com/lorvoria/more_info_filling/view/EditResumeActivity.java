/*
 * Collects one work-history entry (a start time, an end time and a workplace/position text) and
 * hands it back through a listener. startEditResumeActivity stores the prefill entry, the index
 * and the listener in static fields, which onCreate, the pickers and the save buttons then read.
 * Both times come from UpdateBirthdayActivity, whose callback checks the picked value against
 * today's date. Saving validates the form, builds a new ResumeBean and calls setAddResume; the two
 * save buttons differ only in closing the screen or clearing it for another entry.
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
import com.utils.DateUtils;

public class EditResumeActivity extends BaseActivity {

    /**
     * Passed in by startEditResumeActivity rather than through the Intent; only initData reads it,
     * to prefill the form.
     */
    private static AllFillingBean.ResumeBean bean;
    private static OnSeletDataListener.onSingleSelect onSeletDataListener;
    /**
     * Index handed back with each saved entry; it is reset to -1 after a save-and-new, so later
     * saves from the same screen pass -1.
     */
    private static int selectIndex;
    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.start_time)
    LineControllerView start_time;
    @BindView(R.id.end_time)
    LineControllerView end_time;
    @BindView(R.id.job)
    EditText job;
    @BindView(R.id.text_save)
    TextView text_save;
    @BindView(R.id.text_save_new)
    TextView text_save_new;

    /**
     * entry may be null, which opens an empty form. index is handed back with each saved entry.
     */
    public static void startEditResumeActivity(Context context, int index, AllFillingBean.ResumeBean entry, OnSeletDataListener.onSingleSelect listener) {
        // These static writes must happen before startActivity, since onCreate and the save
        // handler read these fields rather than the Intent.
        onSeletDataListener = listener;
        bean = entry;
        selectIndex = index;
        Intent intent = new Intent(context, EditResumeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_resume);
        ButterKnife.bind(this);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        // The watcher is attached before initData fills the field, so the prefilled workplace text
        // also passes through it.
        job.addTextChangedListener(new SearchWather(this, "", job, 150));
    }

    private void initData() {
        // A null entry opens an empty form; otherwise the stored values are shown as they are,
        // with no date check.
        if (bean != null) {
            start_time.setContent(bean.getStime());
            end_time.setContent(bean.getEtime());
            job.setText(bean.getDwmc());
        }
    }


    private void initClick() {

        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateBirthdayActivity.startUpdateBirthdayActivity(EditResumeActivity.this, start_time.tvName.getText().toString(),
                        start_time.getContent(), "infofilling", new OnSeletDataListener() {
                            @Override
                            public void setPersonBirth(String o) {
                                String timeNow = DateUtils.getStringDate();
                                // A compare_date result of 1 against today rejects the pick, and a
                                // value equal to today's string is rejected too; any other value
                                // is shown.
                                if (1 == DateUtils.compare_date(o, timeNow)) {
                                    showToast("自何年何月不能大于当前日期");
                                } else if (o.equals(timeNow)) {
                                    showToast("自何年何月不能等于当前日期");
                                } else {
                                    start_time.setContent("" + o);
                                }
                            }

                            @Override
                            public void setPersonSex(String o) {

                            }
                        });
            }
        });


        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateBirthdayActivity.startUpdateBirthdayActivity(EditResumeActivity.this, end_time.tvName.getText().toString(),
                        end_time.getContent(), "infofilling", new OnSeletDataListener() {
                            @Override
                            public void setPersonBirth(String o) {
                                String timeNow = DateUtils.getStringDate();

                                // Unlike the start row, only a compare_date result of 1 is
                                // rejected, so an end time equal to today's string is accepted.
                                if ((1 == DateUtils.compare_date(o, timeNow))) {
                                    showToast("至何年何月不能大于当前日期");
                                } else {
                                    end_time.setContent("" + o);
                                }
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
     * isSaveAndNew is 0 for the plain save button and 1 for save-and-new. The checks run in order,
     * and the first failure shows a toast and returns without calling the listener: empty start,
     * empty end, start equal to end, start later than end (compare_date result 1), then empty
     * workplace text.
     */
    private void getSaveData(int isSaveAndNew) {
        String stime = start_time.getContent().toString().trim();
        String etime = end_time.getContent().toString().trim();
        if (TextUtils.isEmpty(stime)) {
            showToast("自何年何月不能为空");
            return;
        }
        if (TextUtils.isEmpty(etime)) {
            showToast("至何年何月不能为空");
            return;
        }

        // Equal strings are caught before compare_date; for example, the same value picked in both
        // rows fails here.
        if (stime.equals(etime)) {
            showToast("自何年何月不能等于至何年何月");
            return;
        }

        if (1 == DateUtils.compare_date(stime, etime)) {
            showToast("自何年何月不能大于至何年何月");
            return;
        }

        // The text is trimmed only for this check; the stored value keeps any leading or trailing
        // spaces.
        if (TextUtils.isEmpty(job.getText().toString().trim())) {
            showToast("工作单位职务不能为空");
            return;
        }


        // A new bean is built on every save, so this method does not change the prefill bean given
        // by the launcher.
        AllFillingBean.ResumeBean entry = new AllFillingBean.ResumeBean();
        entry.setStime(stime);
        entry.setEtime(etime);
        entry.setDwmc(job.getText().toString());


        if (entry != null) {
            // The listener gets the launch index on the first save and -1 after any save-and-new.
            onSeletDataListener.setAddResume(selectIndex, entry);
        } else {
            onSeletDataListener.setAddResume(-1, entry);
        }

        if (isSaveAndNew == 0) {

            finish();
        } else {
            // Clearing keeps the activity open for the next entry; initData does not run again, so
            // the prefill bean is not shown again.
            selectIndex = -1;
            start_time.setContent("");
            end_time.setContent("");
            job.setText("");
        }

    }
}
