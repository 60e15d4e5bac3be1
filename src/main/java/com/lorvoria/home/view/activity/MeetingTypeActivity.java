/*
 * Shows a list of meeting types fetched for the "type" intent extra and returns the one the user
 * picks to the calling activity. onCreate binds views, then initView reads the extra and sets up
 * the list. Only when the extra is non-empty does initView ask PartyMemberPresenter for tab data.
 * The presenter answers through showGetTabSuccessView, which installs a SearchMeetingTypeAdapter.
 * A selection sets result code 2 with "name" and "id" extras and finishes. The other callbacks of
 * the shared contract do nothing here.
 */
package com.lorvoria.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.SearchMeetingTypeAdapter;
import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.home.presenter.PartyMemberPresenter;

public class MeetingTypeActivity extends BaseActivity implements PartyMemberInformationContract.View {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from the launching intent; null or empty means no request is made and the list stays
     * without an adapter.
     */
    private String type;
    private PartyMemberPresenter partyMemberPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_select);
        ButterKnife.bind(this);
        initView();
    }

    private void initData() {
        // Created on first use and reused if initData runs again.
        if (partyMemberPresenter == null) {
            partyMemberPresenter = new PartyMemberPresenter(this);
        }
        partyMemberPresenter.getTabDataToServer(type, true);
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // TextUtils.isEmpty covers both null and "", so a missing extra never reaches the
        // presenter.
        if (!TextUtils.isEmpty(type)) {
            initData();
        }
    }

    @Override
    public void showGetProgress(boolean showDialog) {

    }

    @Override
    public void showSuccessView(PartyMemberBean partyMemberBean) {

    }

    @Override
    public void showFailureView(String message) {

    }

    @Override
    public void showGetTabSuccessView(TabDataBean tabDataBean) {
        // A null bean, a null list or an empty list returns early, leaving the list blank rather
        // than installing an empty adapter.
        if (tabDataBean == null || tabDataBean.list == null || tabDataBean.list.size() <= 0) {
            return;
        }
        SearchMeetingTypeAdapter adapter = new SearchMeetingTypeAdapter(this, tabDataBean.list);
        recyclerView.setAdapter(adapter);
        adapter.setOnSubmitDataListener(new SearchMeetingTypeAdapter.OnSubmitDataListener() {
            @Override
            public void submit(String name, String id) {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("id", id);
                // The caller must check for result code 2 in onActivityResult, not RESULT_OK; the
                // picked name and id arrive as the "name" and "id" extras.
                setResult(2, intent);
                finish();
            }
        });
    }

    @Override
    public void showGetYearSuccessView(PartyYearBean partyYearBean) {

    }

    @Override
    public void showDownLoadFailView(int position) {

    }

    @Override
    public void showDownLoadSuccessView(String filePath, String comeFrom) {

    }

    @Override
    public void showJoinGroupSuccessView(String msg, String isJoined) {

    }
}
