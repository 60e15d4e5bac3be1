/*
 * Hosts a GroupListFragment inside the shared host layout, with the title bar hidden, and passes
 * the launching Intent's "type" extra on as the fragment's "type" argument.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.os.Bundle;
import android.view.View;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.qcloud.timchat_mg.ui.customview.GroupListFragment;

/**
 * 某类型的群列表（extra "type"：Public 会议、Private 讨论组），内容是 GroupListFragment。
 */
public class GroupListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_host);
        findViewById(R.id.host_title).setVisibility(View.GONE);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy in host_content.
        if (savedInstanceState == null) {
            GroupListFragment fragment = new GroupListFragment();
            Bundle args = new Bundle();
            args.putString("type", getIntent().getStringExtra("type"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.host_content, fragment).commit();
        }
    }
}
