/*
 * Fingerprint login screen: it shows the stored user's name and avatar, listens to the sensor
 * through RxFingerPrinter and, on a match, asks FingerLoginPresenter to log in with the stored id
 * and the push registration ID. Sensor results set FingerPrinterView's state, and the view's state
 * listener then starts the login or shows the failure toast, so both callbacks share
 * fingerErrorNum. A successful fingerprint login saves the returned session fields in
 * SharedPreferences and returns result code 100 with id and userSig. A password login started from
 * here is passed back with the same code and extras. Listening restarts in onRestart and is
 * dropped in onStop and onDestroy.
 */
package com.garvarel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.garvarel.exception.FPerException;
import com.garvarel.exception.RxFingerPrinter;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.login.contract.FingerLoginContract;
import com.lorvoria.login.entity.LoginBean;
import com.lorvoria.login.presenter.FingerLoginPresenter;
import com.lorvoria.login.view.LoginActivity;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.utils.MySharedPrefresh;

import rx.Subscriber;
import rx.Subscription;

public class FingerLoginActivity extends BaseActivity implements FingerLoginContract.View {

    private RxFingerPrinter rxfingerPrinter;
    private Unbinder bind;
    private  String realname;//姓名
    private String headImag;//头像
    private  String username;
    private int fingerErrorNum = 0;
    /**
     * Result code sent back on both login paths, so the caller handles fingerprint success and
     * password success the same way.
     */
    private int LOGIN_RESULT_CODE = 100;
    private  long exitTime = 0;
    /**
     * Set to the live instance in onCreate. onDestroy clears it only while it still points to that
     * instance, so destroying an older instance leaves a newer one's reference in place.
     */
    public static FingerLoginActivity fingerLoginActivity;

    private FingerLoginPresenter fingerLoginPresenter;//指纹登录

    private String regis;//极光推送ID

    /**
     * Read from the launch intent. Any other value, including the default 0, makes the switch
     * button just finish and leaves the back key to its default handling.
     */
    private int type;//1跳转到密码登录




    @BindView(R.id.fpv)
    FingerPrinterView fingerPrinterView;

    @BindView(R.id.cv)
    CardView cv;

    @BindView(R.id.head_img)
    ImageView head_img;  //头像
    @BindView(R.id.name)
    TextView name;  //用户姓名



    //切换到密码登录界面
    @OnClick(R.id.swich_password)
    public void password()
    {
        // With type 1 the password screen opens for a result under request code 2, which
        // onActivityResult picks up. Otherwise this screen simply closes.
        if(type==1){
            Intent loginIntent = new Intent(this,LoginActivity.class);
            loginIntent.putExtra("type", 2);
            startActivityForResult(loginIntent, 2);//登录
        }else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_login);
        bind = ButterKnife.bind(this);
        fingerLoginActivity = this;
        initView();
    }



    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        rxfingerPrinter = new RxFingerPrinter(this);
        fingerLoginPresenter = new FingerLoginPresenter(this);
        // The login request uses the id saved by an earlier login. It is read once here, so a
        // change saved later only takes effect in a new instance.
        username= (String) SharedPreferencesUtils.getParam(this, "id", "");
        realname= (String) SharedPreferencesUtils.getParam(this, "realname", "");
        headImag= (String) SharedPreferencesUtils.getParam(this, "headImag", "");
        regis = JPushInterface.getRegistrationID(this);
        initFinger();

    }

    //指纹识别加载
    private void initFinger() {
        MyGlide.LoadPersonImg(FingerLoginActivity.this, headImag, head_img);
        name.setText(realname+"");
        fingerPrinterView.setOnStateChangedListener(new FingerPrinterView.OnStateChangedListener
                () {
            @Override
            public void onChange(int state) {
                //当验证成功，执行登录
                if (state == 2) {
                    fingerErrorNum = 0;
                    GoToLogin();
                }
                //当验证失败
                if (state == 1) {
                    // fingerErrorNum was already raised in onNext, so after the second miss the
                    // toast reads 3 chances left. At the fifth miss, 5 - 5 is 0 and no toast is
                    // shown.
                    if (5 - fingerErrorNum != 0) {
                        showToast("指纹识别失败，还剩" + (5 - fingerErrorNum) + "次机会");
                    }
                    fingerPrinterView.setState(0);
                }
            }

        });

        beginCheck();

    }

    //执行登录
    private void GoToLogin() {
        // The dialog stays up until the presenter answers through showSuccessView or
        // showFailureView, and each of those hides it first.
        showDialog("登录中...");
        fingerLoginPresenter.getDataToServer(username, regis);
    }



    //开始指纹识别
    private void beginCheck() {
        // The count is cleared, and any subscription stored under this activity by the previous
        // call (see addSubscription below) is dropped before subscribing, so calls from onRestart
        // replace the listener rather than add one.
        fingerErrorNum = 0;
        rxfingerPrinter.unSubscribe(this);
        Subscription subscription = rxfingerPrinter.begin()
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // State 3 is kept as it is; 1 or 2 from a previous round go back to 0; any
                        // other state moves to 3.
                        if (fingerPrinterView.getState() == 3) {
                            return;
                        }
                        if (fingerPrinterView.getState() == 2
                                || fingerPrinterView.getState() == 1) {
                            fingerPrinterView.setState(0);
                        } else {
                            fingerPrinterView.setState(3);
                        }
                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (success) {
                            fingerPrinterView.setState(2);
                        } else {
                            // The count is raised before setState(1), so the state listener's
                            // remaining-chances text already includes this miss.
                            fingerErrorNum++;
                            fingerPrinterView.setState(1);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //这里应处理异常,比如未开启指纹,指纹传感器失效等问题
                        if (e instanceof FPerException) {
                            // Every FPerException shows its message. Only the one whose message
                            // equals the fingerprint-failed text also offers the password screen.
                            Toast.makeText(FingerLoginActivity.this, ((FPerException) e).getDisplayMessage(), Toast.LENGTH_SHORT).show();
                            if (((FPerException) e).getDisplayMessage().equals("指纹认证失败")) {
                                //显示弹出框
                                Utils.showAlertListenerDialog(FingerLoginActivity.this,
                                        "指纹验证已经失败5次了，超过了最大限制次数，请改用密码登录。",
                                        "提示",
                                        "确定",
                                        "",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Confirming opens the same password screen as the
                                                // switch button, under request code 2, so its result
                                                // reaches onActivityResult.
                                                Intent loginIntent = new Intent(FingerLoginActivity.this,LoginActivity.class);
                                                loginIntent.putExtra("type", 2);
                                                startActivityForResult(loginIntent, 2);//登录
                                                dialog.dismiss();
                                            }
                                        }, null);
                            }
                        }
                    }
                });
        // Stored under this activity so that unSubscribe(this) in onStop, onDestroy and the next
        // beginCheck can cancel it.
        rxfingerPrinter.addSubscription(this, subscription);
    }

    @Override
    protected void onRestart() {
        // onStop dropped the sensor subscription, so returning to the foreground needs a new one.
        beginCheck();
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        rxfingerPrinter.unSubscribe(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        rxfingerPrinter.unSubscribe(this);
        if (fingerLoginActivity == this) {
            fingerLoginActivity = null;
        }
        // Releases the view bindings; the bound view fields are null afterwards.
        bind.unbind();
        super.onDestroy();

    }

    //登录成功返回
    @Override
    public void showSuccessView(LoginBean loginBean) {
        hideDialog();
        // The id returned by the server replaces the stored one, which initView reads on the next
        // fingerprint login.
        SharedPreferencesUtils.setParam(this,"id",loginBean.getUsername());

        // Logs only whether a signature came back, not its value.
        Log.i("sig---", "" + (loginBean.getSig() != null));
        SharedPreferencesUtils.setParam(this,"userSig",loginBean.getSig());

        SharedPreferencesUtils.setParam(this, "adminid", loginBean.getType());
        SharedPreferencesUtils.setParam(this, "seidUser", loginBean.getDicid());
        SharedPreferencesUtils.setParam(this, "seidUserName", loginBean.getSeidName());
        SharedPreferencesUtils.setParam(this, "realname", loginBean.getRealname());
        SharedPreferencesUtils.setParam(this, "uid", loginBean.getU()+"");
        SharedPreferencesUtils.setParam(this, "token", loginBean.getT());
        SharedPreferencesUtils.setParam(this, "isZy", loginBean.getZy());
        SharedPreferencesUtils.setParam(this, "role", loginBean.getType());
        SharedPreferencesUtils.setParam(this, "isFingerPass", true);
        MySharedPrefresh.putSpf(FingerLoginActivity.this, "loginSuccess", "true");
        SharedPreferencesUtils.setParam(this, "tokenLog", loginBean.getLog_token());
        UserInfo.getInstance().setUserInfo(FingerLoginActivity.this);

        // The result reuses the intent that started this screen, so its original extras, such as
        // type, travel back together with id and userSig.
        Intent intent =  getIntent();
        TLSService.getInstance();
        TLSService.setLastErrno(1);
        SharedPreferences preferences = getSharedPreferences("tencent.tls.ui.TLS_SETTING",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("tencent.tls.ui.SETTING_LOGIN_WAY",8);
        // commit() writes synchronously, so the setting is stored before the activity finishes.
        editor.commit();
        intent.putExtra("id",UserInfo.getInstance().getId());
        intent.putExtra("userSig",UserInfo.getInstance().getUserSig());
        setResult(LOGIN_RESULT_CODE,intent);
        finish();
    }

    @Override
    public void showFailureView(int errorCode) {
        hideDialog();
        // Codes 1 to 4 each get a message. Any other code only closes the loading dialog.
        if(errorCode==1){
            showToast("手机号或账号不存在");
        }else if(errorCode==2){
            showToast("手机号或账号被冻结");
        }else if(errorCode==3){
            showToast("账户密码不正确，请重新输入。");
        }else if(errorCode==4){
            showToast("请求失败，请检查网络连接。");
        }
    }


    //密码登录成功之后，返回登录结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a request-2 result with result code 2 is forwarded. It is repackaged into a fresh
        // intent with id and userSig and returned as code 100, matching the fingerprint path. This
        // branch expects data to carry both extras.
        if(requestCode==2&&resultCode==2){
            Intent intent =new Intent();
            intent.putExtra("id",data.getStringExtra("id"));
            intent.putExtra("userSig",data.getStringExtra("userSig"));
            setResult(LOGIN_RESULT_CODE,intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //手机按返回键，跳转到密码登录界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With type 1 the back key opens the password screen instead of leaving. Returning false
        // without calling super skips the default back handling, so this screen stays open beneath
        // it.
        if(keyCode == KeyEvent.KEYCODE_BACK&&type==1){
            Intent loginIntent = new Intent(FingerLoginActivity.this,LoginActivity.class);
            loginIntent.putExtra("type", 2);
            startActivityForResult(loginIntent, 2);//登录
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
