/*
 * Hosts the party-member home screen. Four tab labels switch one container between
 * ContactMainFragment, CircleFragment, MienFragment and PublicOpinionFragment; each child is added
 * on first use and is hidden or shown in later transactions. The selected tab is kept in position
 * (1 to 4), which decides what the header's right button and contact icon do. Presenter callbacks
 * save the public-opinion permission and the role in SharedPreferences, and later taps read them
 * back to gate the public tab and to pick dialogs. Each time the fragment becomes visible it
 * requests the circle unread count, toggles the unread marker and refreshes the circle list.
 */
package com.lorvoria.home.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.circle.contract.CircleMessageContract;
import com.lorvoria.circle.entity.CircleMessageCountBean;
import com.lorvoria.circle.entity.CircleMessageListBean;
import com.lorvoria.circle.presenter.CircleMessagePresenter;
import com.lorvoria.circle.view.EditCircleActivity;
import com.lorvoria.circle.view.MyCircleListActivity;
import com.lorvoria.home.contract.IsPublicOpinionsContract;
import com.lorvoria.home.entity.MainTagBean;
import com.lorvoria.home.entity.MineBean;
import com.lorvoria.home.presenter.IsPublicOpinionsPresenter;
import com.lorvoria.home.view.activity.MienFragment;
import com.lorvoria.home.view.activity.PublicOpinionFragment;
import com.lorvoria.home.view.activity.PublicOpinionHistoryActivity;
import com.lorvoria.mine.adapter.MenuAdapter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.tencent.qcloud.timchat_mg.ui.ContactMainFragment;

/**
 * 功能：党员之家
 */
public class PartyMembersHouseFragment extends LazyLoadFragment implements IsPublicOpinionsContract.View, CircleMessageContract.View {
    private Dialog contactDialog;

    @BindView(R.id.img_empty)
    ImageView img_empty;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.groupCircle)
    TextView groupCircle;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.img_contact)
    ImageView imgContact;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.tv_tzyd)
    TextView tvTzyd;
    @BindView(R.id.tv_fengc)
    TextView tvFengc;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager = null;
    private ContactMainFragment groupFragment;
    public CircleFragment circleFragment;
    private MienFragment mienFragment;
    private PublicOpinionFragment publicOpinionFragment;
    private View view;

    /**
     * Last unread count received for the circle; updated only by the count success callback.
     */
    public int circleCount = 0;
    private CircleMessagePresenter messagePresenter = null;
    /**
     * Starts at 1 to match the tab opened by default in initView. Tab taps set 1 to 4, and a
     * refused public-tab tap leaves it unchanged.
     */
    private int position = 1;

    public PartyMembersHouseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_paryhome, container, false);
        ButterKnife.bind(this, view);
        fragmentManager = getChildFragmentManager();
        initView();
        return view;
    }

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.tv_read)
    TextView tvRead;

    private void initView() {
        leftBack.setVisibility(View.GONE);
        titleTopLevel.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.pic_integral);
        titleTopLevel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        titleTopLevel.setCompoundDrawablePadding(5);
        titleTopLevel.setText("0分");
        title.setText("党员之家");
        // Picks the tab to open first: "group" opens the circle tab, and "tzyd" or any other value
        // opens the tvTzyd tab. The click runs getFragmentOnClick, so the first child is added
        // here.
        String type = (String) SharedPreferencesUtils.getParam(getActivity(), "checked", "");
        if ("tzyd".equals(type)) {
            tvTzyd.performClick();
        } else if ("group".equals(type)) {
            groupCircle.performClick();
        } else {
            tvTzyd.performClick();
        }
        // The role and permission requests start after the first tab is chosen, so that first
        // choice reads whatever values are already saved in preferences.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back from hidden repeats the score and permission requests, so role and
        // publicState stay current.
        if (!hidden) {
            initData();
        }
    }

    private void initData() {
        String uid = (String) SharedPreferencesUtils.getParam(getContext(), "uid", "");
        // A new presenter is built on each call and two requests are sent with the saved uid.
        IsPublicOpinionsPresenter isPublicOpinionsPresenter = new IsPublicOpinionsPresenter(this);
        isPublicOpinionsPresenter.getStateToServer(uid, false);
        isPublicOpinionsPresenter.getRoleToServer(uid);
    }

    private void initCircleCount() {
        // Reused across calls. The count reply is handled by getCircleMessageCountSuccessView
        // below.
        if (messagePresenter == null) {
            messagePresenter = new CircleMessagePresenter(this);
        }
        String uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        messagePresenter.circleMessageCountToServer(uid);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only the change to visible sends a count request; becoming invisible does nothing here.
        if (isVisible){
            initCircleCount();
        }
    }

    public void setDataRefresh() {
        // Both checks are needed: the circle child exists only after its tab was opened once, and
        // its refresh layout may not be bound yet. Called from onResume, from the circle tab and
        // after a count reply.
        if (circleFragment != null && circleFragment.smartRefreshLayout != null) {
            circleFragment.smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the circle list; until the circle tab has been opened this does
        // nothing.
        setDataRefresh();
    }

    private void setMenberRefresh() {
        // Same guard as setDataRefresh, for the MienFragment child.
        if (mienFragment != null && mienFragment.smartRefreshLayout != null) {
            mienFragment.smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the saved tab choice means a "checked" value applies only once, to the next
        // initView after it was set.
        SharedPreferencesUtils.setParam(getActivity(), "checked", "");
    }

    @OnClick({R.id.left_back, R.id.ll_right, R.id.img_contact})
    public void getViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                leftBack.setVisibility(View.GONE);
                break;
            case R.id.img_contact:
                // The contact icon acts only on the circle tab, where it opens the user's circle
                // list.
                if (position == 2) {
                    startActivity(new Intent(getActivity(), MyCircleListActivity.class));
                }
                break;
            case R.id.ll_right:
                // groupFragment is non-null here, because position 1 is set only by the tab case
                // that creates or shows it. Roles "2" and "3" get its contact dialog, and every
                // other role gets its move dialog.
                if (position == 1) {
                    String role = (String) SharedPreferencesUtils.getParam(getActivity(), "role", "");
                    if ("2".equals(role) || "3".equals(role)) {
                        groupFragment.showContactDialog(topView);
                    } else {
                        groupFragment.showMoveDialog(topView);
                    }

                } else if (position == 4) {
                    // The public tab opens this fragment's own history menu. On position 3 the
                    // button is hidden and a tap does nothing.
                    showContactDialog(topView);
                } else if (position == 2) {
                    Intent intent = new Intent(getActivity(), EditCircleActivity.class);
                    // Request code 1 matters: onActivityResult reloads the circle only when the
                    // result code equals the request code.
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * The single menu entry. Any tap on the menu opens the history screen, whatever item is
     * passed.
     */
    private String[] array = {"历史记录"};

    public void showContactDialog(View view) {
        contactDialog = new Dialog(getActivity(), R.style.dialog);
        contactDialog.setContentView(R.layout.layout_popup_view);
        contactDialog.setCancelable(true);
        RecyclerView rv = contactDialog.findViewById(R.id.rcv_menu);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        MenuAdapter adapter = new MenuAdapter(getActivity(), array, false);
        rv.setAdapter(adapter);
        adapter.setOnItemMenuClickListener(new MenuAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String item, String action) {
                PublicOpinionHistoryActivity.startPublicOpinionHistoryActivity(getActivity());
                contactDialog.dismiss();
            }
        });
        Window window = contactDialog.getWindow();
        // The dialog is pinned to the top right corner of the window.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams params = window.getAttributes();
        // When the anchor is visible, the dialog sits 2 px below its height; for example, a 50 px
        // header gives y = 52. When the anchor is hidden, a fixed 105 px offset is used.
        if (view.getVisibility() == View.VISIBLE) {
            params.y = view.getHeight() + 2;
        } else {
            params.y = 105;
        }
        window.setAttributes(params);
        contactDialog.show();
    }

    @OnClick({R.id.tv_tzyd, R.id.groupCircle, R.id.tv_fengc, R.id.tv_public})
    public void getFragmentOnClick(View view) {
        // Each tap uses a fresh transaction: all existing children are hidden first, then the
        // chosen one is added or shown, so only one child is visible after commit.
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        switch (view.getId()) {
            case R.id.tv_tzyd:
                rightImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_add_more));
                imgContact.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_contact));
                imgContact.setVisibility(View.GONE);
                llRight.setVisibility(View.VISIBLE);
                position = 1;
                setCheckedTextColor("#F85794", "#909090", "#909090", "#909090");
                if (groupFragment == null) {
                    groupFragment = new ContactMainFragment();
                    fragmentTransaction.add(R.id.frame_layout, groupFragment);
                } else {
                    fragmentTransaction.show(groupFragment);
                }
                // commitAllowingStateLoss does not throw if the state was already saved, but the
                // change may then be lost on restore.
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.groupCircle:
                String role = (String) SharedPreferencesUtils.getParam(getActivity(), "role", "");
                // Only roles "2" and "3" see the contact icon and the right button on the circle
                // tab.
                if ("2".equals(role) || "3".equals(role)) {
                    imgContact.setVisibility(View.VISIBLE);
                    llRight.setVisibility(View.VISIBLE);
                } else {
                    imgContact.setVisibility(View.GONE);
                    llRight.setVisibility(View.GONE);
                }
                leftBack.setVisibility(View.GONE);
                titleTopLevel.setVisibility(View.VISIBLE);
                rightImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.pic_photo));
                imgContact.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.circle_my_message));
                position = 2;
                setCheckedTextColor("#909090", "#FFAE00", "#909090", "#909090");
                if (circleFragment == null) {
                    circleFragment = new CircleFragment();
                    fragmentTransaction.add(R.id.frame_layout, circleFragment);
                } else {
                    fragmentTransaction.show(circleFragment);
                    // Only an already existing circle fragment is refreshed on reshow. A new one
                    // is just added.
                    setDataRefresh();
                }

                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.tv_fengc:
                leftBack.setVisibility(View.GONE);
                imgContact.setVisibility(View.GONE);
                llRight.setVisibility(View.GONE);
                position = 3;
                setCheckedTextColor("#909090", "#909090", "#F12B54", "#909090");
                if (mienFragment == null) {
                    mienFragment = new MienFragment();
                    fragmentTransaction.add(R.id.frame_layout, mienFragment);
                } else {
                    fragmentTransaction.show(mienFragment);
                    // An already existing MienFragment is refreshed each time its tab is shown
                    // again.
                    setMenberRefresh();
                }
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.tv_public:
                String publicState = (String) SharedPreferencesUtils.getParam(getContext(), "publicState", "");
                // Only a saved publicState of "1" opens this tab. Otherwise nothing is committed:
                // the hides are discarded, the current child stays visible and position keeps its
                // old value.
                if ("1".equals(publicState)) {
                    leftBack.setVisibility(View.GONE);
                    imgContact.setVisibility(View.GONE);
                    rightImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.pic_more));
                    llRight.setVisibility(View.VISIBLE);
                    position = 4;
                    setCheckedTextColor("#909090", "#909090", "#909090", "#4382EA");
                    if (publicOpinionFragment == null) {
                        publicOpinionFragment = new PublicOpinionFragment();
                        fragmentTransaction.add(R.id.frame_layout, publicOpinionFragment);
                    } else {
                        fragmentTransaction.show(publicOpinionFragment);
                    }
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    showToast("您没有社情民意报送权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The selected tab gets its accent colour and the others grey. Color.parseColor throws on
     * malformed strings, so callers pass fixed "#RRGGBB" values.
     */
    private void setCheckedTextColor(String tzydColor, String circleColor, String fengcColor, String publicColor) {
        tvTzyd.setTextColor(Color.parseColor(tzydColor));
        groupCircle.setTextColor(Color.parseColor(circleColor));
        tvFengc.setTextColor(Color.parseColor(fengcColor));
        tvPublic.setTextColor(Color.parseColor(publicColor));
        tvPublic.setTextColor(Color.parseColor(publicColor));
    }

    private void hideFragment(FragmentTransaction ft) {
        // Null checks are needed because each child is created only when its tab is first opened.
        if (groupFragment != null) {
            ft.hide(groupFragment);
        }
        if (circleFragment != null) {
            ft.hide(circleFragment);
        }
        if (mienFragment != null) {
            ft.hide(mienFragment);
        }
        if (publicOpinionFragment != null) {
            ft.hide(publicOpinionFragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The circle reloads only when the result code equals the request code. For example,
        // request 1 with result 1 reloads, while Activity.RESULT_OK (-1) does not.
        if (requestCode == resultCode) {
            if (circleFragment != null) {
                circleFragment.initData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showSuccessView(MineBean mineBean) {
        // The dialog closes before the state check, so it goes away even on an early return.
        hideDialog();
        int jumpFinger = Utils.JumpFinger(getActivity(), mineBean.state, false);
        if (jumpFinger == 0) {
            return;
        }
        // Shows the score with the 分 suffix; for example, jf 120 gives "120分".
        titleTopLevel.setText(mineBean.jf + "分");
    }

    @Override
    public void showSuccessView(String status, String phone) {
        // A reply with an empty phone saves status as publicState and closes the dialog. A reply
        // with a phone saves status as role, which the role checks above read back.
        if (TextUtils.isEmpty(phone)) {
            hideDialog();
            SharedPreferencesUtils.setParam(getContext(), "publicState", status);
        } else {
            SharedPreferencesUtils.setParam(getContext(), "role", status);
        }
    }

    @Override
    public void showSateProgress(boolean cancel) {
        // Only true opens the dialog; closing it is left to the reply callbacks.
        if (cancel) {
            showDialog();
        }
    }

    @Override
    public void showFailureViewAll(int i) {
        // The int argument is not used; every failure shows the same toast.
        hideDialog();
        showToast("网络异常请稍后再试");
    }

    @Override
    public void getShowSuccessView(MainTagBean tagBean) {

    }

    @Override
    public void getShowFailureView() {

    }

    @Override
    public void showProgress(boolean isVisibility) {

    }

    /**
     * 获取圈子未读消息Count 以调用圈子刷新接口
     *
     * @param entityBean
     */
    @Override
    public void getCircleMessageCountSuccessView(CircleMessageCountBean entityBean) {
        int jumpFinger = Utils.JumpFinger(getActivity(), entityBean.getState(), false);
        if (jumpFinger == 0) {
            return;
        }
        // The marker follows the count: 3 shows it, while 0 or a negative value hides it. After
        // that the circle list is refreshed.
        circleCount = entityBean.getData().getCount();
        if (circleCount > 0) {
            tvRead.setVisibility(View.VISIBLE);
        } else {
            tvRead.setVisibility(View.GONE);
        }
        setDataRefresh();
    }

    /**
     * 设置圈子未读消息
     *
     * @param size
     */
    public void setMsgUnred(int size) {
        // Applies the same rule as the count callback but does not update circleCount, so the two
        // can differ.
        if (size > 0) {
            tvRead.setVisibility(View.VISIBLE);
        } else {
            tvRead.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCircleMessageCountFailureView() {

    }

    @Override
    public void getCircleMessageListSuccessView(CircleMessageListBean circleMessageListBean) {
    }

    @Override
    public void getCircleMessageListFailureView() {

    }

}
