/*
 * Shows the 历史资料 screen by reusing the activity_social layout, with a back button that finishes it
 * and a HistoricalDataFragment built with "1" placed in frame_layout.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.view.fragment.HistoricalDataFragment;

/**
 * 历史资料 on its own screen: the same pictures / documents / files tabs the work section shows.
 */
public class HistoricalRecordsNewActivity extends BaseActivity {

    /**
     * Takes no extras, so every launch shows the same fragment content.
     */
    public static void startHistoricalRecordsNewActivity(Context context) {
        context.startActivity(new Intent(context, HistoricalRecordsNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        ((TextView) findViewById(R.id.title)).setText("历史资料");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the earlier one and adding again would stack a second copy in
        // frame_layout.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_layout, HistoricalDataFragment.newInstance("1")).commit();
        }
    }
}
