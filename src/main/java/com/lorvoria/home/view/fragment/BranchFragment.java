/*
 * Hosts three child tabs, ExampleBranchFragment, ExampleBranchFragment2 and
 * BranchInformationFragment, in fragment_content, and switches between them with three header
 * buttons. Each child fragment is created the first time its tab is chosen. After that it is kept
 * and only shown or hidden, with one transaction per switch. The third tab is offered only when
 * the stored "role" is "2" or "3". Each switch stores the index in position and reports it to the
 * host OfficeWorkActivity through setViewVisibleChange.
 */
package com.lorvoria.home.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.view.activity.OfficeWorkActivity;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class BranchFragment extends LazyLoadFragment {
    @BindView(R.id.btnConversation)
    LinearLayout btnConversation;
    @BindView(R.id.btnFriend)
    LinearLayout btnFriend;
    @BindView(R.id.btnOfficePeople)
    LinearLayout btnOfficePeople;
    @BindView(R.id.top)
    RelativeLayout topView;
    /**
     * The LinearLayout of each tab button must hold its TextView at child 0 and its underline view
     * at child 1.
     */
    private final int TEXT_INDEX = 0, LINE_INDEX = 1;
    @BindView(R.id.fragment_content)
    FrameLayout fragmentContent;
    private View view;
    private String[] titleStr = {"示范支部", "达标支部", "支部信息"};
    private int position;
    private List<LazyLoadFragment> mFragmentList = new ArrayList<>();
    private ExampleBranchFragment exampleBranchFragment;
    private ExampleBranchFragment2 exampleBranchFragment2;
    private BranchInformationFragment branchInformationFragment;
    /**
     * Tab indexes shared by position, setTabSelection and setViewVisibleChange.
     */
    private final int CONTACT_INDEX = 0, FRIEND_INDEX = 1, OFFICE_PEOPLE_INDEX = 2;

    /**
     * Uses the child manager, so the tab fragments belong to this fragment rather than to the
     * activity.
     */
    private FragmentManager fragmentManager = null;
    private String role;

    public BranchFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_branch, container, false);

        ButterKnife.bind(this, view);
        // Must be set before initView, because its simulated click runs setTabSelection.
        fragmentManager = getChildFragmentManager();
        initView();
        return view;
    }
    private void initView() {
        position=0;
        topView.setVisibility(View.GONE);
        // Role string from shared preferences, or empty if none was stored.
        role = (String) SharedPreferencesUtils.getParam(mContext, "role", "");
        // Simulates a tap on the first tab so the first child is added and highlighted along the
        // same path as a real tap.
        btnConversation.performClick();
        // The visibility check here matches the one in getViewOnClick, so only roles "2" and "3"
        // see the third button.
        if ("2".equals(role) || "3".equals(role)) {
            btnOfficePeople.setVisibility(View.VISIBLE);
        } else {
            btnOfficePeople.setVisibility(View.GONE);
        }
    }
    /**
     * Reports CONTACT_INDEX to the host on first visibility, whatever position holds.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        OfficeWorkActivity activity = (OfficeWorkActivity) getActivity();
        if (null != activity) {
            activity.setViewVisibleChange(CONTACT_INDEX);
        }
    }



    public int getPosition() {
        return position;
    }

    @OnClick({R.id.btnConversation, R.id.btnFriend, R.id.btnOfficePeople})
    public void getViewOnClick(View v) {
        switch (v.getId()) {

            case R.id.btnConversation://示范支部
                position = CONTACT_INDEX;
                setTabSelection(CONTACT_INDEX);
                setSelectedTextColor(btnConversation);
                setUnSelectedTextColor(btnFriend);
                setUnSelectedTextColor(btnOfficePeople);
                break;
            case R.id.btnFriend://达标支部
                position = FRIEND_INDEX;
                setTabSelection(FRIEND_INDEX);
                setSelectedTextColor(btnFriend);
                setUnSelectedTextColor(btnConversation);
                setUnSelectedTextColor(btnOfficePeople);
                break;
            case R.id.btnOfficePeople:

                if ("2".equals(role) || "3".equals(role)) {
                    position = OFFICE_PEOPLE_INDEX;
                    setTabSelection(OFFICE_PEOPLE_INDEX);
                    setSelectedTextColor(btnOfficePeople);
                    setUnSelectedTextColor(btnConversation);
                    setUnSelectedTextColor(btnFriend);
                } else {
                    // For other roles the shown tab and button styles stay as they were. position
                    // becomes FRIEND_INDEX and a notice dialog is shown.
                    position = FRIEND_INDEX;
                    showTipsDialog(getContext());
                }

                break;
        }
        OfficeWorkActivity activity = (OfficeWorkActivity) getActivity();
        if (null != activity) {
            activity.setViewVisibleChange(position);
        }
    }
    private void showTipsDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("您暂无权限填写支部建设经验信息");
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        // The dialog can be closed with the back key as well as with the OK button.
        dialog.setCancelable(true);
        dialog.show();
    }
    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示示范支部，1表示达标支部，2表示支部信息
     */
    public void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // An index outside 0 to 2 only hides every child, which leaves the content area empty.
        switch (index) {
            case 0:
                if (exampleBranchFragment == null) {
                    exampleBranchFragment = new ExampleBranchFragment();
                }
                // 未添加则添加到界面上，否则直接显示
                if (!exampleBranchFragment.isAdded()) {
                    transaction.add(R.id.fragment_content, exampleBranchFragment);
                } else {
                    // The child is told it is visible directly, before the transaction below is
                    // committed.
                    exampleBranchFragment.onHiddenChanged(false);
                    transaction.show(exampleBranchFragment);
                }
                break;
            case 1:
                if (exampleBranchFragment2 == null) {
                    exampleBranchFragment2 = new ExampleBranchFragment2();
                }
                if (!exampleBranchFragment2.isAdded()) {
                    transaction.add(R.id.fragment_content, exampleBranchFragment2);
                } else {
                    exampleBranchFragment2.onHiddenChanged(false);
                    transaction.show(exampleBranchFragment2);
                }
                break;
            case 2:
                if (branchInformationFragment == null) {
                    branchInformationFragment = new BranchInformationFragment();
                }
                if (!branchInformationFragment.isAdded()) {
                    transaction.add(R.id.fragment_content, branchInformationFragment);
                } else {
                    branchInformationFragment.onHiddenChanged(false);
                    transaction.show(branchInformationFragment);
                }
                break;
        }
        // commit only schedules the transaction; the hide and show take effect when the fragment
        // manager runs it.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only children that exist and are not already hidden are added to the transaction. Any
        // that are hidden stay untouched.
        if (exampleBranchFragment != null && !exampleBranchFragment.isHidden()) {
            transaction.hide(exampleBranchFragment);
        }
        if (exampleBranchFragment2 != null && !exampleBranchFragment2.isHidden()) {
            transaction.hide(exampleBranchFragment2);
        }
        if (branchInformationFragment != null && !branchInformationFragment.isHidden()) {
            transaction.hide(branchInformationFragment);
        }
    }
    private void setSelectedTextColor(LinearLayout linearLayout) {
        TextView text = (TextView) linearLayout.getChildAt(TEXT_INDEX);
        View lineView = linearLayout.getChildAt(LINE_INDEX);
        // A selected tab gets main_back text and a visible underline. An unselected tab gets
        // text_gray1 and an INVISIBLE underline that still keeps its space in the layout.
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.main_back));
        lineView.setVisibility(View.VISIBLE);
    }
    private void setUnSelectedTextColor(LinearLayout linearLayout) {
        TextView text = (TextView) linearLayout.getChildAt(TEXT_INDEX);
        View lineView = linearLayout.getChildAt(LINE_INDEX);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray1));
        lineView.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
