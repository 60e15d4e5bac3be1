/*
 * Shows the user's step history as a line chart for the last seven days or, picked from a popup
 * menu, the last thirty. A pull-to-refresh started on open sends the uid and today's count from
 * StepService to StepRecordContractPresenter; the first successful answer is kept in listBean and
 * refresh is then switched off. initLineChart fills the sum, max and min texts, builds the points
 * and sizes both axes for the chart it is given, hiding the other chart. The popup dims the window
 * while open and redraws from listBean when an item is picked.
 */
package com.lorvoria.home.view.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.contract.StepRecordContract;
import com.lorvoria.home.entity.StepRecordBean;
import com.lorvoria.home.presenter.StepRecordContractPresenter;
import com.lorvoria.mine.adapter.MenuAdapter;
import com.lorvoria.service.StepService;
import com.lorvoria.util.AnimUtil;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SmartRefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史记录
 *
 */

public class StepRecordActivity extends BaseActivity implements StepRecordContract.View {


    /**
     * Window alpha range for the dimming while the popup is open, animated over DURATION
     * milliseconds.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 500l;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.lineChart_month)
    LineChart lineChartMonth;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_little)
    TextView tvLittle;
    @BindView(R.id.tv_most)
    TextView tvMost;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private PopupWindow mPopupWindow;
    private StepRecordContract.Presenter recordContractPresenter;
    /**
     * Days of the chart being drawn; each initLineChart call clears and refills it, and the x-axis
     * formatter reads it later.
     */
    private List<StepRecordBean.ListBean.DayBean> dayBeanList = new ArrayList<>();
    private List<StepRecordBean.ListBean.DayBean> day7;

    /**
     * Null until the first load succeeds; menu picks redraw from it without a new request.
     */
    private StepRecordBean.ListBean listBean;
    private float bgAlpha = 1f;
    /**
     * false while the window is at full brightness, true while dimmed; flipped when each
     * toggleBright animation ends.
     */
    private boolean bright = false;
    private AnimUtil animUtil;
    /**
     * The chosen text is compared with "近一周" to pick the week chart; any other choice shows the
     * month chart.
     */
    private String[] array = {"近一周", "近一个月"};

    public static void startStepRecordActivity(Context context) {
        Intent intent = new Intent(context, StepRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_record);
        ButterKnife.bind(this);

        initView();
        initListener();
        smartRefreshLayout.autoRefresh();
    }

    private void initView() {
        title.setText("历史记录（近一周）");
        smartRefreshLayout.setEnableLoadMore(false);
        llRight.setVisibility(View.VISIBLE);
        // Both charts scale only horizontally, so the day axis can be stretched while the step
        // axis stays fixed.
        lineChart.setMaxVisibleValueCount(8);
        // 不显示图表边框
        lineChart.setDrawBorders(false);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);
        lineChart.animateY(3000);

        lineChartMonth.setMaxVisibleValueCount(8);
        lineChartMonth.setDrawBorders(false);
        lineChartMonth.setScaleXEnabled(true);
        lineChartMonth.setScaleYEnabled(false);
        lineChartMonth.animateY(3000);
    }


    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initData();
            }
        });
    }

    private void initData() {
        String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        int stepToday = StepService.getCurrentStep();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("step", "" + stepToday);
        if (recordContractPresenter == null)
            recordContractPresenter = new StepRecordContractPresenter(this);
        recordContractPresenter.getDataToServer(params);
    }

    @Override
    public void showSuccessView(StepRecordBean stepRecordBean) {
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        // Refresh is switched off after the first success, so data is fetched once per visit; a
        // failure leaves it on for another pull.
        smartRefreshLayout.setEnableRefresh(false);
        listBean = stepRecordBean.list;
        initLineChart(lineChart, listBean, "week");
    }

    @Override
    public void showFailureView() {
        SmartRefreshUtils.errorCloseLayout(smartRefreshLayout);
    }

    /**
     * Draws into the chart passed in; this parameter hides the field of the same name, so the
     * month branch uses this.lineChart to hide the week chart. from selects the day7 or day30
     * fields.
     */
    private void initLineChart(LineChart lineChart, StepRecordBean.ListBean listBean, String from) {
        lineChart.clear();
        dayBeanList.clear();
        lineChart.setVisibility(View.VISIBLE);
        int maxSteps;
        // The step texts are filled first, and the maximum returned by setStepText sizes the
        // y-axis below.
        if ("week".equals(from)) {
            if (lineChartMonth != null) lineChartMonth.setVisibility(View.GONE);
            maxSteps = setStepText("" + listBean.day7_sum, "" + listBean.day7_max, "" + listBean.day7_min);
            dayBeanList.addAll(listBean.day7);
        } else {
            if (this.lineChart != null) this.lineChart.setVisibility(View.GONE);
            maxSteps = setStepText(listBean.day30_sum, listBean.day30_max, "" + listBean.day30_min);
            dayBeanList.addAll(listBean.day30);
        }

        List<Entry> entries = new ArrayList<>();
        // Points sit at x = 1..n, not 0..n-1, leaving an empty slot at each end; e.g. 7 days give
        // x 1 to 7.
        for (int i = 1; i <= dayBeanList.size(); i++) {
            Entry mEntry = new Entry(i, Integer.parseInt(dayBeanList.get(i - 1).step));
            entries.add(mEntry);
        }
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#2683ef"));
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(true);
        dataSet.setCircleColor(Color.parseColor("#2683ef"));
        dataSet.setCircleSize(3f);
        dataSet.setDrawCircleHole(true);
        dataSet.setCircleHoleColor(Color.WHITE);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(Color.parseColor("#2683ef"));

        LineData lineData = new LineData(dataSet);
        lineChart.setNoDataText("暂无数据");
        lineData.setDrawValues(true);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // With the axis from 0 to n + 1 and granularity 1, seven days give labels 0 to 8, and the
        // formatter blanks 0 and 8 so only the seven dates show.
        xAxis.setLabelCount(dayBeanList.size() + 2, false);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(dayBeanList.size() + 1);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(-45);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps x back to a day: x = 3 returns the third entry's day; 0 or anything past
                // the last day gives an empty label.
                int index = (int) value;
                if (index > dayBeanList.size() || index == 0) return "";
                return dayBeanList.get(index - 1).day;
            }
        });

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setXOffset(10f);
        lineChart.getAxisRight().setEnabled(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setGranularity(100f);
        int num;
        int interval;
        // The y step depends on maxSteps in thousands: 14 000 or more counts in 2 000s, under 1
        // 000 in 100s, else in 1 000s. The top is one step above the truncated maximum, e.g. 15
        // 300 gives num 7 and top 16 000, 5 300 gives 6 000, 850 gives 900, and 0 gives 100.
        if (maxSteps / 1000 >= 14) {
            num = maxSteps / 2000;
            interval = 2000;
        } else if (maxSteps / 1000 == 0) {
            num = maxSteps / 100;
            interval = 100;
        } else {
            num = maxSteps / 1000;
            interval = 1000;
        }
        // Requests num + 3 labels without forcing the count, enough for the num + 2 multiples of
        // interval from 0 to the top.
        axisLeft.setLabelCount(num + 3, false);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum((num + 1) * interval);
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) (value);
                return String.valueOf(i);
            }
        });

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        lineChart.setData(lineData);
        // At most 7 x units are visible, so the 30-day chart, whose axis runs from 0 to 31, has to
        // be scrolled sideways.
        lineChart.setVisibleXRangeMaximum(7f);
        lineChart.invalidate();
    }

    /**
     * Returns the maximum as an int for sizing the y-axis; a maximum that is not a whole number
     * makes Integer.parseInt throw NumberFormatException.
     */
    private int setStepText(String sumStep, String mostStep, String littleStep) {
        tvAll.setText(sumStep);
        tvMost.setText(mostStep);
        tvLittle.setText(littleStep);
        return Integer.parseInt(mostStep);
    }

    /**
     * Fills the new popup with the menu layout and shows it below the tapped view, shifted 80
     * pixels left. Its dismiss listener runs toggleBright again, so the window brightens however
     * the popup closes.
     */
    private void showPopupMenuView(View view) {
        mPopupWindow.setContentView(LayoutInflater.from(StepRecordActivity.this)
                .inflate(R.layout.layout_popup_view, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.showAsDropDown(view, -80, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        RecyclerView rcvMenu = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        rcvMenu.setLayoutManager(new LinearLayoutManager(this));
        MenuAdapter menuAdapter = new MenuAdapter(this, array, true);
        rcvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemMenuClickListener(new MenuAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String title, String text) {
                // The title follows the chosen label even before data has loaded; with data
                // present the matching chart is redrawn, then dismissing the popup brightens the
                // window.
                StepRecordActivity.this.title.setText("历史记录（" + text + "）");
                if (listBean == null) {
                    // Nothing to draw until data has loaded.
                } else if ("近一周".equals(text)) {
                    initLineChart(lineChart, listBean, "week");
                } else {
                    initLineChart(lineChartMonth, listBean, "month");
                }
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Runs one alpha animation whose direction depends on bright at call time; the end listener
     * flips bright for the next call. Each call adds fresh listeners to animUtil, which
     * onViewClicked recreates per popup.
     */
    private void toggleBright() {
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // With bright false the alpha is END_ALPHA + START_ALPHA - progress, so progress
                // 0.7 gives 1.0 and progress 1.0 gives 0.7 and the window dims; with bright true
                // the alpha equals progress.
                bgAlpha = bright ? progress : END_ALPHA + START_ALPHA - progress;
                backgroundAlpha(bgAlpha);
            }
        });

        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });

        animUtil.startAnimator();
    }

    /**
     * Applies the alpha through the window's attributes; FLAG_DIM_BEHIND is added on every call
     * and not cleared here.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0

        getWindow().setAttributes(lp);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @OnClick({R.id.left_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.ll_right:
                // Each tap creates a new popup and animator, shows the menu and starts dimming;
                // brightening comes from the popup's dismiss listener.
                mPopupWindow = new PopupWindow(this);
                animUtil = new AnimUtil();
                showPopupMenuView(view);
                toggleBright();
                break;
        }
    }
}
