/*
 * Runs an eight-page form for entering member information, numbered 1 to 8, with the pages drawn
 * as separate view objects that swap inside info_view. On creation it builds every page view and
 * its backing bean, then asks FillingPresenter for saved data and waits for showGetDataSuccessView
 * or showGetDataFailureView to pick the first page. Moves through the side menu, the previous and
 * next buttons or the notes page all go through setLinearContentView, which calls setAllViewData
 * to pull each page's input into its bean and flatten everything into the single AllFillingBean.
 * Leaving from page 1 or 2 stores that bean as a JSON draft in SharedPreferences, while leaving
 * from a later page offers to upload it. A successful upload clears the draft and closes the
 * activity.
 */
package com.lorvoria.more_info_filling;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.more_info_filling.adapter.SlidMenuAdapter;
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
import com.lorvoria.more_info_filling.view.RefreshViewMessage;
import com.lorvoria.util.GsonUtils;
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
 * Serves as the presenter's view through FillingContract.View, receiving fetch and upload results,
 * and as RefreshViewMessage, so a page view can ask for a page switch through sendMessage.
 */
public class MoreInfoFillingActivity extends BaseActivity implements FillingContract.View, RefreshViewMessage {

    @BindView(R.id.left_back)                   ImageView left_back;
    @BindView(R.id.title)                       TextView title;
    @BindView(R.id.edit_circle)                 ImageView edit_circle;
    @BindView(R.id.info_view)                   LinearLayout info_view;
    @BindView(R.id.text_syb)                    TextView text_syb;
    @BindView(R.id.text_xyb)                    TextView text_xyb;
    @BindView(R.id.linear_bottom)               LinearLayout linear_bottom;
    @BindView(R.id.text_submit)                 TextView text_submit;

    //侧拉菜单
    private List<MenuBean> menu_data = new ArrayList<>();
    /**
     * Bound again each time exitDialog inflates its layout, so it always points into the most
     * recent dialog.
     */
    private TextView textView_save_exit;
    private TextView textView_exit;
    private TextView cancel;
    /**
     * Flattened copy of all pages that is serialized both for upload and for the local draft;
     * setAllViewData overwrites its fields from the beans before each use.
     */
    private AllFillingBean infoFillingBean = new AllFillingBean();
    /**
     * These beans and lists stay null until initFillingView runs, and addDataToView and
     * setAllViewData read them without null checks, so initFillingView must come first.
     */
    private UserBaseBean userBaseBean = null;
    private EducationBean educationBean = null;
    private WorkBean workBean = null;
    private List<AllFillingBean.ResumeBean > resumeBeanList = null;
    private List<AllFillingBean.RewardBean> awardBeanList = null;
    private List<AllFillingBean.FamilyBean> homeBeanList = null;
    private List<AllFillingBean.SocialBean> sociologyBeanList = null;
    private SlidMenuAdapter slidMenuAdapter = null;
    /**
     * Holds the current page id from 1 to 8, matching the MenuBean ids; a value below 3 lets back
     * save a draft and leave, and anything higher opens the exit dialog instead.
     */
    private int clickMenuId = 1;        //初始化侧拉菜单按下的Id

    /**
     * Replaced with a new AlertDialog each time exitDialog runs.
     */
    private AlertDialog dialog;
    private FillingPresenter fillingPresenter = null;
    /**
     * Shared by the fetch and both upload paths; each presenter callback dismisses it if it is
     * showing.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Chooses the success toast wording in showSetDataSuccess: true after save-and-exit, false
     * after the submit button.
     */
    private boolean iscloseView = false;


    //填报主界面数据
    private SlidingMenu menu;
    private View menuview = null;   //侧拉菜单视图
    private ListView menu_listview = null;


    //填报的模块界面视图
    private InfoFillingAttentionView infoFillingAttentionView = null;   //注意事项界面
    private InfoFillingBaseInfoView infoFillingBaseInfoView = null;     //基本信息界面
    private InfoFillingEducationBgView infoFillingEducationBgView = null;   //学历背景界面
    private InfoFillingWorkView infoFillingWorkView = null;     //工作岗位界面
    private InfoFillingResumeView infoFillingResumeView = null;     //工作历程界面
    private InfoFillingAwardView infoFillingAwardView = null;   //获奖情况界面
    private InfoFillingHomeView  infoFillingHomeView = null;    //家庭情况界面
    private InfoFillingSociologyView infoFillingSociologyView = null;   //社会关系界面
    /**
     * Holds whichever page view setLinearContentView last placed into info_view.
     */
    private View contentView;   //当前界面视图


    /**
     * Set from the More_Info preference once the fetch succeeds; it decides whether the previous
     * button can reach page 1 or stops at page 2.
     */
    private boolean isShowAttention = false; //true时可返回注意事项界面




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_info_filling);
        ButterKnife.bind(this);

        // The presenter is created before initData runs, because initData starts the fetch through
        // it.
        fillingPresenter = new FillingPresenter(this);

        // initView has to run before initData, because initSlidingMenu creates slidMenuAdapter,
        // which initData refreshes. initFillingView also has to come before the fetch result
        // arrives, since addDataToView writes into the beans it creates.
        initView();
        initFillingView();
        initData();
    }

    /**
     * 初始化加载进度条..
     */
    private void initProgress(String s) {
        // The first call creates a dialog that cannot be cancelled. Later calls reuse it: they
        // change the message and show it again, dismissing it first if it is already up.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", s);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setMessage(s);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }

    }

    private void initView() {
        title.setText("党员信息填报");
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages 1 and 2 hold nothing that needs uploading yet, so back only saves a local
                // draft and leaves.
                if(clickMenuId < 3){

                    // The empty flag keeps dates as the text the user entered, so the draft can
                    // later be shown in the views again without conversion.
                    setAllViewData("");
                    // Stamping the uid onto the draft lets addDataToView ignore a draft that was
                    // left by a different account.
                    infoFillingBean.setUid((String) SharedPreferencesUtils.getParam(MoreInfoFillingActivity.this,"uid",""));
                    String data = GsonUtils.createGsonString(infoFillingBean);
                    SharedPreferencesUtils.setParam(MoreInfoFillingActivity.this,"infoFillingBean",data);
                    SoftInputUtils.hideInput(MoreInfoFillingActivity.this);
                    finish();
                }else{
                    exitDialog();
                }
            }
        });
        // The overflow icon in the title bar opens the side menu, because initSlidingMenu turns
        // off swipe opening.
        edit_circle.setImageResource(R.mipmap.pic_more);
        edit_circle.setVisibility(View.VISIBLE);


        initSlidingMenu();
        //点击编辑按钮展开侧滑
        edit_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle();
            }
        });

        text_syb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the lower bound for stepping back: page 1 when the notes page is in use,
                // otherwise page 2. For example, with isShowAttention false on page 2, the click
                // does nothing.
                if(isShowAttention){
                    if(clickMenuId == 1){
                        return ;
                    }
                }else{
                    if(clickMenuId == 2){
                        return ;
                    }
                }
                clickMenuId -- ;
                setLinearContentView(clickMenuId);//点击跳转界面
            }
        });
        text_xyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // menu_data.size() is 8 here, so page 8 is the last page and the button does
                // nothing there.
                if(clickMenuId == menu_data.size()){
                    return;
                }

                // Input is collected before validation so the checks below see what is on screen
                // now, not the last saved state.
                setAllViewData("");
                //检查基本信息是否填写完整
                if(2 == clickMenuId && checkIfEmpty(infoFillingBean)){
                    showToast("基本信息为必填项，请填写完整后才能进入下一步");
                    return ;
                }
                //检查身份证号码是否正确
                if(!PhoneNumberMatchUtils.isIDCard(infoFillingBean.getIdCard())){
                    showToast("身份证号码有误，请重新输入");
                    return ;
                }
                clickMenuId ++ ;
                setLinearContentView(clickMenuId);//点击跳转界面
            }
        });

        text_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "upload" flag makes setAllViewData turn the yyyy-MM-dd dates into timestamps
                // before serializing.
                setAllViewData("upload");   //保存修改
                String data = GsonUtils.createGsonString(infoFillingBean);
                // Clearing iscloseView makes a success report the "submitted" toast; this button
                // only shows on page 8.
                iscloseView = false;
                initProgress("正在上传填报数据，请稍后...");
                fillingPresenter.setFillingDataToServer(UserInfo.getInstance().getUid(),"addFill",data);
            }
        });
    }

    /**
     * 初始化侧拉菜单
     */
    private void initSlidingMenu() {
        // The menu sits on the right and cannot be opened by swiping, so the edit_circle toggle
        // and the item clicks are the only ways it opens or closes.
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // 设置滑动阴影的宽度
        menu.setShadowWidthRes(R.dimen.slidingmenu_offset);
        // 设置渐残范围
        menu.setOffsetFadeDegree(0.4f);
        // 设置滑动菜单视图的宽度
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        //设置渐入渐出
        menu.setFadeEnabled(true);
        menu.setFadeDegree(0.5f);
        // SLIDING_CONTENT attaches the menu around the activity's content area rather than the
        // whole window.
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT, true);
        menu.setMenu(getLeftView());

    }

    /**
     * 获取侧拉菜单视图View
     * @return
     */
    private View getLeftView() {
        // The menu layout is inflated only once, but each call sets a fresh adapter and click
        // listener on it.
        if (menuview == null) {
            menuview = LayoutInflater.from(this).inflate(R.layout.slidmenu_layout, null);
        }
        menu_listview = menuview.findViewById(R.id.listview_menu);
        slidMenuAdapter = new SlidMenuAdapter(this,menu_data);
        menu_listview.setAdapter(slidMenuAdapter);
        menu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 (notes and basic info) are always reachable. Any later page
                // needs complete basic info and a valid ID number. If the info is incomplete, the
                // user is sent to page 2 and the menu closes; if only the ID is invalid, the menu
                // stays open and nothing changes.
                if(position > 1){
                    setAllViewData("");
                    //数据不为空才能跳转后续界面
                    if(checkIfEmpty(infoFillingBean)){
                        setLinearContentView(2);//点击跳转界面
                        menu.toggle();
                        showToast("基本信息还未填写完整，不能进入其他填报栏目");
                        return ;
                    }else{
                        //检查身份证号码是否正确
                        if(!PhoneNumberMatchUtils.isIDCard(infoFillingBean.getIdCard())){
                            showToast("身份证号码有误，请重新输入");
                            return ;
                        }
                    }

                }
                // A list position maps to a page through MenuBean's id, not by index; with the
                // list built in initData, position 3 gives id 4, the work page.
                setLinearContentView( menu_data.get(position).getId());//点击跳转界面
                menu.toggle();
            }
        });
        return menuview;
    }

    /**
     * The third MenuBean argument is the page id used by setLinearContentView's switch, and the
     * list size of 8 doubles as the last page id.
     */
    private void initData() {
        //初始化侧拉菜单数据
        menu_data.clear();
        menu_data.add(new MenuBean("注意事项",0,1));
        menu_data.add(new MenuBean("基本信息",0,2));
        menu_data.add(new MenuBean("学历情况",0,3));
        menu_data.add(new MenuBean("工作情况",0,4));
        menu_data.add(new MenuBean("简历",0,5));
        menu_data.add(new MenuBean("获奖情况",0,6));
        menu_data.add(new MenuBean("家庭情况",0,7));
        menu_data.add(new MenuBean("社会关系",0,8));
        // The adapter is notified after the list is refilled, so the menu shows the eight entries.
        slidMenuAdapter.notifyDataSetChanged();

        // The progress dialog stays up until showGetDataSuccessView or showGetDataFailureView
        // dismisses it.
        initProgress("正在获取填报数据，请稍后...");
        fillingPresenter.getFillingDataToServer(UserInfo.getInstance().getUid(),"getFill");

    }

    /**
     * 数据添加到View视图上显示
     */
    private void addDataToView(AllFillingBean allFillingBean){

                //基本信息
        String s = (String)SharedPreferencesUtils.getParam(this,"infoFillingBean","");    //获取本地数据
        // Only the basic information fields can come from the local draft; every other page is
        // filled purely from server data.
        if(!TextUtils.isEmpty(s)){
            String uid = (String)SharedPreferencesUtils.getParam(this,"uid","");  //获取缓存的uid

            AllFillingBean draft = GsonUtils.changeGsonToBean(s,AllFillingBean.class);
            // A draft saved under a different uid is ignored, and server values are used instead.
            if(uid.equals(draft.getUid())){
                // Each field prefers the draft and falls back to the server only when the draft
                // value is empty. For example, a draft realname of "" with a server value "X"
                // gives "X", while a draft value "Y" gives "Y".
                userBaseBean.setName(TextUtils.isEmpty(draft.getRealname())?allFillingBean.getRealname():draft.getRealname());
                userBaseBean.setOld_name(TextUtils.isEmpty(draft.getUsername())?allFillingBean.getUsername():draft.getUsername());
                String sex = draft.getSex();
                // A draft sex of "0" counts as unset like an empty one, because checkIfEmpty
                // accepts only "1" or "2".
                userBaseBean.setSex(TextUtils.isEmpty(draft.getSex()) || "0".equals(sex)?allFillingBean.getSex():draft.getSex());
                userBaseBean.setMz(TextUtils.isEmpty(draft.getNationality())?allFillingBean.getNationality():draft.getNationality());
                userBaseBean.setZj(TextUtils.isEmpty(draft.getReligion())?allFillingBean.getReligion():draft.getReligion());
                userBaseBean.setBirthday(TextUtils.isEmpty(draft.getBrith())?allFillingBean.getBrith():draft.getBrith());
                userBaseBean.setJg_address(TextUtils.isEmpty(draft.getNative_place())?allFillingBean.getNative_place():draft.getNative_place());
                userBaseBean.setBirth_address(TextUtils.isEmpty(draft.getBirthplace())?allFillingBean.getBirthplace():draft.getBirthplace());
                userBaseBean.setJobName(TextUtils.isEmpty(draft.getZc())?allFillingBean.getZc():draft.getZc());
                userBaseBean.setIdCard(TextUtils.isEmpty(draft.getIdCard())?allFillingBean.getIdCard():draft.getIdCard());
            }else{
                userBaseBean.setName(allFillingBean.getRealname());
                userBaseBean.setOld_name(allFillingBean.getUsername());
                userBaseBean.setSex(allFillingBean.getSex());
                userBaseBean.setMz(allFillingBean.getNationality());
                userBaseBean.setZj(allFillingBean.getReligion());
                userBaseBean.setBirthday(allFillingBean.getBrith());
                userBaseBean.setJg_address(allFillingBean.getNative_place());
                userBaseBean.setBirth_address(allFillingBean.getBirthplace());
                userBaseBean.setJobName(allFillingBean.getZc());
                userBaseBean.setIdCard(allFillingBean.getIdCard());
            }
        }else{
            userBaseBean.setName(allFillingBean.getRealname());
            userBaseBean.setOld_name(allFillingBean.getUsername());
            userBaseBean.setSex(allFillingBean.getSex());
            userBaseBean.setMz(allFillingBean.getNationality());
            userBaseBean.setZj(allFillingBean.getReligion());
            userBaseBean.setBirthday(allFillingBean.getBrith());
            userBaseBean.setJg_address(allFillingBean.getNative_place());
            userBaseBean.setBirth_address(allFillingBean.getBirthplace());
            userBaseBean.setJobName(allFillingBean.getZc());
            userBaseBean.setIdCard(allFillingBean.getIdCard());
        }

        // The view gets the merged bean at once, and setLinearContentView(2) pushes the same bean
        // again whenever page 2 is opened.
        infoFillingBaseInfoView.setDataOnView(userBaseBean);
        //学历信息
        educationBean.setAllday_school(allFillingBean.getQrz_zy());
        educationBean.setAllday_starTime(allFillingBean.getQrz_rxsj());
        educationBean.setAllday_endTime(allFillingBean.getQrz_bysj());
        educationBean.setAllday_education(allFillingBean.getQrz_xl());
        educationBean.setAllday_degree(allFillingBean.getQrz_xw());
        educationBean.setOnline_school(allFillingBean.getZz_zy());
        educationBean.setOnline_starTime(allFillingBean.getZz_rxsj());
        educationBean.setOnline_endTime(allFillingBean.getZz_bysj());
        educationBean.setOnline_education(allFillingBean.getZz_xl());
        educationBean.setOnline_degree(allFillingBean.getZz_xw());

        infoFillingEducationBgView.setDataOnView(educationBean);
        //工作岗位信息
        workBean.setDw(allFillingBean.getDwjzw());
        workBean.setDwxz(allFillingBean.getDwxz());
        workBean.setZwlevel(allFillingBean.getXzzwjb());
        workBean.setDw_address(allFillingBean.getDwdz());
        workBean.setDw_telphone(allFillingBean.getDwdh());
        workBean.setDw_yb(allFillingBean.getDwyb());
        workBean.setHome_address(allFillingBean.getJtzz());
        workBean.setHome_telphone(allFillingBean.getJtdh());
        workBean.setHome_yb(allFillingBean.getJtyb());
        workBean.setMobile_phone(allFillingBean.getSj());
        workBean.setEmail(allFillingBean.getDzyj());
        workBean.setRd_jz(allFillingBean.getRdzxrz());
        // The rdrz text is split only when it contains "|". For example, "a|b|" gives ["a", "b"]
        // because split drops trailing empty strings, while "a" with no separator gives an empty
        // list.
        String str = (String) allFillingBean.getRdrz();
        List<String> list = new ArrayList<>();
        if(str != null && str.contains("|")) {
            String[] split = str.split("\\|");
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
        }
        workBean.setOther_js_s(list);
        workBean.setZhuanc(allFillingBean.getZhuanc());
        workBean.setJt(allFillingBean.getJt());
        infoFillingWorkView.setDataOnView(workBean);
        //工作简历

        resumeBeanList.clear();
        // These lists are cleared and refilled in place rather than replaced, so the same objects
        // keep flowing through the page views, setAllViewData and infoFillingBean.
        if(allFillingBean.getResume() != null) {
            resumeBeanList.addAll(allFillingBean.getResume());
        }
        infoFillingResumeView.setDataOnView(resumeBeanList);
        //获奖情况
        awardBeanList.clear();
        if(allFillingBean.getReward() != null) {
            awardBeanList.addAll(allFillingBean.getReward());
        }
        infoFillingAwardView.setDataOnView(awardBeanList);

        //家庭情况
        homeBeanList.clear();
        if(allFillingBean.getFamily() != null) {
            homeBeanList.addAll(allFillingBean.getFamily());
        }
        infoFillingHomeView.setDataOnView(homeBeanList);
        //社会关系
        sociologyBeanList.clear();
        if(allFillingBean.getSocial() != null) {
            sociologyBeanList.addAll(allFillingBean.getSocial());
        }
        infoFillingSociologyView.setDataOnView(sociologyBeanList);

    }

    /**
     * 初始化各模块填报布局数据，各数据对象信息
     */
    private void initFillingView(){
        // Every creation is guarded by a null check, so a repeated call keeps the existing beans
        // and views and the input held in them.
        if(userBaseBean == null){
            userBaseBean = new UserBaseBean();
        }
        if(educationBean == null){
            educationBean = new EducationBean();
        }
        if(workBean == null){
            workBean = new WorkBean();
        }
        if(resumeBeanList == null){
            resumeBeanList = new ArrayList<>();
        }
        if(awardBeanList == null){
            awardBeanList = new ArrayList<>();
        }
        if(homeBeanList == null){
            homeBeanList = new ArrayList<>();
        }
        if(sociologyBeanList == null){
            sociologyBeanList = new ArrayList<>();
        }

        if(infoFillingAttentionView == null){
            infoFillingAttentionView = new InfoFillingAttentionView(this);  //注意事项界面
        }
        if(infoFillingBaseInfoView == null){
            infoFillingBaseInfoView = new InfoFillingBaseInfoView(this);    //基本信息界面
        }
        if(infoFillingEducationBgView == null){
            infoFillingEducationBgView = new InfoFillingEducationBgView(this);  //学历背景界面
        }
        if(infoFillingWorkView == null){
            infoFillingWorkView = new InfoFillingWorkView(this);    //工作岗位界面
        }
        if(infoFillingResumeView == null){
            infoFillingResumeView = new InfoFillingResumeView(this);//工作历程界面
        }
        if(infoFillingAwardView == null){
            infoFillingAwardView = new InfoFillingAwardView(this);  //获奖情况界面
        }
        if(infoFillingHomeView == null){
            infoFillingHomeView = new InfoFillingHomeView(this);    //家庭情况界面
        }
        if(infoFillingSociologyView == null){
            infoFillingSociologyView = new InfoFillingSociologyView(this);  //社会关系界面
        }
    }

    /**
     * 将某个View添加到LinearLayout父布局上
     * @param id
     */
    public void setLinearContentView(int id){
        // clickMenuId is updated first because the prev and next handlers and the back checks all
        // read it.
        clickMenuId = id;
        // The submit button appears only on page 8.
        if(clickMenuId == 8){       //最后一栏显示提交按钮
            text_submit.setVisibility(View.VISIBLE);
        }else{
            text_submit.setVisibility(View.GONE);
        }

        //不显示注意事项时，基本信息界面隐藏上一步
        if(!isShowAttention){
            if(clickMenuId == 2){
                text_syb.setVisibility(View.GONE);
            }else{
                text_syb.setVisibility(View.VISIBLE);
            }
        }

        if(clickMenuId == 1){//注意事项，隐藏底部按钮
            linear_bottom.setVisibility(View.GONE);
        }else{
            linear_bottom.setVisibility(View.VISIBLE);

            // With eight menu entries, page 8 hides next, and the submit button above takes its
            // place.
            if(clickMenuId == menu_data.size()){    //最后一栏隐藏下一步
                text_xyb.setVisibility(View.GONE);
            }else{
                text_xyb.setVisibility(View.VISIBLE);
            }
        }

        //在跳转界面之前，先保存当前界面数据
        setAllViewData("");

        // Each case pushes the latest bean into its view before swapping it in, so a page reopened
        // later shows what was last collected. An id outside 1 to 8 changes clickMenuId and the
        // button states but leaves the content unchanged.
        switch (id){
            case 1:
                contentView = infoFillingAttentionView.getContentView();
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
                contentView = infoFillingSociologyView.getContentView();
                infoFillingSociologyView.setDataOnView(sociologyBeanList);
                info_view.removeAllViews();
                info_view.addView(contentView);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     *  收集各界面数据；flag不为空时日期转换为时间戳，供上传服务器使用
     */
    private void setAllViewData(String flag) {
        // Each page view writes its fields into its own bean; the null checks let this run even
        // before initFillingView.
        if(infoFillingBaseInfoView != null){
            infoFillingBaseInfoView.getData(userBaseBean);
        }
        if(infoFillingEducationBgView != null){
            infoFillingEducationBgView.getData(educationBean);
        }

        if(infoFillingWorkView != null){
            infoFillingWorkView.getData(workBean);
        }

        if(infoFillingResumeView != null){
            infoFillingResumeView.getData(resumeBeanList);
        }

        if(infoFillingAwardView != null){
            infoFillingAwardView.getData(awardBeanList);
        }

        if(infoFillingHomeView != null){
            infoFillingHomeView.getData(homeBeanList);
        }

        if(infoFillingSociologyView != null){
            infoFillingSociologyView.getData(sociologyBeanList);
        }

        //真正需要保存的数据
        infoFillingBean.setRealname(userBaseBean.getName());
        infoFillingBean.setUsername(userBaseBean.getOld_name());
        infoFillingBean.setSex(userBaseBean.getSex());
        infoFillingBean.setNationality(userBaseBean.getMz());
        infoFillingBean.setReligion(userBaseBean.getZj());
        // With an empty flag the date text is kept as entered. Otherwise it is parsed as
        // yyyy-MM-dd into a timestamp, and if parsing throws, the field keeps whatever value
        // infoFillingBean already held.
        if(TextUtils.isEmpty(flag)){
            infoFillingBean.setBrith(userBaseBean.getBirthday());
        }else{
            try {
                String s = DateUtils.date2TimeStamp(userBaseBean.getBirthday(), "yyyy-MM-dd");
                infoFillingBean.setBrith(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        infoFillingBean.setNative_place(userBaseBean.getJg_address());
        infoFillingBean.setBirthplace(userBaseBean.getBirth_address());
        infoFillingBean.setZc(userBaseBean.getJobName());
        infoFillingBean.setIdCard(userBaseBean.getIdCard());

        //学历背景
        infoFillingBean.setQrz_zy(educationBean.getAllday_school());
        // The same rule applies to the full-time start date: raw text for drafts, a timestamp for
        // upload.
        if(TextUtils.isEmpty(flag)){
            infoFillingBean.setQrz_rxsj(educationBean.getAllday_starTime());
        }else{
            try {
                String s = DateUtils.date2TimeStamp(educationBean.getAllday_starTime(), "yyyy-MM-dd");
                infoFillingBean.setQrz_rxsj(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Full-time graduation date, converted only when flag is non-empty; a parse failure leaves
        // the previous value.
        if(TextUtils.isEmpty(flag)){
            infoFillingBean.setQrz_bysj(educationBean.getAllday_endTime());
        }else{
            try {
                String s = DateUtils.date2TimeStamp(educationBean.getAllday_endTime(), "yyyy-MM-dd");
                infoFillingBean.setQrz_bysj(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        infoFillingBean.setQrz_xl(educationBean.getAllday_education());
        infoFillingBean.setQrz_xw(educationBean.getAllday_degree());
        infoFillingBean.setZz_zy(educationBean.getOnline_school());
        // Part-time start date, handled with the same raw-or-timestamp rule.
        if(TextUtils.isEmpty(flag)){
            infoFillingBean.setZz_rxsj(educationBean.getOnline_starTime());
        }else{
            try {
                String s = DateUtils.date2TimeStamp(educationBean.getOnline_starTime(), "yyyy-MM-dd");
                infoFillingBean.setZz_rxsj(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Part-time graduation date, handled with the same raw-or-timestamp rule.
        if(TextUtils.isEmpty(flag)){
            infoFillingBean.setZz_bysj(educationBean.getOnline_endTime());
        }else{
            try {
                String s = DateUtils.date2TimeStamp(educationBean.getOnline_endTime(), "yyyy-MM-dd");
                infoFillingBean.setZz_bysj(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        infoFillingBean.setZz_xl(educationBean.getOnline_education());
        infoFillingBean.setZz_xw(educationBean.getOnline_degree());

        // The work page fields are copied one to one, with no conversion.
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

        // Each entry is followed by "|", so ["a", "b"] becomes "a|b|", a single "a" becomes "a|",
        // and an empty list becomes "". The trailing separator is what lets addDataToView split a
        // single entry back out.
        String rdrz = "";
        List<String> other_js_s = workBean.getOther_js_s();
        for (int i = 0; i < other_js_s.size(); i++) {
            rdrz += other_js_s.get(i)+"|";
        }
        if(rdrz != null){
            infoFillingBean.setRdrz(rdrz);
        }
        infoFillingBean.setZhuanc(workBean.getZhuanc());
        infoFillingBean.setJt(workBean.getJt());


        // The lists themselves are handed over, not copies, so infoFillingBean always reflects
        // their current contents.
        infoFillingBean.setResume(resumeBeanList);
        infoFillingBean.setReward(awardBeanList);
        infoFillingBean.setFamily(homeBeanList);
        infoFillingBean.setSocial(sociologyBeanList);

    }

    /**
     * 如果已有数据未填写，则提示是否退出清空数据
     */
    private void exitDialog() {
        // A new dialog is built on each call, and the touch-outside and back cancel settings let
        // the user simply close it and stay on the form.
        dialog = new AlertDialog.Builder(this,R.style.update_dialog).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set after show, once the dialog's window exists, and the two
        // buttons are then looked up inside that window.
        window.setContentView(R.layout.infofilling_exit_alert_dialog);

        textView_save_exit = window.findViewById(R.id.textView_save_exit);
        textView_exit = window.findViewById(R.id.textView_exit);


        // Save-and-exit uploads the same way as submit, but the activity closes only if
        // showSetDataSuccess reports success; on failure it stays open.
        textView_save_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllViewData("upload");   //保存修改
                String data = GsonUtils.createGsonString(infoFillingBean);
                dialog.dismiss();
                initProgress("正在上传填报数据，请稍后...");
                iscloseView = true;
                fillingPresenter.setFillingDataToServer(UserInfo.getInstance().getUid(),"addFill",data);
            }
        });

        // This path neither writes a draft nor uploads, so input from this session is not saved.
        textView_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SoftInputUtils.hideInput(MoreInfoFillingActivity.this);
                finish();
            }
        });

    }


    /**
     * 基本信息检测是否正确，不为空才能进入下一步
     * @param infoFillingBean
     * @return
     */
    private boolean checkIfEmpty(AllFillingBean infoFillingBean) {
        // Returns true when any required basic field is missing. An empty string counts as
        // missing, and sex must be exactly "1" or "2"; for example, sex "0" with every other field
        // filled still returns true.
        String realName = infoFillingBean.getRealname();
        String oldName = infoFillingBean.getUsername();
        String sex = infoFillingBean.getSex();
        String nativeSite = infoFillingBean.getNative_place();
        String nativePlace = infoFillingBean.getBirthplace();
        String nation = infoFillingBean.getNationality();
        String religion = infoFillingBean.getReligion();
        String bri = infoFillingBean.getBrith();
        String zc = infoFillingBean.getZc();
        String idCard = infoFillingBean.getIdCard();
        if(TextUtils.isEmpty(realName) || TextUtils.isEmpty(oldName) || (
                !"1".equals(sex) && !"2".equals(sex)) || TextUtils.isEmpty(nation) || TextUtils.isEmpty(religion)
                  || TextUtils.isEmpty(bri) || TextUtils.isEmpty(nativeSite)
                || TextUtils.isEmpty(nativePlace) || TextUtils.isEmpty(zc) ||TextUtils.isEmpty(idCard)){
            return true;
        }
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rules as the title bar back button, and returning
        // true stops the default finish. Other keys return false.
        if(keyCode == KeyEvent.KEYCODE_BACK){

            if(clickMenuId < 3){

                setAllViewData("");
                infoFillingBean.setUid((String)SharedPreferencesUtils.getParam(MoreInfoFillingActivity.this,"uid",""));
                String data = GsonUtils.createGsonString(infoFillingBean);
                SharedPreferencesUtils.setParam(this,"infoFillingBean",data);
                SoftInputUtils.hideInput(MoreInfoFillingActivity.this);
                finish();
            }else{
                exitDialog();
            }
            return true;
        }
        return false;
    }

    /*----------
     * 请求网络响应
     *---------*/
    @Override
    public void showGetDataSuccessView(AllFillingBean allFillingBean) {
        // The dialog is dismissed before the account check, so it does not stay on screen if
        // JumpFinger stops the flow.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        //账号提示（1.用户token过期；2.用户异地登录）
        int ret = Utils.JumpFinger(this, allFillingBean.getState(), false);
        // A result of 0 from JumpFinger ends handling here, leaving no page shown and no data
        // loaded.
        if (ret == 0){
            return;
        }
        // More_Info defaults to true, so the notes page is shown unless the preference was stored
        // as false.
        boolean more_info = (boolean) SharedPreferencesUtils.getParam(this, "More_Info", true);
        if (more_info){
            // setLinearContentView runs before isShowAttention is set. On the notes path text_syb has
            // therefore already been made visible by the !isShowAttention branch, and it stays visible
            // afterwards.
            setLinearContentView(1);//显示注意事项
            isShowAttention = true;
        }else{
            setLinearContentView(2);//不显示注意事项
            isShowAttention = false;
        }

        if(allFillingBean != null) {

            // The data is loaded after the page is chosen, and page 2 is then filled directly by
            // addDataToView.
            addDataToView(allFillingBean);
        }
    }

    @Override
    public void showSetDataSuccess(ResponseBody s) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            // The body is read once as text; a missing or non-integer "state" throws and reaches
            // the catch, which shows the failure toast.
            String jsonData = s.string();
            JSONObject j = new JSONObject(jsonData);

            String state  = "" + j.getInt("state");
            //账号提示（1.用户token过期；2.用户异地登录）
            int ret = Utils.JumpFinger(this, state, true);
            if (ret == 0){
                return;
            }
            // Only state 1 counts as success; any other value shows the failure toast and keeps
            // the form and draft as they are.
            if(state.equals("1")){
                if(iscloseView){
                    ToastUtil.showLong(this,"信息保存成功！");
                }else{
                    ToastUtil.showLong(this,"信息提交成功！");
                }
                SoftInputUtils.hideInput(this);
                //信息提交成功清空本地文件
                SharedPreferencesUtils.setParam(this,"infoFillingBean","");
                finish();
            }else{
                ToastUtil.showLong(this,"信息提交失败，请重试！");
            }
        } catch (Exception e) {
            ToastUtil.showLong(this,"信息提交失败，请重试！");
        }

    }

    @Override
    public void showProgress(boolean active) {

    }

    @Override
    public void showGetDataFailureView() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // On a failed fetch the notes page opens whatever More_Info holds, and isShowAttention is left
        // unchanged.
        setLinearContentView(1);
        ToastUtil.showLong(this,"暂无获取到填报数据.");
    }

    /** The notes page's button (InfoFillingAttentionView) opens the given page. */
    @Override
    public void sendMessage(int position) {
        // A page switch asked for by a page view goes through the same path as the menu, so input
        // is collected, but no basic info check is made.
        setLinearContentView(position);
    }

    @Override
    public void showSetDataFail() {
        // On an upload failure the activity stays open and the draft is left untouched, so the
        // user can try again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtil.showLong(this,"信息提交失败，请重试！");
    }
}
