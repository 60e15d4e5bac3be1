/*
 * Shows NewFriendFragment inside the shared host layout, under a fixed title.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.os.Bundle;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.qcloud.timchat_mg.ui.customview.NewFriendFragment;
import com.tencent.qcloud.ui.TemplateTitle;

/**
 * 新的朋友：收到和发出的好友申请，内容是 NewFriendFragment。
 */
public class FriendshipManageMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_host);
        ((TemplateTitle) findViewById(R.id.host_title)).setTitleText("新的朋友");
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.host_content, new NewFriendFragment()).commit();
        }
    }
}
