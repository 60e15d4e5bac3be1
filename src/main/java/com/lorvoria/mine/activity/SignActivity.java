/*
 * Shows a sign-in calendar for the month in which the screen was created. The grid is backed by
 * cells, and any cell whose key() is in the signed set gets a green background. onCreate sets the
 * button from the state extra and requests the signed days. Each list answer replaces the signed
 * set, rebuilds cells with leading blanks and day numbers, recounts the month's signed days and
 * refreshes the grid. A successful or already-done sign-in locks the button and asks for the list
 * again, so today's cell and the count update.
 */
package com.lorvoria.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.contract.SignContract;
import com.lorvoria.mine.presenter.SignPresenter;
import com.lorvoria.util.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 签到: this month's calendar with the signed days marked (signList, "yyyy-MM-dd" days) and the
 * sign-in button. Signing answers "2" for a new sign-in today, "1" or "3" when today was signed
 * already.
 */
public class SignActivity extends BaseActivity implements SignContract.View {

    /**
     * Both the incoming state and the button logic compare against this text. Any other value,
     * including null, leaves the button enabled.
     */
    private static final String SIGNED = "已签到";
    /**
     * This list is the ArrayAdapter's backing list. It is changed in place and then
     * notifyDataSetChanged is called; assigning a new list would leave the adapter showing the old
     * one.
     */
    private final List<String> cells = new ArrayList<>();
    private final Set<String> signed = new HashSet<>();
    /**
     * This is captured once at creation and never moved forward. If the screen stays open past the
     * end of the month, it keeps showing the old month.
     */
    private final Calendar month = Calendar.getInstance();
    private ArrayAdapter<String> adapter;
    private TextView tvState;
    private TextView tvCount;
    private TextView tvSign;
    private SignContract.Presenter presenter;
    private String uid;

    /** state: the text the Mine tab shows, 已签到 or 未签到. */
    public static void startSignActivity(Activity activity, String state) {
        Intent intent = new Intent(activity, SignActivity.class);
        intent.putExtra("state", state);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ((TextView) findViewById(R.id.title)).setText("签到");
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        tvState = findViewById(R.id.tv_state);
        tvCount = findViewById(R.id.tv_count);
        tvSign = findViewById(R.id.tv_sign);
        ((TextView) findViewById(R.id.tv_month)).setText(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(month.getTime()));
        // tvSign has to be found before this call, because setState enables the button and sets
        // its text.
        setState(getIntent().getStringExtra("state"));
        adapter = new ArrayAdapter<String>(this, R.layout.item_sign_day, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView day = (TextView) super.getView(position, convertView, parent);
                // Both branches set the background, because a recycled convertView may still be
                // green from an earlier day.
                day.setBackgroundColor(signed.contains(key(getItem(position))) ? Color.parseColor("#43A047") : Color.TRANSPARENT);
                return day;
            }
        };
        ((GridView) findViewById(R.id.grid)).setAdapter(adapter);
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // presenter is already set when this runs: it is assigned later in onCreate, and
                // no click can reach this listener before onCreate returns.
                presenter.getSignToServer(uid, "[]", true);
            }
        });
        presenter = new SignPresenter(this);
        presenter.getSignListToServer(uid, false);
    }

    private void setState(String state) {
        tvState.setText(state);
        // Once the state is signed, the button is disabled so no second request can be sent from
        // this screen.
        tvSign.setEnabled(!SIGNED.equals(state));
        tvSign.setText(SIGNED.equals(state) ? "今日已签到" : "签到");
    }

    /** The day of this month a calendar cell stands for, as the server writes it. */
    private String key(String cell) {
        // For cell "5", this gives the month's four-digit year, its two-digit month from %tm, then
        // "-05", which is the server's yyyy-MM-dd form. Cells only ever hold "" or a day number,
        // so parseInt gets valid input.
        return cell.isEmpty() ? "" : String.format(Locale.CHINA, "%1$tY-%1$tm-%2$02d", month, Integer.parseInt(cell));
    }

    @Override
    public void showSignSuccessView(String result) {
        hideDialog();
        // "2", "1" and "3" all end up locking the button and reloading the list. Any other answer
        // shows the failure toast and returns with the state unchanged.
        if ("2".equals(result)) {
            showToast("签到成功");
        } else if ("1".equals(result) || "3".equals(result)) {
            showToast("今日已签到");
        } else {
            showToast("签到失败");
            return;
        }
        setState(SIGNED);
        presenter.getSignListToServer(uid, false);
    }

    @Override
    public void showSignListSuccessView(List<String> days) {
        signed.clear();
        signed.addAll(days);
        cells.clear();
        // A copy is used so that setting the day to 1 does not change month, which key() formats
        // from.
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // For example, if the month's first day is a Wednesday (DAY_OF_WEEK 4), the loop adds 3
        // blanks (for the Sunday, Monday and Tuesday slots), so day 1 lands in a Sunday-first
        // grid.
        for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add("");
        }
        int count = 0;
        // getActualMaximum returns this month's real length, from 28 to 31.
        for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            cells.add(String.valueOf(d));
            // Only days of the current month are counted, so entries from other months in the list
            // do not raise the total.
            count += signed.contains(key(String.valueOf(d))) ? 1 : 0;
        }
        tvCount.setText("本月已签到" + count + "天");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSignFailureView() {
        hideDialog();
        showToast(getString(R.string.error));
    }

    @Override
    public void showSignListFailureView() {
        showToast(getString(R.string.error));
    }

    @Override
    public void showProgress(boolean isShow) {
        // This only opens the dialog. The sign callbacks close it; showSignListFailureView does
        // not.
        if (isShow) {
            showDialog("签到中...");
        }
    }
}
