/*
 * Hosts three pages in one container (a friend chooser, a group picker and a group member picker)
 * and moves between them by hiding all three and showing one, with flag holding the index of the
 * page on screen. The launching Intent supplies ids already in the target, a group id and two
 * switches. The pages read and write the public lists here and call back through OtherListener to
 * change page, report a chosen group or finish. setResult returns selected_ids under "select" with
 * RESULT_OK, and back steps down one page, finishing from page 0.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.qcloud.ui.TemplateTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个activity里面有三个fragment
 */
public class ChooseFriendActivity extends BaseActivity implements OtherListener
{
    private TemplateTitle chooseTitle;
    private LinearLayout content;
    //记录当前fragment的flag
    private int flag = 0;
    private FragmentTransaction fragmentTransaction;
    /**
     * Static so the pages can read it as ChooseFriendActivity.isHaveGroup; each onCreate
     * overwrites it from the Intent, with false when the extra is absent.
     */
    public static boolean isHaveGroup = false;
    public ChooseFriendFragment chooseFriendFragment = null;
    private SelectGroupFragment selectGroupFragment = null;
    private GroupSelectMemberFragment groupSelectMemberFragment = null;

    // 所有的fragment集合
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public String groupId;//群Id

    /**
     * Ids that are already members; the pages show them as added and refuse to tick them.
     */
    public List<String> mAlreadySelect = new ArrayList<String>();//已经存在成员的id

    /**
     * Ids ticked by the user across the pages, returned as the result.
     */
    public ArrayList<String> selected_ids = new ArrayList<>();//选择之后那些人的id

    public boolean isHaveSelectFromGroup = false;//是否有从群添加成员的方式

    //fragment的flag
    public int fragment_ids_choosefriend = 0;
    /**
     * These values double as positions in fragments, so they hold only while initFragment adds the
     * pages in this order: friend 0, group 1, member 2.
     */
    public int fragment_ids_choosegroup = 1;
    public int fragment_ids_choosegroupmember = 2;

    public String selectedGroupName = null;
    public String selectedGroupId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_friend_layout);
        chooseTitle = findViewById(R.id.chooseTitle);
        content = findViewById(R.id.content);
        // The extra may be absent, which gives null and is handled by the check below.
        List<String> list = getIntent().getStringArrayListExtra("selected");
        groupId = getIntent().getStringExtra("groupid");
        isHaveGroup = getIntent().getBooleanExtra("isHaveGroup", false);
        isHaveSelectFromGroup = getIntent().getBooleanExtra("isHaveSelectFromGroup", false);
        if (list != null)
        {
            mAlreadySelect.addAll(list);
        }
        initFragment();
    }

    /**
     * 初始化fragment
     */
    private void initFragment()
    {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragments.clear();

        // 创建fragment的实例
        chooseFriendFragment = ChooseFriendFragment.newInstance(ChooseFriendActivity.this, fragment_ids_choosefriend);
        fragments.add(chooseFriendFragment);
        selectGroupFragment = SelectGroupFragment.newInstance(ChooseFriendActivity.this,fragment_ids_choosegroup);
        fragments.add(selectGroupFragment);
        groupSelectMemberFragment = GroupSelectMemberFragment.newInstance(ChooseFriendActivity.this, fragment_ids_choosegroupmember);
        fragments.add(groupSelectMemberFragment);

        // Each page is added hidden in its own committed transaction, so all three stay attached
        // and switching pages only toggles visibility, keeping each page's state.
        for (int i = 0; i < fragments.size(); i++)
        {
            addFragment(R.id.content,fragments.get(i));
        }
        fragmentTransaction.show(fragments.get(fragment_ids_choosefriend));
        flag = 0;
    }

    private void selectFragment(int i) {
        // A fresh transaction hides every page, shows page i and is committed before flag is
        // updated, so back() always steps from the page on screen; an i outside 0..2 makes
        // fragments.get throw.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        for (int j = 0; j < fragments.size(); j++)
        {
            hideFragment(fragmentTransaction,j);
        }

        fragmentTransaction.show(fragments.get(i));
        fragmentTransaction.commit();
        flag = i;
    }

    public void hideFragment(FragmentTransaction transaction,int j){
        transaction.hide(fragments.get(j));
    }

    private void addFragment(int id, Fragment fragment) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(id,fragment);
        // onKeyDown consumes KEYCODE_BACK, so that key never pops these back stack entries.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commit();
    }

    /**
     * 设置点击哪个群，选中哪个群
     */
    @Override
    public void setSelectedGroup(int fragmentIndex, String selectedGroupName, String selectedGroupId)
    {
        // fragmentIndex is used as a list index. Only the slot holding GroupSelectMemberFragment
        // (index 2) receives the group data, but the name and id are stored either way.
        if (fragments.get(fragmentIndex) instanceof GroupSelectMemberFragment)
        {
            ((GroupSelectMemberFragment) fragments.get(fragmentIndex)).setData(selectedGroupId,selectedGroupName);
        }
        this.selectedGroupName = selectedGroupName;
        this.selectedGroupId = selectedGroupId;

    }

    /**
     * 设置返回值
     */
    @Override
    public void setResult()
    {
        Log.i("groupSelectMember_size",selected_ids.size()+"------");
        Intent intent = new Intent();
        // The size is not checked here; the callers decide how many ids are enough.
        intent.putStringArrayListExtra("select",selected_ids);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void selectOtherFragment(int fragmentIndex) {

        selectFragment(fragmentIndex);
    }

    /**
     * 每个回退键都需要重写的回退键监听事件
     */
    @Override
    public void back(int flag)
    {
        // The parameter hides the field, and the field changes only through selectFragment; for
        // example back(2) shows page 1 and sets flag to 1, while back(0) finishes without a
        // result, leaving the default RESULT_CANCELED.
        if (flag == 0)
        {//当前是第一个fragment
            finish();
        }
        else
        {
            flag = flag - 1;//直接进行跳转减一的那个fragment里面
            selectFragment(flag);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back goes through back(flag) so it follows the fragment order and is consumed. Other
        // keys reach default handling.
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK://回退键事件
                back(flag);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are cleared in place, so any adapter holding the same list object, such as
        // MySearchAdapter's joinedMember, sees it empty afterwards.
        mAlreadySelect.clear();
        selected_ids.clear();
    }
}
