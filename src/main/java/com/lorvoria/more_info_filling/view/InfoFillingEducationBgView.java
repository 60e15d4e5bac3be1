/*
 * Builds the education form with two parallel sections: full-time study (allday rows) and
 * on-the-job study (onjob rows, stored in the bean's online_* properties). Each section has a
 * school-name field and four picker rows for start date, end date, education level and degree. The
 * class itself is the click listener for all eight rows and routes by view id to
 * UpdateBirthdayActivity for dates or ItemSingleSelectActivity for the two lists. Each picker gets
 * an anonymous OnSeletDataListener that writes its result back to the row. Date callbacks compare
 * the new date with the other end of the same section and refuse it with a toast when the order
 * check fails. getData copies every row into an EducationBean, and setDataOnView fills the rows
 * back and normalises stored dates.
 */
package com.lorvoria.more_info_filling.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lorvoria.R;
import com.lorvoria.mine.activity.ItemSingleSelectActivity;
import com.lorvoria.mine.activity.UpdateBirthdayActivity;
import com.lorvoria.more_info_filling.customview.SearchWather;
import com.lorvoria.more_info_filling.entity.EducationBean;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;
import com.lorvoria.util.ToastUtil;
import com.tencent.qcloud.timchat_mg.utils.TimeUtil;
import com.tencent.qcloud.ui.LineControllerView;
import com.utils.DateUtils;

/*
* 填写学历
*
* */
public class InfoFillingEducationBgView implements View.OnClickListener {
    /**
     * School-name inputs for the full-time and the on-the-job section.
     */
    private EditText editText_allday_school, editText_onjob_school;

    /**
     * Full-time rows for start date, end date, education level and degree; the next line holds the
     * same four for the on-the-job section.
     */
    private LineControllerView join_allday_school_date, end_allday_school_date, education_allday, degree_allday;
    private LineControllerView join_onjob_school_date, end_onjob_school_date, education_onjob, degree_onjob;
    private Context context;
    private View view;

    public InfoFillingEducationBgView(Context context) {
        this.context = context;
        getContentView();
    }

    public View getContentView() {
        // Views are found and the eight rows registered with this instance only on the first call;
        // later calls return the same view unchanged.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.infofilling_education_layout, null);
            editText_allday_school = view.findViewById(R.id.editText_allday_school);
            // Both school fields get the same watcher arguments, an empty string and 150.
            editText_allday_school.addTextChangedListener(new SearchWather(context, "", editText_allday_school, 150));
            editText_onjob_school = (EditText) view.findViewById(R.id.editText_onjob_school);
            editText_onjob_school.addTextChangedListener(new SearchWather(context, "", editText_onjob_school, 150));
            join_allday_school_date = view.findViewById(R.id.join_allday_school_date);
            // Every picker row is routed to onClick below, which tells them apart by view id.
            join_allday_school_date.setOnClickListener(this);
            end_allday_school_date = (LineControllerView) view.findViewById(R.id.end_allday_school_date);
            end_allday_school_date.setOnClickListener(this);
            education_allday = (LineControllerView) view.findViewById(R.id.education_allday);
            education_allday.setOnClickListener(this);
            degree_allday = (LineControllerView) view.findViewById(R.id.degree_allday);
            degree_allday.setOnClickListener(this);

            join_onjob_school_date = view.findViewById(R.id.join_onjob_school_date);
            join_onjob_school_date.setOnClickListener(this);
            end_onjob_school_date = (LineControllerView) view.findViewById(R.id.end_onjob_school_date);
            end_onjob_school_date.setOnClickListener(this);
            education_onjob = (LineControllerView) view.findViewById(R.id.education_onjob);
            education_onjob.setOnClickListener(this);
            degree_onjob = (LineControllerView) view.findViewById(R.id.degree_onjob);
            degree_onjob.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each case opens a picker preset with the row's current content and the
        // "infofilling_education" tag; date rows use the date picker, while education and degree
        // rows use the single-select list titled "学历" or "学位".
        switch (v.getId()) {
            case R.id.join_onjob_school_date://在职教育//入学时间
                UpdateBirthdayActivity.startUpdateBirthdayActivity(context, "入学时间", join_onjob_school_date.getContent(),
                        "infofilling_education", new OnSeletDataListener() {
                            @Override
                            public void setPersonBirth(String result) {
                                // The new start date is checked only when an end date is already
                                // shown; compare_date(end, start) returning -1 or 0 shows a toast
                                // and returns before setContent, so the row keeps its old value,
                                // while any other result or an empty end date accepts the pick.
                                String end_time = end_onjob_school_date.getContent();
                                //开始时间大于结束时间
                                if (!TextUtils.isEmpty(end_time)) {
                                    int a = DateUtils.compare_date(end_time, result);
                                    if (a == (-1)) {
                                        ToastUtil.showShort(context, "在职教育毕业时间不能小于入学时间");
                                        return;
                                    } else if (a == 0) {
                                        ToastUtil.showShort(context, "在职教育毕业时间不能等于入学时间");
                                        return;
                                    }
                                }
                                join_onjob_school_date.setContent("" + result);
                            }

                            @Override
                            public void setPersonSex(String result) {
                            }
                        });
                break;
            case R.id.end_onjob_school_date://选择毕业时间
                UpdateBirthdayActivity.startUpdateBirthdayActivity(context, "毕业时间", end_onjob_school_date.getContent(),
                        "infofilling_education", new OnSeletDataListener() {
                            @Override
                            public void setPersonBirth(String result) {
                                //开始时间大于结束时间
                                String statr_time = join_onjob_school_date.getContent();
                                if (!TextUtils.isEmpty(statr_time)) {
                                    // The arguments are swapped here, compare_date(start, end), so
                                    // 1 and 0 are the refusing results; a refused pick leaves
                                    // end_onjob_school_date unchanged.
                                    int a = DateUtils.compare_date(statr_time, result);
                                    if (a == 1) {
                                        ToastUtil.showShort(context, "在职教育毕业时间不能小于入学时间");
                                        return;
                                    } else if (a == 0) {
                                        ToastUtil.showShort(context, "在职教育毕业时间不能等于入学时间");

                                        return;
                                    }
                                }
                                end_onjob_school_date.setContent("" + result);
                            }

                            @Override
                            public void setPersonSex(String result) {
                            }
                        });
                break;
            case R.id.education_onjob://选择在职学历
                ItemSingleSelectActivity.startItemSingleSelectActivity(context, "学历", education_onjob.getContent(),
                        "infofilling_education", new OnSeletDataListener() {

                            @Override
                            public void setPersonSex(String result) {
                                // List results are stored as returned; education and degree rows
                                // have no cross-check against other rows.
                                education_onjob.setContent("" + result);
                            }

                            @Override
                            public void setPersonBirth(String result) {
                            }
                        });

                break;
            case R.id.degree_onjob:

                // Degree uses the same list picker as education, only with the "学位" title.
                ItemSingleSelectActivity.startItemSingleSelectActivity(context, "学位", degree_onjob.getContent(),
                        "infofilling_education", new OnSeletDataListener() {
                            @Override
                            public void setPersonSex(String result) {
                                degree_onjob.setContent("" + result);
                            }

                            @Override
                            public void setPersonBirth(String result) {
                            }
                        });

                break;
            case R.id.degree_allday:

                // Same degree picker for the full-time section, writing into degree_allday.
                ItemSingleSelectActivity.startItemSingleSelectActivity(context, "学位", degree_allday.getContent(),
                        "infofilling_education", new OnSeletDataListener() {
                            @Override
                            public void setPersonSex(String result) {
                                degree_allday.setContent("" + result);
                            }

                            @Override
                            public void setPersonBirth(String result) {
                            }
                        });
                break;
            case R.id.join_allday_school_date://全日制教育//入学时间
                UpdateBirthdayActivity.startUpdateBirthdayActivity(context, "入学时间", join_allday_school_date.getContent(),
                        "infofilling_education", new OnSeletDataListener() {
                            @Override
                            public void setPersonBirth(String result) {
                                //开始时间大于结束时间
                                String end_time = end_allday_school_date.getContent();
                                if (!TextUtils.isEmpty(end_time)) {
                                    // Same start-date rule as the on-the-job section, checked
                                    // against the full-time end date and with the full-time toast
                                    // texts.
                                    int a = DateUtils.compare_date(end_time, result);
                                    if (a == -1) {
                                        ToastUtil.showShort(context, "全日制教育毕业时间不能小于入学时间");
                                        return;
                                    } else if (a == 0) {
                                        ToastUtil.showShort(context, "全日制教育毕业时间不能等于入学时间");
                                        return;
                                    }
                                }
                                join_allday_school_date.setContent("" + result);
                            }

                            @Override
                            public void setPersonSex(String result) {
                            }
                        });
                break;
            case R.id.end_allday_school_date://选择毕业时间
                UpdateBirthdayActivity.startUpdateBirthdayActivity(context, "毕业时间", end_allday_school_date.getContent(),
                        "infofilling_education", new OnSeletDataListener() {
                            @Override
                            public void setPersonBirth(String result) {
                                //开始时间大于结束时间
                                String statr_time = join_allday_school_date.getContent();
                                if (!TextUtils.isEmpty(statr_time)) {
                                    // Mirrors the on-the-job end-date check: compare_date(start,
                                    // end) returning 1 or 0 refuses the pick and leaves
                                    // end_allday_school_date as it was.
                                    int a = DateUtils.compare_date(statr_time, result);
                                    if (a == 1) {
                                        ToastUtil.showShort(context, "全日制教育毕业时间不能小于入学时间");
                                        return;
                                    } else if (a == 0) {
                                        ToastUtil.showShort(context, "全日制教育毕业时间不能等于入学时间");
                                        return;
                                    }
                                }
                                end_allday_school_date.setContent("" + result);
                            }

                            @Override
                            public void setPersonSex(String result) {
                            }
                        });
                break;
            case R.id.education_allday://选择全日制
                ItemSingleSelectActivity.startItemSingleSelectActivity(context, "学历", education_allday.getContent(),
                        "infofilling_education", new OnSeletDataListener() {

                            @Override
                            public void setPersonSex(String result) {
                                education_allday.setContent("" + result);
                            }

                            @Override
                            public void setPersonBirth(String result) {
                            }
                        });
                break;

            default:
                break;
        }
    }

    public void getData(EducationBean bean) {

        //全日制教育经历
        bean.setAllday_school(editText_allday_school.getText().toString());
        bean.setAllday_starTime(join_allday_school_date.getContent());
        bean.setAllday_endTime(end_allday_school_date.getContent());
        bean.setAllday_education(education_allday.getContent());
        bean.setAllday_degree(degree_allday.getContent());
        //第二学历教育经历
        bean.setOnline_school(editText_onjob_school.getText().toString());
        bean.setOnline_starTime(join_onjob_school_date.getContent());
        bean.setOnline_endTime(end_onjob_school_date.getContent());
        bean.setOnline_education(education_onjob.getContent());
        bean.setOnline_degree(degree_onjob.getContent());
    }

    public void setDataOnView(EducationBean bean) {
        // Concatenating with "" turns the value into a String before setText.
        editText_allday_school.setText("" + bean.getAllday_school());

        // Each of the four stored dates goes through the same test: empty clears the row, a
        // leading "-" goes through DateUtils.timeStamp2Date, other dashed values are shown as
        // stored, and dash-free values are converted.
        String startime = bean.getAllday_starTime();
        if (!TextUtils.isEmpty(startime)) {
            if (startime.startsWith("-")) {
                String date = DateUtils.timeStamp2Date(bean.getAllday_starTime(), "yyyy-MM-dd");
                join_allday_school_date.setContent(date);
            } else {
                //  如果包含“-”  不是时间戳，  否则是时间戳转出来的时间
                if (startime.contains("-")) {
                    join_allday_school_date.setContent(bean.getAllday_starTime());
                } else {
                    // For full-time dates the dash-free case uses DateUtils.getStrTime, whereas
                    // the on-the-job dates below use TimeUtil.timeStamp2Date with "yyyy-MM-dd".
                    join_allday_school_date.setContent(DateUtils.getStrTime(bean.getAllday_starTime()));
                }
            }

        } else {
            join_allday_school_date.setContent("");
        }

        // E.g. an end time "2019-07-01" is shown unchanged, "1561939200" is converted with
        // getStrTime, and an empty value clears the row.
        String endtime = bean.getAllday_endTime();
        if (!TextUtils.isEmpty(endtime)) {
            if (endtime.startsWith("-")) {
                String date = DateUtils.timeStamp2Date(bean.getAllday_endTime(), "yyyy-MM-dd");
                end_allday_school_date.setContent(date);
            } else {
                //  如果包含“-”  不是时间戳，  否则是时间戳转出来的时间
                if (endtime.contains("-")) {
                    end_allday_school_date.setContent(bean.getAllday_endTime());
                } else {
                    end_allday_school_date.setContent(DateUtils.getStrTime(bean.getAllday_endTime()));
                }
            }
        } else {
            end_allday_school_date.setContent("");
        }

        // Education and degree are set without the empty check the dates get.
        education_allday.setContent(bean.getAllday_education());
        degree_allday.setContent(bean.getAllday_degree());
        //在职教育经历
        editText_onjob_school.setText(bean.getOnline_school());
        if (!TextUtils.isEmpty(bean.getOnline_starTime())) {

            // Testing for a leading "-" before contains("-") keeps a value such as "-86400" from
            // being shown raw, since it also contains a dash.
            if (bean.getOnline_starTime().startsWith("-")) {
                String date = DateUtils.timeStamp2Date(bean.getOnline_starTime(), "yyyy-MM-dd");
                join_onjob_school_date.setContent(date);
            } else {
                //  如果包含“-”  不是时间戳，  否则是时间戳转出来的时间
                if (bean.getOnline_starTime().contains("-")) {
                    join_onjob_school_date.setContent(bean.getOnline_starTime());
                } else {
                    // E.g. "1598918400" has no dash and becomes a "yyyy-MM-dd" string through
                    // TimeUtil.
                    join_onjob_school_date.setContent(TimeUtil.timeStamp2Date(bean.getOnline_starTime(), "yyyy-MM-dd"));
                }
            }
        } else {
            join_onjob_school_date.setContent("");
        }

        // The end date follows the same three-way rule; getOnline_endTime is read again for each
        // test rather than kept in a local.
        if (!TextUtils.isEmpty(bean.getOnline_endTime())) {
            if (bean.getOnline_endTime().startsWith("-")) {
                String date = DateUtils.timeStamp2Date(bean.getOnline_endTime(), "yyyy-MM-dd");
                end_onjob_school_date.setContent(date);
            } else {
                //  如果包含“-”  不是时间戳，  否则是时间戳转出来的时间
                if (bean.getOnline_endTime().contains("-")) {
                    end_onjob_school_date.setContent(bean.getOnline_endTime());
                } else {
                    end_onjob_school_date.setContent(TimeUtil.timeStamp2Date(bean.getOnline_endTime(), "yyyy-MM-dd"));
                }
            }
        } else {
            end_onjob_school_date.setContent("");
        }

        education_onjob.setContent(bean.getOnline_education());
        degree_onjob.setContent(bean.getOnline_degree());

    }

}
