/*
 * Lets the user pick a branch from the children of one SwitchGroupBean.ChildBean shown in a grid,
 * or take the user's own branch from a SwitchGroupSelfBean. The "type" extra decides what a
 * confirmed choice does. With 3, the chosen id goes to a SearchPersonPresenter, and a non-empty
 * reply opens SearchPersonDetailActivity. With any other type, the id and name come back to the
 * caller with result code 1, and type 1 also saves them to shared preferences. seid and seidName
 * hold the current choice: initTitle seeds them with the parent branch, grid taps replace them,
 * and confirm acts on them.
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
import com.lorvoria.home.adapter.SwitchThirdAdapter;
import com.lorvoria.home.contract.SearchPersonContract;
import com.lorvoria.home.entity.SearchPersonBean;
import com.lorvoria.home.entity.SwitchGroupBean;
import com.lorvoria.home.entity.SwitchGroupSelfBean;
import com.lorvoria.home.presenter.SearchPersonPresenter;
import com.lorvoria.util.Eyes;
import com.lorvoria.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.List;

public class SwitchGroupThirdActivity extends BaseActivity implements SearchPersonContract.View {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.now_group)
    TextView now_group;
    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * Required: initTitle and initGridView dereference it, so starting without a "childBean" extra
     * fails in onCreate.
     */
    private SwitchGroupBean.ChildBean childBean;
    /**
     * May be null, so nowGroupClick checks it before use.
     */
    private SwitchGroupSelfBean mSwitchGroupSelfBean;

    private String uid;
    private String seid;
    private String seidName;
    private SwitchThirdAdapter switchThirdAdapter;
    // 3: search the members of the chosen branch; otherwise return the choice (1 also saves it)
    private int type = 1;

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

    /**
     * Uses the user's own branch and ignores the grid selection. For type 3 it only updates the
     * label and searches; for other types it returns this branch and closes.
     */
    private void nowGroupClick() {
        if (mSwitchGroupSelfBean == null || TextUtils.isEmpty(mSwitchGroupSelfBean.getId())) {
            showToast("无法获取本人所在支部");
            return;
        }

        if (type == 3){
            seid = mSwitchGroupSelfBean.getId();
            now_group.setText("" + mSwitchGroupSelfBean.getName());
            if (!TextUtils.isEmpty(seid)) {
                initData();
            }
            return;
        }

        // Only type 1 saves the choice; other types that are not 3 just return it.
        if (type == 1) {
            SharedPreferencesUtils.setParam(this, "seid", mSwitchGroupSelfBean.getId());
            SharedPreferencesUtils.setParam(this, "seidName", mSwitchGroupSelfBean.getName());
        }
        Intent intent = new Intent();
        intent.putExtra("seid", mSwitchGroupSelfBean.getId());
        intent.putExtra("seidName", mSwitchGroupSelfBean.getName());
        // Result code 1 is also used by confirmClick and by grid taps, so the caller sees the same
        // code from every path.
        setResult(1, intent);
        finish();
    }

    /**
     * The progress dialog shown here is hidden by both showSuccessView and showFailureView. Only
     * seid is passed as a filter, and the other text criteria are empty.
     */
    private void initData() {
        showDialog();
        // Created lazily and reused for later searches.
        if (searchPersonPresenter == null) {
            searchPersonPresenter = new SearchPersonPresenter(this);
        }
        if (TextUtils.isEmpty(seid)) {
            seid = "";
        }
        searchPersonPresenter.getDataToServer("", "", seid, "", "1");
    }

    private SearchPersonPresenter searchPersonPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_group_third);
        // Must run before initView, which writes into now_group and title.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.main_back));
        // Order matters: getDataFromIntent fills childBean before initTitle and initGridView read
        // it.
        getDataFromIntent();
        initTitle();
        initGridView();
    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        childBean = (SwitchGroupBean.ChildBean) intent.getSerializableExtra("childBean");
        mSwitchGroupSelfBean = (SwitchGroupSelfBean) intent.getSerializableExtra("SwitchGroupSelfBean");
        // Defaults to 1, so a caller that sends no type gets the save-and-return behaviour.
        type = getIntent().getIntExtra("type", 1);
    }

    private void initGridView() {
        // The adapter shares childBean's child list, so the setState changes below appear after
        // notifyDataSetChanged.
        switchThirdAdapter = new SwitchThirdAdapter(this, childBean.getChild());
        gridView.setAdapter(switchThirdAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SwitchGroupBean.ChildBean.ChildSonBean childSonBean = childBean.getChild().get(position);
                // Only one item is selected at a time. With items A, B and C where A is selected,
                // tapping C leaves the states as 0, 0, 1. Tapping an item that is already selected
                // leaves every state as it is.
                if (childSonBean.getState() == 0) {
                    for (int i = 0; i < childBean.getChild().size(); i++) {
                        if (position == i) {
                            childBean.getChild().get(i).setState(1);
                        } else {
                            childBean.getChild().get(i).setState(0);
                        }
                    }
                    switchThirdAdapter.notifyDataSetChanged();
                }
                if (childSonBean == null || TextUtils.isEmpty(childSonBean.getId())) {
                    return;
                }

                if (type == 3) {
                    seid = childSonBean.getId();
                    now_group.setText("" + childSonBean.getValue());
                }

                // A tap only records the choice. For type 3 nothing is searched until confirm is
                // pressed.
                seid = childSonBean.getId();
                seidName = childSonBean.getValue();

                // For types other than 3 the result is set on each tap. Leaving by back therefore
                // still returns the last tapped branch with code 1, but without saving it to
                // preferences.
                if (type != 3) {
                    Intent intent = new Intent();
                    intent.putExtra("seid", seid);
                    intent.putExtra("seidName", seidName);
                    setResult(1, intent);
                }

            }
        });
    }

    private void initTitle() {
        // Until a grid item is tapped, confirm acts on the parent branch itself.
        seid = childBean.getId();
        seidName = childBean.getValue();
        now_group.setText("" + childBean.getValue());
        title.setText("" + childBean.getValue());
    }

    private void confirmClick() {
        if (childBean == null || TextUtils.isEmpty(childBean.getId())) {
            return;
        }

        // For type 3, confirm searches the current seid and keeps the activity open. The activity
        // finishes only when the search finds results.
        if (type == 3){
            if (!TextUtils.isEmpty(seid)){
                initData();
            }
            return;
        }

        // Both values must be set before anything is returned or saved.
        if (TextUtils.isEmpty(seid) || TextUtils.isEmpty(seidName)) {
            return;
        }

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
    public void showSuccessView(SearchPersonBean searchPersonBean) {
        hideDialog();
        // A null or empty list keeps the activity open and shows a toast.
        List<SearchPersonBean.SearchBean> mList = searchPersonBean.getSearch();
        if (mList == null || mList.size() == 0) {
            showToast("没有搜索到数据");
            return;
        }

        Intent intent_search = new Intent(this, SearchPersonDetailActivity.class);
        // The cast lets the list travel as a Serializable extra. It succeeds only if the list
        // object itself implements Serializable.
        intent_search.putExtra("searchBean", (Serializable) mList);
        intent_search.putExtra("name", "");
        intent_search.putExtra("index", searchPersonBean.zj);
        intent_search.putExtra("localDetailStr", "");
        // The searched branch id goes in as the organization filter; the name and the other
        // filters are empty.
        intent_search.putExtra("organizationDetailStr", seid);
        intent_search.putExtra("industryDetailStr", "");
        startActivity(intent_search);
        finish();
    }

    @Override
    public void showFailureView(int errCode) {
        // Hides the dialog that initData showed. The activity stays open, so the user can confirm
        // again.
        hideDialog();
        showToast("请求失败，请稍候再试");
    }

}
