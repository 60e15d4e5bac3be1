/*
 * Builds the work-and-contact section of the form: text fields for employer, addresses, phone
 * numbers, zip codes and email, plus a growing list of other part-time posts. Inflation and field
 * lookup happen once in getContentView, called by the constructor. Most fields get a SearchWather,
 * and the phone, zip and email fields also use this class as their focus listener. onFocusChange
 * checks a field's format when it loses focus and clears it if the check fails. getData writes
 * every field into a WorkBean, and setDataOnView fills the fields and the list back from one.
 */
package com.lorvoria.more_info_filling.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorvoria.R;
import com.lorvoria.mine.activity.PersonalEditActivity;
import com.lorvoria.more_info_filling.adapter.InfoFillingWordAddJzAdapter;
import com.lorvoria.more_info_filling.customview.MyListView;
import com.lorvoria.more_info_filling.customview.SearchWather;
import com.lorvoria.more_info_filling.entity.WorkBean;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;
import com.lorvoria.util.ToastUtil;
import com.utils.RegexpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作情况
 */
public class InfoFillingWorkView implements View.OnFocusChangeListener {

    private View view;

    private Context context;

    /**
     * Each field maps to one WorkBean property in getData and setDataOnView.
     */
    EditText
            editText_dwzw, //单位职务
            editText_dwxz, //单位性质
            editText_xzzwjb, //		职务级别
            editText_dwaddress, //		单位地址
            editText_dwphonenum, //单位电话
            editText_dwyb, //		单位邮编
    editText_homeadress, //		家庭地址
    editText_homephonenum, //		家庭电话
    editText_homepyb, //家庭邮编
    editText_phone, //		移动电话
    editText_email, //		电子邮箱
    editText_jz_rdzx,
    editText_jz_zhuanc, //		专长
    editText_jz_xsjt;

    LinearLayout
            add_jz; //添加其他主要兼职按钮

    MyListView
            add_jz_linear; //其他主要兼职列表

    /**
     * Strings for the extra part-time posts; shared with the adapter and passed to WorkBean by
     * getData.
     */
    private List<String>
            addOtherJzData = new ArrayList<>();

    private InfoFillingWordAddJzAdapter addJzAdapter;

    public InfoFillingWorkView(Context context) {
        this.context = context;
        getContentView();
    }

    /**
     * The last SearchWather argument is 150 for free-text fields and 11 for the phone fields. The
     * two zip-code fields and email get none.
     */
    public View getContentView() {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.infofilling_work_layout, null);
            editText_dwzw = view.findViewById(R.id.editText_dwzw);
            editText_dwzw.addTextChangedListener(new SearchWather(context, "", editText_dwzw, 150));
            editText_dwxz = (EditText) view.findViewById(R.id.editText_dwxz);
            editText_dwxz.addTextChangedListener(new SearchWather(context, "", editText_dwxz, 150));
            editText_xzzwjb = (EditText) view.findViewById(R.id.editText_xzzwjb);
            editText_xzzwjb.addTextChangedListener(new SearchWather(context, "", editText_xzzwjb, 150));
            editText_dwaddress = (EditText) view.findViewById(R.id.editText_dwaddress);
            editText_dwaddress.addTextChangedListener(new SearchWather(context, "", editText_dwaddress, 150));
            editText_dwphonenum = (EditText) view.findViewById(R.id.editText_dwphonenum);
            // Registering this class as focus listener is what makes onFocusChange run its format
            // check for this field.
            editText_dwphonenum.setOnFocusChangeListener(this);
            editText_dwphonenum.addTextChangedListener(new SearchWather(context, "", editText_dwphonenum, 11));
            editText_dwyb = (EditText) view.findViewById(R.id.editText_dwyb);
            editText_dwyb.setOnFocusChangeListener(this);
            editText_homeadress = (EditText) view.findViewById(R.id.editText_homeadress);
            editText_homeadress.addTextChangedListener(new SearchWather(context, "", editText_homeadress, 150));
            editText_homephonenum = (EditText) view.findViewById(R.id.editText_homephonenum);
            editText_homephonenum.setOnFocusChangeListener(this);
            editText_homephonenum.addTextChangedListener(new SearchWather(context, "", editText_homephonenum, 11));
            editText_homepyb = (EditText) view.findViewById(R.id.editText_homepyb);
            editText_homepyb.setOnFocusChangeListener(this);
            editText_phone = (EditText) view.findViewById(R.id.editText_phone);
            editText_phone.setOnFocusChangeListener(this);
            editText_phone.addTextChangedListener(new SearchWather(context, "", editText_phone, 11));
            editText_email = (EditText) view.findViewById(R.id.editText_email);
            editText_email.setOnFocusChangeListener(this);
            editText_jz_rdzx = (EditText) view.findViewById(R.id.editText_jz_rdzx);
            editText_jz_rdzx.addTextChangedListener(new SearchWather(context, "", editText_jz_rdzx, 150));
            editText_jz_zhuanc = (EditText) view.findViewById(R.id.editText_jz_zhuanc);
            editText_jz_zhuanc.addTextChangedListener(new SearchWather(context, "", editText_jz_zhuanc, 150));
            editText_jz_xsjt = (EditText) view.findViewById(R.id.editText_jz_xsjt);
            editText_jz_xsjt.addTextChangedListener(new SearchWather(context, "", editText_jz_xsjt, 150));
            add_jz = view.findViewById(R.id.add_jz);

            add_jz_linear = view.findViewById(R.id.add_jz_linear);

            addJzAdapter = new InfoFillingWordAddJzAdapter(context, addOtherJzData);
            add_jz_linear.setAdapter(addJzAdapter);
        }

        // Set on every call, replacing the earlier listener, so one tap still opens one edit
        // screen.
        add_jz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen returns the typed text through setPersonSex, which here appends
                // it as a new post; setPersonBirth is not used.
                PersonalEditActivity.startPersonalEditActivity(context, "添加其他主要社会兼职", "", "infofilling_education", new OnSeletDataListener() {
                    @Override
                    public void setPersonSex(String value) {
                        addOtherJzData.add(value);
                        addJzAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void setPersonBirth(String value) {

                    }
                });
            }
        });

        return view;
    }

    /**
     * Runs only for the fields registered with setOnFocusChangeListener, and checks only when
     * focus is lost.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.editText_dwphonenum:
                if (!hasFocus) {
                    // An empty field is left alone, so leaving a phone blank raises no error.
                    if (editText_dwphonenum.getText().toString().equals("")) {
                        return;
                    }
                    // Either check passing is enough, so a fixed-line number or a mobile number is
                    // accepted.
                    boolean sfdh = RegexpUtils.IsTelephone(editText_dwphonenum.getText().toString());
                    boolean yddh = RegexpUtils.isMobile(editText_dwphonenum.getText().toString());
                    if (sfdh || yddh) {

                    } else {
                        // On failure the text is cleared after the toast, so getData never returns
                        // the bad value.
                        ToastUtil.showLong(context, "单位电话格式有误，请重新填写！");
                        editText_dwphonenum.setText("");
                    }
                }
                break;
            case R.id.editText_dwyb:
                if (!hasFocus) {
                    // Skips the check when empty; otherwise isZipNO decides and a failure clears
                    // the field.
                    if (editText_dwyb.getText().toString().equals("")) {
                        return;
                    }
                    boolean ybph = RegexpUtils.isZipNO(editText_dwyb.getText().toString());
                    if (ybph) {

                    } else {
                        ToastUtil.showLong(context, "单位邮编格式有误，请重新填写！");
                        editText_dwyb.setText("");
                    }
                }
                break;
            case R.id.editText_homephonenum:
                if (!hasFocus) {
                    if (editText_homephonenum.getText().toString().equals("")) {
                        return;
                    }
                    // Same rule as the unit phone: a fixed-line or mobile number passes.
                    boolean sfdh = RegexpUtils.IsTelephone(editText_homephonenum.getText().toString());
                    boolean yddh = RegexpUtils.isMobile(editText_homephonenum.getText().toString());
                    if (sfdh || yddh) {

                    } else {
                        ToastUtil.showLong(context, "家庭电话格式有误，请重新填写！");
                        editText_homephonenum.setText("");
                    }
                }
                break;
            case R.id.editText_homepyb:
                if (!hasFocus) {
                    if (editText_homepyb.getText().toString().equals("")) {
                        return;
                    }
                    // Same zip check as the unit zip, with a toast that names the home zip.
                    boolean ybph = RegexpUtils.isZipNO(editText_homepyb.getText().toString());
                    if (ybph) {
                    } else {
                        ToastUtil.showLong(context, "家庭邮编格式有误，请重新填写！");
                        editText_homepyb.setText("");
                    }
                }
                break;
            case R.id.editText_phone:
                if (!hasFocus) {
                    if (editText_phone.getText().toString().equals("")) {
                        return;
                    }
                    // Unlike the two other phone fields, only a mobile number passes here.
                    boolean yddh = RegexpUtils.isMobile(editText_phone.getText().toString());
                    if (yddh) {

                    } else {
                        ToastUtil.showLong(context, "手机号码格式有误，请重新填写！");
                        editText_phone.setText("");
                    }
                }
                break;
            case R.id.editText_email:
                if (!hasFocus) {
                    if (editText_email.getText().toString().equals("")) {
                        return;
                    }
                    // A blank email is allowed; any other text must pass isEmail or it is cleared.
                    boolean djyx = RegexpUtils.isEmail(editText_email.getText().toString());
                    if (djyx) {

                    } else {
                        ToastUtil.showLong(context, "电子邮箱格式有误，请重新填写！");
                        editText_email.setText("");
                    }
                }
                break;
        }
    }

    /**
     * Reads the text as it stands, so a value that failed a check and was cleared comes through as
     * an empty string.
     */
    public void getData(WorkBean workBean) {
        workBean.setDw(editText_dwzw.getText().toString());
        workBean.setDwxz(editText_dwxz.getText().toString());
        workBean.setZwlevel(editText_xzzwjb.getText().toString());
        workBean.setDw_address(editText_dwaddress.getText().toString());
        workBean.setDw_telphone(editText_dwphonenum.getText().toString());
        workBean.setDw_yb(editText_dwyb.getText().toString());

        workBean.setHome_address(editText_homeadress.getText().toString());
        workBean.setHome_telphone(editText_homephonenum.getText().toString());
        workBean.setHome_yb(editText_homepyb.getText().toString());

        workBean.setMobile_phone(editText_phone.getText().toString());
        workBean.setEmail(editText_email.getText().toString());

        workBean.setRd_jz(editText_jz_rdzx.getText().toString());
        // Passes the live list object, so entries added later also appear through this bean.
        workBean.setOther_js_s(addOtherJzData);
        workBean.setZhuanc(editText_jz_zhuanc.getText().toString());
        workBean.setJt(editText_jz_xsjt.getText().toString());
    }

    public void setDataOnView(WorkBean workBean) {
        editText_dwzw.setText("" + workBean.getDw());
        editText_dwxz.setText(workBean.getDwxz());
        editText_xzzwjb.setText(workBean.getZwlevel());
        editText_dwaddress.setText(workBean.getDw_address());
        editText_dwphonenum.setText(workBean.getDw_telphone());
        editText_dwyb.setText(workBean.getDw_yb());

        editText_homeadress.setText(workBean.getHome_address());
        editText_homephonenum.setText(workBean.getHome_telphone());
        editText_homepyb.setText(workBean.getHome_yb());
        editText_phone.setText(workBean.getMobile_phone());
        editText_email.setText(workBean.getEmail());
        editText_jz_rdzx.setText(workBean.getRd_jz());
        editText_jz_zhuanc.setText(workBean.getZhuanc());
        editText_jz_xsjt.setText(workBean.getJt());

        // Copies the bean's list first and skips a null list; then clearing addOtherJzData cannot
        // empty the source even when both are the same list.
        List<String> mojs = new ArrayList<>();
        if (workBean.getOther_js_s() != null)
            for (int i = 0; i < workBean.getOther_js_s().size(); i++) {
                mojs.add(workBean.getOther_js_s().get(i));
            }

        addOtherJzData.clear();
        if (mojs != null)
            addOtherJzData.addAll(mojs);
        // Needed because the adapter reads addOtherJzData itself and would not redraw otherwise.
        addJzAdapter.notifyDataSetChanged();
    }
}
