/*
 * Edits either a date or a region, depending on the header extra. For exactly "所在地区", it hides the
 * date picker, shows the current region and opens AddressPickTask on tap, joining the picked names
 * with spaces. For any other header, it hides the region view and loads the picker from the
 * content date, falling back to today. submit then sends the region or the date through
 * BirthPresenter. For the two form types, it instead hands the formatted date to the static
 * listener and closes. Progress and results come back through the BirthContract callbacks.
 */
package com.lorvoria.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.view.AddressPickTask;
import com.lorvoria.mine.contract.BirthContract;
import com.lorvoria.mine.presenter.BirthPresenter;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;
import com.lorvoria.util.SharedPreferencesUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Picks a date (yyyy-MM-dd) or, for 所在地区, the province, city and county (AddressPickTask). The profile's 出生年月 and 所在地区
 * go to the server; with type "infofilling" or "infofilling_education" the date goes back to the
 * form through the listener instead.
 */
public class UpdateBirthdayActivity extends BaseActivity implements BirthContract.View {

    private static final String REGION = "所在地区";
    /** Static like the other pickers' listeners: it reaches the new screen through this field. */
    private static OnSeletDataListener onSeletDataListener;
    private DatePicker datePicker;
    private TextView tvRegion;
    private String header;
    private String type;
    private BirthContract.Presenter presenter;

    public static void startUpdateBirthdayActivity(Context context, String header, String content) {
        context.startActivity(new Intent(context, UpdateBirthdayActivity.class)
                .putExtra("header", header).putExtra("content", content));
    }

    public static void startUpdateBirthdayActivity(Context context, String header, String content, String type,
                                                   OnSeletDataListener listener) {
        // The listener is stored before the activity starts, so it is already set by the time
        // submit can use it.
        onSeletDataListener = listener;
        context.startActivity(new Intent(context, UpdateBirthdayActivity.class)
                .putExtra("header", header).putExtra("content", content).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_birthday);
        header = getIntent().getStringExtra("header");
        type = getIntent().getStringExtra("type");
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.title)).setText(header);
        datePicker = findViewById(R.id.date_picker);
        tvRegion = findViewById(R.id.tv_region);
        // The mode depends only on an exact header match. The region text and the date picker are
        // never shown together.
        if (REGION.equals(header)) {
            datePicker.setVisibility(View.GONE);
            tvRegion.setText(content);
            tvRegion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickRegion();
                }
            });
        } else {
            tvRegion.setVisibility(View.GONE);
            Calendar c = Calendar.getInstance();
            try {
                // Null content becomes the text "null", which fails to parse, so it also falls
                // back to today. parse reads only a leading yyyy-MM-dd, so trailing text after the
                // date is ignored.
                c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(String.valueOf(content)));
            } catch (ParseException e) {
                // no date yet ("", "false"): today
            }
            // Calendar.MONTH and DatePicker both count months from 0, so no adjustment is needed
            // here. The +1 happens only when formatting in submit.
            datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void pickRegion() {
        AddressPickTask task = new AddressPickTask(this);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showToast("地区数据加载失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The names are joined with single spaces and trimmed. pickRegion splits on that
                // same spacing to preselect the current region next time.
                tvRegion.setText((province.getName() + " " + city.getName() + " " + county.getName()).trim());
            }
        });
        // The current text, split on spaces, is passed as the task's arguments. If no region is
        // set yet, this is an array with a single empty element.
        task.execute(tvRegion.getText().toString().split(" "));
    }

    private void submit() {
        String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        if (presenter == null) {
            presenter = new BirthPresenter(this);
        }
        // The region path returns on its own and never reads the date picker.
        if (REGION.equals(header)) {
            String region = tvRegion.getText().toString().trim();
            // An empty or whitespace-only region is not sent. The toast names the field from the
            // header.
            if (TextUtils.isEmpty(region)) {
                showToast("请选择" + header);
            } else {
                presenter.updateLocationDataToServer(uid, region, true);
            }
            return;
        }
        // The year is padded to four digits. The zero-based month gets +1 and is padded, so month
        // index 0 and day 7 give "-01-07".
        String date = String.format(Locale.CHINA, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1,
                datePicker.getDayOfMonth());
        // The form types never call the server and never show the dialog. They need a listener set
        // by the five-argument starter.
        if ("infofilling".equals(type) || "infofilling_education".equals(type)) {
            onSeletDataListener.setPersonBirth(date);
            finish();
        } else {
            presenter.updateDataToServer(uid, date, true);
        }
    }

    @Override
    public void updateSuccess() {
        // The screen closes only after the server confirms. updateFail keeps it open for another
        // try.
        hideDialog();
        showToast("提交成功");
        finish();
    }

    @Override
    public void updateFail() {
        hideDialog();
        showToast("提交失败");
    }

    @Override
    public void updateProgress(boolean isShow) {
        if (isShow) {
            showDialog("提交中...");
        }
    }
}
