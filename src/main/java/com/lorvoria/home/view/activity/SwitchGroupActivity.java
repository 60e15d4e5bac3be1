/*
 * Lets the user pick an organization from a grid of top-level groups. If the chosen group has
 * children, SwitchGroupSecondActivity opens for the next level, and the chosen id and name go back
 * to the caller as result code 1. Two presenters fill the screen: one loads the group list into
 * the grid, and the other loads the user's own organization, which the current-group shortcut
 * uses. The type extra decides whether a choice is also written to shared preferences (type 1) or
 * is only returned and passed on to the next level (types 2 and 3). Results from the deeper level
 * are forwarded unchanged, and this screen then closes.
 */
package com.lorvoria.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.SwitchAdapter;
import com.lorvoria.home.contract.SwitchGroupContract;
import com.lorvoria.home.contract.SwitchGroupSelfContract;
import com.lorvoria.home.entity.SwitchGroupBean;
import com.lorvoria.home.entity.SwitchGroupSelfBean;
import com.lorvoria.home.presenter.SwitchGroupPresenter;
import com.lorvoria.home.presenter.SwitchGroupSelfPresenter;
import com.lorvoria.util.Eyes;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.List;

/**
 * 切换地方
 */
public class SwitchGroupActivity extends BaseActivity implements SwitchGroupContract.View, SwitchGroupSelfContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.now_group)
    TextView now_group;
    /**
     * Created in initTitle when type is 1 and then reused by initGridView; in other modes
     * initGridView creates it.
     */
    private SwitchGroupPresenter switchGroupPresenter;
    /**
     * The same list the adapter draws; each item's state value marks whether that cell is
     * highlighted.
     */
    private List<SwitchGroupBean> mSwitchGroupBeans;
    private SwitchAdapter switchAdapter;
    private String uid;
    private String seidName;
    private String seid;
    private SwitchGroupSelfBean mSwitchGroupSelfBean;
    private int type = 1;//type = 1 时保存选择结果，type = 2、3 时传给下一级页面

    @OnClick(R.id.left_back)
    public void left_back() {
        onBackPressed();
    }

    @OnClick(R.id.confirm_btn)
    public void confirmBtn() {
        confirmClick();
    }

    @OnClick(R.id.now_group_tv)
    public void nowGroup() {
        nowGroupClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_group);

        ButterKnife.bind(this);

        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {

        Eyes.setStatusBarColor(this, getResources().getColor(R.color.main_back));

        // Read before initTitle runs, because initTitle checks it to decide whether to report the
        // home click.
        type = getIntent().getIntExtra("type", 1);

        // initTitle has to run first: it loads uid from preferences, and initGridView passes uid
        // to the own-organization presenter, so swapping these calls would pass null.
        initTitle();
        initGridView();
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {

        // Only the group-list callbacks close this loading dialog; the own-organization callbacks
        // leave it alone.
        showDialog();
        if (switchGroupPresenter == null) {
            switchGroupPresenter = new SwitchGroupPresenter(this);
        }
        switchGroupPresenter.getDataFromServer();

        SwitchGroupSelfPresenter switchGroupSelfPresenter = new SwitchGroupSelfPresenter(this, uid);
        switchGroupSelfPresenter.getDataFromServer();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        seidName = (String) SharedPreferencesUtils.getParam(this, "seidName", "");
        seid = (String) SharedPreferencesUtils.getParam(this, "seid", "");
        // With no saved name, the fixed default name is shown and seid falls back to "0", but
        // seidName is still empty, so confirm does nothing until a cell is tapped.
        if (!TextUtils.isEmpty(seidName)) {
            title.setText("" + seidName);
            now_group.setText("" + seidName);
        } else {
            title.setText("民革中央");
            now_group.setText("民革中央");
            seid = "0";
        }

        // Only the saving mode reports the visit to the server, using the user's uid.
        if (type == 1) {
            switchGroupPresenter = new SwitchGroupPresenter(this);
            switchGroupPresenter.getHomeClickNumToServer(uid);
        }
    }

    @Override
    public void showSuccessView(List<SwitchGroupBean> switchGroupBeans) {
        mSwitchGroupBeans = switchGroupBeans;
        hideDialog();

        switchAdapter = new SwitchAdapter(this, switchGroupBeans);
        gridView.setAdapter(switchAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an unselected cell gives it state 1, sets every other cell to 0 and
                // redraws the grid; tapping the cell that is already selected skips the loop. For
                // example, with cells 0 to 3 and cell 1 selected, tapping cell 2 leaves the states
                // as 0, 0, 1, 0.
                if (mSwitchGroupBeans.get(position).getState() == 0) {
                    for (int i = 0; i < mSwitchGroupBeans.size(); i++) {
                        if (position == i) {
                            mSwitchGroupBeans.get(i).setState(1);
                        } else {
                            mSwitchGroupBeans.get(i).setState(0);
                        }
                    }
                    switchAdapter.notifyDataSetChanged();
                }
                // The pick is recorded even when the next level is then opened, so if the user
                // comes back from that level without a result, this group stays as the current
                // choice.
                SwitchGroupBean switchGroupBean = switchGroupBeans.get(position);
                seid = switchGroupBean.getId();
                seidName = switchGroupBean.getValue();
                now_group.setText(seidName);
                if (switchGroupBean.getChild() != null && switchGroupBean.getChild().size() > 0) {
                    Intent intent = new Intent(SwitchGroupActivity.this, SwitchGroupSecondActivity.class);
                    intent.putExtra("switchGroupBean", switchGroupBean);
                    intent.putExtra("SwitchGroupSelfBean", mSwitchGroupSelfBean);
                    // For type 1 no type extra is sent, so the next level uses its default of 1.
                    if (type == 2 || type == 3) {
                        intent.putExtra("type", type);
                    }
                    // onActivityResult matches on request code 1.
                    startActivityForResult(intent, 1);
                } else {
                    seid = switchGroupBean.getId();
                    seidName = switchGroupBean.getValue();
                }
            }
        });

    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
    }

    @Override
    public void showSuccessSelfView(SwitchGroupSelfBean switchGroupSelfBean) {
        mSwitchGroupSelfBean = switchGroupSelfBean;
    }

    @Override
    public void showFailureSelfView(int code) {
        if (code != 0) {
            showToast("本组织请求失败");
        }
    }

    private void confirmClick() {
        // Nothing happens until both an id and a name are set; see the fallback in initTitle.
        if (TextUtils.isEmpty(seid) || TextUtils.isEmpty(seidName)) return;
        if (type == 1) {
            SharedPreferencesUtils.setParam(this, "seid", seid);
            SharedPreferencesUtils.setParam(this, "seidName", seidName);
        }

        Intent intent = new Intent();
        intent.putExtra("seid", seid);
        intent.putExtra("seidName", seidName);
        // Result code 1 with the seid and seidName extras is the result format the callers of this
        // screen and the deeper levels both use.
        setResult(1, intent);
        finish();
    }

    private void nowGroupClick() {
        // Depends on the own-organization response: if it has not arrived or has no id, a toast is
        // shown and the screen stays open.
        if (mSwitchGroupSelfBean == null || TextUtils.isEmpty(mSwitchGroupSelfBean.getId())) {
            showToast("无法获取本人所在支部");
            return;
        }
        if (type == 1) {
            SharedPreferencesUtils.setParam(this, "seid", mSwitchGroupSelfBean.getId());
            SharedPreferencesUtils.setParam(this, "seidName", mSwitchGroupSelfBean.getName());
        }
        Intent intent = new Intent();
        intent.putExtra("seid", mSwitchGroupSelfBean.getId());
        intent.putExtra("seidName", mSwitchGroupSelfBean.getName());
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (requestCode == 1) {
                // A result is forwarded only if it carries a seid, and the result code is not
                // checked; a level that returns without data leaves this screen open for another
                // choice.
                if (data != null && data.hasExtra("seid")) {
                    Intent intent = new Intent();
                    intent.putExtra("seid", data.getStringExtra("seid"));
                    intent.putExtra("seidName", data.getStringExtra("seidName"));
                    setResult(1, intent);
                    finish();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
