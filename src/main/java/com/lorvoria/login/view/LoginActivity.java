/*
 * Runs the password login screen: it loads the saved account and fingerprint flag from
 * preferences, validates the typed credentials and passes them, together with a device id, push
 * registration id and last known coordinates, to the presenter. On success it stores the session
 * values and finishes with a result that carries the user id and signature, or first sends the
 * user through phone binding or verification depending on the server's code. A location client
 * runs for the life of the activity and keeps longitude and latitude current for both the login
 * request and the binding screen. Fingerprint login and the binding screen both report back
 * through onActivityResult.
 */
package com.lorvoria.login.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garvarel.activity.FingerLoginActivity;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.login.contract.LoginContract;
import com.lorvoria.login.entity.LoginBean;
import com.lorvoria.login.presenter.LoginPresenter;
import com.lorvoria.util.DeviceUtils;
import com.lorvoria.util.Eyes;
import com.lorvoria.util.MyDialog;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.utils.BitmapUtils;
import com.utils.MySharedPrefresh;
import com.utils.UpdateManager;

import java.io.File;

public class LoginActivity extends BaseActivity implements LoginContract.View {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    private LoginContract.Presenter loginPresenter;
    /**
     * Used twice: as the result code this activity returns on success, and as the result code
     * expected back from the fingerprint screen.
     */
    private int LOGIN_RESULT_CODE = 100;
    /**
     * Used as both the request code and the expected result code for the phone-binding screen, so
     * only a 200/200 pair completes the login.
     */
    private int BIND_RESULT_CODE = 200;
    private String machineCode = "";
    /**
     * regis holds the push registration id sent with each login request; phone_tv and password_tv
     * hold the text read at the moment submit is pressed.
     */
    private String regis, phone_tv, password_tv;
    @BindView(R.id.login_con)
    ConstraintLayout login_con;
    /**
     * Time of the last back press that showed the exit hint; 0 means the first press always shows
     * the hint.
     */
    private long exitTime = 0;
    private Boolean passwordChange = false;
    private Boolean fingerOpenOrClose;
    private String username;
    /**
     * Taken from the launching intent; 2 makes this screen return to its caller with result code 2
     * instead of LOGIN_RESULT_CODE, and makes the fingerprint switch just finish.
     */
    private int type;
    private static final int INSTALL_PERMISS_CODE = 163;
    @BindView(R.id.login_bg)
    ImageView loginBg;
    @BindView(R.id.logo_img)
    ImageView logoImg;
    @BindView(R.id.uable_login)
    TextView uableLogin;
    /**
     * Kept from showSuccessView so loginSaveValue can still run after the binding screen returns.
     */
    private LoginBean mLoginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this);
        // Location updates start before initView so coordinates have a chance to arrive before the
        // user submits.
        getVersionFromNet();
        initLocationOption();
        initView();
    }

    @OnClick({R.id.swicher_login, R.id.forget, R.id.uable_login})
    public void swicher_login(View view) {
        switch (view.getId()) {
            case R.id.swicher_login:
                // Fingerprint login needs a stored account id from an earlier password login; with
                // none, the user is told to log in with a password first.
                if (TextUtils.isEmpty(username)) {
                    showToast("第一次登录，请用密码登录");
                } else {
                    // The stored flag is unboxed here; initLogin reads it with a false default, so
                    // it is set before any click.
                    if (fingerOpenOrClose) {
                        // When launched with type 2, finishing returns to the caller instead of
                        // opening a second fingerprint screen.
                        if (type == 2) {
                            finish();
                        } else {
                            // Request code 1 is matched in onActivityResult, which forwards the id
                            // and signature when the result is LOGIN_RESULT_CODE.
                            startActivityForResult(new Intent(this, FingerLoginActivity.class), 1);
                        }
                    } else {
                        showToast("请在应用内设置开启指纹登录");
                    }
                }

                break;
            case R.id.forget:
                startActivity(new Intent(this, ForgetPhoneActivity.class));
                break;
            case R.id.uable_login:
                MyDialog.getIntentence().loginTipsDialog(this, "", null);
                break;
        }
    }

    protected void initView() {
        // Defaults to 0 when the launcher passes no type, which selects the normal
        // LOGIN_RESULT_CODE finish.
        type=getIntent().getIntExtra("type",0);
        machineCode = DeviceUtils.getUniqueId(this);
        Bitmap loginBackground = BitmapUtils.getBitmapFromRecource(this, R.mipmap.pic_login_back);
        Bitmap logo = BitmapUtils.getBitmapFromRecource(this, R.mipmap.pic_logo_mg);
        loginBg.setImageBitmap(loginBackground);
        logoImg.setImageBitmap(logo);
        initLogin();
    }

    private void getVersionFromNet() {
        NetworkCheck();
        UpdateManager manager = new UpdateManager(this);
        manager.checkApkVersion();
    }

    private void initLogin() {
        loginPresenter = new LoginPresenter(this);
        regis = JPushInterface.getRegistrationID(this);
        // The stored id defaults to an empty string, so username is never null and the equals
        // calls below are safe to make.
        username = (String) SharedPreferencesUtils.getParam(this, "id", "");
        passwordChange = (Boolean) SharedPreferencesUtils.getParam(this, "passwordChange", false);
        fingerOpenOrClose = (Boolean) SharedPreferencesUtils.getParam(this, "fingerOpenOrClose", false);
        if (!TextUtils.isEmpty(username)) {
            phone.setText(username);
            // Moves the cursor to the end of the prefilled account.
            phone.setSelection(phone.getText().length());
        }
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_tv = phone.getText().toString();
                password_tv = password.getText().toString();
                if (TextUtils.isEmpty(phone_tv)) {
                    ToastUtil.showShort(LoginActivity.this, "用户名不能为空");
                } else {
                    if (TextUtils.isEmpty(password_tv)) {
                        ToastUtil.showShort(LoginActivity.this, "密码不能为空");
                    } else {
                        // Typing a different account than the stored one turns fingerprint login
                        // off, so the fingerprint screen cannot sign in as the previous user.
                        if (!username.equals(phone_tv)) {
                            SharedPreferencesUtils.setParam(LoginActivity.this, "fingerOpenOrClose", false);
                        }
                        showDialog("登录中...");
                        // longitude and latitude stay null until the location listener has
                        // received its first fix.
                        loginPresenter.loginToServer(phone.getText().toString(), password.getText().toString(), machineCode, regis, longitude, latitude);
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit: the first (or one after a pause) shows a hint and
            // records its time, and the second finishes the splash and fingerprint screens, if
            // they still exist, and ends the process.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                if (SplashActivity.splashActivity != null ){
                    SplashActivity.splashActivity.finish();
                }
                if (FingerLoginActivity.fingerLoginActivity != null){
                    FingerLoginActivity.fingerLoginActivity.finish();
                }
                System.exit(0);

            }

            // Returning false without calling super keeps the back key from closing only this
            // screen.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == LOGIN_RESULT_CODE) {
            Intent intent = this.getIntent();
            // Forwards the fingerprint screen's id and signature unchanged to whoever started this
            // screen.
            intent.putExtra("id", data.getStringExtra("id"));
            intent.putExtra("userSig", data.getStringExtra("userSig"));
            setResult(LOGIN_RESULT_CODE, intent);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == INSTALL_PERMISS_CODE) {
            // Builds the path of the downloaded update package under external storage and hands it
            // back to UpdateManager once the install-permission screen returns RESULT_OK.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mgej/mgej.apk";
            File file = new File(filePath);
            UpdateManager manager = new UpdateManager(this);
            manager.setInstallPermission(file);
        } else if (resultCode == BIND_RESULT_CODE && requestCode == BIND_RESULT_CODE) {
            // The binding screen confirmed the phone, so the login saved in mLoginBean can now be
            // finished.
            loginSaveValue();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showProgress(boolean active) {

    }

    @Override
    public void showSuccessView(LoginBean loginBean) {

        hideDialog();
        mLoginBean = loginBean;
        // Stores the server's numeric u value as a string before any branch, so it is saved even
        // when binding is still pending.
        SharedPreferencesUtils.setParam(this, "uid", "" + loginBean.getU());
        if (TextUtils.isEmpty(username) || !username.equals(loginBean.getUsername())) {
            // A gesture password belongs to the previously stored account, so it is cleared when
            // no account was stored or a different one logged in.
            SharedPreferencesUtils.setParam(this, "GesturePassword", "");
        }
        // This one username skips every phone check and is saved right away.
        if ("90000000018".equals(loginBean.getUsername())) {
            loginSaveValue();
        } else if (loginBean.getE() == 4) {
            startBindPhoneNunberActivity("3", "");
        } else if (loginBean.getE() == 5) {
            tipsClick("您正在其他地方登录，请完成手机号验证，以保证您的账号安全", "2", loginBean.getMobile());
        } else if (loginBean.getE() == 6) {
            tipsClick("您正在其他设备登录，请完成手机号验证，以保证您的账号安全", "4", loginBean.getMobile());
        } else if (loginBean.getE() == 0) {
            if (TextUtils.isEmpty(loginBean.getMobile())) {
                startBindPhoneNunberActivity("3", "");
            } else {

                if (TextUtils.isEmpty(username) || !username.equals(loginBean.getUsername())) {
                    startBindPhoneNunberActivity("1", loginBean.getMobile());
                } else {
                    loginSaveValue();
                }

            }
        }
    }

    private void loginSaveValue() {
        // Returns silently when no successful login response has been received yet.
        if (mLoginBean == null) {
            return;
        }
        SharedPreferencesUtils.setParam(this, "id", mLoginBean.getUsername());
        SharedPreferencesUtils.setParam(this, "mobile", mLoginBean.getMobile());

        SharedPreferencesUtils.setParam(this, "loginout", false);
        SharedPreferencesUtils.setParam(this, "userSig", mLoginBean.getSig());
        SharedPreferencesUtils.setParam(this, "adminid", mLoginBean.getType());
        SharedPreferencesUtils.setParam(this, "seidUser", mLoginBean.getDicid());//用户单位id
        SharedPreferencesUtils.setParam(this, "seidUserName", mLoginBean.getSeidName());

        SharedPreferencesUtils.setParam(this, "realname", mLoginBean.getRealname());
        SharedPreferencesUtils.setParam(this, "token", mLoginBean.getT());
        SharedPreferencesUtils.setParam(this, "headImag", mLoginBean.getPhoto());
        SharedPreferencesUtils.setParam(this, "role", mLoginBean.getType());
        SharedPreferencesUtils.setParam(this, "isZy", mLoginBean.getZy());
        // Written as true after every successful login.
        SharedPreferencesUtils.setParam(this, "isFingerPass", true);//是否指登录界面登录过 false   登录通过true
        // Cleared here, so a stored password-change flag does not outlast a fresh login.
        SharedPreferencesUtils.setParam(this, "passwordChange", false);//用户是否修改过密码
        SharedPreferencesUtils.setParam(this, "tokenLog", mLoginBean.getLog_token() + "");
        MySharedPrefresh.putSpf(LoginActivity.this, "loginSuccess", "true");
        // UserInfo is loaded from the preferences written above, so these writes must come before
        // it.
        UserInfo.getInstance().setUserInfo(this);
        Intent intent = this.getIntent();
        TLSService.getInstance();
        // Marks the login settings of the chat library, including login way 8 stored below; commit
        // writes the setting synchronously before the screen finishes.
        TLSService.setLastErrno(1);
        SharedPreferences pref = getSharedPreferences("tencent.tls.ui.TLS_SETTING", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("tencent.tls.ui.SETTING_LOGIN_WAY", 8);
        editor.commit();
        // Both branches return the same extras; only the result code differs, 2 for type 2 callers
        // and LOGIN_RESULT_CODE otherwise.
        if (type==2){
            intent.putExtra("id", UserInfo.getInstance().getId());
            intent.putExtra("userSig", UserInfo.getInstance().getUserSig());
            setResult(2, intent);
            finish();
        }else {
            intent.putExtra("id", UserInfo.getInstance().getId());
            intent.putExtra("userSig", UserInfo.getInstance().getUserSig());
            setResult(LOGIN_RESULT_CODE, intent);
            finish();
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by back or an outside tap; its positive button is
     * the way on, opening the binding screen with the given type and mobile. The type parameter
     * hides the field of the same name.
     */
    private void tipsClick(String msg, final String type, final String mob) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(LoginActivity.this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startBindPhoneNunberActivity(type, mob);
                dialog.dismiss();
            }
        }).setNegativeButton("", null);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Passes the current coordinates, which may still be null, and the mobile number (empty for
     * new bindings); the result comes back with BIND_RESULT_CODE.
     */
    public void startBindPhoneNunberActivity(String type, String mob) {
        Intent intent = new Intent(this, BindPhoneNunberActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("lng", longitude);
        intent.putExtra("lat", latitude);
        intent.putExtra("mobile", mob);
        startActivityForResult(intent, BIND_RESULT_CODE);
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        // Maps the presenter's failure codes to messages: 1 unknown account, 2 frozen account, 3
        // wrong password, 4 network failure; any other code only closes the progress dialog.
        if (code == 1) {
            showToast("手机号或账号不存在");
        } else if (code == 2) {
            showToast("手机号或账号被冻结");
        } else if (code == 3) {
            showToast("账户密码不正确，请重新输入。");
        } else if (code == 4) {
            showToast("请求失败，请检查网络连接。");
        }
    }

    private String longitude;
    private String latitude;
    private LocationClient locationClient;
    private MyLocationListener locationListener;

    @Override
    protected void onDestroy() {
        // Unregisters and stops the location client so it stops calling back into this destroyed
        // activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    private void initLocationOption() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption myOption = new LocationClientOption();
        locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);

        myOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Requests coordinates in the location library's bd09ll system, so the longitude and
        // latitude sent to the server use that system.
        myOption.setCoorType("bd09ll");
        // Asks for a new fix every 1000 ms; each fix overwrites the stored coordinates.
        myOption.setScanSpan(1000);
        myOption.setIsNeedAddress(true);
        myOption.setIsNeedLocationDescribe(true);
        myOption.setNeedDeviceDirect(false);
        myOption.setLocationNotify(true);
        myOption.setIgnoreKillProcess(true);
        myOption.setIsNeedLocationDescribe(true);
        myOption.setIsNeedLocationPoiList(true);
        myOption.SetIgnoreCacheException(false);
        myOption.setOpenGps(true);
        myOption.setIsNeedAltitude(false);
        myOption.setOpenAutoNotifyMode();
        myOption.setOpenAutoNotifyMode(3000, 1, 1);
        locationClient.setLocOption(myOption);
        locationClient.start();

    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Overwrites the shared coordinate strings on every fix; the later reads of radius,
            // coordinate type and location type have no effect.
            latitude = String.valueOf(bdLocation.getLatitude());
            longitude = String.valueOf(bdLocation.getLongitude());
            bdLocation.getRadius();
            bdLocation.getCoorType();
            bdLocation.getLocType();
        }
    }
}
