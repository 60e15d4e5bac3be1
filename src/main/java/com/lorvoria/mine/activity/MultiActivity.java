/*
 * Shows a two-level multi-select for one of two headers: a list of levels and, under each level, a
 * list of posts or committees, preselected from a comma-separated content string. initView reads
 * the header and content extras. initData then builds the level rows with type 0 and up to four
 * sublists typed 1 to 4, and hands all five to MultiAdapter. When the adapter reports a
 * submission, the selection string is sent to the server under a field chosen by the header. The
 * contract View callbacks show progress, report the outcome and close the page on success.
 */
package com.lorvoria.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.adapter.MultiAdapter;
import com.lorvoria.mine.contract.PersonalInfoUpdateContract;
import com.lorvoria.mine.entity.MultiBean;
import com.lorvoria.mine.presenter.PersonalInfoUpdatePresenter;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选页面，参数：标题和标题内容
 */

public class MultiActivity extends BaseActivity implements PersonalInfoUpdateContract.View {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rcv)
    RecyclerView rcv;


    /**
     * header picks the resource arrays and the server field; content holds the current value as
     * names joined by commas.
     */
    private String header;
    private String content;

    /**
     * Rows with type 0, one per level; list1 to list4 hold the rows of types 1 to 4 shown under
     * the levels.
     */
    private List<MultiBean> mList = new ArrayList<>();
    private List<MultiBean> list1 = new ArrayList<>();
    private List<MultiBean> list2 = new ArrayList<>();
    private List<MultiBean> list3 = new ArrayList<>();
    private List<MultiBean> list4 = new ArrayList<>();
    private PersonalInfoUpdateContract.Presenter personalInfoUpdatePresenter;

    public static void startMultiActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, MultiActivity.class);
        intent.putExtra("header", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        header = intent.getStringExtra("header");
        content = intent.getStringExtra("content");
        title.setText(header);
        rcv.setLayoutManager(new LinearLayoutManager(this));
    }

    //需要展示的数据
    private void initData() {
        // content must not be null here; its comma-separated parts are what the sublist rows are
        // matched against.
        String[] conts = content.split(",");

        if ("党内职务".equals(header)) {
            String[] levels = this.getResources().getStringArray(R.array.dnzw_out);
            String[] centralPosts = this.getResources().getStringArray(R.array.dnzw_inner1);
            String[] provincePosts = this.getResources().getStringArray(R.array.dnzw_inner2);
            String[] cityPosts = this.getResources().getStringArray(R.array.dnzw_inner3);
            String[] branchPosts = this.getResources().getStringArray(R.array.dnzw_inner4);

            mList.clear();
            list1.clear();
            list2.clear();
            list3.clear();
            list4.clear();
            // A level row is compared with the whole content string, not its parts, so it starts
            // selected only when content is exactly that one level name.
            for (String level : levels) {
                MultiBean multiBean = new MultiBean();
                if (level.equals(content)) {
                    multiBean.state = 1;
                } else {
                    multiBean.state = 0;
                }
                multiBean.name = level;
                multiBean.type = 0;
                mList.add(multiBean);
            }

            // Type 1 rows match a part exactly, while types 2 to 4 go through the suffix-cutting
            // overload with their level word.
            for (String post : centralPosts) {
                MultiBean multiBean = new MultiBean();
                multiBean.name = post;
                if (useLoop(conts, post)) {
                    multiBean.state = 1;
                } else {
                    multiBean.state = 0;
                }
                multiBean.type = 1;
                list1.add(multiBean);
            }

            for (String post : provincePosts) {
                MultiBean multiBean = new MultiBean();
                multiBean.name = post;
                if (useLoop(conts, post, "省级")) {
                    multiBean.state = 1;
                } else {
                    multiBean.state = 0;
                }
                multiBean.type = 2;
                list2.add(multiBean);
            }

            for (String post : cityPosts) {
                MultiBean multiBean = new MultiBean();
                multiBean.name = post;
                if (useLoop(conts, post, "市级")) {
                    multiBean.state = 1;
                } else {
                    multiBean.state = 0;
                }
                multiBean.type = 3;
                list3.add(multiBean);
            }

            for (String post : branchPosts) {
                MultiBean multiBean = new MultiBean();
                multiBean.name = post;
                if (useLoop(conts, post, "支部")) {
                    multiBean.state = 1;
                } else {
                    multiBean.state = 0;
                }
                multiBean.type = 4;
                list4.add(multiBean);
            }
        } else {
            // This branch fills only list1 to list3; list4 stays empty and reaches the adapter
            // that way.
            String[] levels = this.getResources().getStringArray(R.array.sszwh);
            String[] centralCommittees = this.getResources().getStringArray(R.array.sszwh_inner1);
            String[] provinceCommittees = this.getResources().getStringArray(R.array.sszwh_inner1);
            String[] cityCommittees = this.getResources().getStringArray(R.array.sszwh_inner1);

            mList.clear();
            list1.clear();
            list2.clear();
            list3.clear();
            list4.clear();

            for (String level : levels) {
                MultiBean multiBean = new MultiBean();
                if (level.equals(content)) {
                    multiBean.state = 1;
                } else {
                    multiBean.state = 0;
                }
                multiBean.name = level;
                multiBean.type = 0;
                mList.add(multiBean);
            }

            for (String committee : centralCommittees) {
                MultiBean multiBean = new MultiBean();
                multiBean.name = committee;
                if (useLoop(conts, committee)) {
                    multiBean.state = 1;

                } else {
                    multiBean.state = 0;
                }
                multiBean.type = 1;
                list1.add(multiBean);
            }

            for (String committee : provinceCommittees) {
                MultiBean multiBean = new MultiBean();
                multiBean.name = committee;
                if (useLoop(conts, committee, "省级")) {
                    multiBean.state = 1;
                } else {
                    multiBean.state = 0;
                }
                multiBean.type = 2;
                list2.add(multiBean);
            }

            for (String committee : cityCommittees) {
                MultiBean multiBean = new MultiBean();
                multiBean.name = committee;
                if (useLoop(conts, committee, "市级")) {
                    multiBean.state = 1;
                } else {
                    multiBean.state = 0;
                }
                multiBean.type = 3;
                list3.add(multiBean);
            }
        }

        MultiAdapter adapter = new MultiAdapter(this, mList, list1, list2, list3, list4);
        rcv.setAdapter(adapter);
        adapter.setOnSubmitDataListener(new MultiAdapter.OnSubmitDataListener() {
            @Override
            public void submit(String selectCont) {
                //选择数据后返回数据
                String uid = (String) SharedPreferencesUtils.getParam(MultiActivity.this, "uid", "");
                // "党内职务" saves to field3, and every other header saves to field5.
                String type = "党内职务".equals(header) ? "field3" : "field5";
                // The presenter is created on the first submit and reused afterwards.
                if (personalInfoUpdatePresenter == null) {
                    personalInfoUpdatePresenter = new PersonalInfoUpdatePresenter(MultiActivity.this);
                }
                //发送服务器
                personalInfoUpdatePresenter.updateDataToServer(uid, type, selectCont, true);

            }
        });


    }

    //查询匹配查询内容
    private boolean useLoop(String[] conts, String query, String endQuery) {
        // Matches a part that contains endQuery by cutting endQuery's length plus two characters
        // off its end and comparing the rest with query. E.g. endQuery "省级" cuts 4 characters, so
        // the part "AB省级CD" leaves "AB", which matches query "AB". The part only needs to contain
        // endQuery somewhere, not end with it. Null or empty parts match nothing.
        if (conts == null || conts.length == 0) {
            return false;
        }
        for (String cont : conts) {
            if (cont.contains(endQuery)) {
                int index = endQuery.length() + 2;
                String name = cont.substring(0, cont.length() - index);
                if (name.equals(query)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean useLoop(String[] conts, String query) {
        // Plain exact match of query against each part, used for type 1 rows, which carry no level
        // word.
        if (conts == null || conts.length == 0) {
            return false;
        }
        for (String cont : conts) {
            if (cont.equals(query)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bound to the back button; closing here saves nothing.
     */
    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only opens the dialog; a false flag is ignored, and the success or failure callback closes
     * it.
     */
    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            showDialog("提交中...");
        }
    }

    /**
     * Success finishes the page; failure, below, leaves it open for another try.
     */
    @Override
    public void showUpdateSuccess() {
        hideDialog();
        showToast("提交成功");
        finish();
    }

    @Override
    public void showUpdateFail() {
        hideDialog();
        showToast("提交失败");
    }
}
