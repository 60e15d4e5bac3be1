/*
 * Shows the read-history tabs through ReadHistoryAdapter and puts a clear action in the title bar.
 * A tap on the action opens a confirmation dialog. Only the positive button starts
 * ResetBrowsePresenter with the stored uid. The presenter answers through showSuccessView, where
 * exactly "1" means the history was cleared, or through showFailureView for a request error. The
 * activity does not touch the tabs directly after a successful clear; the broadcast tells them to
 * reload. When the screen is destroyed it calls the static FragmentFactory.clear().
 */
package com.lorvoria.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.adapter.ReadHistoryAdapter;
import com.lorvoria.mine.contract.ResetBrowseContract;
import com.lorvoria.mine.fragment.FragmentFactory;
import com.lorvoria.mine.presenter.ResetBrowsePresenter;
import com.lorvoria.util.SharedPreferencesUtils;

/**
 * 阅读历史: the articles, pictures and index tabs (FragmentFactory), and 清空, which clears the
 * history on the server and tells the tabs to reload through the local "clearHistory" broadcast.
 */
public class ReadHistoryActivity extends BaseActivity implements ResetBrowseContract.View {

    public static void startReadHistoryActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ReadHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_history);
        ((TextView) findViewById(R.id.title)).setText("阅读历史");
        // The layout's right_tv text slot becomes the clear button on this screen.
        TextView clear = findViewById(R.id.right_tv);
        clear.setText("清空");
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ReadHistoryActivity.this)
                        .setTitle("提示")
                        .setMessage("确定要清空阅读历史吗？")
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A new presenter is made for each confirmation, not stored in a
                                // field. Its answer still comes back to this activity through the
                                // View callbacks.
                                new ResetBrowsePresenter(ReadHistoryActivity.this).getDataToServer(
                                        (String) SharedPreferencesUtils.getParam(ReadHistoryActivity.this, "uid", ""));
                            }
                        })
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .show();
            }
        });
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.viewPager);
        // A limit of 2 keeps up to two pages on each side of the current one alive. With the three
        // tabs, every page therefore stays in memory and can respond to the clear broadcast.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ReadHistoryAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the factory keeps its tabs for this screen only
        FragmentFactory.clear();
    }

    @Override
    public void showSuccessView(String s) {
        // Only the exact string "1" counts as success. Null or any other answer shows the failure
        // toast and sends nothing.
        if ("1".equals(s)) {
            showToast("阅读历史已清空");
            // The broadcast stays inside this app's process and is delivered asynchronously.
            // Receivers have to match both the "clearHistory" action and its extra.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("clearHistory").putExtra("clearHistory", 1));
        } else {
            showToast("清空失败");
        }
    }

    @Override
    public void showFailureView(int i) {
        // The error code is ignored, and every request failure shows the same generic error text.
        showToast(getString(R.string.error));
    }
}
