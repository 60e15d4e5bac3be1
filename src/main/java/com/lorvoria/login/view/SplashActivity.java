/*
 * Runs the launch screen. Once all eight runtime permissions in permissions are granted, it starts
 * the chat and TLS SDKs and passes itself as the SplashView to SplashPresenter. The stored id and
 * userSig decide the route. If either is empty, the fingerprint or password login screen opens,
 * and its result comes back through onActivityResult. If both are present, the code runs the
 * first-run guide check and the fingerprint check before reaching navToHome. navToHome logs into
 * chat with this activity as the TIMCallBack, so onSuccess opens HomeActivity and onError wipes
 * the credentials and falls back to navToLogin.
 */
package com.lorvoria.login.view;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.garvarel.activity.FingerLoginActivity;
import com.obsalor.JpushUtils;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.base.BaseApplication;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.util.Eyes;
import com.lorvoria.util.LogUtil;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.presenter.SplashPresenter;
import com.tencent.qcloud.presentation.viewfeatures.SplashView;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.GetProfile;
import com.tencent.qcloud.timchat_mg.utils.PushUtil;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity implements SplashView, TIMCallBack, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv)
    ImageView iv;
    private static final String TAG = "SplashActivity";
    /**
     * Set true in onCreate and onResume and false in onPause and onDestroy, so it is true only
     * while this screen is in the foreground. It is public static so it can be read without an
     * instance.
     */
    public static boolean isExit = false;
    /**
     * Points to the most recently created splash instance; assigned in onCreate, cleared in onDestroy.
     */
    public static SplashActivity splashActivity;
    /**
     * Request code for every launch of LoginActivity or FingerLoginActivity; onActivityResult acts
     * only on results that carry it.
     */
    private int LOGIN_RESULT_CODE = 100;
    private int GOOGLE_PLAY_RESULT_CODE = 200;

    /**
     * Separate request codes let onPermissionsGranted tell the startup request for all eight
     * permissions apart from the smaller login-time request made in showContacts.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 101;
    private static final int LOCATION_REQUEST_CODE = 111;

    /**
     * Loaded only in navToLogin but read by isOpenWelcomeGuideActivity. When that method is
     * reached from onActivityResult, it sees the value loaded before the login screen opened, and
     * the field stays false if navToLogin never ran.
     */
    private Boolean fingerOpenOrClose = false;
    private Boolean passwordChange = false;

    private SplashPresenter presenter = null;

    /**
     * All of these must be held before init runs; checkPermission requests the whole list at once
     * under REQUEST_PHONE_PERMISSIONS.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,// 读取电话状态
            Manifest.permission.CAMERA, //相机
            Manifest.permission.WRITE_EXTERNAL_STORAGE, //读写SD卡
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, //拨打电话
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Eyes.translucentStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        splashActivity = this;
        isExit = true;
        // Everything after layout waits on permissions: init runs either directly from
        // checkPermission or later from onPermissionsGranted.
        checkPermission();

    }


    private void checkPermission() {
        if (EasyPermissions.hasPermissions(getApplicationContext(), permissions)) {
            init();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.no_necessary_permission), REQUEST_PHONE_PERMISSIONS, permissions);
        }
    }

    private void init() {
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        // The log level is stored as an enum ordinal in the private "data" preferences file; with
        // no saved value, the DEBUG ordinal is used.
        int lvl = sharedPreferences.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
        // SDK初始化
        InitBusiness.start(getApplicationContext(), lvl);
        // sdk log level, TIMLogLevel.DEBUG for debug
        // 初始化MSF配置
        TlsBusiness.init(getApplicationContext());

        // 初始化刷新监听
        RefreshEvent.getInstance();

        // The presenter receives this activity as its SplashView, and start() is reached only
        // after the SDK, TLS and refresh-listener setup above.
        presenter = new SplashPresenter(this);
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isExit = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isExit = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isExit = false;
        // Clears the static reference only while it still points here, so destroying an older
        // instance cannot null out a newer one assigned in its own onCreate.
        if (splashActivity == this) {
            splashActivity = null;
        }

    }

    /**
     * 判断用户是否已登录
     */
    @Override
    public boolean isUserLogin() {
        // A missing id reads as the empty string; the result is true only when the TLS service
        // reports that this id needs no login.
        final String id = (String) SharedPreferencesUtils.getParam(this, "id", "");
        Log.i("user---", TLSService.getInstance().needLogin(id) + "---");
        if (id != null && !TLSService.getInstance().needLogin(id)) {
            return true;
        }
        return false;
    }


    /**
     * 进入主页面
     */
    @Override
    public void navToHome() {
        // User, friendship and group state are set up before the chat login is attempted.
        UserInfo.getInstance().setUserInfo(this);
        FriendshipEvent.getInstance().init();
        GroupEvent.getInstance().init();
        final String id = (String) SharedPreferencesUtils.getParam(this, "id", "");
        final String userSig = (String) SharedPreferencesUtils.getParam(this, "userSig", "");
        Log.i("user---home", id);
        // Passes this activity as the TIMCallBack, so the login outcome lands in onSuccess or
        // onError below.
        LoginBusiness.loginIm(id, userSig, this);
    }

    /**
     * 进入登录页面
     */
    @Override
    public void navToLogin() {
        final String id = (String) SharedPreferencesUtils.getParam(this, "id", "");
        final String userSig = (String) SharedPreferencesUtils.getParam(this, "userSig", "");
        fingerOpenOrClose = (Boolean) SharedPreferencesUtils.getParam(this, "fingerOpenOrClose", false);
        passwordChange = (Boolean)SharedPreferencesUtils.getParam(this, "passwordChange", false);

        Log.i("user---log", id);
        // Either credential missing counts as logged out. With both present, login is skipped and
        // the guide and fingerprint checks run instead.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(userSig)) {
            Log.i("user---log", "进入登录页面");
            // When fingerprint login is on, it replaces the password screen; the type extra of 1
            // is passed to FingerLoginActivity as is.
            if (fingerOpenOrClose){
                Intent intent = new Intent(getApplicationContext(), FingerLoginActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, LOGIN_RESULT_CODE);
            }else {
                // From API 23, runtime permissions apply, so the four-permission subset is checked
                // before the login screen opens; older versions open it directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    showContacts();
                } else {
                    startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), LOGIN_RESULT_CODE);
                }
            }
        } else {
            Log.i("user---log", "进入home页面");
            isOpenWelcomeGuideActivity();
        }
    }

    /**
     * 显示访问权限
     */
    public void showContacts() {
        String[] PERMISSIONS_CONTACT = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,

        };
        // If all four are already granted, login opens at once. Otherwise onPermissionsGranted
        // opens it under LOCATION_REQUEST_CODE once at least one of the four is granted.
        if (EasyPermissions.hasPermissions(this, PERMISSIONS_CONTACT)) {
            // Already have permission, do the thing
            startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), LOGIN_RESULT_CODE);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.no_location_permission), LOCATION_REQUEST_CODE, PERMISSIONS_CONTACT);
        }
    }

    /**
     * 判断之前是否打开过引导页
     */
    private void isOpenWelcomeGuideActivity() {
        int versionCode = (int) SharedPreferencesUtils.getParam(this, "version_code", -1);
        // isFirst defaults to true, so a device with no stored flag always sees the guide. On that
        // route the splash finishes here and goes on to neither login nor home.
        Boolean isFirst = (Boolean) SharedPreferencesUtils.getParam(this, "isFirst", true);
        if (isFirst) {
            WelcomeGuideActivity.startWelcomeGuideActivity(this);
            finish();
        } else {
            Boolean isFingerPass = (Boolean) SharedPreferencesUtils.getParam(this, "isFingerPass", false);
            // A fingerprint is required only when it is enabled and not yet passed; onSuccess
            // resets isFingerPass to false, so each later pass through here asks again.
            if (fingerOpenOrClose && !isFingerPass){
                Intent intent = new Intent(getApplicationContext(), FingerLoginActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, LOGIN_RESULT_CODE);
            }else {
                navToHome();
            }
        }
    }


    @Override
    public void onError(int code, String desc) {
        // Every branch clears the stored id and userSig before calling navToLogin, so navToLogin
        // finds empty credentials and opens a login screen. The branches differ only in the
        // message shown.
        switch (code) {
            case 6208:
                // 离线状态下被其他终端踢下线
                Toast.makeText(getApplicationContext(), getString(R.string.kick_logout) + ":" + desc, Toast.LENGTH_SHORT).show();
                SharedPreferencesUtils.setParam(this, "id", "");
                SharedPreferencesUtils.setParam(this, "userSig", "");
                navToLogin();
                break;
            case 6200:
                Toast.makeText(getApplicationContext(), getString(R.string.login_error_timeout) + ":" + desc, Toast.LENGTH_SHORT).show();
                SharedPreferencesUtils.setParam(this, "id", "");
                SharedPreferencesUtils.setParam(this, "userSig", "");
                navToLogin();
                break;
            default:
                Toast.makeText(getApplicationContext(), getString(R.string.login_error) + ":" + desc, Toast.LENGTH_SHORT).show();
                SharedPreferencesUtils.setParam(this, "id", "");
                SharedPreferencesUtils.setParam(this, "userSig", "");
                navToLogin();
                break;
        }
    }

    @Override
    public void onSuccess() {
        // Push is resumed if it was stopped, then its alias is set to the stored id so delivery is
        // tied to this account.
        if (JPushInterface.isPushStopped(BaseApplication.getContext()))
            JPushInterface.resumePush(BaseApplication.getContext());

        String id = (String) SharedPreferencesUtils.getParam(this, "id", "");
        JpushUtils jpushUtils = new JpushUtils(SplashActivity.this);
        jpushUtils.setAlias(SplashActivity.this, id);

        // 初始化程序后台后消息推送
        PushUtil.getInstance();
        // 初始化消息监听
        MessageEvent.getInstance();

        //小米推送日志输出到logcat
        Logger.setLogger(this, new LoggerInterface() {

            @Override
            public void setTag(String tag) { }
            @Override
            public void log(String content, Throwable t){
                // Routes Xiaomi push SDK log lines to logcat under this class's tag; setTag above
                // ignores its argument.
                Log.d(TAG, content, t);
            }
            @Override
            public void log(String content) { Log.d(TAG, content); };
            
        });

        Log.d(TAG, "imsdk env " + TIMManager.getInstance().getEnv());

        TIMManager.getInstance().enableReadReceipt();//启用已读回执

        // 初始化用户信息
        GetProfile.getSelfProfile();

        SharedPreferencesUtils.setParam(this, "isFingerPass", false);
        String tokenLog = (String) SharedPreferencesUtils.getParam(this, "tokenLog", "");

        String passwordSave = (String) SharedPreferencesUtils.getParam(this, "GesturePassword", "");
        if (TextUtils.isEmpty(passwordSave) && !TextUtils.isEmpty(tokenLog)){
            SharedPreferencesUtils.setParam(this, "GesturePassword", "");
        }

        Intent intent = new Intent(this, HomeActivity.class);
        LogUtil.i("Circle_Jpush", "SP--------" + getIntent().getBundleExtra("notify"));
        // A notify bundle on the intent that launched the splash is forwarded unchanged under the
        // same key; without one, the home intent carries no extra.
        if (getIntent().getBundleExtra("notify") != null) {
            intent.putExtra("notify", getIntent().getBundleExtra("notify"));
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the home screen
        // does not return here.
        finish();
    }


    /**
     * 判断当前是否运行在应用主进程中
     */
    private boolean shouldMiInit() {
        // Returns true only when some running process has this pid and the package name as its
        // process name. That holds in the default process but not in a separately named one.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 登录页返回后保存用户信息并继续进入
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult code:" + requestCode);
        // Only login results are handled. A null data intent, as from a screen closed without a
        // result, leaves the splash in place with nothing started.
        if (LOGIN_RESULT_CODE == requestCode) {
            if (data != null) {
                // The returned id and userSig go into UserInfo before the guide and fingerprint
                // checks continue.
                UserInfo.getInstance().setId(data.getStringExtra("id"));
                UserInfo.getInstance().setUserSig(data.getStringExtra("userSig"));
                isOpenWelcomeGuideActivity();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, then clears those held by the Xiaomi
        // push client.
        notificationManager.cancelAll();
        MiPushClient.clearNotification(getApplicationContext());
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS:
                // init runs when any part of the startup request was granted, not only all eight;
                // an empty list shows a toast instead.
                if (perms != null && perms.size() > 0) {
                    init();
                } else {
                    ToastUtil.showLong(getApplicationContext(), getString(R.string.need_permission));
                }
                break;
            case LOCATION_REQUEST_CODE:
                if (perms != null && perms.size() > 0) {
                    // Any non-empty grant from the showContacts request opens the password login
                    // screen, whose result returns under LOGIN_RESULT_CODE.
                    startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), LOGIN_RESULT_CODE);
                }
                break;

            default:
                break;

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Permanently denied permissions can no longer be requested in the app, so the user is
        // pointed to system settings through AppSettingsDialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            StringBuffer stringBuffer = new StringBuffer();
            for (String s : perms) {
                // Only the storage-write permission adds a line to the rationale; other denied
                // permissions add no text.
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                    stringBuffer.append("允许程序读取、访问内存系统存储");
                    stringBuffer.append("\n");
                }
            }

            // 去掉末尾的换行符
            if (stringBuffer != null && !"".equals(stringBuffer) && stringBuffer.length() > 2) {
                // Drops the final character, the newline after the last entry. For example, one
                // matched entry of n characters plus its newline becomes n characters. An empty
                // buffer has length 0 and is left alone.
                stringBuffer.replace(stringBuffer.length() - 1, stringBuffer.length(), "");
            }
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.rationale_photo_picker))
                    .setRationale("App需要" + stringBuffer + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        } else if (requestCode == REQUEST_PHONE_PERMISSIONS && perms.size() == permissions.length) {
            // Reached only when all eight startup permissions were denied and none permanently.
            // After the toast, checkPermission asks again, so the prompt repeats until something
            // is granted or permanently denied.
            ToastUtil.showLong(getApplicationContext(), getString(R.string.need_permission));
            checkPermission();
        }
    }
}
