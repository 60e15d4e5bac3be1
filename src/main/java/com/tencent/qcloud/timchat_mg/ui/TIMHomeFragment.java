package com.tencent.qcloud.timchat_mg.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.myinterface.MainActivityInterfase;
import com.tencent.qcloud.timchat_mg.ui.customview.GroupListFragment;
import com.tencent.qcloud.timchat_mg.utils.PushUtil;
import com.tencent.qcloud.timchat_mg.view.DrawableTextView;
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.ViewUtils;

public class TIMHomeFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "TIMHomeFragment";

    public static TIMHomeFragment homeActivity;

    private TemplateTitle banner;

    private LinearLayout linear_bottom_btn;
    private FrameLayout fragment_content;
    private RelativeLayout bottom_rwm;
    private DrawableTextView bottom_home,bottom_me,bottom_search;

    private TextView bottom_rwm_count;
    private final int CONTACT = 0;

    public static TIMHomeFragment timHomeFragment;
    private final int SESSION = 2;// 消息界面
    private TextView addFriend, addGroup, managerGroup;
    private LinearLayout btnConVersation;
    private LinearLayout mPublicGroupBtn;
    private LinearLayout mFriend;
    private Dialog contactDialog, inviteDialog;
    private TextView open_contact;

    private TextView line_1, line_2;

    private int currentFragment = 0;

    private View view = null;

    private FragmentManager fragmentManager = null;

    private ConversationFragment conversationFragment = null;
    private ContactMainFragment contactMainFragment = null;
    private GroupListFragment groupListFragment = null;

    MainActivityInterfase ifs = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_tzyd, container, false);
        fragment_content = view.findViewById(R.id.fragment_content);
        // Static reference to the most recently created instance, reassigned each time the view is
        // built.
        timHomeFragment = this;
        // Tab fragments live in the child manager, so they follow this fragment's lifecycle rather
        // than the activity's.
        fragmentManager = getChildFragmentManager();
        initView();
        // Child 1 of each tab button is its selection marker. Marking the session tab here must
        // agree with the setTabSelection(SESSION) call that follows.
        btnConVersation.getChildAt(1).setVisibility(View.VISIBLE);
        setTabSelection(SESSION);

        banner.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin ids "2" and "3" get the larger menu, which also offers meeting creation.
                // Everyone else gets the shorter menu. getAdminid() must not be null here, since
                // equals is called on it.
                if(UserInfo.getInstance().getAdminid().equals("2") || UserInfo.getInstance().getAdminid().equals("3"))
                    showContactDialog();
                else
                    showMoveDialog();
            }
        });
        return view;
    }

    public void initView() {
        banner = view.findViewById(R.id.contact_antionbar);

        linear_bottom_btn = view.findViewById(R.id.linear_bottom_btn);
        ViewUtils.getScreenPar(getActivity());

        btnConVersation = view.findViewById(R.id.btnConVersation);
        btnConVersation.setOnClickListener(centerOnclick);

        mPublicGroupBtn = view.findViewById(R.id.btnPublicGroup);
        mPublicGroupBtn.setOnClickListener(centerOnclick);
        mFriend = view.findViewById(R.id.btnFriend);
        mFriend.setOnClickListener(centerOnclick);

        bottom_home = view.findViewById(R.id.bottom_home);
        bottom_me = (DrawableTextView) view.findViewById(R.id.bottom_me);
        bottom_search = (DrawableTextView) view.findViewById(R.id.bottom_search);
        bottom_rwm = view.findViewById(R.id.bottom_rwm);
        bottom_rwm_count = view.findViewById(R.id.bottom_rwm_count);

        banner.setRootView(false);

        bottom_home.setOnClickListener(this);
        bottom_me.setOnClickListener(this);
        bottom_search.setOnClickListener(this);
        bottom_rwm.setOnClickListener(this);

        banner.setBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back returns to sessions only from the contact tab (0). From the group tab (1)
                // it is ignored.
                if (currentFragment == CONTACT) {
                    setTabSelection(SESSION);
                }
            }
        });

        banner.setContactListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setTabSelection(CONTACT);
            }
        });
    }

    /**
     * Same rule as the banner back button, for callers outside this fragment.
     */
    public void setBackListener() {
        if (currentFragment == CONTACT) {
            setTabSelection(SESSION);
        }
    }

    private View.OnClickListener centerOnclick = new View.OnClickListener() {
        public void onClick(View v) {
            // Each branch leaves exactly one marker visible. The ids map to tab 1 (groups), tab 0
            // (contacts) and tab 2 (sessions).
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
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示联系人，1表示群组，2表示消息。
     */
    public void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Each fragment is created at most once and cached in its field. Later selections only
        // show it again, so its state survives tab switches. An index outside 0 to 2 adds nothing,
        // so every fragment stays hidden while the title and back button still update.
        switch (index) {
            case CONTACT:
                // 如果ContactMainFragment为空，则创建一个并添加到界面上
                banner.moreImgView.setVisibility(View.VISIBLE);
                banner.setContactShow(false);
                if (contactMainFragment == null) {
                    contactMainFragment = new ContactMainFragment();
                }
                // A fragment instance can be added to the container only once. An already added
                // one is shown instead of added again.
                if (!contactMainFragment.isAdded()) {
                    transaction.add(R.id.fragment_content, contactMainFragment);
                } else {
                    transaction.show(contactMainFragment);
                }

                // The local "hideTab" broadcast carries 5 for the contact tab and 6 for the
                // session tab. The group tab sends nothing. Receivers read these values, so they
                // must stay in step.
                Intent intent = new Intent("hideTab");
                intent.putExtra("hideTab", 5);
                LocalBroadcastManager.getInstance(getActivity())
                    .sendBroadcast(intent);

                break;
            case 1:
                banner.setContactShow(true);
                // On the group tab the more button shows only for admin ids "2" and "3". This is
                // the same rule that picks the dialog in onCreateView.
                if(UserInfo.getInstance().getAdminid().equals("2") || UserInfo.getInstance().getAdminid().equals("3"))
                    banner.moreImgView.setVisibility(View.VISIBLE);
                else
                    banner.moreImgView.setVisibility(View.GONE);

                if (groupListFragment == null) {
                    groupListFragment = new GroupListFragment();
                    // Arguments are set only at creation, so this fragment always lists the
                    // "Public" type.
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
            case SESSION:
                Intent indent = new Intent("hideTab");
                indent.putExtra("hideTab", 6);
                LocalBroadcastManager.getInstance(getActivity())
                        .sendBroadcast(indent);

                banner.setContactShow(true);
                // 如果ConversationFragment为空，则创建一个并添加到界面上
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
        // commit() is asynchronous, so the fragments change on a later main-loop pass. The banner
        // updates below apply at once.
        transaction.commit();

        currentFragment = index;
        // Only the session tab counts as home and hides the back button. Both contacts (0) and
        // groups (1) show the back button and the contacts title.
        if (currentFragment == SESSION) {
            banner.setTitleText("团组园地");
            banner.backBtn.setVisibility(View.GONE);
        } else {
            banner.setTitleText("联系人");
            banner.backBtn.setVisibility(View.VISIBLE);
        }
    }

    public void cancleSelect() {
        setTabSelection(SESSION);
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments not created yet are null and skipped. Already hidden ones are left alone, so
        // the transaction holds only the hides it needs.
        if (conversationFragment != null && !conversationFragment.isHidden())
            transaction.hide(conversationFragment);
        if (contactMainFragment != null && !contactMainFragment.isHidden())
            transaction.hide(contactMainFragment);
        if (groupListFragment != null && !groupListFragment.isHidden())
            transaction.hide(groupListFragment);
    }

    private void showGroups(String type) {
        Intent intent = new Intent(getActivity(), GroupListActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // All bottom buttons are re-enabled first, then the tapped one is disabled, so the current
        // one cannot be tapped again. bottom_rwm is never disabled. It reloads conversation data,
        // but only while the session list is visible.
        for (int i = 0; i < linear_bottom_btn.getChildCount(); i++) {
            linear_bottom_btn.getChildAt(i).setEnabled(true);
        }
        switch (v.getId()) {
            case R.id.bottom_home:
                bottom_home.setEnabled(false);
                break;
            case R.id.bottom_me:
                bottom_me.setEnabled(false);
                break;
            case R.id.bottom_search:
                bottom_search.setEnabled(false);
                break;
            case R.id.bottom_rwm:
                if (conversationFragment != null
                        && conversationFragment.isVisible()) {
                    conversationFragment.getData();
                }
                break;
        }
    }

    public void setMsgUnread(long msgUnreadNum) {
        // Badge rules: 0 hides it. 1 to 9 shows the digit on point1. 10 to 99 shows the number on
        // point2. Anything above 99 shows "99+", so 150 gives "99+". A negative count takes the
        // first branch and prints as is.
        if (msgUnreadNum!=0) {
            bottom_rwm_count.setVisibility(View.VISIBLE);
            if (msgUnreadNum < 10) {
                bottom_rwm_count.setText("" + msgUnreadNum);
                bottom_rwm_count.setBackground(getResources().getDrawable(R.drawable.point1));
            } else {
                bottom_rwm_count.setBackground(getResources().getDrawable(R.drawable.point2));
                if (msgUnreadNum > 99) {
                    bottom_rwm_count.setText("99+");
                } else {
                    bottom_rwm_count.setText("" + msgUnreadNum);
                }
            }
        } else {
            bottom_rwm_count.setVisibility(View.GONE);
        }
    }

    public void showMoveDialog() {
        // Every call builds a new dialog and replaces contactDialog. The item listeners dismiss
        // whatever contactDialog holds when they are tapped.
        contactDialog = new Dialog(getActivity(), R.style.dialog);
        contactDialog.setContentView(R.layout.contact_more);
        contactDialog.setCancelable(true);

        open_contact = (TextView) contactDialog
                .findViewById(R.id.open_contact);
        addFriend = (TextView) contactDialog
                .findViewById(R.id.add_friend);

        addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchFriendActivity.class);
                getActivity().startActivity(intent);
                contactDialog.dismiss();
            }
        });

        open_contact.setText("分组管理");
        open_contact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        getActivity(),
                        ManageFriendGroupActivity.class);
                getActivity().startActivity(intent);
                contactDialog.dismiss();
            }
        });

        final TextView add_group =  contactDialog.findViewById(R.id.add_group);
        add_group.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateGroupActivity.class);
                // Groups made from this menu are "Private", while the meeting entry in
                // showContactDialog creates "Public" ones.
                intent.putExtra("type","Private" );
                startActivity(intent);
                contactDialog.dismiss();
            }
        });

        Window window = contactDialog.getWindow();
        // With TOP gravity, lp.y is the offset from the top of the window, so the menu opens at
        // the right edge below the banner.
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = banner.getHeight() + 10;
        lp.y = banner.getHeight();
        window.setAttributes(lp);
        contactDialog.show();
    }

    public void showContactDialog() {
        contactDialog = new Dialog(getActivity(), R.style.dialog);
        contactDialog.setContentView(R.layout.open_contact);
        contactDialog.setCancelable(true);

        open_contact = (TextView) contactDialog
                .findViewById(R.id.open_contact);
        addFriend = (TextView) contactDialog
                .findViewById(R.id.add_friend);

        addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchFriendActivity.class);
                getActivity().startActivity(intent);
                contactDialog.dismiss();
            }
        });

        open_contact.setText("分组管理");
        open_contact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        getActivity(),
                        ManageFriendGroupActivity.class);
                getActivity().startActivity(intent);
                contactDialog.dismiss();
            }
        });

        final TextView add_group =  contactDialog.findViewById(R.id.add_group);
        add_group.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateGroupActivity.class);
                intent.putExtra("type","Private" );
                startActivity(intent);
                contactDialog.dismiss();
            }
        });

        final TextView open_meeting =  contactDialog.findViewById(R.id.open_meeting);
        open_meeting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateGroupActivity_Meet.class);
                intent.putExtra("type","Public" );
                startActivity(intent);
                contactDialog.dismiss();
            }
        });

        Window window = contactDialog.getWindow();
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The offset is banner height plus 10 px while the banner is visible, otherwise a fixed
        // 105 px.
        if (banner.getVisibility() == View.VISIBLE) {
            lp.y = banner.getHeight() + 10;
        } else {
            lp.y = 105;
        }
        window.setAttributes(lp);
        contactDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        PushUtil.getInstance().reset();
    }

    /**
     * 关闭传入的Activity
     */
    public void startMain(String className, Activity activity) {
        activity.finish();
    }

}
