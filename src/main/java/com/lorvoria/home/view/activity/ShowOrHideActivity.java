/*
 * Lets the user set each profile field as shown or hidden. onCreate reads a card list from the
 * intent and then asks ShowOrHidePresenter for the current card from the server. A successful
 * response fills the switches and texts from the first card, and a failure falls back to the first
 * card from the intent. After the switches are set, each one gets a listener that sends its type
 * code and new state to the server whenever it is toggled.
 */
package com.lorvoria.home.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.contract.ShowOrHideContract;
import com.lorvoria.home.entity.MienFixBean;
import com.lorvoria.home.entity.ShowOrHideBean;
import com.lorvoria.home.presenter.ShowOrHidePresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;

import java.util.List;

public class ShowOrHideActivity extends BaseActivity implements ShowOrHideContract.View {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swich1)
    Switch swich1;
    @BindView(R.id.sex_detail)
    TextView sexDetail;
    @BindView(R.id.swich2)
    Switch swich2;
    @BindView(R.id.year_detail)
    TextView yearDetail;
    @BindView(R.id.swich3)
    Switch swich3;
    @BindView(R.id.phone_detail)
    TextView phoneDetail;
    @BindView(R.id.swich5)
    Switch swich5;
    @BindView(R.id.job_detail)
    TextView jobDetail;
    @BindView(R.id.swich9)
    Switch swich9;
    @BindView(R.id.email_detail)
    TextView email_detail;
    @BindView(R.id.swich10)
    Switch swich10;
    @BindView(R.id.work_detail)
    TextView workDetail;
    @BindView(R.id.swich6)
    Switch swich6;
    @BindView(R.id.company_detail)
    TextView companyDetail;
    @BindView(R.id.swich7)
    Switch swich7;
    @BindView(R.id.swich8)
    Switch swich8;
    @BindView(R.id.swich_zdly)
    Switch swichZdly;
    @BindView(R.id.zdly_detail)
    TextView zdlyDetail;
    @BindView(R.id.swich_yjly)
    Switch swichYjly;
    @BindView(R.id.yjly_detail)
    TextView yjlyDetail;
    @BindView(R.id.swich_xl)
    Switch swichXl;
    @BindView(R.id.xl_detail)
    TextView xlDetail;
    @BindView(R.id.swich_xw)
    Switch swichXw;
    @BindView(R.id.xw_detail)
    TextView xwDetail;
    @BindView(R.id.swich_byxx)
    Switch swichByxx;
    @BindView(R.id.byxx_detail)
    TextView byxxDetail;
    @BindView(R.id.swich_hynb)
    Switch swichHynb;
    @BindView(R.id.hynb_detail)
    TextView hynbDetail;
    @BindView(R.id.swich_organization)
    Switch swichOrganization;
    @BindView(R.id.organization_detail)
    TextView organizationDetail;
    @BindView(R.id.swich_dnzw)
    Switch swichDnzw;
    @BindView(R.id.dnzw_detail)
    TextView dnzwDetail;
    @BindView(R.id.swich_sszwh)
    Switch swichSszwh;
    @BindView(R.id.sszwh_detail)
    TextView sszwhDetail;
    @BindView(R.id.society_detail)
    TextView societyDetail;
    /**
     * Created in getDataFromIntent before any request. The switch listeners call it, so it must
     * exist before any switch can be toggled.
     */
    private ShowOrHidePresenter showOrHidePresenter;
    /**
     * User id from shared preferences, default "". It is sent with the load request and with every
     * toggle.
     */
    private String uid;
    private MienFixBean mienFixBean;
    /**
     * Cards from the "mienFixBean" parcelable extra. They are used only as the fallback in
     * showFailureView.
     */
    private List<MienFixBean.CardBean> cardBeanList;
    /**
     * Set by initData. Once it is true, a later failure no longer replaces the shown data with the
     * intent's card.
     */
    private boolean dataShown;


    @OnClick(R.id.left_back)
    public void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_or_hide);
        ButterKnife.bind(this);
        initView();
    }



    private void initView() {
        getDataFromIntent();


    }

    /**
     * Copies one card onto the screen. Each switch is on only when its _isset value equals "1"
     * exactly; null or any other value leaves it off.
     */
    private void initData(MienFixBean.CardBean cardBean) {
        dataShown = true;
        //性别
        if ("1".equals(cardBean.getGender_isset())){
            swich1.setChecked(true);
        }else {
            swich1.setChecked(false);
        }
        //生日
        if ("1".equals(cardBean.getBirth_isset())){
            swich2.setChecked(true);
        }else {
            swich2.setChecked(false);
        }
        //电话
        if ("1".equals(cardBean.getMobile_isset())){
            swich3.setChecked(true);
        }else {
            swich3.setChecked(false);
        }
        //职务
        if ("1".equals(cardBean.getOccupation_isset())){
            swich5.setChecked(true);
        }else {
            swich5.setChecked(false);
        }
        //电子邮箱
        if ("1".equals(cardBean.getEmail_isset())){
            swich9.setChecked(true);
        }else {
            swich9.setChecked(false);
        }
        if ("1".equals(cardBean.getBio_isset())){
            swich10.setChecked(true);
        }else {
            swich10.setChecked(false);
        }
        //单位
        if ("1".equals(cardBean.getPosition_isset())){
            swich6.setChecked(true);
        }else {
            swich6.setChecked(false);
        }
        //社会组织
        if ("1".equals(cardBean.getDic_isset())){
            swichOrganization.setChecked(true);
        }else {
            swichOrganization.setChecked(false);
        }
        if ("1".equals(cardBean.getShort_field3_isset())){
            swichDnzw.setChecked(true);
        }else {
            swichDnzw.setChecked(false);
        }
        if ("1".equals(cardBean.getShort_field5_isset())){
            swichSszwh.setChecked(true);
        }else {
            swichSszwh.setChecked(false);
        }
        if ("1".equals(cardBean.getField8_isset())){
            swichZdly.setChecked(true);
        }else {
            swichZdly.setChecked(false);
        }
        if ("1".equals(cardBean.getField1_isset())){
            swichHynb.setChecked(true);
        }else {
            swichHynb.setChecked(false);
        }
        //毕业学校
        if ("1".equals(cardBean.getGraduateschool_isset())){
            swichByxx.setChecked(true);
        }else {
            swichByxx.setChecked(false);
        }
        //最高学历
        if ("1".equals(cardBean.getEducation_isset())){
            swichXl.setChecked(true);
        }else {
            swichXl.setChecked(false);
        }
        //最高学位
        if ("1".equals(cardBean.getField7_isset())){
            swichXw.setChecked(true);
        }else {
            swichXw.setChecked(false);
        }
        //研究领域
        if ("1".equals(cardBean.getField6_isset())){
            swichYjly.setChecked(true);
        }else {
            swichYjly.setChecked(false);
        }
        if ("1".equals(cardBean.getShjl_isset())){
            swich7.setChecked(true);
        }else {
            swich7.setChecked(false);
        }
        if ("1".equals(cardBean.getShhd_isset())){
            swich8.setChecked(true);
        }else {
            swich8.setChecked(false);
        }


        // The texts come from the same card. The phone is the only field with special handling.
        sexDetail.setText(""+cardBean.getGender());
        yearDetail.setText(""+cardBean.getBirth());
        // A non-empty mobile value is passed through Utils.getDecodePhone before display; a null
        // or empty one shows an empty field.
        if (!TextUtils.isEmpty(cardBean.getMobile())){
            phoneDetail.setText(Utils.getDecodePhone(cardBean.getMobile()));
        }else {
            phoneDetail.setText("");
        }
        jobDetail.setText(""+cardBean.getOccupation());
        email_detail.setText(""+cardBean.getEmail());
        companyDetail.setText(""+cardBean.getPosition());
        organizationDetail.setText(cardBean.getDic());
        dnzwDetail.setText(cardBean.getShort_field3());
        sszwhDetail.setText(cardBean.getShort_field5());
        zdlyDetail.setText(cardBean.getField8());
        hynbDetail.setText(cardBean.getField1());
        byxxDetail.setText(cardBean.getGraduateschool());
        xlDetail.setText(cardBean.getEducation());
        xwDetail.setText(cardBean.getField7());
        yjlyDetail.setText(cardBean.getField6());

        // Listeners are attached only after every switch has its loaded state, so filling the
        // screen the first time sends no toggle requests. Each switch is paired with a fixed type
        // string that goes to the server with its new state.
        setSwitch(swich1,"1");
        setSwitch(swich2,"2");
        setSwitch(swich3,"3");
        setSwitch(swich5,"5");
        setSwitch(swich9,"18");
        setSwitch(swich10,"20");
        setSwitch(swich6,"6");
        setSwitch(swich7,"7");
        setSwitch(swich8,"8");
        setSwitch(swichOrganization,"9");
        setSwitch(swichDnzw,"10");
        setSwitch(swichSszwh,"11");
        setSwitch(swichZdly,"12");
        setSwitch(swichHynb,"13");
        setSwitch(swichByxx,"14");
        setSwitch(swichXl,"15");
        setSwitch(swichXw,"16");
        setSwitch(swichYjly,"17");

    }

    /**
     * Replaces the switch's change listener. On each toggle it shows the dialog and passes the
     * uid, the type, the new checked state and the switch itself to the presenter.
     */
    public void setSwitch(Switch swich,String type){
        swich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                showDialog();
                showOrHidePresenter.getDataToServer(uid,type,checked,swich);
            }
        });
    }


    /**
     * Reads the fallback cards and user id, creates the presenter and then requests the current
     * settings with the dialog shown.
     */
    private void getDataFromIntent() {
        // getParcelableArrayListExtra returns null when the extra is absent, which is why the
        // fallback checks for null first.
        cardBeanList = getIntent().getParcelableArrayListExtra("mienFixBean");
        title.setText("公开/隐藏信息");
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        showOrHidePresenter=new ShowOrHidePresenter(this);
        showDialog();
        showOrHidePresenter.getDataToServer(uid);
    }

    @Override
    public void showSuccessView(ShowOrHideBean showOrHideBean, boolean checked, Switch swich,String type) {
        hideDialog();
    }

    @Override
    public void showOrHiderSuccessView(MienFixBean mienFixBean) {
        hideDialog();
        if (Utils.JumpFinger(ShowOrHideActivity.this,mienFixBean.getState(),false)==0){
            return;
        }
        if (mienFixBean!=null&&mienFixBean.getCard()!=null&&!mienFixBean.getCard().isEmpty()){
            MienFixBean.CardBean cardBean = mienFixBean.getCard().get(0);
            initData(cardBean);
        }

    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        // Only code 4 shows a toast. The fallback below runs for every code.
        if (code==4){
            showToast("请求失败，请稍候再试");
        }
        // Falls back to the card data passed in with the intent
        if (!dataShown&&cardBeanList!=null&&cardBeanList.size()>0){
            MienFixBean.CardBean cardBean = cardBeanList.get(0);
            initData(cardBean);
        }
    }
}
