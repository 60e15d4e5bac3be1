/*
 * Switches between NewFriendFragment and NewGroupFragment inside system_content with two tab
 * buttons. Each fragment is created and added the first time its tab is picked; after that it is
 * only hidden or shown, so its state and loaded data stay. tab_1 and tab_2 act as the selection
 * markers, and their visibility is toggled with the active tab. The first tab is selected at
 * startup.
 */
package com.tencent.qcloud.timchat_mg.ui.customview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;

public class SystemMsgActivity extends BaseActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private TextView tab_1;
    private TextView tab_2;
    private LinearLayout btnNewFriend;
    private LinearLayout btnNewGroup;
    /**
     * Stays null until the tab is first selected; setTabSelection uses the null check to choose
     * between add and show.
     */
    private Fragment newFriendFragment = null;
    private Fragment newGroupFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        fragmentManager = getSupportFragmentManager();
        initView();
        initData();
    }

    private void initView() {
        btnNewFriend = findViewById(R.id.btnNewFriend);
        btnNewFriend.setOnClickListener(this);
        btnNewGroup = findViewById(R.id.btnNewGroup);
        btnNewGroup.setOnClickListener(this);
        tab_1 = findViewById(R.id.tab_1);
        tab_2 = findViewById(R.id.tab_2);
    }

    private void initData() {
        tab_1.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the marker's layout space, so the tab row does not shift between
        // selections.
        tab_2.setVisibility(View.INVISIBLE);
        setTabSelection(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNewFriend:
                tab_1.setVisibility(View.VISIBLE);
                tab_2.setVisibility(View.INVISIBLE);
                setTabSelection(0);
                break;
            case R.id.btnNewGroup:
                tab_1.setVisibility(View.INVISIBLE);
                tab_2.setVisibility(View.VISIBLE);
                setTabSelection(1);
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 shows the friend fragment; any other index shows the group fragment.
     */
    public void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every existing fragment is hidden first, so only the selected one is visible after
        // commit.
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (newFriendFragment == null) {
                    newFriendFragment = new NewFriendFragment();
                    transaction.add(R.id.system_content, newFriendFragment);
                } else {
                    transaction.show(newFriendFragment);
                }
                break;
            default:
                if (newGroupFragment == null) {
                    newGroupFragment = new NewGroupFragment();
                    transaction.add(R.id.system_content, newGroupFragment);
                } else {
                    transaction.show(newGroupFragment);
                }
                break;
        }
        // commit() schedules the transaction rather than running it immediately.
        transaction.commit();
    }

    /**
     * Only fragments that have already been created are hidden; a null one has not yet been added.
     */
    private void hideFragments(FragmentTransaction transaction){
        if (newFriendFragment != null) {
            transaction.hide(newFriendFragment);
        }
        if (newGroupFragment != null) {
            transaction.hide(newGroupFragment);
        }
    }
}
