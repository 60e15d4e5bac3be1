/*
 * Runs a search screen whose filters (a keyword, a start and end date, a group id and a two-way
 * state choice) are all kept in fields of the activity. Launch goes through the static starter,
 * which passes a "type" extra, and onCreate binds the views and sets the titles and initial
 * visibility. Clicks arrive in onViewClicked, which updates the filter fields, opens the date
 * picker or the group picker, or starts a search. The type field ties the flow together: a search
 * that passes the input check sets it to "search", and after that the back button or key clears
 * the filters and restores the top view instead of closing the screen.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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

import com.bigkoo.pickerview.TimePopupWindow;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.selfview.ClearableEditText;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SearchBranchActiivty extends BaseActivity {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_data)
    ConstraintLayout llData;
    @BindView(R.id.query_edit)
    ClearableEditText queryEdit;
    @BindView(R.id.organization)
    TextView organization;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.right_arraw_2)
    ImageView rightArraw2;
    @BindView(R.id.organization_con)
    ConstraintLayout organizationCon;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.title_rel)
    RelativeLayout titleRel;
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
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * Starts as the launcher's "type" extra. It is set to "search" once a search passes the input
     * check and emptied by setViewDataClear, and back handling branches on it.
     */
    private String type;
    private String uid;
    /**
     * Reset to 1 whenever the filters are cleared.
     */
    private int page;
    private String searchTitle;
    /**
     * Group id returned by the picker in onActivityResult; it is one of the four values a search
     * accepts as a condition.
     */
    private String seid;
    /**
     * Start and end dates as "yyyy-MM-dd" strings, written by the date picker and compared there
     * before both are kept.
     */
    private String addtime;
    private String endtime;
    /**
     * "1" or "2" depending on which of tv_center and tv_local was tapped last; null until one is
     * tapped.
     */
    private String state;

    /**
     * The passed value becomes the type field, so passing "search" makes the first back press
     * clear the filters rather than finish the screen.
     */
    public static void startSearchBranchActiivty(Context context, String type) {
        Intent intent = new Intent(context, SearchBranchActiivty.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_search);
        ButterKnife.bind(this);
        initView();
        initRecyclerView();
        initView();
    }

    private void initView() {

        tvCenter.setText("示范支部");
        tvLocal.setText("达标支部");
        // The group selector row starts hidden.
        organizationCon.setVisibility(View.GONE);
        type = getIntent().getStringExtra("type");
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        title.setText("搜索");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");
        queryEdit.setClearIconVisible(false);

    }

    private void initRecyclerView() {


    }

    @OnClick({R.id.left_back, R.id.tv_endTime, R.id.search, R.id.right_tv, R.id.tv_startTime, R.id.tv_center, R.id.tv_local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                // While a search is showing, back clears it and returns to the filter view;
                // otherwise the screen closes.
                if ("search".equals(type)) {
                    setViewDataClear();
                } else {
                    finish();
                }
                break;
            case R.id.organization_con:
                // Request code 2 pairs with the check in onActivityResult, which reads the chosen
                // group only for that code.
                Intent intent = new Intent(this, SwitchGroupActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.search:
                // Search mode is set only after the input check passes.
                searchTitle = queryEdit.getText().toString().trim();
                // A search needs at least one of the trimmed keyword, group id, start date or end
                // date; the state choice alone does not count. Example: with only tv_center tapped
                // and nothing else filled, the toast shows, the method returns and type stays
                // unchanged.
                if (TextUtils.isEmpty(searchTitle) && TextUtils.isEmpty(seid) && TextUtils.isEmpty(addtime) && TextUtils.isEmpty(endtime)) {
                    showToast("请输入搜索条件");
                    return;
                }
                type = "search";
                showDialog();
                searchClick();
                break;
            case R.id.right_tv:
                setViewDataClear();
                break;

            case R.id.tv_startTime:
                timeSelect("start");
                break;

            case R.id.tv_endTime:
                timeSelect("end");
                break;

            case R.id.tv_center:
                // Marks tv_center as chosen and swaps colours and backgrounds so exactly one of
                // the two options looks selected; tv_local mirrors this with "2".
                state = "1";
                tvCenter.setTextColor(getResources().getColor(R.color.main_back));
                tvLocal.setTextColor(getResources().getColor(R.color.text_gray));
                tvCenter.setBackgroundResource(R.drawable.bg_text_check_red);
                tvLocal.setBackgroundResource(R.drawable.bg_text_gray);
                break;

            case R.id.tv_local:
                state = "2";
                tvCenter.setTextColor(getResources().getColor(R.color.text_gray));
                tvLocal.setTextColor(getResources().getColor(R.color.main_back));
                tvLocal.setBackgroundResource(R.drawable.bg_text_check_red);
                tvCenter.setBackgroundResource(R.drawable.bg_text_gray);
                break;
        }
    }

    private void searchClick() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with result code 1 is taken; every other result passes straight to
        // super.
        if (requestCode == 2 && resultCode == 1) {
            seid = data.getStringExtra("seid");
            String seidName = data.getStringExtra("seidName");
            tvGroup.setText(seidName + "");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The parameter shadows the type field: "end" fills the end date, and any other value fills
     * the start date.
     */
    private void timeSelect(final String type) {
        TimePopupWindow pwTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        pwTime.setRange(1900, 2100);
        pwTime.showAtLocation(llData, Gravity.BOTTOM, 0, 0, null);
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A pick of 5 March 2021 becomes "2021-03-05", the form compare_date receives.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String format = simpleDateFormat.format(date);

                if ("end".equals(type)) {
                    endtime = format;
                    tvEndTime.setText(format);
                } else {
                    addtime = format;
                    tvStartTime.setText(format);
                }
                // The check waits until both dates are set, so picking one side alone is never
                // rejected. When compare_date returns 0 or 1, both dates and both labels are
                // cleared with a toast; any other result keeps the pair.
                if (!TextUtils.isEmpty(endtime) && !TextUtils.isEmpty(addtime)) {
                    int i = DateUtils.compare_date(addtime, endtime);
                    if (i == 0) {
                        showToast("发布日期不可一样");
                        addtime = "";
                        endtime = "";
                        tvEndTime.setText("");
                        tvStartTime.setText("");
                    } else if (i == 1) {
                        showToast("时间区选择有误");
                        addtime = "";
                        endtime = "";
                        tvEndTime.setText("");
                        tvStartTime.setText("");
                    }
                }
            }
        });
    }

    /**
     * Empties every filter except state, resets page to 1 and sets type to "", so a later back
     * press finishes the screen. It then shows the top view and hides the search view; the state
     * highlight is left as it is.
     */
    private void setViewDataClear() {
        type = "";
        page = 1;
        endtime = "";
        tvEndTime.setText("");
        addtime = "";
        tvStartTime.setText("");

        searchTitle = "";
        queryEdit.setText("");
        seid = "";
        tvGroup.setText("");

        llTopView.setVisibility(View.VISIBLE);
        rlSearchView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here; every other key event reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same rule as the left_back button, so the hardware key and the on-screen button
            // behave alike.
            if ("search".equals(type)) {
                setViewDataClear();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
