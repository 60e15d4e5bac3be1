/*
 * Shows the user's profile page. The uid is read from shared preferences, and
 * MineFragmentPresenter fetches the profile, which showSuccessView writes into the bound views and
 * keeps in mineBean. The data is reloaded without a loading dialog whenever the fragment is
 * resumed again or shown again. Row clicks open the matching activities. Exiting takes three
 * steps: a server exit request, a confirmation dialog shown when that request succeeds, and
 * finally an IM logout that clears preferences except a few restored keys and returns to
 * SplashActivity.
 */
package com.lorvoria.home.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obsalor.JpushUtils;
import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.contract.MineFragmentContract;
import com.lorvoria.home.entity.MineBean;
import com.lorvoria.home.presenter.MineFragmentPresenter;
import com.lorvoria.home.view.activity.FingerSetActivity;
import com.lorvoria.home.view.activity.StepActivity;
import com.lorvoria.home.view.activity.VerifyPasswordActivity;
import com.lorvoria.login.view.SplashActivity;
import com.lorvoria.mine.activity.AboutMGActivity;
import com.lorvoria.mine.activity.ArticleCheckActivity;
import com.lorvoria.mine.activity.InteractionActivity;
import com.lorvoria.mine.activity.MyQrCodeActivity;
import com.lorvoria.mine.activity.PersonInfoActivity;
import com.lorvoria.mine.activity.ReadHistoryActivity;
import com.lorvoria.mine.activity.SignActivity;
import com.lorvoria.mine.activity.SuggestionActivity;
import com.lorvoria.mine.activity.UpdatePwdActivity;
import com.lorvoria.mine.contract.AboutMgContract;
import com.lorvoria.mine.presenter.AboutMGPresenter;
import com.lorvoria.util.BadgeUtils;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.utils.MySharedPrefresh;

public class MineFragment extends LazyLoadFragment implements MineFragmentContract.View, AboutMgContract.View {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.head_portrait)
    ImageView headPortrait;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.vote_detail)
    TextView voteDetail;
    @BindView(R.id.vote_detail_num)
    TextView voteDetailNum;
    @BindView(R.id.vote_service)
    LinearLayout voteService;
    @BindView(R.id.count_detail)
    TextView countDetail;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.devide_1)
    View devide1;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.info_con)
    ConstraintLayout infoCon;
    @BindView(R.id.devide_2)
    View devide2;
    @BindView(R.id.point_img)
    ImageView pointImg;
    @BindView(R.id.devide_3)

    View devide3;

    @BindView(R.id.password)
    TextView password;
    @BindView(R.id.password_con)
    ConstraintLayout passwordCon;
    @BindView(R.id.devide_4)
    View devide4;
    @BindView(R.id.devide_5)
    View devide5;
    @BindView(R.id.history)
    TextView history;
    @BindView(R.id.history_con)
    ConstraintLayout historyCon;
    @BindView(R.id.devide_6)
    View devide6;

    /**
     * 今日回答
     */
    @BindView(R.id.interaction_con)
    ConstraintLayout interaction_con;
    @BindView(R.id.audit)
    TextView audit;
    @BindView(R.id.audit_con)
    ConstraintLayout auditCon;
    @BindView(R.id.devide_7)
    View devide7;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.about_con)
    ConstraintLayout aboutCon;
    @BindView(R.id.devide_8)
    View devide8;
    @BindView(R.id.opinion)
    ConstraintLayout opinion;
    @BindView(R.id.devide_opinion)
    View devideOpinion;
    @BindView(R.id.exit)
    TextView exit;
    @BindView(R.id.exit_con)
    ConstraintLayout exitCon;
    @BindView(R.id.top_back)
    View topBack;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.right_arraw_1)
    ImageView rightArraw1;
    @BindView(R.id.right_arraw_2)
    ImageView rightArraw2;
    @BindView(R.id.right_arraw_3)
    ImageView rightArraw3;
    @BindView(R.id.right_arraw_4)
    ImageView rightArraw4;
    @BindView(R.id.right_arraw_5)
    ImageView rightArraw5;
    @BindView(R.id.right_arraw_6)
    ImageView rightArraw6;
    @BindView(R.id.right_arraw_7)
    ImageView rightArraw7;
    @BindView(R.id.qrcode)
    TextView qrcode;
    @BindView(R.id.qrcode_con)
    ConstraintLayout qrcodeCon;
    @BindView(R.id.devide_qrcode)
    View devideQrcode;
    @BindView(R.id.right_arraw_qrcode)
    ImageView rightArrawQrcode;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.two_code)
    ImageView twoCode;
    @BindView(R.id.phone_img)
    TextView phoneImg;


    /**
     * Created lazily, either in initData or in the exit click, so both paths share one instance.
     */
    private MineFragmentContract.Presenter presenter;
    /**
     * The last profile that passed the check in showSuccessView; logout and the feedback click
     * read it and fall back to other values while it is null.
     */
    private MineBean mineBean;
    private AboutMGPresenter aboutMGPresenter;
    private Unbinder unbinder;
    private View view;
    /**
     * Read again from preferences on every initData call; the exit click uses this copy.
     */
    private String uid;
    /**
     * username (stored under the key "id") and realname are captured in initView so that logout
     * can write them back after clearing all preferences.
     */
    private String username;
    private String realname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Makes the first onResume after creation skip its reload, because initData(true) below
        // already sends a request with the loading dialog.
        isFirst = true;
        initView();
        initData(true);
        return view;
    }

    /**
     * 加载页面
     */
    public void initView() {
        title.setText("我的");
        leftBack.setVisibility(View.GONE);
        String role = (String) SharedPreferencesUtils.getParam(mActivity, "role", "");
        // Only roles "2" and "3" see the interaction row; any other value, including a missing
        // role, hides it.
        if ("2".equals(role) || "3".equals(role)) {
            interaction_con.setVisibility(View.VISIBLE);
        } else {
            interaction_con.setVisibility(View.GONE);
        }
        username = (String) SharedPreferencesUtils.getParam(getActivity(), "id", "");
        realname = (String) SharedPreferencesUtils.getParam(getActivity(), "realname", "");
    }

    /**
     * With an empty uid no request is sent, and the views keep whatever they showed before.
     */
    private void initData(boolean isShowLoading) {
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        if (presenter == null) {
            presenter = new MineFragmentPresenter(this);
        }
        if (!TextUtils.isEmpty(uid)) {
            presenter.getDataToServer(uid, isShowLoading);
        }
    }

    boolean isFirst = true;

    @Override
    public void onResume() {
        // Reload policy: the first call after onCreateView only clears isFirst, a hidden fragment
        // is skipped, and every other resume reloads quietly with false.
        super.onResume();
        Log.i("Mine", "onResume");
        if (isFirst) {
            isFirst = false;
            return;
        }
        if (isHidden()) {
            Log.i("Mine", "fragment隐藏了");
            return;//这样就不会调用“刷新数据”的方法了
        }
        initData(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing and hiding a fragment in place does not pass through onResume, so becoming
        // visible triggers a quiet reload here instead.
        Log.i("Mine", hidden + "");
        if (!hidden) {
            //不被隐藏的时候，调用刷新数据
            initData(false);
            Log.i("Mine", "刷新数据了");
        }

    }

    /**
     * 退出
     */
    private void exitClick() {
        // Reached only from ShowExitSuccessView; only the positive button calls logout, while
        // cancel or back just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定要退出账户？");
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {//退出登录
                logout();
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog exitDialog = builder.create();
        exitDialog.setCancelable(true);
        exitDialog.show();
    }

    public void logout() {
        // On IM logout error, the app goes to SplashActivity with a cleared task, and preferences
        // are left untouched.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onSuccess() {
                // The IM session state (TLS login, user id, message, friendship and group caches)
                // is cleared only when a user id is present.
                if (UserInfo.getInstance().getId() != null) {
                    TlsBusiness.logout(UserInfo.getInstance().getId());
                    UserInfo.getInstance().setId(null);
                    MessageEvent.getInstance().clear();
                    FriendshipInfo.getInstance().clear();
                    GroupInfo.getInstance().clear();
                }
                BadgeUtils.setBadgeCount(getContext().getApplicationContext(), -1);
                // These values are read before clearAll below wipes every key, so they can be
                // written back afterwards.
                String headImag = (String) SharedPreferencesUtils.getParam(getActivity(), "headImag", "");
                String GesturePassword = (String) SharedPreferencesUtils.getParam(getActivity(), "GesturePassword", "");
                MySharedPrefresh.putSpf(getActivity(), "loginSuccess", "false");//退出登录
                String infoFillingBean = (String) SharedPreferencesUtils.getParam(mActivity, "infoFillingBean", "");
                boolean fingerOpenOrClose = (boolean) SharedPreferencesUtils.getParam(getActivity(), "fingerOpenOrClose", false);
                // After the wipe, only the gesture password, isFirst=false, version_code, id,
                // realname, head image, infoFillingBean (when non-empty), the fingerprint switch
                // and the loginout flag are written back.
                SharedPreferencesUtils.clearAll(getContext());
                SharedPreferencesUtils.setParam(getActivity(), "GesturePassword", GesturePassword);
                SharedPreferencesUtils.setParam(mActivity, "isFirst", false);
                SharedPreferencesUtils.setParam(mActivity, "version_code", Utils.getVersionCode());

                SharedPreferencesUtils.setParam(mActivity, "id", username);
                SharedPreferencesUtils.setParam(mActivity, "realname", realname);
                //退出后，保存头像
                if (mineBean != null && !TextUtils.isEmpty(mineBean.photo)) {
                    SharedPreferencesUtils.setParam(mActivity, "headImag", mineBean.photo);
                } else {
                    SharedPreferencesUtils.setParam(mActivity, "headImag", headImag);
                }
                if (!TextUtils.isEmpty(infoFillingBean)) {
                    SharedPreferencesUtils.setParam(mActivity, "infoFillingBean", infoFillingBean);
                }
                if (fingerOpenOrClose) {
                    SharedPreferencesUtils.setParam(mActivity, "fingerOpenOrClose", true);
                } else {
                    SharedPreferencesUtils.setParam(mActivity, "fingerOpenOrClose", false);
                }
                //标记是退出的
                SharedPreferencesUtils.setParam(mActivity, "loginout", true);

                // Unlike the error path, this intent sets no task flags; the current activity is
                // finished after the push alias is reset.
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                startActivity(intent);
                //退出登录时，极光推送解除别名
                JpushUtils jpushUtils = new JpushUtils(BaseApplication.getContext());
                jpushUtils.setAlias(BaseApplication.getContext(), "");
                getActivity().finish();
            }
        });
    }

    @Override
    public void showProgress(boolean show) {
        // Only shows the dialog; hiding it is left to hideDialog in the result callbacks.
        if (show) {
            showDialog();
        }
    }

    @Override
    public void showSuccessView(MineBean bean) {
        hideDialog();
        // When Utils.JumpFinger on bean.state returns 0, the method stops before any view,
        // preference or mineBean is updated.
        if (Utils.JumpFinger(getActivity(), bean.state, false) == 0) {
            return;
        }
        MyGlide.LoadPersonImg(getContext(), bean.photo, headPortrait);
        // Saving the photo here lets logout keep the last head image after clearing preferences.
        SharedPreferencesUtils.setParam(mActivity, "headImag", bean.photo);//获取并保存头像
        mineBean = bean;
        name.setText(bean.realname);
        phone.setText(bean.username);
        // jf is shown with the suffix 分, so a value of 120 displays as "120分".
        point.setText(bean.jf + "分");
        voteDetailNum.setText(bean.sqmy + "");
        countTv.setText(bean.lzcs + "");
        // Only qd == 1 shows as signed in; the label text is also what the sign click passes on to
        // SignActivity.
        if (1 == bean.qd) {
            sign.setText("已签到");
        } else {
            sign.setText("未签到");
        }
    }

    @Override
    public void ShowExitSuccessView() {
        // The confirmation dialog appears only after the server accepts the exit request, so a
        // failed request never reaches logout.
        hideDialog();
        exitClick();
    }

    @Override
    public void showFailureView(String msg) {
        // The catch covers failures such as getString being called after the fragment has left its
        // activity.
        try {
            hideDialog();
            if (TextUtils.isEmpty(msg)) {
                showToast(getString(R.string.error));
            } else {
                showToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.interaction_con, R.id.head_portrait, R.id.info_con,
            R.id.password_con, R.id.finger_con, R.id.gesture_con, R.id.history_con, R.id.audit_con, R.id.step_con,
            R.id.about_con, R.id.opinion, R.id.exit_con, R.id.qrcode_con, R.id.sign})
    public void onViewClicked(View view) {
        // The head image and the basic info row fall through to the same case and open
        // PersonInfoActivity.
        switch (view.getId()) {
            case R.id.head_portrait://头像
            case R.id.info_con://基本信息
                PersonInfoActivity.startPersonInfoActivity(mActivity);
                break;
            case R.id.qrcode_con://二维码
                // The QR card receives the current IM identity fields from UserInfo under fixed
                // keys.
                Bundle bundle = new Bundle();
                bundle.putString("id", UserInfo.getInstance().getId());
                bundle.putString("uid", UserInfo.getInstance().getUid());
                bundle.putString("sig", UserInfo.getInstance().getUserSig());
                bundle.putString("name", UserInfo.getInstance().getUserName());
                bundle.putString("group", UserInfo.getInstance().getUserGroup());

                MyQrCodeActivity.startMyQrCodeActivity(mActivity, bundle);//二维码名片
                break;
            case R.id.password_con://修改密码
                UpdatePwdActivity.startUpdatePwdActivity(mActivity);
                break;
            case R.id.gesture_con://手势密码
                startActivity(new Intent(getActivity(), VerifyPasswordActivity.class));
                break;
            case R.id.finger_con://指纹登录
                startActivity(new Intent(getActivity(), FingerSetActivity.class));
                break;
            case R.id.history_con://阅读历史
                ReadHistoryActivity.startReadHistoryActivity(mActivity);
                break;
            case R.id.interaction_con://今日回答

                InteractionActivity.startInteractionActivity(getContext());
                break;
            case R.id.step_con://步数
                StepActivity.startStepActivity(mActivity,"");
                break;
            case R.id.about_con://关于
                AboutMGActivity.startAboutMGActivity(mActivity);
                break;
            case R.id.opinion://意见反馈
                // Uses the name and mobile from the last successful load held in mineBean, if any.
                SuggestionActivity.startSuggestionActivity(mActivity,
                        mineBean != null ? mineBean.realname : realname,
                        mineBean != null ? mineBean.mobile : "");
                break;
            case R.id.audit_con://审核按钮
                ArticleCheckActivity.startArticleCheckActivity(mActivity);
                break;
            case R.id.exit_con://退出
                // Exit does not log out directly; it asks the server first, and nothing happens
                // when uid is empty.
                if (presenter == null) {
                    presenter = new MineFragmentPresenter(this);
                }
                if (!TextUtils.isEmpty(uid)) {
                    presenter.setAppExitToServer(uid, true);
                }
                break;
            case R.id.sign://签到
                // Passes the current label, the 已签到 or 未签到 text set in showSuccessView, to
                // SignActivity.
                String signText = sign.getText().toString().trim();
                SignActivity.startSignActivity(mActivity, signText);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSuccessView(String msg) {
        if ("关于".equals(msg)) {

        } else if ("意见反馈".equals(msg)) {

        }else if("指纹登录".equals(msg)){

        }

    }

    @Override
    public void showFailureView() {
        // Every failure reported through this parameterless callback shows the same network-error
        // toast.
        showToast("当前网络异常，请重试");
    }
}
