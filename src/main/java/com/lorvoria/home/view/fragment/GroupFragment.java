/*
 * Shows an organization picker and starts a person search for the chosen organization. On creation
 * it asks SwitchGroupPresenter for the full organization list, which fills a grid, and
 * SwitchGroupSelfPresenter for the user's own organization, keyed by the uid from
 * SharedPreferences. The field seid holds the chosen organization id. It starts from stored
 * preferences and is then replaced by grid taps, by a tap on now_group_tv, or by a result from
 * SwitchGroupSecondActivity. The confirm button and the now_group_tv tap pass seid to
 * SearchPersonPresenter, and a non-empty result opens SearchPersonDetailActivity. Every presenter
 * callback here hides the loading dialog shown before the requests.
 */
package com.lorvoria.home.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.SwitchAdapter;
import com.lorvoria.home.contract.SearchPersonContract;
import com.lorvoria.home.contract.SwitchGroupContract;
import com.lorvoria.home.contract.SwitchGroupSelfContract;
import com.lorvoria.home.entity.SearchPersonBean;
import com.lorvoria.home.entity.SwitchGroupBean;
import com.lorvoria.home.entity.SwitchGroupSelfBean;
import com.lorvoria.home.presenter.SearchPersonPresenter;
import com.lorvoria.home.presenter.SwitchGroupPresenter;
import com.lorvoria.home.presenter.SwitchGroupSelfPresenter;
import com.lorvoria.home.view.activity.SearchPersonActivity;
import com.lorvoria.home.view.activity.SearchPersonDetailActivity;
import com.lorvoria.home.view.activity.SwitchGroupSecondActivity;
import com.lorvoria.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as the view for three presenters at once. The two showSuccessView overloads are told
 * apart by argument type: one takes the person search result and the other the organization list.
 */
public class GroupFragment extends LazyLoadFragment implements SwitchGroupContract.View, SearchPersonContract.View, SwitchGroupSelfContract.View {


    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.right_image)
    ImageView right_image;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.now_group)
    TextView nowGroup;
    @BindView(R.id.now_group_tv)
    TextView nowGroupTv;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * User id read in initView and handed to SwitchGroupSelfPresenter; it is an empty string when
     * nothing is stored.
     */
    private String uid;
    private SwitchAdapter switchAdapter;
    /**
     * The same list objects the adapter displays, so selection changes made on them show after
     * notifyDataSetChanged; null until the list callback arrives.
     */
    private List<SwitchGroupBean> mSwitchGroupBeans;
    private View view;
    private SwitchGroupPresenter switchGroupPresenter;
    /**
     * Null until showSuccessSelfView runs; while null, a tap on now_group_tv is ignored.
     */
    private SwitchGroupSelfBean mSwitchGroupSelfBean;
    private SearchPersonPresenter searchPersonPresenter;
    /**
     * Organization id sent with the person search; it becomes "0" when no organization name is
     * stored.
     */
    private String seid;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_group, container, false);
        // Binding must happen before initView, which writes to the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        ll_right.setVisibility(View.VISIBLE);
        right_image.setImageResource(R.mipmap.pic_search);
        leftBack.setVisibility(View.GONE);
        title.setText("组织信息");
        // Read before initGroupView because SwitchGroupSelfPresenter is built with this uid.
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        initGroupView();
        setTitle();
    }

    private void setTitle() {
        String seidName = (String) SharedPreferencesUtils.getParam(getActivity(), "seidName", "");
        seid = (String) SharedPreferencesUtils.getParam(getActivity(), "seid", "");
        // Example: if seidName is stored, its text is shown and seid keeps the stored value, which
        // may be empty. If seidName is empty, the fixed default text is shown and seid is forced
        // to "0" whatever was stored.
        if (!TextUtils.isEmpty(seidName)) {
            nowGroup.setText("" + seidName);

        } else {
            nowGroup.setText("民革中央");
            seid = "0";
        }
    }

    private void initGroupView() {
        showDialog();
        // The list presenter is reused across calls, while a new SwitchGroupSelfPresenter is built
        // on each call.
        if (switchGroupPresenter == null) {
            switchGroupPresenter = new SwitchGroupPresenter(this);
        }
        switchGroupPresenter.getDataFromServer();
        //显示个人当前组织信息
        new SwitchGroupSelfPresenter(this, uid).getDataFromServer();
    }

    @OnClick({R.id.ll_right, R.id.now_group_tv, R.id.confirm_btn})
    public void goSearch(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                Intent searchIntent = new Intent(getActivity(), SearchPersonActivity.class);
                searchIntent.putExtra("from", "组织信息");
                startActivity(searchIntent);
                break;
            case R.id.now_group_tv:
                // Nothing happens until the user's own organization has loaded.
                if (mSwitchGroupSelfBean == null) {
                    break;
                }
                // Clears every grid highlight, so that no grid item looks chosen after switching
                // to the user's own organization.
                if (mSwitchGroupBeans != null) {
                    for (int i = 0; i < mSwitchGroupBeans.size(); i++) {
                        mSwitchGroupBeans.get(i).setState(0);
                    }
                    switchAdapter.notifyDataSetChanged();
                }
                nowGroup.setText(mSwitchGroupSelfBean.getName());
                seid = mSwitchGroupSelfBean.getId();
                // An empty id from the self bean leaves the new label in place but runs no search.
                if (!TextUtils.isEmpty(seid)) {
                    initData();
                }
                break;
            case R.id.confirm_btn://根据seid查询一页面人员列表
                // With an empty seid the confirm tap does nothing. Example: a stored name with an
                // empty stored seid gives a label but no search.
                if (!TextUtils.isEmpty(seid)) {
                    initData();
                }
                break;

        }
    }

    private void initData() {
        showDialog();
        if (searchPersonPresenter == null) {
            searchPersonPresenter = new SearchPersonPresenter(this);
        }
        // Turns a null seid into an empty string before it is sent.
        if (TextUtils.isEmpty(seid)) {
            seid = "";
        }
        // Only the organization argument varies; the other arguments are fixed.
        searchPersonPresenter.getDataToServer("", "", seid, "", "1");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 9 matches the second-level picker started from the grid. Result code 9 also
        // returns a new seid, while any other result with data only updates the label and keeps
        // the seid set by the grid tap.
        if (requestCode == 9 && resultCode == 9) {//最后一级人员列表信息返回
            seid = data.getStringExtra("seid");
            nowGroup.setText("" + data.getStringExtra("seidName"));
        } else if (requestCode == 9 && data != null) {
            nowGroup.setText("" + data.getStringExtra("seidName"));
        }
    }


    @Override
    public void showSuccessView(SearchPersonBean searchPersonBean) {//获取人员列表信息成功跳转至列表展示
        hideDialog();
        List<SearchPersonBean.SearchBean> search = searchPersonBean.getSearch();
        // A null or empty result list shows a toast instead of opening the detail screen.
        if (search != null && search.size() != 0) {
            Intent intent = new Intent(getActivity(), SearchPersonDetailActivity.class);
            // The cast selects the Serializable overload of putExtra for the list.
            intent.putExtra("searchBean", (Serializable) search);
            intent.putExtra("name", "");
            intent.putExtra("index", searchPersonBean.zj);
            intent.putExtra("localDetailStr", "");
            // The current seid is sent as the organization filter so the detail screen searches
            // within the same organization.
            intent.putExtra("organizationDetailStr", seid);
            intent.putExtra("industryDetailStr", "");
            startActivity(intent);


        } else {
            showToast("没有搜索到数据");
        }

    }

    @Override
    public void showSuccessView(List<SwitchGroupBean> switchGroupBeen) {//获取整个组织列表信息
        hideDialog();
        // Kept so the item listener and the now_group_tv tap change the same objects the adapter
        // shows.
        mSwitchGroupBeans = switchGroupBeen;
        hideDialog();

        // A new adapter and a new item listener are installed each time the list arrives.
        switchAdapter = new SwitchAdapter(getActivity(), switchGroupBeen);
        gridView.setAdapter(switchAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A tap on an item already in state 1 leaves all states alone. Otherwise the
                // tapped item gets 1 and the rest get 0; for example, tapping position 2 of three
                // items gives 0, 0, 1.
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
                SwitchGroupBean switchGroupBean = mSwitchGroupBeans.get(position);
                nowGroup.setText("" + switchGroupBean.getValue());
                seid = switchGroupBean.getId();
                // An item with children opens SwitchGroupSecondActivity with request code 9,
                // passing the item, the self bean and type 3. A leaf item only sets seid and the
                // label, and the search waits for confirm.
                if (switchGroupBean.getChild() != null && switchGroupBean.getChild().size() > 0) {
                    Intent intent = new Intent(getActivity(), SwitchGroupSecondActivity.class);
                    intent.putExtra("switchGroupBean", switchGroupBean);
                    intent.putExtra("SwitchGroupSelfBean", mSwitchGroupSelfBean);
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 9);
                } else {
                    seid = switchGroupBean.getId();
                    nowGroup.setText("" + switchGroupBean.getValue());
                }
            }
        });
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        // Only code 4 shows a toast; any other code just hides the dialog.
        if (code == 4) {
            showToast("请求失败，请稍候再试");
        }

    }

    @Override
    public void showSuccessSelfView(SwitchGroupSelfBean mSwitchGroupSelfBean) {//获取当前组织位置
        hideDialog();

        // Only stored here; it is shown on screen when the user taps now_group_tv.
        this.mSwitchGroupSelfBean = mSwitchGroupSelfBean;
    }

    @Override
    public void showFailureSelfView(int code) {
        // A failure keeps any earlier self bean, so the now_group_tv tap stays ignored if the bean
        // never loaded.
        hideDialog();
    }
}
