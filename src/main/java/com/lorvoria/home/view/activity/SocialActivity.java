/*
 * Hosts one DiscussFragment under a title chosen by the "type" extra. initTitle must run before
 * initFragment because it stores type, which is then handed to the fragment in its arguments.
 */
package com.lorvoria.home.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.view.fragment.DiscussFragment;

public class SocialActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * From the "type" intent extra, 0 when absent; 1, 2 and 3 pick a title, and any other value
     * leaves the layout's title text.
     */
    private int type;

    @OnClick(R.id.left_back)
    public void left_back() {
        // The back arrow behaves like the system back key.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化View布局
     */
    private void initView() {
        initTitle();
        initFragment();
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Only type reaches the fragment, under the key "type"; the title text is not passed.
        Fragment fragment = new DiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        ft.add(R.id.frame_layout, fragment);
        ft.commit();
    }

    private void initTitle() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            title.setText("社情民意");
        } else if (type == 2) {
            title.setText("参政议政");
        } else if (type == 3) {
            title.setText("提案集锦");
        }
    }
}
