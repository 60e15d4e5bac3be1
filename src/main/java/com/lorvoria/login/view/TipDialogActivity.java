/*
 * Shows a notice that the account signed in on another device, stamped with the current time. On
 * confirmation, it logs the user out and restarts the app at SplashActivity in a fresh task. The
 * id, name, avatar, stored info and fingerprint choice are read from preferences when the screen
 * is created, because the button handler clears all preferences before calling logout. The gesture
 * password is written back on both logout outcomes, the other details only on success.
 */
package com.lorvoria.login.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obsalor.JpushUtils;
import com.lorvoria.R;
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

import java.util.Date;
import java.util.List;

/**
 * 异地登录提示
 *
 */
public class TipDialogActivity extends Activity  {

    private Button btnOk;
    private TextView textView_content;
    /**
     * The message is assembled in onCreate as tipHead, then the time, then tipEnd.
     */
    private String tipHead="您的帐号于", tipEnd = "在另一台设备登录了掌上通。如非本人操作，则密码可能已泄漏，建议请尽快联系管理员修改密码或紧急冻结帐号。";
    /**
     * Snapshot taken in onCreate; these values must be captured before clearAll on click wipes
     * them.
     */
    private String username,headImag,realname,json;
    private Boolean  fingerOpenOrClose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        textView_content = findViewById(R.id.textView_content);
        Date date = new Date();
        // Uses device local time from the Date getters. Minutes below 10 get a leading zero but
        // hours do not: 9 hours 5 minutes gives 9:05, and 14 hours 7 minutes gives 14:07.
        String minStr = date.getMinutes()<10 ? "0"+ date.getMinutes():""+date.getMinutes();
        String tipCenter  = date.getHours()+":"+ minStr;
        textView_content.setText(tipHead+tipCenter+tipEnd);
        btnOk = findViewById(R.id.btnOk);
        username = (String) SharedPreferencesUtils.getParam(this, "id", "");
        headImag = (String) SharedPreferencesUtils.getParam(this, "headImag", "");
        realname = (String) SharedPreferencesUtils.getParam(this, "realname", "");
        json = (String) SharedPreferencesUtils.getParam(this, "infoFillingBean", "");
        fingerOpenOrClose = (Boolean) SharedPreferencesUtils.getParam(this, "fingerOpenOrClose", false);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gesture password is read before clearAll and passed into logout so both
                // callbacks can write it back.
                String password = (String) SharedPreferencesUtils.getParam(TipDialogActivity.this, "GesturePassword", "");
                SharedPreferencesUtils.clearAll(TipDialogActivity.this);
                logout(password);
            }
        });
    }

    public void  logout(final String password){

        // On error, only the gesture password is restored before restarting. On success, the user
        // details, guide flag and fingerprint choice are restored too; the chat session is ended
        // first when UserInfo has an id.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code列表请参见错误码表
                JpushUtils jpushUtils = new JpushUtils(TipDialogActivity.this);
                jpushUtils.setAlias(TipDialogActivity.this, "");
                MySharedPrefresh.putSpf(TipDialogActivity.this, "loginSuccess", "false");

                // On this path only the gesture password is restored; every other preference stays
                // cleared.
                SharedPreferencesUtils.setParam(TipDialogActivity.this, "GesturePassword", password);

                Intent intent = new Intent(TipDialogActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            @Override
            public void onSuccess() {
                JpushUtils jpushUtils = new JpushUtils(TipDialogActivity.this);
                jpushUtils.setAlias(TipDialogActivity.this, "");
                MySharedPrefresh.putSpf(TipDialogActivity.this, "loginSuccess", "false");

                if (UserInfo.getInstance().getId() != null) {

                    // Uses the username captured in onCreate, since preferences were already
                    // cleared on click.
                    TlsBusiness.logout(username);
                    UserInfo.getInstance().setId(null);

                    // 清除消息监听
                    MessageEvent.getInstance().clear();
                    // 清除好友信息
                    FriendshipInfo.getInstance().clear();
                    // 清除群组信息
                    GroupInfo.getInstance().clear();
                }
                // 清除个人信息
                SharedPreferencesUtils.clearAll(TipDialogActivity.this);

                // After a second clearAll, this writes back the saved gesture password, isFirst as
                // false so the splash skips the guide, and the current version code.
                SharedPreferencesUtils.setParam(TipDialogActivity.this, "GesturePassword", password);
                SharedPreferencesUtils.setParam(TipDialogActivity.this, "isFirst", false);
                SharedPreferencesUtils.setParam(TipDialogActivity.this, "version_code", Utils.getVersionCode());

                // The id is restored without userSig, so SplashActivity.navToLogin finds userSig
                // empty and opens a login screen.
                SharedPreferencesUtils.setParam(TipDialogActivity.this, "id", username);
                SharedPreferencesUtils.setParam(TipDialogActivity.this, "realname", realname);
                SharedPreferencesUtils.setParam(TipDialogActivity.this, "headImag",headImag);

                // infoFillingBean is written back only when a non-empty value was captured.
                if (!TextUtils.isEmpty(json))
                SharedPreferencesUtils.setParam(TipDialogActivity.this, "infoFillingBean", json);

                // Writes the captured fingerprint choice back as a boolean, so the splash decides
                // between fingerprint and password login as before.
                if (fingerOpenOrClose){
                    SharedPreferencesUtils.setParam(TipDialogActivity.this, "fingerOpenOrClose", true);
                }else {
                    SharedPreferencesUtils.setParam(TipDialogActivity.this, "fingerOpenOrClose", false);
                }

                // CLEAR_TASK with NEW_TASK removes this dialog and every other activity in the
                // task, so the splash starts alone.
                Intent intent = new Intent(TipDialogActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * 判断当前是否运行在应用主进程中
     */
    private boolean shouldMiInit() {
        // Returns true only when a running process has both this pid and the package name as its
        // process name.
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

    //屏蔽所有按键，包括返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                return false;
            case KeyEvent.KEYCODE_MENU:
                return false;
            case KeyEvent.KEYCODE_SEARCH:
                return false;
            default:
                return false;
        }
    }
}
