/*
 * Stores the meeting id in a preference before creating the fragments, then builds a morning and
 * an afternoon AttendanceRecordsFragment behind an adapter that also receives the TabLayout and
 * the two tab labels. The chosen day lives in time and is exposed through getTime. setTime,
 * reached from the date picker, updates the label and asks each attached fragment to reload with
 * the day, its own index, 0 and false.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePopupWindow;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.AttendanceRecordsAdapter;
import com.lorvoria.home.view.fragment.AttendanceRecordsFragment;
import com.lorvoria.util.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A meeting's sign-in records for one day: a morning and an afternoon tab (AttendanceRecordsFragment
 * types 0 and 1, which read the meeting id from the "AttId" preference), and the day, picked from
 * a date picker (today at first).
 */
public class AttendanceRecordsActivity extends BaseActivity {
    /**
     * List index equals tab position and fragment type: 0 is morning, 1 is afternoon. setTime
     * relies on this when it passes i.
     */
    private final List<AttendanceRecordsFragment> fragments = new ArrayList<>();
    private String time;
    private TextView tvTime;

    public static void startAttendanceRecordsActivity(Context context, String id) {
        Intent intent = new Intent(context, AttendanceRecordsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_records);
        // The preference is shared across the app, so it holds the id of the most recently opened
        // meeting.
        SharedPreferencesUtils.setParam(this, "AttId", getIntent().getStringExtra("id"));
        // Uses the same pattern and locale as the picker result, so the label and the fragments
        // always get the same yyyy-MM-dd form.
        time = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        ((TextView) findViewById(R.id.title)).setText("签到记录");
        tvTime = findViewById(R.id.tv_time);
        tvTime.setText(time);
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new picker, and its result goes through setTime like any other
                // change of day.
                TimePopupWindow picker = new TimePopupWindow(AttendanceRecordsActivity.this, TimePopupWindow.Type.YEAR_MONTH_DAY);
                picker.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                    }
                });
                picker.showAtLocation(v, Gravity.BOTTOM, 0, 0, null);
            }
        });
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        fragments.add(AttendanceRecordsFragment.newInstance(0));
        fragments.add(AttendanceRecordsFragment.newInstance(1));
        AttendanceRecordsAdapter adapter = new AttendanceRecordsAdapter(getSupportFragmentManager(),
                new ArrayList<>(Arrays.asList("上午", "下午")), fragments, tabLayout);
        // Each fragment is handed the shared adapter before the ViewPager starts creating pages.
        for (AttendanceRecordsFragment fragment : fragments) {
            fragment.setPageAdapter(adapter);
        }
        viewPager.setAdapter(adapter);
        // setupWithViewPager takes the tab titles from the adapter, so the labels given above
        // become the tabs.
        tabLayout.setupWithViewPager(viewPager);
    }

    /** The day shown, yyyy-MM-dd. */
    public String getTime() {
        return time;
    }

    /** Shows another day: both tabs reload. */
    public void setTime(String time) {
        this.time = time;
        tvTime.setText(time);
        for (int i = 0; i < fragments.size(); i++) {
            // Fragments not yet added to the activity are skipped and get no reload call for this
            // change.
            if (fragments.get(i).isAdded()) {
                fragments.get(i).getSelectedListenerDate(time, i, 0, false);
            }
        }
    }
}
