/*
 * Runs a four-tab discussion hall in which tapping a tab row hides every existing page fragment,
 * then shows or creates that tab's fragment in a single FrameLayout. Fragments are created on
 * first tap and tagged. onCreate looks those tags up, so fragments restored by the FragmentManager
 * are reused instead of being added twice. The first tab opens on start through a simulated click,
 * and an aid extra also opens the matching article page in a web screen.
 */
package com.lorvoria.home.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.view.fragment.DiscussFragment1;
import com.lorvoria.home.view.fragment.DiscussFragment2;
import com.lorvoria.home.view.fragment.DiscussFragment3;
import com.lorvoria.home.view.fragment.DiscussFragment4;
import com.lorvoria.util.SharedPreferencesUtils;

public class DiscussActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.devide1)
    TextView devide1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.devide2)
    TextView devide2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.devide3)
    TextView devide3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.devide4)
    TextView devide4;
    @BindView(R.id.popular_lln)
    LinearLayout popularLln;
    @BindView(R.id.talk_lln)
    LinearLayout talkLln;
    @BindView(R.id.raise_lln)
    LinearLayout raiseLln;
    @BindView(R.id.ll_meeting)
    LinearLayout llMeeting;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.title)
    TextView title;
    /**
     * Rebuilt on each tab tap, because a transaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Null until its tab is first opened or a restored fragment is found by tag.
     */
    private DiscussFragment1 discussFragment1;
    private DiscussFragment2 discussFragment2;
    private DiscussFragment3 discussFragment3;
    private DiscussFragment4 discussFragment4;
    private String aid;

    @OnClick(R.id.left_back)
    public void left_back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_discuss_final);
        ButterKnife.bind(this);
        title.setText("议政大厅");
        aid = getIntent().getStringExtra("aid");
        // After recreation the FragmentManager restores added fragments under their tags. These
        // fields may then be non-null and must be hidden or shown rather than added again.
        discussFragment1 = (DiscussFragment1) getSupportFragmentManager().findFragmentByTag("discuss1");
        discussFragment2 = (DiscussFragment2) getSupportFragmentManager().findFragmentByTag("discuss2");
        discussFragment3 = (DiscussFragment3) getSupportFragmentManager().findFragmentByTag("discuss3");
        discussFragment4 = (DiscussFragment4) getSupportFragmentManager().findFragmentByTag("discuss4");
        // Runs onViewClicked for the first tab, which depends on ButterKnife.bind above having
        // attached the click handler.
        popularLln.performClick();
        // The article page opens on top of the hall only when a non-empty aid extra was passed.
        if (!TextUtils.isEmpty(aid)) {
            initView();
        }
    }

    private void initView() {
        String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        // The article id and the stored uid become query values; 2 and an empty string are passed
        // through to WebActivity.
        WebActivity.startWebActivity(this, "https://www.portal.example/article/list.php?aid=" + aid + "&uid=" + uid + "&type=1", 2, "");
    }


    @OnClick({R.id.ll_meeting, R.id.raise_lln, R.id.talk_lln, R.id.popular_lln})
    public void onViewClicked(View view) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //隐藏所有fragment
        hideFragment(fragmentTransaction);
        // Each case greys the other three labels and highlights its own through setDevideColor. It
        // then either adds its fragment under the tag that onCreate looks up or shows the existing
        // one.
        switch (view.getId()) {
            case R.id.popular_lln:
                setDevideColor(tv1, devide1);
                tv2.setTextColor(getResources().getColor(R.color.text_black_light));
                tv3.setTextColor(getResources().getColor(R.color.text_black_light));
                tv4.setTextColor(getResources().getColor(R.color.text_black_light));
                if (discussFragment1 == null) {
                    discussFragment1 = new DiscussFragment1();
                    fragmentTransaction.add(R.id.frame_layout, discussFragment1, "discuss1");
                } else {
                    fragmentTransaction.show(discussFragment1);
                }
                break;
            case R.id.talk_lln:
                tv1.setTextColor(getResources().getColor(R.color.text_black_light));
                setDevideColor(tv2, devide2);
                tv3.setTextColor(getResources().getColor(R.color.text_black_light));
                tv4.setTextColor(getResources().getColor(R.color.text_black_light));
                if (discussFragment2 == null) {
                    discussFragment2 = new DiscussFragment2();
                    fragmentTransaction.add(R.id.frame_layout, discussFragment2, "discuss2");
                } else {
                    fragmentTransaction.show(discussFragment2);
                }
                break;
            case R.id.raise_lln:
                tv1.setTextColor(getResources().getColor(R.color.text_black_light));
                tv2.setTextColor(getResources().getColor(R.color.text_black_light));
                tv4.setTextColor(getResources().getColor(R.color.text_black_light));
                setDevideColor(tv3, devide3);
                if(discussFragment3==null){
                    discussFragment3 = new DiscussFragment3();
                    fragmentTransaction.add(R.id.frame_layout, discussFragment3, "discuss3");
                }else {
                    fragmentTransaction.show(discussFragment3);
                }
                break;
            case R.id.ll_meeting:
                tv1.setTextColor(getResources().getColor(R.color.text_black_light));
                tv2.setTextColor(getResources().getColor(R.color.text_black_light));
                tv3.setTextColor(getResources().getColor(R.color.text_black_light));
                setDevideColor(tv4, devide4);
                if(discussFragment4==null){
                    discussFragment4 = new DiscussFragment4();
                    fragmentTransaction.add(R.id.frame_layout, discussFragment4, "discuss4");
                }else {
                    fragmentTransaction.show(discussFragment4);
                }
                break;
        }
        // Allowing state loss lets a tap after the state is saved still switch tabs, though the
        // change may be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Resets all four dividers to white before colouring the chosen label and divider, so only one
     * divider stays marked. The other labels' colours are left to the caller.
     */
    public void setDevideColor(TextView tv, TextView d) {
        devide1.setBackgroundColor(getResources().getColor(R.color.white));
        devide2.setBackgroundColor(getResources().getColor(R.color.white));
        devide3.setBackgroundColor(getResources().getColor(R.color.white));
        devide4.setBackgroundColor(getResources().getColor(R.color.white));
        tv.setTextColor(getResources().getColor(R.color.text_back));
        d.setBackgroundColor(getResources().getColor(R.color.main_back));
    }

    /**
     * Hides only fragments that exist; a tab never opened stays null and is skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (discussFragment1 != null)
            transaction.hide(discussFragment1);
        if (discussFragment2 != null)
            transaction.hide(discussFragment2);
        if (discussFragment3 != null)
            transaction.hide(discussFragment3);
        if (discussFragment4 != null)
            transaction.hide(discussFragment4);
    }
}
