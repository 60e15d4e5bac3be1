package com.tencent.qcloud.timchat_mg.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obsalor.JpushUtils;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.login.view.LoginActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.myinterface.MainActivityInterfase;
import com.tencent.qcloud.timchat_mg.ui.customview.GroupListFragment;
import com.tencent.qcloud.timchat_mg.utils.PushUtil;
import com.tencent.qcloud.timchat_mg.view.DrawableTextView;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.MySharedPrefresh;
import com.utils.ViewUtils;

/**
 * 应用主界面，包含各个模块的fragment
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Holds the most recently created instance, set in onCreate, so other classes can reach this
     * screen without a reference.
     */
    public static HomeActivity homeActivity;
    /**
     * Tab indices passed to setTabSelection: 0 contacts, 1 group list (written as a literal), 2
     * conversations.
     */
    private final int CONTACT = 0;
    private final int SESSION = 2;
    private Dialog contactDialog;
    private Dialog inviteDialog;
    private TextView addFriend;
    private TextView addGroup;
    private TextView managerGroup;
    private TextView open_contact;
    private TemplateTitle banner;
    private LinearLayout linear_bottom_btn;
    private DrawableTextView bottom_home, bottom_me, bottom_search;
    private RelativeLayout bottom_rwm;
    private TextView bottom_rwm_count;//未读消息
    private LinearLayout btnConVersation;
    private LinearLayout mPublicGroupBtn;
    private LinearLayout mFriend;
    private TextView line_1, line_2;
    /**
     * Starts at 0, which equals CONTACT, but onCreate switches to SESSION before any user input.
     */
    private int currentFragment = 0;
    private FragmentManager fragmentManager = null;
    private ConversationFragment conversationFragment = null;
    private ContactMainFragment contactMainFragment = null;
    private GroupListFragment groupListFragment = null;
    MainActivityInterfase ifs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzyd);
        homeActivity = this;
        fragmentManager = getSupportFragmentManager();
        initView();
        // Child 1 of each tab button is its selection marker; the conversation tab starts
        // selected, matching setTabSelection(SESSION) below.
        btnConVersation.getChildAt(1).setVisibility(View.VISIBLE);
        setTabSelection(SESSION);

        banner.setMoreImgAction(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin ids "2" and "3" get the dialog that also offers creating a meeting group;
                // everyone else gets the shorter dialog.
                if (UserInfo.getInstance().getAdminid().equals("2") || UserInfo.getInstance().getAdminid().equals("3")){
                    showContactDialog();
                }else {
                    showMoveDialog();
                }
            }
        });
        if (getIntent() != null && getIntent().getExtras() != null &&
                "2".equals(getIntent().getExtras().getString("type"))) { //type为2说明应用已经运行
            Bundle bundle = new Bundle();
            bundle.putString("type", "2");
            Log.i("NotificationReceiver", "the app process is alive");
        }
    }

    private void initView() {
        banner = findViewById(R.id.contact_antionbar);
        linear_bottom_btn = findViewById(R.id.linear_bottom_btn);
        ViewUtils.getScreenPar(HomeActivity.this);

        btnConVersation = findViewById(R.id.btnConVersation);
        btnConVersation.setOnClickListener(centerOnclick);
        mPublicGroupBtn = findViewById(R.id.btnPublicGroup);
        mPublicGroupBtn.setOnClickListener(centerOnclick);
        mFriend = findViewById(R.id.btnFriend);
        mFriend.setOnClickListener(centerOnclick);

        bottom_home = findViewById(R.id.bottom_home);
        bottom_me = (DrawableTextView) findViewById(R.id.bottom_me);
        bottom_search = (DrawableTextView) findViewById(R.id.bottom_search);
        bottom_rwm = findViewById(R.id.bottom_rwm);
        bottom_rwm_count = findViewById(R.id.bottom_rwm_count);
        bottom_home.setOnClickListener(this);
        bottom_me.setOnClickListener(this);
        bottom_search.setOnClickListener(this);
        bottom_rwm.setOnClickListener(this);
        // Back from the contact tab returns to conversations; from the group list or conversations
        // it closes the screen.
        banner.setBackListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment == CONTACT) {
                    setTabSelection(SESSION);
                } else {
                    finish();
                }
            }
        });
        banner.setContactListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab markers in the button row are not changed here.
                setTabSelection(CONTACT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the banner back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment == CONTACT) {
                setTabSelection(SESSION);
            } else {
                finish();
            }
            return true;
        }
        // Back is consumed here; every other key event reaches the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出登录
     */
    @Override
    public void logout() {
        // Local state is cleared only after the IM logout succeeds; on error the user stays logged
        // in and on this screen.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(HomeActivity.this, "退出失败，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                /**退出JPush个推*/
                new JpushUtils(HomeActivity.this).setAlias(HomeActivity.this, "");
                /**清空登录**/
                MySharedPrefresh.putSpf(HomeActivity.this, "loginSuccess", "false");
                // With no stored id, only the push alias and login flag are reset and the screen
                // stays open.
                if (UserInfo.getInstance().getId() != null) {
                    // TLS logout needs the id, so it must run before the id is cleared.
                    TlsBusiness.logout(UserInfo.getInstance().getId());
                    UserInfo.getInstance().setId(null);
                    // Cached messages, friends and groups are dropped so the next account starts
                    // with none of them.
                    MessageEvent.getInstance().clear();
                    FriendshipInfo.getInstance().clear();
                    GroupInfo.getInstance().clear();
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    intent.putExtra("reLogin", true);
                    // The login screen becomes the root of a fresh task, removing this and every
                    // other activity from the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    /**
     * Keeps exactly one selection marker (child 1) visible among the three tab buttons, then
     * switches to the matching fragment.
     */
    private OnClickListener centerOnclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnPublicGroup) {
                btnConVersation.getChildAt(1).setVisibility(View.GONE);
                mPublicGroupBtn.getChildAt(1).setVisibility(View.VISIBLE);
                mFriend.getChildAt(1).setVisibility(View.GONE);
                setTabSelection(1);
            }
            if (v.getId() == R.id.btnFriend) {
                btnConVersation.getChildAt(1).setVisibility(View.GONE);
                mPublicGroupBtn.getChildAt(1).setVisibility(View.GONE);
                mFriend.getChildAt(1).setVisibility(View.VISIBLE);
                setTabSelection(CONTACT);
            }
            if (v.getId() == R.id.btnConVersation) {
                btnConVersation.getChildAt(1).setVisibility(View.VISIBLE);
                mPublicGroupBtn.getChildAt(1).setVisibility(View.GONE);
                mFriend.getChildAt(1).setVisibility(View.GONE);
                setTabSelection(SESSION);
            }
        }
    };

    /**
     * 根据選擇設置顯示的fragment
     *
     * @param index,0 联系人界面，1 群组列表界面，2 会话列表界面
     */
    public void setTabSelection(int index) {
        // Every call hides all created fragments, then adds the chosen one on first use or shows
        // it again later. Fragments are created lazily and reused, so each keeps its state between
        // switches. An index outside 0 to 2 leaves nothing visible.
        currentFragment = index;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        switch (index) {
            case CONTACT://联系人
                banner.moreImgView.setVisibility(View.VISIBLE);
                banner.setContactShow(false);
                if (contactMainFragment == null) {
                    contactMainFragment = new ContactMainFragment();
                }
                // isAdded prevents adding the same instance to fragment_content twice.
                if (!contactMainFragment.isAdded()) {
                    transaction.add(R.id.fragment_content, contactMainFragment);
                } else {
                    transaction.show(contactMainFragment);
                }
                break;
            case 1://群组列表
                banner.setContactShow(true);
                if (UserInfo.getInstance().getAdminid().equals("2") || UserInfo.getInstance().getAdminid().equals("3")) {
                    banner.moreImgView.setVisibility(View.VISIBLE);
                } else {
                    banner.moreImgView.setVisibility(View.GONE);
                }
                // Arguments are set only at creation, before the fragment is added; later calls
                // reuse the instance.
                if (groupListFragment == null) {
                    groupListFragment = new GroupListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "Public");
                    groupListFragment.setArguments(bundle);
                }

                if (!groupListFragment.isAdded()) {
                    transaction.add(R.id.fragment_content, groupListFragment);
                } else {
                    transaction.show(groupListFragment);
                }
                break;
            case SESSION://会话列表
                banner.setContactShow(true);
                if (conversationFragment == null) {
                    conversationFragment = new ConversationFragment();
                }
                if (!conversationFragment.isAdded()) {
                    transaction.add(R.id.fragment_content, conversationFragment);
                } else {
                    transaction.show(conversationFragment);
                }
                break;
        }
        // commit() runs asynchronously, and calling it after onSaveInstanceState throws
        // IllegalStateException.
        transaction.commit();
    }

    /**
     * Null checks are needed because each fragment exists only after its tab has been opened once.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (conversationFragment != null) {
            transaction.hide(conversationFragment);
        }
        if (contactMainFragment != null) {
            transaction.hide(contactMainFragment);
        }
        if (groupListFragment != null) {
            transaction.hide(groupListFragment);
        }
    }

    private void showGroups(String type) {
        Intent intent = new Intent(this, GroupListActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Re-enables every bottom item, then disables the tapped one, so the disabled state marks
        // the current item.
        for (int i = 0; i < linear_bottom_btn.getChildCount(); i++) {
            linear_bottom_btn.getChildAt(i).setEnabled(true);
        }
        switch (view.getId()) {
            case R.id.bottom_home:
                bottom_home.setEnabled(false);
                break;
            case R.id.bottom_search:
                bottom_search.setEnabled(false);
                break;
            case R.id.bottom_me:
                bottom_me.setEnabled(false);
                break;
            case R.id.bottom_rwm:  //底部消息
                // Refreshes conversations only when that fragment is on screen; otherwise the tap
                // does nothing.
                if (conversationFragment != null && conversationFragment.isVisible()) {
                    conversationFragment.getData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 0 hides the badge. 1 to 9 shows the digit on the point1 background. 10 and up uses point2
     * and shows up to 99, then "99+". For example, 42 shows "42" and 150 shows "99+". A negative
     * value takes the under-10 branch.
     */
    public void setMsgUnread(long unRead) {
        if (unRead != 0) {
            bottom_rwm_count.setVisibility(View.VISIBLE);
            if (unRead < 10) {
                bottom_rwm_count.setText("" + unRead);
                bottom_rwm_count.setBackground(getResources().getDrawable(R.drawable.point1));
            } else {
                bottom_rwm_count.setBackground(getResources().getDrawable(R.drawable.point2));
                if (unRead > 99) {
                    bottom_rwm_count.setText("99+");
                } else {
                    bottom_rwm_count.setText("" + unRead);
                }
            }
        } else {
            bottom_rwm_count.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new dialog on every call and replaces the contactDialog reference, which the click
     * handlers use to dismiss it.
     */
    private void showMoveDialog() {
        contactDialog = new Dialog(this, R.style.dialog);
        contactDialog.setContentView(R.layout.contact_more);
        contactDialog.setCancelable(true);
        open_contact = contactDialog.findViewById(R.id.open_contact);
        addFriend = contactDialog.findViewById(R.id.add_friend);
        addFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, SearchFriendActivity.class);
                startActivity(intent);
                contactDialog.dismiss();
            }
        });
        //分组
        open_contact.setText("分组管理");
        open_contact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ManageFriendGroupActivity.class);
                startActivity(intent);
                contactDialog.dismiss();
            }
        });
        //创建群组点击事件
        TextView addGroup = contactDialog.findViewById(R.id.add_group);
        addGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, CreateGroupActivity.class);
                intent.putExtra("type", "Private");
                startActivity(intent);
            }
        });

        Window window = contactDialog.getWindow();
        // Anchored top-right, just under the title bar: with a 120 px banner, the dialog starts at
        // y = 130.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = banner.getHeight() + 10; // 新位置Y坐标
        window.setAttributes(lp);
        contactDialog.show();
    }

    /**
     * Same as showMoveDialog, plus an entry that creates a Public meeting group.
     */
    private void showContactDialog() {
        contactDialog = new Dialog(this, R.style.dialog);
        contactDialog.setContentView(R.layout.open_contact);
        contactDialog.setCancelable(true);
        open_contact = contactDialog.findViewById(R.id.open_contact);
        addFriend = contactDialog.findViewById(R.id.add_friend);
        //关注联系人
        addFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, SearchFriendActivity.class);
                startActivity(intent);
                contactDialog.dismiss();
            }
        });
        //分组
        open_contact.setText("分组管理");
        open_contact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ManageFriendGroupActivity.class);
                startActivity(intent);
                contactDialog.dismiss();
            }
        });
        //创建群组点击事件
        TextView addGroup = contactDialog.findViewById(R.id.add_group);
        addGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, CreateGroupActivity.class);
                intent.putExtra("type", "Private");
                startActivity(intent);
            }
        });
        ((TextView) contactDialog.findViewById(R.id.open_meeting)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, CreateGroupActivity_Meet.class);
                intent.putExtra("type", "Public");
                startActivity(intent);
            }
        });
        Window window = contactDialog.getWindow();
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = banner.getHeight() + 10; // 新位置Y坐标
        window.setAttributes(lp);
        contactDialog.show();

    }

    /**
     * Only finishes the passed activity.
     */
    public void startMain(String conversationIdentify, Activity activity) {
        activity.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushUtil.getInstance().reset();

    }
}
