/*
 * Screen that turns fingerprint login on or off for the stored account and shows the setting in
 * the swich2 image and the "fingerOpenOrClose" preference. A tap on swich2 first runs
 * checkFingerprint, which stops the flow when the device cannot use fingerprints. When the flag is
 * on, a password dialog sends the "id" preference and the typed password through
 * FingerSetPresenter; when it is off, the "uid" preference is sent instead. The presenter answers
 * through showSuccessView or showFailureView, which update the image and flag from the server
 * reply.
 */
package com.lorvoria.home.view.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.login.contract.FingerSetContract;
import com.lorvoria.login.presenter.FingerSetPresenter;
import com.lorvoria.util.SharedPreferencesUtils;

public class FingerSetActivity extends BaseActivity implements FingerSetContract.View {

    /**
     * Handle returned by ButterKnife.bind; onDestroy uses it to release the bound views and the
     * back-button listener.
     */
    private Unbinder bind;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swich2)
    ImageView swich2;
    /**
     * Both managers are fetched in checkFingerprint on each tap, not in onCreate.
     */
    private FingerprintManager fingerprintManager;
    private KeyguardManager mKeyManager;
    /**
     * Account value read from the "id" preference in initTitle and sent with the typed password on
     * the path taken while the flag is on.
     */
    private String username;
    /**
     * Created in initTitle; both server requests from the switch go through it, and replies come
     * back through showSuccessView or showFailureView.
     */
    private FingerSetPresenter fingerSetPresenter;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_set);
        // Binding must come before initView, because initTitle and initFinger use title and swich2
        // right away.
        bind = ButterKnife.bind(this);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        // initTitle must run first: it creates fingerSetPresenter and reads username, both of
        // which the switch listener uses.
        initTitle();
        initFinger();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initFinger() {
        //点击开启指纹登录时，获取权限
        swich2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkFingerprint returns true when fingerprints cannot be used and has already
                // shown a toast, so the tap is simply dropped.
                if (checkFingerprint()) {
                    return;
                }
                // The stored flag picks the direction: true means fingerprint login is on, and the
                // tap asks for the account password before the request is sent.
                boolean fingerOpenOrClose = (boolean) SharedPreferencesUtils.getParam(FingerSetActivity.this, "fingerOpenOrClose", false);
                if (fingerOpenOrClose) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FingerSetActivity.this);
                    View view = LayoutInflater.from(FingerSetActivity.this).inflate(R.layout.window, null);
                    builder.setView(view);
                    // show() returns the dialog so the button listeners below can dismiss it.
                    final AlertDialog dialog = builder.show();
                    dialog.setCanceledOnTouchOutside(true);
                    final EditText password = view.findViewById(R.id.password);
                    TextView confirm = view.findViewById(R.id.confirm);
                    TextView cancal = view.findViewById(R.id.cancal);
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String trim = password.getText().toString().trim();
                            // An empty or all-space password keeps the dialog open and only shows
                            // a toast.
                            if (TextUtils.isEmpty(trim)) {
                                showToast("请输入账户密码");
                            } else {
                                // The loading dialog opened here is closed by hideDialog in
                                // showSuccessView or showFailureView; the password dialog is
                                // dismissed at once, so a rejected password means tapping the
                                // switch again.
                                showDialog();
                                fingerSetPresenter.getDataToServer(username, trim);
                                dialog.dismiss();
                            }
                        }
                    });

                    cancal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Switching on sends the "uid" preference to the server; the image and flag
                    // are updated in showSuccessView once the server reply arrives.
                    String id = (String) SharedPreferencesUtils.getParam(FingerSetActivity.this, "uid", "");
                    fingerSetPresenter.getStartFingerLoginToServer(id);
                }
            }
        });
    }


    /**
     * Clears the stored flag only; swich2 keeps whatever image it shows.
     */
    public void setClick() {
        SharedPreferencesUtils.setParam(FingerSetActivity.this, "fingerOpenOrClose", false);
    }


    /**
     * Sets the switch image from the stored flag, which counts as off when the preference is
     * missing, and creates the presenter.
     */
    private void initTitle() {
        title.setText("指纹登录设置");
        username = (String) SharedPreferencesUtils.getParam(this, "id", "");//username
        Boolean fingerOpenOrClose = (Boolean) SharedPreferencesUtils.getParam(this, "fingerOpenOrClose", false);//开启指纹标识
        fingerSetPresenter = new FingerSetPresenter(this);
        if (fingerOpenOrClose) {
            swich2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_open));
        } else {
            swich2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_close));
        }
    }


    //1.判断系统是否支持指纹识别功能
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkFingerprint() {
        // Returns true when fingerprint login cannot be used and false when every check passes.
        // Each failing check shows a toast and clears the stored flag, but does not change the
        // switch image. Any exception, such as one from a null system service, is caught, shown as
        // a toast and also reported as true, with the flag left untouched.
        try {
            //1.判断系统是否支持指纹识别功能
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showToast("系统API小于23，不支持指纹识别功能");
                SharedPreferencesUtils.setParam(FingerSetActivity.this, "fingerOpenOrClose", false);
                return true;
            }
            mKeyManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
            fingerprintManager = (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);
            //2.判断是否支持指纹识别
            if (!fingerprintManager.isHardwareDetected()) {
                showToast("您的手机不支持指纹登录");
                SharedPreferencesUtils.setParam(FingerSetActivity.this, "fingerOpenOrClose", false);
                return true;
            }
            //3.判断手机是否开启指纹识别权限
            if (!mKeyManager.isKeyguardSecure()) {
                showToast("未开启指纹识别权限");
                SharedPreferencesUtils.setParam(FingerSetActivity.this, "fingerOpenOrClose", false);
                return true;
            }

            //4.是否设置锁屏
            if (mKeyManager != null && !mKeyManager.isKeyguardSecure()) {
                showToast("请先开启密码锁屏");
                SharedPreferencesUtils.setParam(FingerSetActivity.this, "fingerOpenOrClose", false);
                return true;
            }

            //判断系统中是否已经存储指纹识别
            if (fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
                showToast("请先录入指纹");
                SharedPreferencesUtils.setParam(FingerSetActivity.this, "fingerOpenOrClose", false);
                return true;
            }
            // Reached only when the hardware exists, the keyguard is secure and at least one
            // fingerprint is enrolled.
            return false;
        } catch (Exception e) {
            showToast("该设备不支持指纹识别功能");
            return true;
        }

    }

    @Override
    protected void onDestroy() {
        // Unbind before super.onDestroy so the views and the back-button listener are released; a
        // second unbind would throw IllegalStateException.
        bind.unbind();
        super.onDestroy();
    }

    /**
     * Bound to left_back only, so the id check always matches and the screen closes.
     */
    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.left_back) {
            finish();
        }
    }

    @Override
    public void showSuccessView(String info) {
        // Hides the loading dialog for every reply before the reply string is matched.
        hideDialog();
        // Reply "4" turns the switch off in both image and preference. Replies "1", "2" and "3"
        // only show a toast (user missing, frozen, wrong password) and leave state as it was. Any
        // string not listed here changes nothing.
        if ("4".equals(info)) {
            //该用户已经关闭指纹登录
            swich2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_close));
            SharedPreferencesUtils.setParam(FingerSetActivity.this, "fingerOpenOrClose", false);

        } else if ("1".equals(info)) {
            showToast("该用户不存在");
        } else if ("2".equals(info)) {
            showToast(" 该用户被冻结");
        } else if ("3".equals(info)) {
            showToast(" 密码错误");
        } else if ("开启指纹登录".equals(info)) {
            // fingerprint login was switched on by the server
            showToast("设置成功，该设备已开启指纹登录");
            swich2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_open));
            SharedPreferencesUtils.setParam(FingerSetActivity.this, "fingerOpenOrClose", true);
        }
    }

    @Override
    public void showFailureView(int failureCode) {
        hideDialog();
        // Only code 4 shows a toast; other codes just close the loading dialog.
        if (failureCode == 4) {
            showToast("请求数据失败，请稍候再试。");
        }
    }
}
