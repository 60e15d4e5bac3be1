/*
 * Shows the children of the group picked on the first level. The user can confirm one, go one
 * level deeper to SwitchGroupThirdActivity, or jump to their own organization. In modes 1 and 2, a
 * confirmed id and name go back to the caller as result code 1 and the screen closes; mode 1 also
 * saves them to shared preferences. In mode 3, confirming runs a person search for the chosen
 * organization through SearchPersonPresenter instead, and a non-empty answer opens
 * SearchPersonDetailActivity and closes this screen. Results from the third level are passed up,
 * with code 3 from that level becoming code 9 here.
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
import com.lorvoria.home.adapter.SwitchSecondAdapter;
import com.lorvoria.home.contract.SearchPersonContract;
import com.lorvoria.home.entity.SearchPersonBean;
import com.lorvoria.home.entity.SwitchGroupBean;
import com.lorvoria.home.entity.SwitchGroupSelfBean;
import com.lorvoria.home.presenter.SearchPersonPresenter;
import com.lorvoria.util.Eyes;
import com.lorvoria.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 第二级页面
 */
public class SwitchGroupSecondActivity extends BaseActivity implements SearchPersonContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.now_group)
    TextView now_group;
    /**
     * Taken from the intent; its getChild list backs the grid and holds each cell's selection
     * state.
     */
    private SwitchGroupBean switchGroupBean;
    private SwitchSecondAdapter switchSecondAdapter;
    private String uid;
    private String seidName;
    private String seid;
    private SwitchGroupSelfBean mSwitchGroupSelfBean;
    private SearchPersonPresenter searchPersonPresenter;
    private int type = 1;//type = 1 时保存选择结果，type = 3 时确认后搜索该组织人员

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

    private void nowGroupClick() {
        if (mSwitchGroupSelfBean == null || TextUtils.isEmpty(mSwitchGroupSelfBean.getId())) {
            showToast("无法获取本人所在支部");
            return;
        }

        // In mode 3 the user's own organization becomes the search target and the search starts at
        // once; the result is still set below, but the screen stays open to wait for the search
        // response.
        if (type == 3) {
            seid = mSwitchGroupSelfBean.getId();
            now_group.setText("" + mSwitchGroupSelfBean.getName());
            if (!TextUtils.isEmpty(seid)) {
                initData();
            }
        } else if (type == 1) {
            SharedPreferencesUtils.setParam(this, "seid", mSwitchGroupSelfBean.getId());
            SharedPreferencesUtils.setParam(this, "seidName", mSwitchGroupSelfBean.getName());
        }

        Intent intent = new Intent();
        intent.putExtra("seid", mSwitchGroupSelfBean.getId());
        intent.putExtra("seidName", mSwitchGroupSelfBean.getName());
        setResult(1, intent);

        // Mode 3 keeps the screen open here; showSuccessView closes it after a search that returns
        // data.
        if (type == 3) return;
        finish();
    }

    /**
     * 开始请求服务器
     */
    private void initData() {
        showDialog();
        if (searchPersonPresenter == null) {
            searchPersonPresenter = new SearchPersonPresenter(SwitchGroupSecondActivity.this);
        }

        // A null seid becomes an empty string before the request; the fourth argument stays empty
        // and the fifth is the constant "1".
        if (TextUtils.isEmpty(seid)) seid = "";
        searchPersonPresenter.getDataToServer("", "", seid, "", "1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_group_second);

        ButterKnife.bind(this);

        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");

        Eyes.setStatusBarColor(this, getResources().getColor(R.color.main_back));

        // Has to run before initTitle and initGridView, because both read the switchGroupBean and
        // type set here; the switchGroupBean extra is required.
        getDataFromIntent();

        initTitle();
        initGridView();
    }

    /**
     * 获取传递过来的数据
     */
    private void getDataFromIntent() {
        Intent intent = getIntent();
        switchGroupBean = (SwitchGroupBean) intent.getSerializableExtra("switchGroupBean");
        mSwitchGroupSelfBean = (SwitchGroupSelfBean) intent.getSerializableExtra("SwitchGroupSelfBean");
        type = getIntent().getIntExtra("type", 1);
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        // The adapter and the click handler share the same child list, so state changes made in
        // the handler appear once notifyDataSetChanged is called.
        switchSecondAdapter = new SwitchSecondAdapter(this, switchGroupBean.getChild());
        gridView.setAdapter(switchSecondAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same single-selection rule as the first level: the tapped cell gets state 1 and
                // every other cell gets 0, unless the tapped cell was already selected.
                if (switchGroupBean.getChild().get(position).getState() == 0) {
                    for (int i = 0; i < switchGroupBean.getChild().size(); i++) {
                        if (position == i) {
                            switchGroupBean.getChild().get(i).setState(1);
                        } else {
                            switchGroupBean.getChild().get(i).setState(0);
                        }
                    }
                    switchSecondAdapter.notifyDataSetChanged();
                }
                SwitchGroupBean.ChildBean childBean = switchGroupBean.getChild().get(position);
                seid = childBean.getId();
                seidName = childBean.getValue();
                now_group.setText("" + childBean.getValue());
                // A child that has children of its own opens the third level, and type is always
                // passed on, including 1.
                if (childBean.getChild() != null && childBean.getChild().size() > 0) {
                    Intent intent = new Intent(SwitchGroupSecondActivity.this, SwitchGroupThirdActivity.class);
                    intent.putExtra("childBean", childBean);
                    intent.putExtra("SwitchGroupSelfBean", mSwitchGroupSelfBean);
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 1);
                } else {
                    // A leaf tapped in mode 3 sets result 1 without finishing, so pressing back
                    // still returns that leaf to the caller, while confirm searches it instead.
                    if (type == 3) {
                        seid = childBean.getId();
                        now_group.setText("" + childBean.getValue());
                    }

                    seid = childBean.getId();
                    seidName = childBean.getValue();

                    if (type == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("seid", seid);
                        intent.putExtra("seidName", seidName);
                        setResult(1, intent);
                    }
                }
            }
        });
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // Until a cell is tapped, the parent group itself is the current choice, so confirming
        // straight away returns it, or searches it in mode 3.
        seid = switchGroupBean.getId();
        seidName = switchGroupBean.getValue();
        now_group.setText("" + switchGroupBean.getValue());
        title.setText("" + switchGroupBean.getValue());
    }

    private void confirmClick() {
        // Mode 3 only starts a search from here and never saves or returns a result.
        if (type == 3) {
            if (!TextUtils.isEmpty(seid)) {
                initData();
            }
            return;
        }
        // Either guard ignores the tap without any message.
        if (switchGroupBean == null || TextUtils.isEmpty(switchGroupBean.getId())) return;
        if (TextUtils.isEmpty(seid) || TextUtils.isEmpty(seidName)) return;
        if (type == 1) {
            SharedPreferencesUtils.setParam(this, "seid", seid);
            SharedPreferencesUtils.setParam(this, "seidName", seidName);
        }

        Intent intent = new Intent();
        intent.putExtra("seid", seid);
        intent.putExtra("seidName", seidName);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Code 1 from the third level is forwarded only if it carries a seid. Code 3 is
            // forwarded as 9 without that check, and any other code leaves this screen open.
            switch (resultCode) {
                case 1:
                    if (data != null && data.hasExtra("seid")) {
                        Intent intent = new Intent();
                        intent.putExtra("seid", data.getStringExtra("seid"));
                        intent.putExtra("seidName", data.getStringExtra("seidName"));
                        setResult(1, intent);
                        finish();
                    }
                    break;
                case 3:
                    Intent intent = new Intent();
                    intent.putExtra("seid", data.getStringExtra("seid"));
                    intent.putExtra("seidName", data.getStringExtra("seidName"));
                    setResult(9, intent);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showSuccessView(SearchPersonBean searchPersonBean) {
        hideDialog();
        List<SearchPersonBean.SearchBean> searchBeans = searchPersonBean.getSearch();
        if (searchBeans == null || searchBeans.size() == 0) {
            showToast("没有搜索到数据");
            return;
        }
        // The response's zj value is passed on as the index extra.
        String index = searchPersonBean.zj;
        Intent intent = new Intent(SwitchGroupSecondActivity.this, SearchPersonDetailActivity.class);
        // The list is cast to Serializable so it can be put in the intent; the chosen organization
        // goes in as organizationDetailStr, and the other two filter strings are empty.
        intent.putExtra("searchBean", (Serializable) searchBeans);
        intent.putExtra("name", "");
        intent.putExtra("index", index);
        String localDetailStr = "";
        String organizationDetailStr = seid;
        String industryDetailStr = "";
        intent.putExtra("localDetailStr", localDetailStr);
        intent.putExtra("organizationDetailStr", organizationDetailStr);
        intent.putExtra("industryDetailStr", industryDetailStr);
        startActivity(intent);
        // This screen closes as soon as the detail screen has been started.
        finish();
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        showToast("请求失败，请稍候再试");
    }
}
