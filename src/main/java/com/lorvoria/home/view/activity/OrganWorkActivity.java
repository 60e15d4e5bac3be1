/*
 * Hosts four content panes in one frame layout and switches among them with four text tabs. A tab
 * click starts one fragment transaction. The transaction hides every pane created so far and then
 * adds the chosen pane on its first visit or shows it on later visits, and the chosen tab's text
 * color changes. The panes are created lazily and tagged "organ1" to "organ4". onCreate looks
 * those tags up first, so panes the fragment manager already holds are reused rather than added
 * twice. The caller passes a title and a type through startOrganWorkActivity, and type 0 selects
 * the first tab.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.view.fragment.FamousMedicineFragment;
import com.lorvoria.home.view.fragment.HerbalMedicineFragment;
import com.lorvoria.home.view.fragment.PrescriptionFragment;
import com.lorvoria.home.view.fragment.SeeDoctorFragment;
import com.lorvoria.more_info_filling.view.RefreshViewMessage;

/**
 * 机构工作窗口
 */
public class OrganWorkActivity extends BaseActivity implements RefreshViewMessage {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_mzy)
    TextView tvMzy;
    @BindView(R.id.tv_yaof)
    TextView tvYaof;
    @BindView(R.id.tv_caoy)
    TextView tvCaoy;
    @BindView(R.id.tv_kanb)
    TextView tvKanb;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.expandLayout)
    RelativeLayout expandLayout;
    /**
     * These four fields stay null until their tab is first opened or their tag is found in
     * onCreate. Each null check below depends on that.
     */
    private FamousMedicineFragment famousMedicineFragment;
    private PrescriptionFragment prescriptionFragment;
    private HerbalMedicineFragment herbalMedicineFragment;
    private SeeDoctorFragment seeDoctorFragment;
    /**
     * Holds the transaction of the latest tab click. A new one is started for every click.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Overwritten in initData() by the value from the intent.
     */
    int type = 0;//默认进入名中药页面

    /**
     * 进入当前页面的方法
     *
     * @param context 上下文
     * @param title   标题
     * @param type    选择哪个窗口
     */
    public static void startOrganWorkActivity(Context context, String title, int type) {
        Intent intent = new Intent(context, OrganWorkActivity.class);
        Bundle bundle = new Bundle();
        // The title goes in as a Serializable, and initData() reads it back with getString, which
        // works because the value is a String.
        bundle.putSerializable("title", title);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_work);
        ButterKnife.bind(this);
        // After the activity is recreated the fragment manager may already hold the panes under
        // these tags. Finding them here means a later click shows the existing pane instead of
        // adding a duplicate. On a fresh start all four lookups return null.
        famousMedicineFragment = (FamousMedicineFragment) getSupportFragmentManager().findFragmentByTag("organ1");
        prescriptionFragment = (PrescriptionFragment) getSupportFragmentManager().findFragmentByTag("organ2");
        herbalMedicineFragment = (HerbalMedicineFragment) getSupportFragmentManager().findFragmentByTag("organ3");
        seeDoctorFragment = (SeeDoctorFragment) getSupportFragmentManager().findFragmentByTag("organ4");
        // Both calls need the views that were bound above.
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // This expects the extras written by startOrganWorkActivity. Without any extras,
        // getExtras() returns null.
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the key is absent, which selects the first tab.
        type = bundle.getInt("type");
        String titleStr = bundle.getString("title");
        title.setText("民革医家");
        // Only type 0 leads to tvMzy. Any other value, for example 3, clicks tvKanb.
        if (type == 0) {
            tvMzy.performClick();
        } else {
            tvKanb.performClick();
        }

    }

    /**
     * 初始化界面
     */
    private void initView() {
        title.setText("民革医家");
        // performClick runs the listener attached at bind time, which calls getFragmentOnClick
        // with tvMzy.
        tvMzy.performClick();
    }


    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 切换窗口
     */
    @OnClick({R.id.tv_kanb, R.id.tv_caoy, R.id.tv_mzy, R.id.tv_yaof,})
    public void getFragmentOnClick(View view) {
        // Every tab click builds and commits its own transaction.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Hiding every existing pane first ensures that only the pane chosen below is visible once
        // the transaction commits.
        hideFragment(fragmentTransaction);
        switch (view.getId()) {
            case R.id.tv_mzy:
                // The four arguments are in the order mzy, yaof, caoy, kanb. Here the first tab
                // gets the highlight color and the other three are grey.
                setCheckedTextColor("#F85794", "#777777", "#777777", "#777777");
                if (famousMedicineFragment == null) {
                    famousMedicineFragment = new FamousMedicineFragment();
                    // The tag must match the one looked up in onCreate ("organ1" for this pane).
                    // Otherwise a recreated activity would not find the pane and would add a
                    // second copy.
                    fragmentTransaction.add(R.id.frame_layout, famousMedicineFragment, "organ1");
                } else {
                    fragmentTransaction.show(famousMedicineFragment);
                }
                break;
            case R.id.tv_kanb:
                // The fourth argument highlights tvKanb. Its pane uses tag "organ4".
                setCheckedTextColor("#909090", "#909090", "#909090", "#FBC415");
                if (seeDoctorFragment == null) {
                    seeDoctorFragment = new SeeDoctorFragment();
                    fragmentTransaction.add(R.id.frame_layout, seeDoctorFragment, "organ4");
                } else {
                    fragmentTransaction.show(seeDoctorFragment);
                }

                break;
            case R.id.tv_caoy:
                // The third argument highlights tvCaoy. Its pane uses tag "organ3".
                setCheckedTextColor("#909090", "#909090", "#3A79E4", "#909090");
                if (herbalMedicineFragment == null) {
                    herbalMedicineFragment = new HerbalMedicineFragment();
                    fragmentTransaction.add(R.id.frame_layout, herbalMedicineFragment, "organ3");
                } else {
                    fragmentTransaction.show(herbalMedicineFragment);
                }

                break;
            case R.id.tv_yaof:
                // The second argument highlights tvYaof. Its pane uses tag "organ2".
                setCheckedTextColor("#909090", "#F33259", "#909090", "#909090");
                if (prescriptionFragment == null) {
                    prescriptionFragment = new PrescriptionFragment();
                    fragmentTransaction.add(R.id.frame_layout, prescriptionFragment, "organ2");
                } else {
                    fragmentTransaction.show(prescriptionFragment);
                }

                break;
        }

        // Unlike commit(), commitAllowingStateLoss does not throw when the activity's state has
        // already been saved. Such a change can be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException for a
     * malformed one.
     */
    private void setCheckedTextColor(String colorMzy, String colorYaof, String colorCaoy, String colorkanb) {
        tvMzy.setTextColor(Color.parseColor(colorMzy));
        tvYaof.setTextColor(Color.parseColor(colorYaof));
        tvCaoy.setTextColor(Color.parseColor(colorCaoy));
        tvKanb.setTextColor(Color.parseColor(colorkanb));
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // Panes that were never opened are still null and have nothing to hide.
        if (famousMedicineFragment != null) {
            fragmentTransaction.hide(famousMedicineFragment);
        }
        if (prescriptionFragment != null) {
            fragmentTransaction.hide(prescriptionFragment);
        }
        if (herbalMedicineFragment != null) {
            fragmentTransaction.hide(herbalMedicineFragment);
        }
        if (seeDoctorFragment != null) {
            fragmentTransaction.hide(seeDoctorFragment);
        }

    }

    @Override
    public void sendMessage(int which_edit) {

    }
}
