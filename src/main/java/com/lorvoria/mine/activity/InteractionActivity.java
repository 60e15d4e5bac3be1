/*
 * Builds a tabbed screen titled 今日回答. It reuses the read-history layout, makes the back button
 * close the screen and puts InteractionTabLayoutAdapter's pages in the ViewPager, which the
 * TabLayout shows as tabs. When the screen is destroyed it calls the static
 * InteractionFragmentFactory.clear(), so the factory's state lasts only as long as this screen.
 */
package com.lorvoria.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.mine.adapter.InteractionTabLayoutAdapter;
import com.lorvoria.mine.fragment.InteractionFragmentFactory;

/**
 * 今日回答: the pending and processed interaction tabs (InteractionFragmentFactory).
 */
public class InteractionActivity extends BaseActivity {

    public static void startInteractionActivity(Context context) {
        context.startActivity(new Intent(context, InteractionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the read-history layout, so it must keep the title, left_back, viewPager and
        // tabLayout ids that this method looks up.
        setContentView(R.layout.activity_read_history);
        ((TextView) findViewById(R.id.title)).setText("今日回答");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The child fragment manager is not used here: the adapter's pages belong to this
        // activity's support fragment manager.
        viewPager.setAdapter(new InteractionTabLayoutAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the factory keeps its tabs for this screen only
        InteractionFragmentFactory.clear();
    }
}
