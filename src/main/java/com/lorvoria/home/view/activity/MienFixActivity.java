/*
 * Shows one person's profile card, fetched by MienFixPresenter, and offers actions on it. The int
 * extra "from" picks a mode: 1 loads the uid saved in shared preferences and hides the online
 * button, while 2 loads the uid passed in the intent, hides open_con and shows the online button.
 * The presenter answers through showSuccessView or showFailureView. Only a successful, accepted
 * response is stored in mMienFixBean, and the click handlers read that field, so they do nothing
 * or show a toast until data has arrived. onRestart fetches the same uid again each time the
 * screen comes back to the front.
 */
package com.lorvoria.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.home.contract.MienFixContract;
import com.lorvoria.home.entity.MienFixBean;
import com.lorvoria.home.presenter.MienFixPresenter;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.tencent.TIMLogLevel;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;

import java.util.ArrayList;

/**
 * Implements MienFixContract.View so the presenter created in initTitle can pass results back
 * through showSuccessView and showFailureView.
 */
public class MienFixActivity extends BaseActivity implements MienFixContract.View {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.head)
    TextView head;
    @BindView(R.id.head_con)
    ConstraintLayout headCon;
    @BindView(R.id.head_name_con)
    ConstraintLayout headNameCon;
    @BindView(R.id.devide_0)
    View devide0;
    @BindView(R.id.name_detail)
    TextView nameDetail;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.name_con)
    ConstraintLayout nameCon;
    @BindView(R.id.devide_1)
    View devide1;
    @BindView(R.id.label_detail)
    TextView label_detail;
    @BindView(R.id.label_con)
    ConstraintLayout label_con;
    @BindView(R.id.right_arraw_qrcode)
    ImageView right_arraw_qrcode;
    @BindView(R.id.devide_qrcode)
    View devideQrcode;
    @BindView(R.id.sex_detail)
    TextView sexDetail;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_arraw_1)
    ImageView rightArraw1;
    @BindView(R.id.devide_2)
    View devide2;
    @BindView(R.id.sex_con)
    LinearLayout sexCon;
    @BindView(R.id.devide_3)
    View devide3;
    @BindView(R.id.year_con)
    LinearLayout yearCon;
    @BindView(R.id.year_detail)
    TextView yearDetail;
    @BindView(R.id.right_arraw_2)
    ImageView rightArraw2;
    @BindView(R.id.devide_4)
    View devide4;
    @BindView(R.id.phone_detail)
    TextView phoneDetail;
    @BindView(R.id.phone_con)
    LinearLayout phoneCon;
    @BindView(R.id.job_detail)
    TextView job_detail;
    @BindView(R.id.devide_5)
    View devide5;
    @BindView(R.id.job_con)
    LinearLayout jobCon;       //职业
    @BindView(R.id.right_arraw_7)
    ImageView rightArraw7;
    @BindView(R.id.devide_7)
    View devide7;


    @BindView(R.id.company_detail)
    TextView companyDetail;
    @BindView(R.id.company_con)
    LinearLayout companyCon;    //单位
    @BindView(R.id.right_arraw_10)
    ImageView rightArraw10;
    @BindView(R.id.devide_10)
    View devide10;
    @BindView(R.id.divide_organization)
    View divideOrganization;
    @BindView(R.id.organization_detail)
    TextView organizationDetail;
    @BindView(R.id.organization_con)
    LinearLayout organizationCon;
    @BindView(R.id.region_con)
    LinearLayout regionCon;
    @BindView(R.id.region_detail)
    TextView regionDetail;
    @BindView(R.id.devide_region)
    View devideRegion;
    @BindView(R.id.divide_dnzw)
    View divideDnzw;
    @BindView(R.id.dnzw_detail)
    TextView dnzwDetail;
    @BindView(R.id.dnzw_con)
    LinearLayout dnzwCon;

    @BindView(R.id.divide_sszwh)
    View divideSszwh;
    @BindView(R.id.sszwh_detail)
    TextView sszwhDetail;
    @BindView(R.id.sszwh_con)
    LinearLayout sszwhCon;
    private String seid;
    /**
     * Mode taken from the "from" extra, defaulting to 1. Only 1 and 2 are handled; any other value
     * leaves uid unset and sends no request.
     */
    private int from;
    @BindView(R.id.online)
    TextView online;
    @BindView(R.id.intro_detail)
    TextView intro_detail;
    @BindView(R.id.intro_con)
    LinearLayout intro_con;            //自我介绍
    @BindView(R.id.email_detail)
    TextView email_detail;
    @BindView(R.id.email_con)
    LinearLayout email_con;

    @BindView(R.id.divide_zdly)
    View divideZdly;
    @BindView(R.id.zdly_detail)
    TextView zdlyDetail;
    @BindView(R.id.zdly_con)
    LinearLayout zdlyCon;

    @BindView(R.id.divide_hynb)
    View divideHynb;

    @BindView(R.id.divide_byxx)
    View divideByxx;

    @BindView(R.id.byxx_con)
    LinearLayout byxxCon;
    @BindView(R.id.byxx_detail)
    TextView byxxDetail;
    @BindView(R.id.hynb_detail)
    TextView hynbDetail;
    @BindView(R.id.hynb_con)
    LinearLayout hynbCon;

    @BindView(R.id.divide_xl)
    View divideXl;

    @BindView(R.id.xl_con)
    LinearLayout xlCon;
    @BindView(R.id.xl_detail)
    TextView xlDetail;


    @BindView(R.id.xw_detail)
    TextView xwDetail;

    @BindView(R.id.organization_detail2)
    TextView organizationDetail2;
    @BindView(R.id.xw_con)
    LinearLayout xwCon;
    @BindView(R.id.divide_xw)
    View divideXw;


    @BindView(R.id.yjly_detail)
    TextView yjlyDetail;
    @BindView(R.id.yjly_con)
    LinearLayout yjlyCon;
    @BindView(R.id.divide_yjly)
    View divideYjly;
    @BindView(R.id.devide_9)
    View devide9;

    @BindView(R.id.devide_11)
    View devide_11;
    @BindView(R.id.devide_12)
    View devide_12;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.open_con)
    ConstraintLayout open_con;
    @BindView(R.id.devide_8)
    View devide8;
    @BindView(R.id.more_detail)
    TextView moreDetail;
    @BindView(R.id.more_con)
    ConstraintLayout moreCon;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    private MienFixPresenter mienFixPresenter;
    /**
     * Id of the profile being shown. It is set once in initTitle and reused by onRestart and
     * moreClick.
     */
    private String uid;
    /**
     * Last response accepted by showSuccessView. It stays null until the first accepted response,
     * and a failure leaves the previous value in place.
     */
    private MienFixBean mMienFixBean;
    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    @OnClick(R.id.more_con)
    public void more_con() {
        moreClick();
    }

    @OnClick(R.id.online)
    public void online() {
        try {
            // The first card's username serves as the chat identifier, so a missing bean, an empty
            // card list or an empty username stops here with a retry toast.
            if (mMienFixBean == null || mMienFixBean.getCard() == null || mMienFixBean.getCard().size() == 0 || TextUtils.isEmpty(mMienFixBean.getCard().get(0).getUsername())) {
                showToast("当前网速不好，请重新加载数据");
                return;
            }
            final String identifier = mMienFixBean.getCard().get(0).getUsername();
            // The log level comes from the "data" preferences under key "loglvl"; when the key is
            // absent it falls back to the DEBUG ordinal.
            int loglvl = getSharedPreferences("data", MODE_PRIVATE).getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
            //初始化im
            InitBusiness.start(getApplicationContext(), loglvl);
            // The chat libraries are initialized and the friend list is refreshed on every tap,
            // before the friendship check on the next lines reads that list.
            TlsBusiness.init(getApplicationContext());
            FriendshipInfo.getInstance().refresh();
            // A friend goes straight to the chat profile screen. Anyone else goes to the
            // add-friend screen, which receives the identifier, a fixed source label, the username
            // as name and the card photo as faceUrl.
            if (FriendshipInfo.getInstance().isFriend(identifier)) {
                ProfileActivity.navToProfile(MienFixActivity.this, identifier);
            } else {
                final MienFixBean.CardBean bean = mMienFixBean.getCard().get(0);
                Intent intent = new Intent(this, AddFriendActivity.class);
                intent.putExtra("id", identifier);
                intent.putExtra("from", "党员风采");
                intent.putExtra("name", bean.getUsername());
                intent.putExtra("faceUrl", bean.getPhoto());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mien_fix);
        // Binding has to come after setContentView, because the views only exist then, and before
        // initView, because initTitle already writes to bound views.
        ButterKnife.bind(this);
        initView();
    }


    @OnClick(R.id.ll_right)
    public void onViewClicked() {
        // Acts only in mode 1 and only after a response with a card list has been stored;
        // otherwise the tap is ignored.
        if (from == 1 && mMienFixBean != null && mMienFixBean.getCard() != null) {
            Intent intent = new Intent(this, ShowOrHideActivity.class);
            // The cast requires getCard to return an ArrayList whose items are Parcelable. Any
            // other list type would throw a ClassCastException here.
            intent.putParcelableArrayListExtra("mienFixBean", (ArrayList<? extends Parcelable>) mMienFixBean.getCard());
            startActivity(intent);
        }
    }


    private void initView() {
        initTitle();
    }

    private void initTitle() {
        Intent intent = getIntent();
        // When the extra is absent, the default of 1 makes this open as the user's own profile.
        from = intent.getIntExtra("from",1);
        mienFixPresenter = new MienFixPresenter(this);
        // The progress dialog opens before any request and is closed in both showSuccessView and
        // showFailureView.
        showDialog();
        if(from==1)
        {
            mTitle.setText("个人资料");
            // In own-profile mode the uid comes from shared preferences. If nothing is stored it
            // is "", and that value is still sent to the server.
            uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
            mienFixPresenter.getDataToServer(uid);
            online.setVisibility(View.GONE);
        }
        else if(from==2)
        {
            mTitle.setText("资料");
            uid = intent.getStringExtra("uid");

            mienFixPresenter.getDataToServer(uid);
            open_con.setVisibility(View.GONE);
            online.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onRestart() {
        // Fetches the same uid again without reopening the dialog, so the card reflects any change
        // made while another screen was on top. The hideDialog call in either callback is harmless
        // here.
        mienFixPresenter.getDataToServer(uid);
        super.onRestart();
    }



    @Override
    public void showSuccessView(final MienFixBean mMienFixBean) {
        // The dialog is closed first, so it also goes away when the early return below skips the
        // update.
        hideDialog();
        // Utils.JumpFinger checks the response state. A result of 0 returns at once, leaving the
        // stored bean and every view as they were before.
        int jumpResult = Utils.JumpFinger(this,mMienFixBean.getState(), false);
        if(jumpResult==0)
        {
            return;
        }
        // The parameter has the same name as the field, so this explicit this. assignment is what
        // stores the response for the click handlers.
        this.mMienFixBean = mMienFixBean;
        if (mMienFixBean != null) {
            if (mMienFixBean.getCard() != null && !mMienFixBean.getCard().isEmpty()) {
                // Only the first card is shown, even if the response carries several.
                MienFixBean.CardBean bean = mMienFixBean.getCard().get(0);
                try {
                    // A failure while loading the photo is caught, so the text fields below are
                    // still filled in.
                    MyGlide.LoadPersonImg(this, bean.getPhoto(), headImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each optional row follows the same rule: only the exact string "1" in its _isset
                // flag shows the row together with its divider, and null or any other value hides
                // both. The pairs are not numbered in order, for example sex uses devide3, phone
                // uses devide5 and job uses devide8.
                if ("1".equals(bean.getGender_isset())) {
                    sexCon.setVisibility(View.VISIBLE);
                    devide3.setVisibility(View.VISIBLE);
                } else {
                    sexCon.setVisibility(View.GONE);
                    devide3.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getBirth_isset())) {
                    yearCon.setVisibility(View.VISIBLE);
                    devide4.setVisibility(View.VISIBLE);
                } else {
                    yearCon.setVisibility(View.GONE);
                    devide4.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getMobile_isset())) {
                    phoneCon.setVisibility(View.VISIBLE);
                    devide5.setVisibility(View.VISIBLE);
                } else {
                    phoneCon.setVisibility(View.GONE);
                    devide5.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getOccupation_isset())) {
                    jobCon.setVisibility(View.VISIBLE);
                    devide8.setVisibility(View.VISIBLE);
                } else {
                    jobCon.setVisibility(View.GONE);
                    devide8.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getEmail_isset())) {
                    email_con.setVisibility(View.VISIBLE);
                    devide_11.setVisibility(View.VISIBLE);
                } else {
                    email_con.setVisibility(View.GONE);
                    devide_11.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getBio_isset())) {
                    intro_con.setVisibility(View.VISIBLE);
                    devide_12.setVisibility(View.VISIBLE);
                } else {
                    intro_con.setVisibility(View.GONE);
                    devide_12.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getPosition_isset())) {
                    companyCon.setVisibility(View.VISIBLE);
                    devide9.setVisibility(View.VISIBLE);
                } else {
                    companyCon.setVisibility(View.GONE);
                    devide9.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getDic_isset())) {
                    organizationCon.setVisibility(View.VISIBLE);
                    divideOrganization.setVisibility(View.VISIBLE);
                } else {
                    organizationCon.setVisibility(View.GONE);
                    divideOrganization.setVisibility(View.GONE);
                }

                //地区
                regionCon.setVisibility(View.VISIBLE);
                devideRegion.setVisibility(View.VISIBLE);
                // An empty or null region shows the placeholder "无" instead of a blank line.
                if (TextUtils.isEmpty(bean.getSzdq())) {
                    regionDetail.setText("无");
                }else {
                    String szdq = bean.getSzdq();
                    String replace = szdq;
                    // Every occurrence of the literal "请选择" is removed, so "X请选择" is shown as "X".
                    // A value made only of that literal ends up as an empty row.
                    if (szdq.contains("请选择"))
                    {
                          replace = szdq.replace("请选择", "");
                    }
                    regionDetail.setText(replace);
                }

                if ("1".equals(bean.getShort_field3_isset())) {
                    dnzwCon.setVisibility(View.VISIBLE);
                    divideDnzw.setVisibility(View.VISIBLE);
                } else {
                    dnzwCon.setVisibility(View.GONE);
                    divideDnzw.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getShort_field5_isset())) {
                    sszwhCon.setVisibility(View.VISIBLE);
                    divideSszwh.setVisibility(View.VISIBLE);
                } else {
                    sszwhCon.setVisibility(View.GONE);
                    divideSszwh.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getField8_isset())) {
                    zdlyCon.setVisibility(View.VISIBLE);
                    divideZdly.setVisibility(View.VISIBLE);
                } else {
                    zdlyCon.setVisibility(View.GONE);
                    divideZdly.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getField1_isset())) {
                    hynbCon.setVisibility(View.VISIBLE);
                    divideHynb.setVisibility(View.VISIBLE);
                } else {
                    hynbCon.setVisibility(View.GONE);
                    divideHynb.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getGraduateschool_isset())) {
                    byxxCon.setVisibility(View.VISIBLE);
                    divideByxx.setVisibility(View.VISIBLE);
                } else {
                    byxxCon.setVisibility(View.GONE);
                    divideByxx.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getEducation_isset())) {
                    xlCon.setVisibility(View.VISIBLE);
                    divideXl.setVisibility(View.VISIBLE);
                } else {
                    xlCon.setVisibility(View.GONE);
                    divideXl.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getField7_isset())) {
                    xwCon.setVisibility(View.VISIBLE);
                    divideXw.setVisibility(View.VISIBLE);
                } else {
                    xwCon.setVisibility(View.GONE);
                    divideXw.setVisibility(View.GONE);
                }
                if ("1".equals(bean.getField6_isset())) {
                    yjlyCon.setVisibility(View.VISIBLE);
                    divideYjly.setVisibility(View.VISIBLE);
                } else {
                    yjlyCon.setVisibility(View.GONE);
                    divideYjly.setVisibility(View.GONE);
                }
                // Concatenating with "" turns a null name into the text "null" rather than a
                // blank. The same applies to email and bio below.
                nameDetail.setText(bean.getRealname() + "");
                nameTv.setText(bean.getRealname() + "");
                //判断是否可跳转
                if (!TextUtils.isEmpty(bean.getLabel())) {
                    // Both branches call isJump, so whether the label row can be tapped depends
                    // only on the mode and not on whether a label exists.
                    label_detail.setText(bean.getLabel() + "");
                    isJump();
                } else {
                    label_detail.setText("");
                    isJump();
                }
                // TextView.setText shows nothing for null, so missing gender, birth, position or
                // the later fields leave their rows empty rather than showing "null".
                sexDetail.setText(bean.getGender());
                yearDetail.setText(bean.getBirth());
                if (!TextUtils.isEmpty(bean.getMobile())) {
                    // The stored mobile value is passed through Utils.getDecodePhone before
                    // display. An empty value skips decoding and shows a blank.
                    phoneDetail.setText(Utils.getDecodePhone(bean.getMobile()));
                } else {
                    phoneDetail.setText("");
                }
                // A missing occupation shows the placeholder "无", the same as the region row.
                if (TextUtils.isEmpty(bean.getOccupation())) {
                    job_detail.setText("无");
                } else {
                    job_detail.setText(bean.getOccupation());
                }
                companyDetail.setText(bean.getPosition());
                email_detail.setText(bean.getEmail() + "");
                intro_detail.setText(bean.getBio() + "");
                organizationDetail.setText(bean.getDic());
                // The second organization line takes up space only when dic2 has text; otherwise
                // it is removed from the layout.
                if(TextUtils.isEmpty(bean.getDic2()))
                {
                    organizationDetail2.setVisibility(View.GONE);
                }else {
                    organizationDetail2.setVisibility(View.VISIBLE);
                    organizationDetail2.setText(bean.getDic2());
                }
                dnzwDetail.setText(bean.getShort_field3());
                sszwhDetail.setText(bean.getShort_field5());
                zdlyDetail.setText(bean.getField8());
                hynbDetail.setText(bean.getField1());
                byxxDetail.setText(bean.getGraduateschool());
                xlDetail.setText(bean.getEducation());
                xwDetail.setText(bean.getField7());
                yjlyDetail.setText(bean.getField6());
            }
        }
    }

    /**
     * Only closes the dialog. errorCode is not read, and the views and stored bean keep whatever
     * the last accepted response put there.
     */
    @Override
    public void showFailureView(int errorCode) {
        hideDialog();

    }

    private void moreClick() {
        // The detail screen receives the same uid that was used for the fetch, so both screens
        // describe the same person.
        Intent intent = new Intent(this, MienDetailActivity.class);
        intent.putExtra("uid",uid);
        startActivity(intent);
    }

    /**
     * Runs on every accepted response. In mode 2 it only hides the arrow and attaches no click
     * listener. In any other mode it shows the arrow and installs a fresh listener on the label
     * row that opens LableActivity, replacing the previous listener each time.
     */
    public void isJump() {
        if (from == 2) {
            right_arraw_qrcode.setVisibility(View.GONE);
        } else {
            //点击跳转
            right_arraw_qrcode.setVisibility(View.VISIBLE);
            label_con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MienFixActivity.this, LableActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
}
