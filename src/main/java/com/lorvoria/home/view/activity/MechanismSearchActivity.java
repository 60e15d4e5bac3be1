/*
 * Runs a filter-then-results screen for searching organizations. The user types a name, toggles
 * type chips, picks a province, city and county, and picks a group, then submits. searchClick
 * gathers these into a request map and hands it to the presenter, which answers through
 * showMechanismSuccessView or showFailureView. Shared fields hold the current criteria, the page
 * number and the searchType mode flag; "search" means the results list is showing and the filter
 * panel is hidden. The back button, the back key and the clear action all go through
 * setViewDataClear to return to the filter panel, optionally wiping the criteria.
 */
package com.lorvoria.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.InstitutionalIntroductionAdapter;
import com.lorvoria.home.adapter.MapItemAdapter;
import com.lorvoria.home.contract.PlaceRevolutionContract;
import com.lorvoria.home.entity.MapBean;
import com.lorvoria.home.entity.MechanismBean;
import com.lorvoria.home.entity.PlaceRevolutionBean;
import com.lorvoria.home.presenter.PlaceRevolutionPresenter;
import com.lorvoria.home.selfview.ClearableEditText;
import com.lorvoria.home.view.AddressPickTask;
import com.lorvoria.util.SoftInputUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.utils.HomeDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view side of PlaceRevolutionContract; of its callbacks, only showProgress,
 * showFailureView and showMechanismSuccessView do work here.
 */
public class MechanismSearchActivity extends BaseActivity implements PlaceRevolutionContract.View {
    /**
     * Created on the first search, so it stays null until searchClick runs.
     */
    private PlaceRevolutionPresenter placeRevolutionPresenter;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.img_contact)
    ImageView imgContact;
    @BindView(R.id.title_rel)
    RelativeLayout titleRel;
    /**
     * Mode flag: "search" while results are shown, "" on the filter panel; back handling branches
     * on it.
     */
    private String searchType;
    @BindView(R.id.query_edit)
    ClearableEditText queryEdit;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private MapItemAdapter mapItemAdapter;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.address_con)
    ConstraintLayout addressCon;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.group_con)
    ConstraintLayout groupCon;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_topView)
    LinearLayout llTopView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.rl_searchView)
    RelativeLayout rlSearchView;
    private InstitutionalIntroductionAdapter mAdapter;
    /**
     * Backing list for the results adapter; it is cleared for page 1 and appended to for later
     * pages, and the adapter is notified after each change.
     */
    private List<MechanismBean.DataBean> listDatas = new ArrayList<>();
    private String searchTitle;
    /**
     * Copied from the address label at search time; it only counts toward the empty-criteria check
     * and is not put in the request map.
     */
    private String address;
    /**
     * Comma-joined ids of the selected type chips, e.g. "3,7", sent as "type"; "" when no chip is
     * selected.
     */
    private String typeId;
    /**
     * Group id returned by the group picker, sent as "dic".
     */
    private String seid;
    /**
     * Backing list for the type chip grid; each item's state is "1" when selected and "0"
     * otherwise.
     */
    private List<MapBean> listdata = new ArrayList<>();
    private String provinceName;//省
    private String cityQ;//市
    private String areaNameQ;//区县
    /**
     * 1-based page of the results; reset to 1 for a refresh and increased by load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanism);
        // Binding has to come before setData and the other init steps, because they use the bound
        // views.
        ButterKnife.bind(this);
        //初始化数据
        setData();
        initView();
        // mAdapter is created here, so setViewDataClear and showMechanismSuccessView rely on this
        // call having run.
        initListener();
    }

    private void initView() {
        title.setText("机构介绍");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");
    }

    @OnClick({R.id.left_back, R.id.right_tv,R.id.address_con, R.id.group_con, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                // On the results view, back returns to the filter panel and keeps the entered
                // criteria; otherwise it closes the screen.
                if ("search".equals(searchType)) {
                    setViewDataClear("");
                } else {
                    finish();
                }

                break;
            case R.id.right_tv://清空
                // Passing a non-empty type makes setViewDataClear also wipe every criterion and
                // deselect all type chips.
                setViewDataClear("search");
                break;
            case R.id.address_con://地址
                onAddressPicker();
                break;
            case R.id.group_con://选择分组
                Intent intent = new Intent(this, SwitchGroupActivity.class);
                intent.putExtra("type", 2);
                // Request code 2 is matched in onActivityResult, which reads the chosen group
                // back.
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_search:
                SoftInputUtils.hideInput(this, queryEdit);
                searchClick();
                break;
        }
    }

    /**
     * Returns to the filter panel: it resets the mode and page, shows the panel and the clear
     * action, and empties the results. An empty type keeps the criteria for editing; any non-empty
     * type also blanks the fields, the labels and the group id.
     */
    private void setViewDataClear(String type) {
        searchType = "";
        page = 1;
        rightTv.setVisibility(View.VISIBLE);
        llTopView.setVisibility(View.VISIBLE);
        ivEmpty.setVisibility(View.GONE);
        listDatas.clear();
        mAdapter.notifyDataSetChanged();
        if(!TextUtils.isEmpty(type)){
            searchTitle = "";
            address = "";
            seid = "";
            provinceName = "";
            cityQ = "";
            areaNameQ = "";
            queryEdit.setText("");
            tvAddress.setText("");
            tvGroup.setText("");

            // Chips are reset only when typeId is set, since OnItem recomputes typeId from the
            // chip states and leaves it empty when none is "1".
            if (!TextUtils.isEmpty(typeId)) {
                typeId = "";
                for (int i=0;i<listdata.size();i++){
                    listdata.get(i).state = "0";
                }
                mapItemAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Validates and sends the criteria for the page held in page; refresh calls it with page 1 and
     * load-more with page already increased.
     */
    private void searchClick() {
        //请求检索列表
        searchTitle = queryEdit.getText().toString().trim();
        address = tvAddress.getText().toString().trim();
        // Null criteria become "" so the map never holds null and unset filters go out as empty
        // strings.
        if (TextUtils.isEmpty(typeId)) {
            typeId = "";
        }
        if (TextUtils.isEmpty(provinceName)) {
            provinceName = "";
        }
        if (TextUtils.isEmpty(cityQ)) {
            cityQ = "";
        }
        if (TextUtils.isEmpty(areaNameQ)) {
            areaNameQ = "";
        }
        // At least one criterion must be set; TextUtils.isEmpty treats null and "" alike, so a
        // null seid still counts as empty here before it is normalized below.
        if (TextUtils.isEmpty(searchTitle) && TextUtils.isEmpty(address) && TextUtils.isEmpty(typeId)
                && TextUtils.isEmpty(seid)
                && TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityQ) && TextUtils.isEmpty(areaNameQ)) {
            showToast("搜索条件不能为空");
            return;
        }
        // Results mode hides the filter panel and the clear action until setViewDataClear runs.
        searchType = "search";
        rightTv.setVisibility(View.GONE);
        llTopView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(seid)) {
            seid = "";
        }

        Map<String, String> map = new HashMap<>();
        map.put("name", searchTitle);
        map.put("type", typeId);
        map.put("dic", seid);
        map.put("province", provinceName);
        map.put("city", cityQ);
        map.put("area", areaNameQ);
        // Page goes out as a decimal string, e.g. "2" after one load-more from page 1.
        map.put("page",page + "");
        if (placeRevolutionPresenter == null) {
            placeRevolutionPresenter = new PlaceRevolutionPresenter(this);
        }
        // The dialog opened by showProgress is closed by hideDialog in showMechanismSuccessView or
        // showFailureView.
        placeRevolutionPresenter.getOrganizationDataToServer(true, map);
    }

    private void initListener() {
        Utils.setRecyclerViewStyle(recyclerView, this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the first page, rereading the current query and address
                // inputs.
                page =1;
                searchClick();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is advanced before the request, and showFailureView steps it back if the
                // load fails: 2 becomes 3, then returns to 2.
                page++;
                searchClick();
            }
        });


        // The adapter is given listDatas itself, so later changes to that list only need
        // notifyDataSetChanged.
        mAdapter = new InstitutionalIntroductionAdapter(MechanismSearchActivity.this, listDatas);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with result code 1 updates seid and the group label; other results
        // leave them untouched.
        if (requestCode == 2) {
            if (resultCode == 1) {
                seid = data.getStringExtra("seid");
                String tvgroupName = data.getStringExtra("seidName");
                tvGroup.setText(tvgroupName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择地址
     */
    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showShort(MechanismSearchActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Without a county, a toast shows the province and city names and no criterion
                // changes.
                if (county == null) {
                    ToastUtil.showShort(MechanismSearchActivity.this, province.getAreaName() + city.getAreaName());
                } else {
                    provinceName = province.getAreaName();
                    cityQ = city.getAreaName();
                    areaNameQ = county.getAreaName();
                    // The "不限" entry at any level leaves that level unrestricted, so it is stored
                    // as "".
                    if ("不限".equals(provinceName)) {
                        provinceName = "";
                    }
                    if ("不限".equals(cityQ)) {
                        cityQ = "";
                    }
                    if ("不限".equals(areaNameQ)) {
                        areaNameQ = "";
                    }
                    // When every level is "不限", no address filter remains, so the label is cleared
                    // to match the empty name fields.
                    if (TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityQ) && TextUtils.isEmpty(areaNameQ)) {
                        showToast("请选择正确的地址");
                        tvAddress.setText("");
                        return;
                    }
                    // The label joins the kept names without separators; levels stored as "" drop
                    // out of it.
                    tvAddress.setText(provinceName + cityQ + areaNameQ);
                }
            }
        });
        task.execute("北京", "北京", "东城");
    }

    /**
     * Fills the type chip grid in four columns and wires each tap to toggle a chip and recompute
     * typeId.
     */
    private void setData() {
        listdata.clear();
        listdata.addAll(HomeDataUtils.getMapTypeData());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mapItemAdapter = new MapItemAdapter(this, listdata);
        mRecyclerView.setAdapter(mapItemAdapter);
        mapItemAdapter.setOnItemClickListener(new MapItemAdapter.OnItemClick() {
            @Override
            public void OnItem(int position) {
                StringBuilder stringBuilder = new StringBuilder();
                // A tap flips the chip between "0" and "1".
                if ("0".equals(listdata.get(position).state)) {
                    listdata.get(position).state = "1";
                } else {
                    listdata.get(position).state = "0";
                }
                // The id list is rebuilt from all chips in list order, not tap order; e.g. chips
                // with ids 3 and 7 selected give "3,7," before trimming.
                for (MapBean bean : listdata) {
                    if ("1".equals(bean.state)) {
                        stringBuilder.append(bean.id);
                        stringBuilder.append(",");
                    }
                }
                String typeIds = stringBuilder.toString();
                if (!TextUtils.isEmpty(typeIds)) {
                    // Drops the trailing comma, turning "3,7," into "3,7".
                    typeId = typeIds.substring(0, typeIds.length() - 1);
                } else {
                    typeId = "";
                }
                mapItemAdapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    public void showProgress(boolean show) {
        // Only requests made with show true show the dialog; searchClick always passes true.
        if(show){
            showDialog();
        }
    }

    @Override
    public void showFailureView() {
        hideDialog();
        // A failed load-more rolls page back so the next attempt asks for the same page; failures
        // in other states leave page unchanged.
        if (smartRefreshLayout.getState() == RefreshState.Loading)
            page--;
        // Both are finished so whichever indicator is running stops.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showSuccessView(PlaceRevolutionBean orgDataBean) {

    }

    @Override
    public void showSuccessView(String data) {

    }

    @Override
    public void showMechanismSuccessView(MechanismBean data) {
        hideDialog();
        // Page 1 replaces the list; a null or empty result hides the list and shows the empty
        // image.
        if(1 == page){
            listDatas.clear();
            if(data.data == null || data.data.size() == 0){
                smartRefreshLayout.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
            }else {
                listDatas.addAll(data.data);
                ivEmpty.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
            }

            if(null != smartRefreshLayout)
            smartRefreshLayout.finishRefresh();
        }else {
            // Later pages only append, so an empty page leaves the list as it is.
            if(data.data == null || data.data.size() == 0){

            }else {
                listDatas.addAll(data.data);
            }

            if(null != smartRefreshLayout)
            smartRefreshLayout.finishLoadMore();
        }
        // Called after both branches so the adapter reflects the clear or the append.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true for back only; other keys reach the superclass handler. Back has the same
     * action as the title's back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键：在搜索结果页时回到筛选页(跟点击返回按钮一样的效果)，否则关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("search".equals(searchType)) {
                setViewDataClear("");
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
