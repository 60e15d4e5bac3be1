/*
 * Runs an eight-page information form inside a fragment: a notice page, then pages for basic
 * details, education, work, resume, rewards, family and social relations. On creation it builds
 * one bean and one page view per section, then asks FillingPresenter for saved data; the presenter
 * answers through the FillingContract.View callbacks, which pick the start page and load the beans
 * into the page views. The previous and next buttons and the right-side SlidingMenu all change
 * pages through setLinearContentView, which first pulls widget values back into the beans with
 * setAllViewData. setAllViewData folds every section bean into infoFillingBean, which is
 * serialized with Gson either as a local draft in SharedPreferences or as the upload payload.
 */
package com.lorvoria.more_info_filling;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.more_info_filling.contract.FillingContract;
import com.lorvoria.more_info_filling.entity.AllFillingBean;
import com.lorvoria.more_info_filling.entity.EducationBean;
import com.lorvoria.more_info_filling.entity.MenuBean;
import com.lorvoria.more_info_filling.entity.UserBaseBean;
import com.lorvoria.more_info_filling.entity.WorkBean;
import com.lorvoria.more_info_filling.presenter.FillingPresenter;
import com.lorvoria.more_info_filling.view.InfoFillingAttentionView;
import com.lorvoria.more_info_filling.view.InfoFillingAwardView;
import com.lorvoria.more_info_filling.view.InfoFillingBaseInfoView;
import com.lorvoria.more_info_filling.view.InfoFillingEducationBgView;
import com.lorvoria.more_info_filling.view.InfoFillingHomeView;
import com.lorvoria.more_info_filling.view.InfoFillingResumeView;
import com.lorvoria.more_info_filling.view.InfoFillingSociologyView;
import com.lorvoria.more_info_filling.view.InfoFillingWorkView;
import com.lorvoria.util.GsonUtils;
import com.lorvoria.util.MyDialog;
import com.lorvoria.util.PhoneNumberMatchUtils;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Acts as the View side of FillingContract: FillingPresenter is built with this fragment and
 * reports fetch and upload results through the show* callbacks at the end of the class.
 */
public class MoreInfoFillingFragment extends BaseFragment implements FillingContract.View {
    /**
     * These fields are injected by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.top)
    View topView;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.edit_circle)
    ImageView edit_circle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.info_view)
    LinearLayout info_view;
    /**
     * Tapping this view moves one page back (its listener decrements clickMenuId).
     */
    @BindView(R.id.text_syb)
    TextView text_syb;
    /**
     * Tapping this view moves one page forward after the checks in its listener.
     */
    @BindView(R.id.text_xyb)
    TextView text_xyb;
    @BindView(R.id.text_submit)
    TextView text_submit;
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;
    private View view;
    /**
     * Entries of the side menu. The next button and setLinearContentView treat its size as the
     * last page number, and a menu click maps a list position to a page through each entry's
     * getId.
     */
    private List<MenuBean> menu_data = new ArrayList<>();
    /**
     * Aggregate rebuilt by setAllViewData from the section beans; it is the object serialized both
     * for the local draft and for the upload.
     */
    private AllFillingBean infoFillingBean = new AllFillingBean();
    /**
     * Section models, created in initFillingView, filled from the server in addDataToView and read
     * back from the page views in setAllViewData.
     */
    private UserBaseBean userBaseBean = null;
    private EducationBean educationBean = null;
    private WorkBean workBean = null;
    private List<AllFillingBean.ResumeBean> resumeBeanList = null;
    private List<AllFillingBean.RewardBean> awardBeanList = null;
    private List<AllFillingBean.FamilyBean> homeBeanList = null;
    private List<AllFillingBean.SocialBean> sociologyBeanList = null;
    /**
     * Current page number, from 1 (notice) to 8 (social relations); setLinearContentView clamps it
     * at 8.
     */
    private int clickMenuId = 1;
    private FillingPresenter fillingPresenter = null;
    private ProgressDialog progressDialog = null;
    /**
     * Set to true by the save-and-exit dialog and to false by the submit button before an upload,
     * so showSetDataSuccess can tell which of the two started it.
     */
    private boolean iscloseView = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        view = inflater.inflate(R.layout.activity_more_info_filling, container, false);
        ButterKnife.bind(this, view);
        fillingPresenter = new FillingPresenter(this);
        // Binding has to happen first, because initView puts listeners on the bound views.
        initView();
        // Runs before initData so that the beans and page views exist by the time the presenter's
        // callback reaches addDataToView.
        initFillingView();
        initData();
        return view;
    }
    /*显示加载中提示*/
    private void initProgress(String string) {
        // Keeps one ProgressDialog for the whole fragment. The first call creates and shows it,
        // and later calls change its message and show it again. The user cannot cancel it, so
        // every presenter callback has to dismiss it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), "", string);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setMessage(string);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }
    }

    private void initView() {
        topView.setVisibility(View.GONE);
        title.setText("党员信息填报");
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // On the notice or basic-details page, back does not leave. It saves the current
              // input as a draft in SharedPreferences under "infoFillingBean", tagged with the
              // stored uid so that addDataToView restores it only for the same user. From page 3
              // on, back opens the exit dialog instead.
              if(clickMenuId<3){
                  // An empty type keeps the dates as the strings read from the views, so the draft
                  // holds them in that form.
                  setAllViewData("");
                  infoFillingBean.setUid((String)SharedPreferencesUtils.getParam(getActivity(),"uid",""));
                  String fillDataStr = GsonUtils.createGsonString(infoFillingBean);
                  SharedPreferencesUtils.setParam(getActivity(),"infoFillingBean",fillDataStr);
                  SoftInputUtils.hideInput(getActivity());
              }else {
                  exitDialog();
              }
            }
        });
        edit_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // menu is assigned only in initSlidingMenu, so that method must have run before
                // this button is tapped. Swipes do not open the menu because its touch mode is
                // TOUCHMODE_NONE.
                menu.toggle();
            }
        });
        text_syb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the flow starts on the attention page (isShowAttention), step 1 is the lowest
                // step and back does nothing there.
                if(isShowAttention&&clickMenuId==1){
                    return;
                }else {
                    // Without the notice page in the flow, going back from page 2 reaches page 1,
                    // where setLinearContentView hides the whole bottom bar.
                    clickMenuId--;
                setLinearContentView(clickMenuId);
                }
            }
        });

        text_xyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops on the last page, where the submit button takes this button's place.
                if(clickMenuId == menu_data.size()){
                    return;
                }else {
                    // Reads every page's widgets into infoFillingBean first, so the checks below
                    // see what was just typed.
                    setAllViewData("");
                    // The completeness check applies only when leaving page 2; checkIfEmpty lists
                    // the fields and the rule for sex.
                    if (2 == clickMenuId) {
                        if (checkIfEmpty(infoFillingBean)) {
                            showToast("基本信息为必填项，请填写完整后才能进入下一步");
                            return;
                        }
                    }
                    // The ID card check runs on every forward step. A number that was later
                    // cleared or mistyped on page 2 therefore blocks moving on from any later page
                    // too.
                    if(!PhoneNumberMatchUtils.isIDCard(infoFillingBean.getIdCard())){
                        showToast("身份证号码有误，请重新输入");
                        return;
                    }
                    // Page 2 with complete basics and a valid ID card number moves to 3; page 7
                    // moves to 8, where setLinearContentView swaps next for submit.
                    clickMenuId++;
                    setLinearContentView(clickMenuId);
                }
            }
        });
        text_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upload mode converts the yyyy-MM-dd dates to timestamps before serializing. The
                // progress dialog then stays up until showSetDataSuccess or showSetDataFail
                // dismisses it.
                setAllViewData("upload");
                String fillDataStr = GsonUtils.createGsonString(infoFillingBean);
                // false sends a successful reply to the confirmation dialog in showSetDataSuccess
                // rather than to a toast.
                iscloseView = false;
                initProgress("正在上传填报数据，请稍后...");
                // Uploads use the uid from UserInfo, while the back handler tags the draft with
                // the uid stored in SharedPreferences.
                fillingPresenter.setFillingDataToServer(UserInfo.getInstance().getUid(), "addFill", fillDataStr);
            }
        });
    }

    /**
     * Null until initSlidingMenu runs.
     */
    public SlidingMenu menu;

    /**
     * Builds the right-hand SlidingMenu and attaches it to the hosting activity's content, so
     * getActivity() must be non-null. Shadow width and behind offset both come from the same
     * dimension resource.
     */
    public void initSlidingMenu(Context context) {
        menu = new SlidingMenu(context);
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu.setShadowWidthRes(R.dimen.slidingmenu_offset);
        menu.setOffsetFadeDegree(0.4f);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeEnabled(true);
        menu.setFadeDegree(0.5f);
        menu.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT, true);
        // getLeftView reuses one inflated layout across calls but sets a new item listener on its
        // list each time.
        menu.setMenu(getLeftView());
    }

    private View menuview = null;

    private View getLeftView() {
        if (menuview == null) {
            menuview = LayoutInflater.from(getActivity()).inflate(R.layout.slidmenu_layout, null);
        }
        menu_listview = menuview.findViewById(R.id.listview_menu);
        menu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 open freely. Any later position first reads the views into
                // infoFillingBean and is refused while basic details are incomplete or the ID card
                // number is invalid.
                if (position > 1) {
                    setAllViewData("");
                    if (checkIfEmpty(infoFillingBean)) {
                        // With incomplete data the user is sent to page 2 and the menu closes.
                        // With a bad ID card number the menu stays open and the page does not
                        // change.
                        setLinearContentView(2);
                        menu.toggle();
                        showToast("基本信息还未填写完整，不能进入其他填报栏目");
                        return;
                    }else if(!PhoneNumberMatchUtils.isIDCard(infoFillingBean.getIdCard())){
                        showToast("身份证号码有误，请重新输入");
                        return;
                    }

                }
                // A list position maps to a page through the entry's id. For example, an entry at
                // position 3 whose getId returns 4 opens the work page.
                setLinearContentView(menu_data.get(position).getId());
                menu.toggle();
            }
        });
        return menuview;
    }

    private void initData() {
        // Shows the blocking dialog before the request; showGetDataSuccessView or
        // showGetDataFailureView dismisses it.
        initProgress("正在获取填报数据，请稍后...");
        fillingPresenter.getFillingDataToServer(UserInfo.getInstance().getUid(), "getFill");
    }

    /**
     * Loads a server record into the section beans and page views. Only for basic details does a
     * draft saved by the back button take part: when its uid matches the stored uid, each field
     * takes the draft value if it is non-empty and the server value otherwise. With no draft, or a
     * draft from another uid, the server values are used as they are. All other sections come from
     * the server record only.
     */
    private void addDataToView(AllFillingBean bean) {
        String gsonStr = (String) SharedPreferencesUtils.getParam(getActivity(), "infoFillingBean", "");
        if (!TextUtils.isEmpty(gsonStr)) {
            String uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
            AllFillingBean allFillingBean = GsonUtils.changeGsonToBean(gsonStr, AllFillingBean.class);
            if (uid.equals(allFillingBean.getUid())) {
                // Example: an empty draft name with a filled server name shows the server name,
                // while a filled draft name wins even when the server holds a different one.
                userBaseBean.setName(TextUtils.isEmpty(allFillingBean.getRealname()) ? bean.getRealname() : allFillingBean.getRealname());
                userBaseBean.setOld_name(TextUtils.isEmpty(allFillingBean.getUsername()) ? bean.getUsername() : allFillingBean.getUsername());
                // The draft's sex counts as unset when it is "0". A draft "0" with server "2"
                // therefore gives "2".
                userBaseBean.setSex((!TextUtils.isEmpty(allFillingBean.getSex())&&!"0".equals(allFillingBean.getSex())) ? allFillingBean.getSex() : bean.getSex());
                userBaseBean.setMz(TextUtils.isEmpty(allFillingBean.getNationality()) ? bean.getNationality() : allFillingBean.getNationality());
                userBaseBean.setZj(TextUtils.isEmpty(allFillingBean.getReligion()) ? bean.getReligion() : allFillingBean.getReligion());
                userBaseBean.setBirthday(TextUtils.isEmpty(allFillingBean.getBrith()) ? bean.getBrith() : allFillingBean.getBrith());
                userBaseBean.setJg_address(TextUtils.isEmpty(allFillingBean.getNative_place()) ? bean.getNative_place() : allFillingBean.getNative_place());
                userBaseBean.setBirth_address(TextUtils.isEmpty(allFillingBean.getBirthplace()) ? bean.getBirthplace() : allFillingBean.getBirthplace());
                userBaseBean.setJobName(TextUtils.isEmpty(allFillingBean.getZc()) ? bean.getZc() : allFillingBean.getZc());
                userBaseBean.setIdCard(TextUtils.isEmpty(allFillingBean.getIdCard()) ? bean.getIdCard() : allFillingBean.getIdCard());
            }else{
                userBaseBean.setName(bean.getRealname());
                userBaseBean.setOld_name(bean.getUsername());
                userBaseBean.setSex(bean.getSex());
                userBaseBean.setMz(bean.getNationality());
                userBaseBean.setZj(bean.getReligion());
                userBaseBean.setBirthday(bean.getBrith());
                userBaseBean.setJg_address(bean.getNative_place());
                userBaseBean.setBirth_address(bean.getBirthplace());
                userBaseBean.setJobName(bean.getZc());
                userBaseBean.setIdCard(bean.getIdCard());
            }
        }else {
            userBaseBean.setName(bean.getRealname());
            userBaseBean.setOld_name(bean.getUsername());
            userBaseBean.setSex(bean.getSex());
            userBaseBean.setMz(bean.getNationality());
            userBaseBean.setZj(bean.getReligion());
            userBaseBean.setBirthday(bean.getBrith());
            userBaseBean.setJg_address(bean.getNative_place());
            userBaseBean.setBirth_address(bean.getBirthplace());
            userBaseBean.setJobName(bean.getZc());
            userBaseBean.setIdCard(bean.getIdCard());
        }
        infoFillingBaseInfoView.setDataOnView(userBaseBean);
        //学历认证信息
        educationBean.setAllday_school(bean.getQrz_zy());
        educationBean.setAllday_starTime(bean.getQrz_rxsj());
        educationBean.setAllday_endTime(bean.getQrz_bysj());
        educationBean.setAllday_education(bean.getQrz_xl());
        educationBean.setAllday_degree(bean.getQrz_xw());
        educationBean.setOnline_school(bean.getZz_zy());
        educationBean.setOnline_starTime(bean.getZz_rxsj());
        educationBean.setOnline_endTime(bean.getZz_bysj());
        educationBean.setOnline_education(bean.getZz_xl());
        educationBean.setOnline_degree(bean.getZz_xw());
        infoFillingEducationBgView.setDataOnView(educationBean);
        //工作信息
        workBean.setDw(bean.getDwjzw());
        workBean.setDwxz(bean.getDwxz());
        workBean.setZwlevel(bean.getXzzwjb());
        workBean.setDw_address(bean.getDwdz());
        workBean.setDw_telphone(bean.getDwdh());
        workBean.setDw_yb(bean.getDwyb());
        workBean.setHome_address(bean.getJtzz());
        workBean.setHome_telphone(bean.getJtdh());
        workBean.setHome_yb(bean.getJtyb());
        workBean.setMobile_phone(bean.getSj());
        workBean.setEmail(bean.getDzyj());
        workBean.setRd_jz(bean.getRdzxrz());
        // The server field holds a list joined with "|". "a|b|" splits to [a, b] because
        // String.split drops trailing empty strings, which matches the trailing separator
        // setAllViewData writes. A value with no "|" at all yields an empty list.
        String other_js = (String) bean.getRdrz();
        List<String> other_js_list = new ArrayList<>();
        if (other_js != null && other_js.contains("|")) {
            String[] other_js_array = other_js.split("\\|");
            for (int i = 0; i < other_js_array.length; i++) {
                other_js_list.add(other_js_array[i]);
            }
        }
        workBean.setOther_js_s(other_js_list);
        workBean.setZhuanc(bean.getZhuanc());
        workBean.setJt(bean.getJt());
        infoFillingWorkView.setDataOnView(workBean);
        //工作/学习经历
        resumeBeanList.clear();
        if (bean.getResume() != null) {
            resumeBeanList.addAll(bean.getResume());
        }
        infoFillingResumeView.setDataOnView(resumeBeanList);
        //奖惩信息
        awardBeanList.clear();
        if (bean.getReward() != null) {
            awardBeanList.addAll(bean.getReward());
        }
        infoFillingAwardView.setDataOnView(awardBeanList);
        //家庭信息
        homeBeanList.clear();
        if (bean.getFamily() != null) {
            homeBeanList.addAll(bean.getFamily());
        }
        infoFillingHomeView.setDataOnView(homeBeanList);
        //社会关系信息
        sociologyBeanList.clear();
        if (bean.getSocial() != null) {
            sociologyBeanList.addAll(bean.getSocial());
        }
        infoFillingSociologyView.setDataOnView(sociologyBeanList);
    }

    /**
     * One object per page, created once in initFillingView. setLinearContentView swaps their
     * content views in and out of info_view.
     */
    private InfoFillingAttentionView infoFillingAttentionView = null;
    private InfoFillingBaseInfoView infoFillingBaseInfoView = null;
    private InfoFillingEducationBgView infoFillingEducationBgView = null;
    private InfoFillingWorkView infoFillingWorkView = null;
    private InfoFillingResumeView infoFillingResumeView = null;
    private InfoFillingAwardView infoFillingAwardView = null;
    private InfoFillingHomeView infoFillingHomeView = null;
    private InfoFillingSociologyView infoFillingSociologyView = null;

    /**
     * Creates each bean, list and page view only while it is still null, so a repeated call keeps
     * existing state. The page views are given getActivity() as their context.
     */
    private void initFillingView() {
        if (userBaseBean == null) {
            userBaseBean = new UserBaseBean();
        }
        if (educationBean == null) {
            educationBean = new EducationBean();
        }
        if (workBean == null) {
            workBean = new WorkBean();
        }
        if (resumeBeanList == null) {
            resumeBeanList = new ArrayList<>();
        }
        if (awardBeanList == null) {
            awardBeanList = new ArrayList<>();
        }
        if (homeBeanList == null) {
            homeBeanList = new ArrayList<>();
        }
        if (sociologyBeanList == null) {
            sociologyBeanList = new ArrayList<>();
        }
        if (infoFillingAttentionView == null) {
            infoFillingAttentionView = new InfoFillingAttentionView(getActivity());
        }
        if (infoFillingBaseInfoView == null) {
            infoFillingBaseInfoView = new InfoFillingBaseInfoView(getActivity());
        }
        if (infoFillingEducationBgView == null) {
            infoFillingEducationBgView = new InfoFillingEducationBgView(getActivity());
        }
        if (infoFillingWorkView == null) {
            infoFillingWorkView = new InfoFillingWorkView(getActivity());
        }
        if (infoFillingResumeView == null) {
            infoFillingResumeView = new InfoFillingResumeView(getActivity());
        }
        if (infoFillingAwardView == null) {
            infoFillingAwardView = new InfoFillingAwardView(getActivity());
        }
        if (infoFillingHomeView == null) {
            infoFillingHomeView = new InfoFillingHomeView(getActivity());
        }
        if (infoFillingSociologyView == null) {
            infoFillingSociologyView = new InfoFillingSociologyView(getActivity());
        }
    }

    private View contentView;
    private ListView menu_listview = null;

    /**
     * Makes page type current. It updates clickMenuId and the button visibility, syncs all widgets
     * into the beans, then shows the new page's view after feeding it its bean. A value of 8 or
     * more clamps clickMenuId to 8 and shows submit in place of next. The switch reads the
     * unclamped type, so a value above 8 changes only the buttons.
     */
    public void setLinearContentView(int type) {
        clickMenuId = type;
        if (clickMenuId == 8 || clickMenuId > 8) {
            clickMenuId = 8;
            text_submit.setVisibility(View.VISIBLE);
            text_xyb.setVisibility(View.GONE);
        } else {
            text_submit.setVisibility(View.GONE);
        }
        // When the flow starts on the notice page, the back button's visibility is left as it is;
        // otherwise it is shown on every page.
        if(isShowAttention){

        }else {
            if (clickMenuId == 2) {
                text_syb.setVisibility(View.VISIBLE);
            } else {
                text_syb.setVisibility(View.VISIBLE);
            }
        }
        // Page 1 hides the whole bottom bar. Other pages show next unless clickMenuId equals
        // menu_data.size().
        if(clickMenuId == 1) {
            linear_bottom.setVisibility(View.GONE);
        }else {
            linear_bottom.setVisibility(View.VISIBLE);
            if(clickMenuId == menu_data.size()){
                text_xyb.setVisibility(View.GONE);
            }else {
                text_xyb.setVisibility(View.VISIBLE);
            }
        }
        // Syncs every page's widgets into the beans and infoFillingBean before the page changes,
        // so the beans handed to setDataOnView below hold the latest input.
        setAllViewData("");
        switch (type) {
            case 1:
                contentView = infoFillingAttentionView.getContentView();
                // info_view holds one page at a time: the old content is removed before the new
                // one is added.
                info_view.removeAllViews();
                info_view.addView(contentView);
                linear_bottom.setVisibility(View.GONE);
                break;
            case 2:
                contentView = infoFillingBaseInfoView.getContentView();
                infoFillingBaseInfoView.setDataOnView(userBaseBean);
                info_view.removeAllViews();
                info_view.addView(contentView);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 3:
                contentView = infoFillingEducationBgView.getContentView();
                infoFillingEducationBgView.setDataOnView(educationBean);
                info_view.removeAllViews();
                info_view.addView(contentView);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 4:
                contentView = infoFillingWorkView.getContentView();
                infoFillingWorkView.setDataOnView(workBean);
                info_view.removeAllViews();
                info_view.addView(contentView);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 5:
                contentView = infoFillingResumeView.getContentView();
                infoFillingResumeView.setDataOnView(resumeBeanList);
                info_view.removeAllViews();
                info_view.addView(contentView);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 6:
                contentView = infoFillingAwardView.getContentView();
                infoFillingAwardView.setDataOnView(awardBeanList);
                info_view.removeAllViews();
                info_view.addView(contentView);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 7:
                contentView = infoFillingHomeView.getContentView();
                infoFillingHomeView.setDataOnView(homeBeanList);
                info_view.removeAllViews();
                info_view.addView(contentView);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 8:
                // On the last page next is hidden, and the clamp above has already made submit
                // visible.
                text_xyb.setVisibility(View.GONE);
                contentView = infoFillingSociologyView.getContentView();
                infoFillingSociologyView.setDataOnView(sociologyBeanList);
                info_view.removeAllViews();
                info_view.addView(contentView);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Pulls every page view's input into its bean, then copies the beans field by field into
     * infoFillingBean. An empty type keeps the date fields as the strings read from the views. Any
     * other type turns the five dates (birthday, plus start and end of both study records) from
     * yyyy-MM-dd into timestamps through DateUtils.date2TimeStamp.
     */
    private void setAllViewData(String type) {
        if (infoFillingBaseInfoView != null) {
            infoFillingBaseInfoView.getData(userBaseBean);
        }
        if (infoFillingEducationBgView != null) {
            infoFillingEducationBgView.getData(educationBean);
        }
        if (infoFillingWorkView != null) {
            infoFillingWorkView.getData(workBean);
        }
        if (infoFillingResumeView != null) {
            infoFillingResumeView.getData(resumeBeanList);
        }
        if (infoFillingAwardView != null) {
            infoFillingAwardView.getData(awardBeanList);
        }
        if (infoFillingHomeView != null) {
            infoFillingHomeView.getData(homeBeanList);
        }
        if (infoFillingSociologyView != null) {
            infoFillingSociologyView.getData(sociologyBeanList);
        }
        //基本信息
        infoFillingBean.setRealname(userBaseBean.getName());
        infoFillingBean.setUsername(userBaseBean.getOld_name());
        infoFillingBean.setSex(userBaseBean.getSex());
        infoFillingBean.setNationality(userBaseBean.getMz());
        infoFillingBean.setReligion(userBaseBean.getZj());
        if (TextUtils.isEmpty(type)) {
            infoFillingBean.setBrith(userBaseBean.getBirthday());
        } else {
            // When conversion throws, the exception is only printed and the field keeps its
            // earlier value, such as the text written by the last call with an empty type.
            try {
                String time = userBaseBean.getBirthday();
                String Brith = DateUtils.date2TimeStamp(time, "yyyy-MM-dd");
                infoFillingBean.setBrith(Brith);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        infoFillingBean.setNative_place(userBaseBean.getJg_address());
        infoFillingBean.setIdCard(userBaseBean.getIdCard());

        //学历认证信息
        infoFillingBean.setQrz_zy(educationBean.getAllday_school());
        if (TextUtils.isEmpty(type)) {
            infoFillingBean.setQrz_rxsj(educationBean.getAllday_starTime());
        } else {
            try {
                String time = educationBean.getAllday_starTime();
                String qrz_rxsj = DateUtils.date2TimeStamp(time, "yyyy-MM-dd");
                infoFillingBean.setQrz_rxsj(qrz_rxsj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(type)) {
            infoFillingBean.setQrz_bysj(educationBean.getAllday_endTime());
            // Birthplace and job title are copied only in this empty-type branch. An upload
            // therefore sends the values written by the latest empty-type call, and every page
            // change makes such a call.
            infoFillingBean.setBirthplace(userBaseBean.getBirth_address());
            infoFillingBean.setZc(userBaseBean.getJobName());
        } else {
            try {
                String time = educationBean.getAllday_endTime();
                String qrz_bysj = DateUtils.date2TimeStamp(time, "yyyy-MM-dd");
                infoFillingBean.setQrz_bysj(qrz_bysj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        infoFillingBean.setQrz_xl(educationBean.getAllday_education());
        infoFillingBean.setQrz_xw(educationBean.getAllday_degree());
        infoFillingBean.setZz_zy(educationBean.getOnline_school());
        if (TextUtils.isEmpty(type)) {
            infoFillingBean.setZz_rxsj(educationBean.getOnline_starTime());
        } else {
            try {
                String time = educationBean.getOnline_starTime();
                String zz_rxsj = DateUtils.date2TimeStamp(time, "yyyy-MM-dd");
                infoFillingBean.setZz_rxsj(zz_rxsj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(type)) {
            infoFillingBean.setZz_bysj(educationBean.getOnline_endTime());
        } else {
            try {
                String time = educationBean.getOnline_endTime();
                String zz_bysj = DateUtils.date2TimeStamp(time, "yyyy-MM-dd");
                infoFillingBean.setZz_bysj(zz_bysj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        infoFillingBean.setZz_xl(educationBean.getOnline_education());
        infoFillingBean.setZz_xw(educationBean.getOnline_degree());

        //工作信息
        infoFillingBean.setDwjzw(workBean.getDw());
        infoFillingBean.setDwxz(workBean.getDwxz());
        infoFillingBean.setXzzwjb(workBean.getZwlevel());
        infoFillingBean.setDwdz(workBean.getDw_address());
        infoFillingBean.setDwdh(workBean.getDw_telphone());
        infoFillingBean.setDwyb(workBean.getDw_yb());
        infoFillingBean.setJtzz(workBean.getHome_address());
        infoFillingBean.setJtdh(workBean.getHome_telphone());
        infoFillingBean.setJtyb(workBean.getHome_yb());
        infoFillingBean.setSj(workBean.getMobile_phone());
        infoFillingBean.setDzyj(workBean.getEmail());
        infoFillingBean.setRdzxrz(workBean.getRd_jz());
        // Appends "|" after each item. [a, b] becomes "a|b|" and an empty list becomes an empty
        // string; addDataToView splits these back into [a, b] and an empty list.
        String other_js = "";
        List<String> other_js_list = workBean.getOther_js_s();
        for (int i = 0; i < other_js_list.size(); i++) {
            other_js += other_js_list.get(i) + "|";
        }
        if (other_js != null) {
            infoFillingBean.setRdrz(other_js);
        }
        infoFillingBean.setZhuanc(workBean.getZhuanc());
        infoFillingBean.setJt(workBean.getJt());

        //工作/学习经历
        infoFillingBean.setResume(resumeBeanList);
        //奖惩信息
        infoFillingBean.setReward(awardBeanList);
        //家庭信息
        infoFillingBean.setFamily(homeBeanList);
        //社会关系
        infoFillingBean.setSocial(sociologyBeanList);
    }

    private TextView cancel;
    private TextView textView_exit;
    private TextView textView_save_exit;
    private AlertDialog dialog;

    /**
     * Builds a cancelable dialog from a custom layout. The buttons are looked up from the dialog
     * window only after setContentView, because they live in that layout.
     */
    private void exitDialog() {
        dialog = new AlertDialog.Builder(getActivity(), R.style.update_dialog).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setContentView(
                R.layout.infofilling_exit_alert_dialog);
        textView_save_exit = dialog.getWindow().findViewById(
                R.id.textView_save_exit);
        textView_exit = dialog.getWindow().findViewById(
                R.id.textView_exit);
        textView_save_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save and exit uploads the same payload as the submit button, but sets
                // iscloseView so that a successful reply shows a toast instead of the confirmation
                // dialog. Nothing here closes the fragment.
                setAllViewData("upload");
                String fillDataStr = GsonUtils.createGsonString(infoFillingBean);
                dialog.dismiss();
                initProgress("正在上传填报数据，请稍后...");
                iscloseView = true;
                System.currentTimeMillis();
                fillingPresenter.setFillingDataToServer(UserInfo.getInstance().getUid(), "addFill", fillDataStr);
            }
        });
        textView_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Plain exit only closes the dialog and hides the keyboard; nothing is saved and
                // the page stays open.
                dialog.dismiss();
                SoftInputUtils.hideInput(getActivity());
            }
        });
    }

    /**
     * Returns true when any basic-detail field is empty or sex is neither "1" nor "2". For
     * example, every field filled but sex "0" still counts as incomplete. It reads
     * infoFillingBean, so setAllViewData must run first.
     */
    private boolean checkIfEmpty(AllFillingBean bean) {
        String name = bean.getRealname();
        String old_name = bean.getUsername();
        String sex = bean.getSex();
        String mz = bean.getNationality();
        String zj = bean.getReligion();
        String birthday = bean.getBrith();
        String jg = bean.getNative_place();
        String birthplace = bean.getBirthplace();
        String job = bean.getZc();
        String idCard = bean.getIdCard();
        return (TextUtils.isEmpty(name) || TextUtils.isEmpty(old_name) || (!"1".equals(sex) && !"2".equals(sex)
                || TextUtils.isEmpty(mz) || TextUtils.isEmpty(zj) || TextUtils.isEmpty(birthday) || TextUtils.isEmpty(jg)
                || TextUtils.isEmpty(birthplace) || TextUtils.isEmpty(job)) || TextUtils.isEmpty(idCard));
    }
    /**
     * True when the flow begins on the notice page; the back button then stops at page 1.
     */
    private boolean isShowAttention = false;
    @Override
    public void showGetDataFailureView() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        setLinearContentView(1);
        ToastUtil.showLong(getActivity(), "暂无获取到填报数据.");
    }

    @Override
    public void showGetDataSuccessView(AllFillingBean allFillingBean) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // When Utils.JumpFinger returns 0 for the reply state, nothing more is done; the loading
        // dialog has already been dismissed.
        if(Utils.JumpFinger(getActivity(),allFillingBean.getState(),false)==0){
            return;
        }
        // The More_Info preference, default true, picks the start page: page 1 with the notice, or
        // page 2 straight to basic details.
        if((boolean)SharedPreferencesUtils.getParam(getActivity(),"More_Info",true)){
            setLinearContentView(1);
            isShowAttention = true;
        }else {
            setLinearContentView(2);
            isShowAttention =false;
        }

        // Data is loaded after the page switch, so addDataToView overwrites what that switch's
        // setAllViewData call read from the views, and then fills every page view.
        if (allFillingBean != null) {
            addDataToView(allFillingBean);
        }
    }

    /**
     * Left empty; the fragment shows progress through initProgress instead.
     */
    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void showSetDataSuccess(ResponseBody result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            String response = result.string();
            JSONObject jo = new JSONObject(response);
            // getInt throws when state is absent or not a number, which lands in the catch below.
            String state = jo.getInt("state") + "";
            if(Utils.JumpFinger(getActivity(),state,true)==0){
                return;
            }
            if (state.equals("1")) {
                if(iscloseView){
                    ToastUtil.showLong(getActivity(), "信息保存成功！");
                }else {
                    MyDialog.getIntentence().informationTipsDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //nothing to do
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().finish();
                        }
                    });
                }
                SoftInputUtils.hideInput(getActivity());
                // With the draft cleared, a later fetch fills basic details from the server record
                // only.
                SharedPreferencesUtils.setParam(getActivity(),"infoFillingBean","");
            } else {
                ToastUtil.showLong(getActivity(), "信息提交失败，请重试！");
            }
        }catch (Exception e){
            ToastUtil.showLong(getActivity(), "信息提交失败，请重试！");
        }
    }

    @Override
    public void showSetDataFail() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtil.showLong(getActivity(), "信息提交失败，请重试！");
    }
}
