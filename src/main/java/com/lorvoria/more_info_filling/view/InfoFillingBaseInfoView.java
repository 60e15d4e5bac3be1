/*
 * Builds the basic personal-info form: text fields that each get a SearchWather watcher, plus sex
 * and birth-date rows that open separate picker activities. Each picker writes its choice back
 * through an OnSeletDataListener callback. getData reads every field into a UserBaseBean and turns
 * the sex label into "1", "2" or "0". setDataOnView does the reverse and accepts the birthday
 * either as a dashed date string or as a value converted through DateUtils.timeStamp2Date. The
 * userSex and birthDay fields hold the current choices and are handed to the pickers as their
 * starting values.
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
import com.lorvoria.more_info_filling.entity.UserBaseBean;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;
import com.tencent.qcloud.ui.LineControllerView;
import com.utils.DateUtils;

/*
* 填写用户基本信息
* */
public class InfoFillingBaseInfoView {
    private Context context;
    private EditText editNickname;
    private EditText editNickname_1;
    private EditText editZongJ;
    private EditText editMinZu;
    private EditText editJiGuan;
    /**
     * Both are passed to the pickers as preset values; birthDay is set only in setDataOnView,
     * while userSex is also set when the sex picker returns.
     */
    private String birthDay, userSex;
    private EditText editBorthAdress, editZhiC, ediPersontCar;
    private LineControllerView person_sex, person_borth;
    private View view;

    public InfoFillingBaseInfoView(Context context) {
        this.context = context;
        getContentView();
    }

   public View getContentView(){
       // Views and watchers are created once; the two click listeners below are set on every call
       // and replace the earlier ones.
       if (view==null){
           view = LayoutInflater.from(context).inflate(R.layout.infofilling_baseinfo_layout, null);
           editNickname = view.findViewById(R.id.editNickname);
           editNickname.addTextChangedListener(new SearchWather(context, editNickname, 15));
           editNickname_1 = view.findViewById(R.id.editNickname_1);
           editNickname_1.addTextChangedListener(new SearchWather(context, editNickname_1, 15));
           editMinZu = view.findViewById(R.id.editMinZu);
           editMinZu.addTextChangedListener(new SearchWather(context, editMinZu, 15));
           editZongJ = view.findViewById(R.id.editZongJ);
           editZongJ.addTextChangedListener(new SearchWather(context, editZongJ, 15));
           editJiGuan = view.findViewById(R.id.editJiGuan);
           // The watchers differ in their extra string argument and numeric argument: 15 for the
           // first four fields, an empty string with 150 for the next three, and "身份证" with 20 for
           // the last.
           editJiGuan.addTextChangedListener(new SearchWather(context, "", editJiGuan, 150));
           editBorthAdress = view.findViewById(R.id.editBorthAdress);
           editBorthAdress.addTextChangedListener(new SearchWather(context, "", editBorthAdress, 150));
           editZhiC = (EditText) view.findViewById(R.id.editZhiC);
           editZhiC.addTextChangedListener(new SearchWather(context, "", editZhiC, 150));
           ediPersontCar = (EditText) view.findViewById(R.id.ediPersontCar);
           ediPersontCar.addTextChangedListener(new SearchWather(context, "身份证", ediPersontCar, 20));
           person_sex = view.findViewById(R.id.person_sex);
           person_borth = (LineControllerView) view.findViewById(R.id.person_borth);
       }
       person_borth.setOnClickListener(new View.OnClickListener() {//出生日期
           @Override
           public void onClick(View v) {
               // The row's own label text is the picker title and birthDay is the preset; the
               // callback only changes the displayed content, not birthDay.
               UpdateBirthdayActivity.startUpdateBirthdayActivity(context, person_borth.tvName.getText().toString(), birthDay,
                       "infofilling", new OnSeletDataListener() {
                           @Override
                           public void setPersonBirth(String result) {
                               person_borth.setContent("" + result);
                           }

                           @Override
                           public void setPersonSex(String result) {
                           }
                       });
           }
       });
       person_sex.setOnClickListener(new View.OnClickListener() {//选择性别
           @Override
           public void onClick(View v) {
               ItemSingleSelectActivity.startItemSingleSelectActivity(context, "性别", userSex, "infofilling",
                       new OnSeletDataListener() {
                           @Override
                           public void setPersonSex(String result) {
                               // The label is written first and then read back, so userSex follows
                               // what the row shows; a label other than "男" or "女" leaves userSex
                               // as it was.
                               person_sex.setContent(result);
                               String sx = person_sex.getContent();
                               if ("男".equals(sx)) {
                                   userSex = "1";
                               } else if ("女".equals(sx)) {
                                   userSex = "2";
                               }
                           }

                           @Override
                           public void setPersonBirth(String result) {
                           }
                       });
           }
       });
       return view;
   }

    public void getData(UserBaseBean bean) {
        bean.setName(editNickname.getText().toString());
        bean.setOld_name(editNickname_1.getText().toString());
        // Sex comes from the displayed label, not from userSex: "男" gives "1", "女" gives "2", and
        // anything else, including an empty row, gives "0".
        if (person_sex.getContent().equals("男")) {
            bean.setSex("1");
        } else if (person_sex.getContent().equals("女")) {
            bean.setSex("2");
        } else {
            bean.setSex("0");
        }
        bean.setMz(editMinZu.getText().toString());
        bean.setZj(editZongJ.getText().toString());
        bean.setBirthday(person_borth.getContent());
        bean.setJg_address(editJiGuan.getText().toString());
        bean.setBirth_address(editBorthAdress.getText().toString());
        bean.setJobName(editZhiC.getText().toString());
        bean.setIdCard(ediPersontCar.getText().toString());
    }

    public void setDataOnView(UserBaseBean bean) {
        editNickname.setText(bean.getName() + "");
        editNickname_1.setText(bean.getOld_name());
        // getSex must not return null, since equals is called on it; for a value other than "1" or
        // "2" the row is cleared but userSex keeps its earlier value.
        if (bean.getSex().equals("1")) {
            person_sex.setContent("男");
            userSex = "1";
        } else if (bean.getSex().equals("2")) {
            person_sex.setContent("女");
            userSex = "2";
        } else {
            person_sex.setContent("");
        }
        editMinZu.setText(bean.getMz());
        editZongJ.setText(bean.getZj());
        // A birthday of "false" resets birthDay but leaves whatever the row already displays.
        if (!"false".equals(bean.getBirthday())) {
            if (!TextUtils.isEmpty(bean.getBirthday())) {
                // The leading "-" test comes before the contains("-") test, so a value such as
                // "-86400" is converted instead of being shown raw as if it were a dashed date.
                if (bean.getBirthday().startsWith("-")) {
                    String date = DateUtils.timeStamp2Date(bean.getBirthday(), "yyyy-MM-dd");
                    person_borth.setContent(date);
                    birthDay = date;
                } else {
                    //  如果包含“-”  不是时间戳，  否则是时间戳转出来的时间
                    if (bean.getBirthday().contains("-")) {
                        person_borth.setContent(bean.getBirthday());
                        birthDay = bean.getBirthday();
                    } else {
                        String date = DateUtils.timeStamp2Date(bean.getBirthday(), "yyyy-MM-dd");
                        person_borth.setContent(date);
                        birthDay = date;
                    }
                }
            } else {
                // An empty or null birthday clears both the row and birthDay.
                person_borth.setContent("");
                birthDay = "";
            }
        } else {
            birthDay = "";
        }
        editJiGuan.setText(bean.getJg_address());
        editBorthAdress.setText(bean.getBirth_address());
        editZhiC.setText(bean.getJobName());
        ediPersontCar.setText(bean.getIdCard());
    }
}
