/*
 * Drives the filter panel shown inside the welfare screen's drawer, keeping the chosen dates,
 * region and radio-button type on a MessageEvent owned by WelfareActivity rather than locally.
 * onCreateView binds the views and looks up the activity's drawer and refresh layout, and onResume
 * copies the activity's current event into the text views. Clicks either open a date popup, push
 * an AreaFragment into the drawer for the next region level, reset the event, or validate the
 * dates and close the drawer before starting a refresh. The radio listener and the date popup
 * create the event on the activity if none exists yet, so the first edit may be the one that
 * creates it.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePopupWindow;
import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.entity.MessageEvent;
import com.lorvoria.home.view.activity.WelfareActivity;
import com.lorvoria.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 福利列表筛选的fragment
 */
public class FilterFragment extends BaseFragment {
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.rb_study)
    RadioButton rbStudy;
    @BindView(R.id.rb_exchange)
    RadioButton rbExchange;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView releases it, so the bound view
     * fields are null between onDestroyView and the next onCreateView.
     */
    Unbinder unbinder;

    /**
     * Set in initView by casting mActivity, so the fragment only works when hosted by
     * WelfareActivity; any other host makes the cast throw ClassCastException.
     */
    private WelfareActivity activity;
    private View inflate;
    /**
     * The drawer, its content frame and the refresh layout belong to the activity's layout, not to
     * this fragment's view, and are looked up once in initView.
     */
    private DrawerLayout mDrawerLayout;
    private FrameLayout mDrawerContent;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Snapshot of the activity's event taken in onResume and replaced on reset; confirm checks
     * this field, while the radio and date handlers read the activity's event directly.
     */
    private MessageEvent messageEvent;

    /**
     * Level codes passed as the "type" argument to AreaFragment: province, then city, then area.
     */
    private static final int TYPE_PROVINCE = 1;
    private static final int TYPE_CITY = 2;
    private static final int TYPE_AREA = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_filter, container, false);
        unbinder = ButterKnife.bind(this, inflate);

        // initView must run before initListener and before any click, because the listener and
        // click handlers dereference activity.
        initView();
        initListener();

        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; calling it a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    private void initView() {
        activity = (WelfareActivity) mActivity;
        mDrawerLayout = activity.findViewById(R.id.drawer_layout);
        mDrawerContent = activity.findViewById(R.id.drawer_content);
        smartRefreshLayout = activity.findViewById(R.id.smartRefreshLayout);
    }


    private void initListener() {
        // Each change of check rewrites type on the activity's event and recolours both buttons,
        // so the checked one is blue and the other gray.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                MessageEvent messageEvent = activity.getMessageEvent();
                if (messageEvent == null) {
                    messageEvent = new MessageEvent();
                    activity.setMessageEvent(messageEvent);
                }
                switch (checkedId) {
                    case R.id.rb_study:
                        setRadioButton(rbStudy, rbExchange);
                        messageEvent.type = "学习培训";
                        break;
                    case R.id.rb_exchange:
                        setRadioButton(rbExchange, rbStudy);
                        messageEvent.type = "娱乐交流";
                        break;
                    // Reached when clearCheck fires the listener with -1, as the reset button
                    // does: both buttons go gray and type becomes empty.
                    default:
                        rbStudy.setBackgroundResource(R.drawable.tv_bg_gray);
                        rbStudy.setTextColor(getResources().getColor(R.color.text_back));

                        rbExchange.setBackgroundResource(R.drawable.tv_bg_gray);
                        rbExchange.setTextColor(getResources().getColor(R.color.text_back));
                        messageEvent.type = "";
                        break;

                }
            }
        });
    }

    /**
     * Styles a two-button pair: the first gets the blue background and white text, the second the
     * gray background and text_back colour.
     */
    private void setRadioButton(RadioButton checkedRadioButton, RadioButton grayRadioButton) {
        checkedRadioButton.setBackgroundResource(R.drawable.tv_bg_blue);
        checkedRadioButton.setTextColor(getResources().getColor(R.color.text_white));

        grayRadioButton.setBackgroundResource(R.drawable.tv_bg_gray);
        grayRadioButton.setTextColor(getResources().getColor(R.color.text_back));
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-read on each resume, so when the fragment returns from an AreaFragment pushed by
        // showNext, the values now held on the activity's event are shown.
        messageEvent = activity.getMessageEvent();
        setData();
    }

    /**
     * 填充数据
     */
    private void setData() {
        // With no event yet, the text views keep whatever they already show.
        if (messageEvent == null) {
            return;
        }
        // Empty or null fields are written as empty text so values from a previous event do not
        // linger after a reset.
        if (TextUtils.isEmpty(messageEvent.start)) {
            tvStart.setText("");
        } else {
            tvStart.setText(messageEvent.start);
        }
        if (TextUtils.isEmpty(messageEvent.end)) {
            tvEnd.setText("");
        } else {
            tvEnd.setText(messageEvent.end);
        }
        if (!TextUtils.isEmpty(messageEvent.province)) {
            tvProvince.setText(messageEvent.province);
        } else {
            tvProvince.setText("");
        }
        if (!TextUtils.isEmpty(messageEvent.city)) {
            tvCity.setText(messageEvent.city);
        } else {
            tvCity.setText("");
        }
        if (!TextUtils.isEmpty(messageEvent.area)) {
            tvArea.setText(messageEvent.area);
        } else {
            tvArea.setText("");
        }
    }


    @OnClick({R.id.back, R.id.tv_start, R.id.tv_end, R.id.ll_province, R.id.ll_city, R.id.ll_area, R.id.btn_reset, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                //关闭抽屉布局
                mDrawerLayout.closeDrawer(mDrawerContent);
                break;
            case R.id.tv_start:
                timeSelect(tvStart, 1);
                break;
            case R.id.tv_end:
                timeSelect(tvEnd, 2);
                break;
            case R.id.ll_province:
                showNext(TYPE_PROVINCE, "");
                break;
            case R.id.ll_city:
                // The city picker needs a real province: an empty value or the "全部" entry shows a
                // toast instead of opening it.
                String province = tvProvince.getText().toString().trim();
                if (!TextUtils.isEmpty(province) && !"全部".equals(province)) {
                    showNext(TYPE_CITY, province);
                } else {
                    showToast("请先选择省");
                }
                break;
            case R.id.ll_area:
                // The area picker needs both a province and a city; the content passed on joins
                // them with a slash, so province P and city C give "P/C".
                String province1 = tvProvince.getText().toString().trim();
                if (!TextUtils.isEmpty(province1) && !"全部".equals(province1)) {
                    String city = tvCity.getText().toString().trim();
                    if (!TextUtils.isEmpty(city) && !"全部".equals(city)) {
                        showNext(TYPE_AREA, province1 + "/" + city);
                    } else {
                        showToast("请先选择市");
                    }
                } else {
                    showToast("请先选择省");
                }
                break;
            case R.id.btn_reset:
                // Reset installs a fresh event on the activity, blanks the text views through
                // setData, then clears the radio group, which fires the listener's default branch
                // and sets type to empty.
                messageEvent = new MessageEvent();
                activity.setMessageEvent(messageEvent);
                setData();
                radioGroup.clearCheck();
                break;
            case R.id.btn_confirm:
                if (messageEvent != null) {

                    Log.i("筛选", messageEvent.toString());
                }
                // A null event counts as a difference of 0 and passes; only a negative value
                // blocks confirm with a toast and leaves the drawer open.
                long timeDifference = messageEvent == null ? 0 : TimeUtils.getTimeDifference(messageEvent.start, messageEvent.end);
                if (timeDifference < 0) {
                    showToast("时间选择有误");
                    return;
                }
                //关闭抽屉布局
                mDrawerLayout.closeDrawer(mDrawerContent);
                // The drawer is closed first, then autoRefresh starts the refresh layout's reload.
                smartRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void timeSelect(final TextView time, final int which) {
        // A new popup is built on every click; years are limited to 2000 through 2050 and the
        // popup is anchored to the bottom of rlParent.
        TimePopupWindow popupWindow = new TimePopupWindow(mActivity, TimePopupWindow.Type.YEAR_MONTH_DAY);
        popupWindow.setRange(2000, 2050);
        popupWindow.showAtLocation(rlParent, Gravity.BOTTOM, 0, 0, null);

        popupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is written as yyyy-MM-dd, so 5 March 2020 becomes "2020-03-05",
                // both into the tapped text view and into the event.
                String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
                time.setText(format);

                // The activity's event is read at selection time and created if missing, so a date
                // picked before any other edit is still stored.
                MessageEvent messageEvent = activity.getMessageEvent();
                if (messageEvent == null) {
                    messageEvent = new MessageEvent();
                    activity.setMessageEvent(messageEvent);
                }
                // which == 1 sets start, and every other value sets end.
                if (1 == which) {
                    messageEvent.start = format;
                } else {
                    messageEvent.end = format;
                }
            }
        });
    }

    /**
     * 展示下一级界面
     */
    private void showNext(int type, String content) {
        AreaFragment areaFragment = new AreaFragment();
        // Uses the activity's fragment manager to replace the drawer content, so this fragment's
        // view is torn down while AreaFragment is shown.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
        Bundle bundle = new Bundle();
        // type selects the level; content is empty for province, the province for city, and
        // "province/city" for area.
        bundle.putInt("type", type);
        bundle.putString("content", content);
        areaFragment.setArguments(bundle);
        transaction.replace(R.id.drawer_content, areaFragment);
        // Adding to the back stack lets the back action pop AreaFragment and restore this
        // fragment, which then resumes and reloads from the event.
        transaction.addToBackStack(null);
        // Allows the commit even after the activity's state has been saved, at the cost that the
        // transaction can be lost if that state is restored.
        transaction.commitAllowingStateLoss();

    }

}
