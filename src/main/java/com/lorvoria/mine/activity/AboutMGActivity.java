/*
 * Fills the title and a "name version" line from the package info and wires the back button. It
 * then sends one count request per onCreate through AboutMGPresenter, using the stored uid. The
 * presenter reports back through showSuccessView or showFailureView. Both only log, so the screen
 * looks the same however the request ends.
 */
package com.lorvoria.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.contract.AboutMgContract;
import com.lorvoria.mine.presenter.AboutMGPresenter;
import com.lorvoria.util.SharedPreferencesUtils;

/**
 * 关于: the app's name, version and description; each opening is counted on the server.
 */
public class AboutMGActivity extends BaseActivity implements AboutMgContract.View {

    public static void startAboutMGActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AboutMGActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_mg);
        ((TextView) findViewById(R.id.title)).setText("关于");
        String version;
        try {
            // versionName comes from the installed package. On NameNotFoundException the line
            // shows the app name followed by a single space.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " " + version);
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs in onCreate, so a recreated activity sends another count. The uid falls back to an
        // empty value when none is stored.
        new AboutMGPresenter(this).getAdoutClickNumToServer((String) SharedPreferencesUtils.getParam(this, "uid", ""));
    }

    @Override
    public void showSuccessView(String s) {
        Log.i("AboutMG", "counted: " + s);
    }

    @Override
    public void showFailureView() {
        Log.i("AboutMG", "count not sent");
    }
}
