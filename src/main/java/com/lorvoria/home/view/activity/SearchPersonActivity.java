/*
 * Collects person-search criteria and sends them to the server through SearchPersonPresenter. The
 * name is typed in, the location comes from an address picker, and the organization and industry
 * come back from picker activities through onActivityResult. The search button requires at least
 * one criterion, shows a dialog and sends the request. A non-empty result opens
 * SearchPersonDetailActivity with the results and the criteria used. The clear button resets both
 * the visible fields and the cached values.
 */
package com.lorvoria.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.contract.SearchPersonContract;
import com.lorvoria.home.entity.IndustryBean;
import com.lorvoria.home.entity.SearchPersonBean;
import com.lorvoria.home.presenter.SearchPersonPresenter;
import com.lorvoria.home.selfview.ClearableEditText;
import com.lorvoria.home.view.AddressPickTask;
import com.lorvoria.mine.activity.LbItemSingleSelectActivity;
import com.lorvoria.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：查找人员的activity
 */
public class SearchPersonActivity extends BaseActivity implements SearchPersonContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.query_edit)
    ClearableEditText queryEdit;
    @BindView(R.id.local_detail)
    TextView localDetail;

    @BindView(R.id.organization_detail)
    TextView tvGroup;

    @BindView(R.id.industry_detail)
    TextView industryDetail;
    /**
     * searchClick reloads name, address, group and hangye from the screen, whereas seid is set
     * only by the organization picker result or by the clear button.
     */
    private String seid, name, address, group, hangye;
    /**
     * Apart from being reset to 1 by the clear button, this value is never changed, so each search
     * sends page "1".
     */
    private int page = 1;
    private String uid;
    private String from;
    private SearchPersonPresenter searchPersonPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_person);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle();
    }

    private void initTitle() {
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        title.setText("搜索");
        rightTv.setText("清空");
        from = getIntent().getStringExtra("from");
        rightTv.setVisibility(View.VISIBLE);
        searchPersonPresenter = new SearchPersonPresenter(this);
        // Sent once at creation with the stored uid, which defaults to an empty string.
        searchPersonPresenter.getSearchPersonNumToServer(uid);

    }

    @OnClick({R.id.left_back, R.id.right_tv})
    public void left_back(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.right_tv:
                // Clears the cached criteria as well as the text. This matters for seid, which
                // searchClick never reads from the screen.
                page = 1;
                queryEdit.setText("");
                localDetail.setText("");
                tvGroup.setText("");
                industryDetail.setText("");
                seid = "";
                group = "";
                name = "";
                hangye = "";
                address = "";
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the organization picker and request code 1 the industry picker. For
        // industry, result code 1 returns an IndustryBean.OccupationBean and result code 3 returns
        // a plain string under the same key.
        if (requestCode == 2 && resultCode == 1) {
            seid = data.getStringExtra("seid");
            String seidName = data.getStringExtra("seidName");
            tvGroup.setText(seidName + "");
        }
        if (requestCode == 1 && resultCode == 1) {
            IndustryBean.OccupationBean occupationBean = (IndustryBean.OccupationBean) data.getSerializableExtra("mOccupationBean");
            industryDetail.setText(occupationBean.getOccupation() + "");
        }
        if (requestCode == 1 && resultCode == 3) {
            String occupationBean = (String) data.getSerializableExtra("mOccupationBean");
            industryDetail.setText(occupationBean + "");
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void showSuccessView(SearchPersonBean searchPersonBean) {
        hideDialog();
        List<SearchPersonBean.SearchBean> searchPersonBeanSearch = searchPersonBean.getSearch();
        if (searchPersonBeanSearch == null || searchPersonBeanSearch.size() == 0) {
            showToast("没有搜索到数据");
        } else {
            Intent intent = new Intent(SearchPersonActivity.this, SearchPersonDetailActivity.class);//搜索到数据传递值
            // The result list is cast to Serializable so that it can travel as a single extra.
            intent.putExtra("searchBean", (Serializable) searchPersonBeanSearch);
            intent.putExtra("name", name);
            // The default label is added only when no from value was passed. A non-empty from is
            // not forwarded.
            if (TextUtils.isEmpty(from))
                intent.putExtra("from", "党员红人");
            intent.putExtra("index", searchPersonBean.zj);
            intent.putExtra("localDetailStr", address);
            // This extra carries the organization seid rather than the displayed organization
            // name.
            intent.putExtra("organizationDetailStr", seid);
            intent.putExtra("industryDetailStr", hangye);
            startActivity(intent);
        }
    }


    @Override
    public void showFailureView(int state) {
        hideDialog();
        // Only state 4 shows a message; any other failure just dismisses the dialog.
        if (state == 4)
            showToast("请求失败，请稍候再试");
    }

    @OnClick({R.id.industry_con, R.id.local_con, R.id.organization_con, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.industry_con:
                Intent intent1 = new Intent(this, LbItemSingleSelectActivity.class);
                intent1.putExtra("head", "行业类别");
                intent1.putExtra("content", industryDetail.getText().toString());
                // The current industry text is passed to the picker, and its reply returns to
                // onActivityResult with request code 1.
                intent1.putExtra("type", "search");
                startActivityForResult(intent1, 1);
                break;
            case R.id.local_con:
                onAddressPicker();
                break;
            case R.id.organization_con:
                Intent intent = new Intent(this, SwitchGroupActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.search:
                searchClick();
                break;
        }
    }

    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // "其他" for the province and "不限" for the city or county are turned into empty
                // text. For example, a picked province with city "不限" and county "不限" shows just
                // the province name.
                String provinceName = "其他".equals(province.getName()) ? "" : province.getName();
                String cityName = "不限".equals(city.getName()) ? "" : city.getName();
                String countyName = "不限".equals(county.getName()) ? "" : county.getName();
                localDetail.setText(provinceName + cityName + countyName);
            }
        });
        task.execute("北京", "北京", "东城");
    }


    private void searchClick() {
        // seid stays null until a picker result or a clear, so it is turned into an empty string
        // before being sent.
        if (TextUtils.isEmpty(seid))
            seid = "";
        name = queryEdit.getText().toString().trim();
        address = localDetail.getText().toString().trim();
        group = tvGroup.getText().toString().trim();
        hangye = industryDetail.getText().toString().trim();
        // At least one of the four displayed fields must be non-empty. The organization is checked
        // through its displayed text, but the request sends seid in its place.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(address) && TextUtils.isEmpty(group) && TextUtils.isEmpty(hangye)) {
            showToast("搜索条件不能为空");
        } else {
            showDialog();
            // The dialog opened here is dismissed in both presenter callbacks.
            searchPersonPresenter.getDataToServer(name, address, seid, hangye, "" + page);
        }

    }
}
