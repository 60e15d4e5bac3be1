/*
 * Lets the user pick one material type from a list fetched by LearningPresenter and returns the
 * choice to the caller. The name passed in the "context" extra marks which row starts selected.
 * Picking a row puts its id and name in the result and closes the screen.
 */
package com.lorvoria.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.DataTypeAdapter;
import com.lorvoria.home.contract.LearningContract;
import com.lorvoria.home.entity.DataTypeBean;
import com.lorvoria.home.entity.LearningBean;
import com.lorvoria.home.presenter.LearningPresenter;

import java.util.ArrayList;
import java.util.List;

public class DataTypeActivity extends BaseActivity implements LearningContract.View {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared with DataTypeAdapter, so updates go into this list and are followed by a notify call.
     */
    private List<DataTypeBean.ListBean> mList = new ArrayList<>();
    private DataTypeAdapter adapter;
    private String selectedName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_select);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        showDialog();
        LearningPresenter mPresenter = new LearningPresenter(this);
        mPresenter.getDataTypeToServer();
    }

    private void initView() {
        title.setText("资料类型");
        // Holds the previously chosen name, which is compared with each entry's catname once the
        // list arrives.
        selectedName = getIntent().getStringExtra("context");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DataTypeAdapter(this, mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnSubmitDataListener(new DataTypeAdapter.OnSubmitDataListener() {
            @Override
            public void submit(String name, String id) {
                Intent intent = new Intent();
                intent.putExtra("catid", id);
                intent.putExtra("catname", name);
                // Result code 2 carries catid and catname; the back button finishes without
                // setting a result.
                setResult(2, intent);
                finish();
            }
        });
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showSuccessView(LearningBean learningBean) {

    }

    @Override
    public void showDataTypeSuccessView(DataTypeBean dataTypeBean) {
        hideDialog();
        // Clearing first means a null or empty reply leaves an empty list rather than stale rows.
        mList.clear();
        if (dataTypeBean != null) {
            if (dataTypeBean.list != null && dataTypeBean.list.size() > 0) {
                mList.addAll(dataTypeBean.list);
            }
            for (DataTypeBean.ListBean listBean : mList) {
                // Entries whose catname equals the passed name get state 1 and all others get 0.
                // With names A and B and selection B, the states become 0 and 1.
                if (selectedName.equals(listBean.catname)) {
                    listBean.state = 1;
                } else {
                    listBean.state = 0;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView(int i) {
        hideDialog();
    }
}
