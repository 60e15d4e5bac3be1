/*
 * Shows one report from the history list. It sets the screen title, lets the back button finish
 * the activity, and fills four text views from the ListBean passed in the intent.
 */
package com.lorvoria.home.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.entity.SocialHistoryBean;

/**
 * One submitted social-information report, as the history list hands it over ("datas").
 */
public class SocialHistoryDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_history_detail);
        ((TextView) findViewById(R.id.title)).setText("信息详情");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be put under the key "datas" as a SocialHistoryBean.ListBean, or this
        // cast throws. The sender's name is shown after a fixed label, and the other three fields
        // are shown as they are.
        SocialHistoryBean.ListBean bean = (SocialHistoryBean.ListBean) getIntent().getSerializableExtra("datas");
        ((TextView) findViewById(R.id.tv_title)).setText(bean.title);
        ((TextView) findViewById(R.id.tv_name)).setText("报送人：" + bean.name);
        ((TextView) findViewById(R.id.tv_time)).setText(bean.time);
        ((TextView) findViewById(R.id.tv_content)).setText(bean.content);
    }
}
