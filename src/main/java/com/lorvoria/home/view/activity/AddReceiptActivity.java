/*
 * Builds an editable receipt form from a list of field beans, where each bean's type code "1" to
 * "7" chooses how its row is built, and sends the edited values back through a presenter. The
 * fields come from a JSON string in the launch intent or, when that is empty, from a presenter
 * fetch whose getDateSuccess callback feeds the same setDataView. Choice rows write the user's
 * pick into their bean at once through listeners. Text-like rows register their EditText in
 * viewList, tagged with the bean's index, and that text is copied into the beans only when commit
 * is tapped. Commit checks required fields, serializes the list and hands it to the presenter,
 * whose result code drives showSuccessView. The drop-down popup shares mPopupWindow, animUtil and
 * the bright flag with toggleBright to dim the window and then restore it.
 */
package com.lorvoria.home.view.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePopupWindow;
import com.google.gson.Gson;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.DropDownAdapter;
import com.lorvoria.home.contract.CommitMeetingContract;
import com.lorvoria.home.entity.AddReceiptBean;
import com.lorvoria.home.presenter.CommitMeetingPresenter;
import com.lorvoria.home.view.MyRadioGroup;
import com.lorvoria.util.AnimUtil;
import com.lorvoria.util.GsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the contract's view so the presenter can report loading, fetched field data and
 * commit results through the callbacks below.
 */
public class AddReceiptActivity extends BaseActivity implements CommitMeetingContract.View{


    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Replaced as a whole by setDataView, which also sets each bean's index to its list position;
     * the EditText tags and updateBeanValue depend on those indexes.
     */
    private List<AddReceiptBean.ListBean> listBeans = new ArrayList<>();
    /**
     * This field and numView hold only the most recent number row, because each getNumberLayout
     * call overwrites them; viewList is what keeps every row's EditText.
     */
    private EditText et_numText;
    private View textView;
    private EditText edit_text;
    private String uid;
    private View numView;
    /**
     * EditTexts whose text is copied into the bean at their tag's index when commit is tapped.
     */
    private List<View> viewList = new ArrayList<>();
    private LayoutInflater inflater;
    private String subuid;
    private String tid;
    private String hzid;

    private CommitMeetingContract.Presenter commitMeetingPresenter;

    private static final long DURATION = 500;//动画时间
    private static final float START_ALPHA = 0.7f;//透明度动画开始值
    private static final float END_ALPHA = 1f;//透明度动画结束值
    /**
     * Read and flipped by toggleBright; false means the next animation dims the window, true means
     * it brightens it.
     */
    private boolean bright = false;// 判断背景是否变亮
    private float bgAlpha = 1f;//屏幕背景透明度值
    /**
     * When non-empty, the form is parsed from this string and no fetch is made.
     */
    private String json;
    private TextView btCommit;
    private PopupWindow mPopupWindow;
    private AnimUtil animUtil;//透明度属性动画

    /**
     * Starts the activity without a json extra, so initData fetches the fields through the
     * presenter.
     */
    public static void startAddReceiptActivity(Context context, String uid, String tid,String hzid,String subuid) {
        Intent intent = new Intent(context, AddReceiptActivity.class);
        intent.putExtra("subuid",subuid);
        intent.putExtra("uid",uid);
        intent.putExtra("tid",tid);
        intent.putExtra("hzid",hzid);
        context.startActivity(intent);

    }

    /**
     * The parameter order differs from the other overload, with json fourth and hzid last, so
     * callers must pass the arguments in this order.
     */
    public static void startAddReceiptActivity(Context context, String uid, String tid,String json,String subuid,String hzid) {
        Intent intent = new Intent(context, AddReceiptActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("tid",tid);
        intent.putExtra("json",json);
        intent.putExtra("subuid",subuid);
        intent.putExtra("hzid",hzid);
        context.startActivity(intent);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addreceipt);
        // Binding must come before initView, which writes to the bound title view.
        ButterKnife.bind(this);
        // initView must run first, because initData reads the uid, tid, hzid, subuid and json
        // values that it stores.
        initView();
        initData();
    }

    private void initView() {
        title.setText("报名回执");
        inflater = LayoutInflater.from(this);
        Intent intent = getIntent();

        uid = intent.getStringExtra("uid");
        tid = intent.getStringExtra("tid");
        hzid = intent.getStringExtra("hzid");
        subuid = intent.getStringExtra("subuid");
        json = intent.getStringExtra("json");

        // A missing hzid becomes an empty string, so the presenter calls receive "" rather than
        // null.
        if (TextUtils.isEmpty(hzid)){
            hzid = "";
        }
    }

    private void initData() {

        if (commitMeetingPresenter == null){
            commitMeetingPresenter = new CommitMeetingPresenter(this);
        }
        // An empty or null json goes to the presenter, and the result arrives later in
        // getDateSuccess; otherwise the form is built right away from the parsed bean.
        if (TextUtils.isEmpty(json)){
            commitMeetingPresenter.getDataToServer(uid,tid,hzid,subuid,true);

        }else {
            AddReceiptBean addReceiptBean = GsonUtils.changeGsonToBean(json, AddReceiptBean.class);
            setDataView(addReceiptBean);
        }
    }

    /**
     * 大文本框
     * @param bean
     * @return
     */
    private View getBigTextLayout(AddReceiptBean.ListBean bean) {
        // Type "7" multi-line row; its EditText is tagged with the bean index and queued in
        // viewList, so the typed text reaches the bean only on commit.
        View view = inflater.inflate(R.layout.view_big_text, null);
        TextView tvRemarks = view.findViewById(R.id.tvRemarks);
        EditText et_remark = view.findViewById(R.id.et_remark);
        tvRemarks.setText(bean.getTitle() + ":");
        // A nonEmpty of "1" marks a required field: the title gets the marker drawable, and commit
        // will not submit while this bean's value is empty.
        if ("1".equals(bean.getNonEmpty())){
            setRightDrawable(tvRemarks);
        }
        // The remind text is shown as a hint only while no value is stored; a stored value fills
        // the field instead.
        if (TextUtils.isEmpty(bean.getValue())){
            et_remark.setHint(bean.getRemind());
        }else {
            et_remark.setText(bean.getValue());
        }
         et_remark.setTag(bean.getIndex());
        viewList.add(et_remark);
        return view;
    }

    /**
     * 多选
     * @param bean
     * @return
     */
    private LinearLayout getMultipleSelectionLayout(final AddReceiptBean.ListBean bean) {
        // Type "6" row: the title sits on the left and a vertical column of CheckBoxes sits on the
        // right, one for each non-empty option.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams1);
        TextView textView = new TextView(this);
        textView.setText(bean.getTitle()+":");
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,120);
        textView.setLayoutParams(layoutParams2);
        textView.setPadding(13,30,10,0);
        textView.setTextAppearance(this,R.style.TitleNormalTextStyle);
        if ("1".equals(bean.getNonEmpty())){
            setRightDrawable(textView);
        }
        linearLayout.addView(textView);
        LinearLayout linearLayout1 = new LinearLayout(this);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout1.setLayoutParams(layoutParams3);
        String[] split = null;
        // Several selections are stored joined by the separator "(￥|)". The regex escapes the
        // parentheses and the pipe, so "A(￥|)B" splits into ["A","B"].
        if (bean.getValue().contains("(￥|)")){
          split = bean.getValue().split("\\(￥\\|[)]");
        }

        for (int i = 0; i < bean.getOption().size(); i++) {
            String option = bean.getOption().get(i);
            // Empty options get no CheckBox.
            if (!TextUtils.isEmpty(option)){
                CheckBox checkBox = new CheckBox(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,130);
                checkBox.setLayoutParams(layoutParams);
                checkBox.setPadding(15,10,10,10);
                checkBox.setText(option);
                // With two or more pieces, each piece is matched against the option. Otherwise the
                // whole stored value must equal the option exactly.
                if (split != null && split.length > 1) {
                    for (int j = 0; j < split.length; j++) {
                        if (split[j].equals(option)){
                            checkBox.setChecked(true);
                        }
                    }
                }else {
                    if (bean.getValue().equals(option)){
                        checkBox.setChecked(true);
                    }
                }
                linearLayout1.addView(checkBox);

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On each click the whole column is read again. The parent holds only
                        // CheckBoxes, so the cast holds. Checked texts are joined in display
                        // order: with options A, B, C and B ticked before A, the value is still
                        // "A(￥|)B".
                        LinearLayout linearLayout2 = (LinearLayout) v.getParent();
                        String value = null;
                        for (int i = 0; i < linearLayout2.getChildCount(); i++) {
                            CheckBox childAt = (CheckBox) linearLayout2.getChildAt(i);
                            if (childAt.isChecked()){
                                if (value == null){
                                    value = childAt.getText().toString();
                                }else {
                                    value = value + "(￥|)"+childAt.getText().toString();
                                }
                            }

                        }
                        // Stays null when nothing is checked, so the required check treats the
                        // field as empty.
                        bean.setValue(value);
                    }
                });
            }
        }
        linearLayout.addView(linearLayout1);
        return linearLayout;
    }

    /**
     * 单选
     * @param bean
     * @return
     */
    private LinearLayout getSingleElectionLayout(final AddReceiptBean.ListBean bean) {
        // Type "5" row: a title and one RadioButton per non-empty option inside the inflated
        // MyRadioGroup.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        View view = inflater.inflate(R.layout.view_single_election, null);
        TextView textView = view.findViewById(R.id.tv_text);
        MyRadioGroup myRadioGroup = view.findViewById(R.id.rg_car);
        textView.setText(bean.getTitle()+":");
        if ("1".equals(bean.getNonEmpty())){
            setRightDrawable(textView);
        }

        final List<RadioButton> buttons = new ArrayList<>();
        for (int i = 0; i < bean.getOption().size(); i++) {
            String option = bean.getOption().get(i);
            if (!TextUtils.isEmpty(option)){
                RadioButton radioButton = new RadioButton(this);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 20, 100, 0);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setPadding(10, 20, 10, 15);
                // The id is the option's position in the option list, so skipped empty options
                // leave gaps in the ids; the listener matches checkedId against these ids.
                radioButton.setId(i);
                radioButton.setText(option);
                if (bean.getValue().equals(option)){
                    radioButton.setChecked(true);
                }
                buttons.add(radioButton);
                myRadioGroup.addView(radioButton);
            }
        }
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Walks every button, checks only the one whose id equals checkedId and copies its
                // text into the bean, and unchecks the rest.
                for (int j = 0; j < buttons.size(); j++) {
                    if (buttons.get(j).getId() == checkedId){
                        buttons.get(j).setChecked(true);
                        bean.setValue(buttons.get(j).getText().toString());
                    }else {
                        buttons.get(j).setChecked(false);
                    }
                }
            }
        });
        linearLayout.addView(view);
        return linearLayout;
    }

    /**
     * 下拉
     * @param bean
     * @return
     */
    private View getDropDownLayout(final AddReceiptBean.ListBean bean) {
        // Type "4" row: tapping it opens a popup list instead of a Spinner, and showPopupMenuView
        // writes the chosen text to the label and the bean.
        final View view = inflater.inflate(R.layout.view_drop_down, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final TextView dropDown = view.findViewById(R.id.dropDown);
        LinearLayout ll_dropDowm = view.findViewById(R.id.ll_dropDowm);
        tv_title.setText(bean.getTitle() + ":");
        if ("1".equals(bean.getNonEmpty())){
            setRightDrawable(tv_title);
        }

        if (TextUtils.isEmpty(bean.getValue())){
            dropDown.setHint(bean.getRemind());
        }else {
            dropDown.setText(bean.getValue());
        }
        ll_dropDowm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup and animation helper are made on each tap, replacing the shared
                // fields; they must be assigned before showPopupMenuView and toggleBright, which
                // read them.
                mPopupWindow = new PopupWindow(AddReceiptActivity.this);
                animUtil = new AnimUtil();//初始化属性动画工具
                showPopupMenuView(view,dropDown,bean);
                // This first toggle dims the window, and the popup's dismiss listener toggles
                // again to restore it.
                toggleBright();//改变背景透明度
            }
        });

        return view;
    }

    /**
     * 下拉列表
     * @param bean
     * @return
     */
    private LinearLayout getSpinnerView(final AddReceiptBean.ListBean bean) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        View view = inflater.inflate(R.layout.activity_spinner, null);
        TextView textView = view.findViewById(R.id.tv_spinnerTitle);
        Spinner spinner = view.findViewById(R.id.spinnerControl);
        // The Spinner shows the bean's options directly, including any empty strings.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bean.getOption());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        textView.setText(bean.getTitle() + ":");
        if ("1".equals(bean.getNonEmpty())){
            setRightDrawable(textView);
        }
        // Restores a stored value by selecting the last option equal to it; with no match the
        // Spinner keeps its default first item.
        if (!TextUtils.isEmpty(bean.getValue())) {
        for (int i = 0; i < bean.getOption().size(); i++) {
            if (bean.getValue().equals(bean.getOption().get(i))){
                spinner.setSelection(i);
            }
        }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected item's text becomes the bean value as soon as a selection is
                // reported.
                bean.setValue(adapterView.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        linearLayout.addView(view);
        return linearLayout;
    }


    /**
     * 日期时间类型
     * @param bean
     * @return
     */
    private View getDateLayout(final AddReceiptBean.ListBean bean) {
        // Type "3" row: an EditText plus a calendar icon that opens the date picker.
        View view = inflater.inflate(R.layout.view_datatime, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final EditText et_name = view.findViewById(R.id.et_name);
        ImageView iv_data = view.findViewById(R.id.iv_data);

        // Because this EditText is also in viewList, its text overwrites the picker-set bean value
        // on commit; both hold the same string once a date is picked.
        et_name.setTag(bean.getIndex());
        viewList.add(et_name);
        if ("3".equals(bean.getType())) {
            // TYPE_NULL stops the keyboard from appearing, so the date is entered through the
            // icon's picker.
            et_name.setInputType(InputType.TYPE_NULL);
            iv_data.setVisibility(View.VISIBLE);
        }
        iv_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               timeSelect(bean,v,et_name);
            }
        });
        tv_title.setText(bean.getTitle()+":");
        if (TextUtils.isEmpty(bean.getValue())){
            et_name.setHint(bean.getRemind());
        }else {
            et_name.setText(bean.getValue());
        }
        if ("1".equals(bean.getNonEmpty())){
            setRightDrawable(tv_title);
        }
        return view;
    }

    /**
     *
     * @param bean 数据模型
     * @param view 弹窗依附的视图
     * @param tvContent 控件
     */
    private void timeSelect(final AddReceiptBean.ListBean bean, View view, final EditText tvContent) {
        // The picker offers year, month and day only, with years limited to 1900 through 2100.
        TimePopupWindow pwTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        pwTime.setRange(1900, 2100);
        pwTime.showAtLocation(view, Gravity.BOTTOM, 0, 0, null);
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formats as a four-digit year, two-digit month and two-digit day joined by
                // dashes, and writes the result to both the field and the bean.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(date);
                tvContent.setText(dateString);
                bean.setValue(dateString);
            }
        });
    }

    /**
     * 数字类型
     * @param bean
     * @return
     */
    private View getNumberLayout(AddReceiptBean.ListBean bean) {
        // Type "2" row; each call builds a new view, but the numView and et_numText fields keep
        // only the latest one.
        numView = inflater.inflate(R.layout.view_numtext, null);
        TextView tv_numTitle = numView.findViewById(R.id.tv_numTitle);
        et_numText = numView.findViewById(R.id.et_numText);
        et_numText.setTag(bean.getIndex());
        et_numText.setText(bean.getValue());
        viewList.add(et_numText);
        // Number input is turned on only for type "2", and setDataView routes only that type here.
        if ("2".equals(bean.getType())){
            et_numText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        tv_numTitle.setText(bean.getTitle() + ":");
        if (TextUtils.isEmpty(bean.getValue())){
            et_numText.setHint(bean.getRemind());
        }else {
            et_numText.setText(bean.getValue());
        }
        if ("1".equals(bean.getNonEmpty())){
            setRightDrawable(tv_numTitle);
        }
        return numView;
    }

    /**
     * 文字类型
     * @param bean
     * @return
     */
    private View getTextLayout(AddReceiptBean.ListBean bean) {
        // Text row. setDataView routes only type "1" here, but the input type still follows the
        // bean's type code.
        textView = inflater.inflate(R.layout.view_text, null);
        TextView tv_title = textView.findViewById(R.id.tv_title);
        edit_text = textView.findViewById(R.id.et_name);
        ImageView iv_data = textView.findViewById(R.id.iv_data);
        edit_text.setText(bean.getValue());
        edit_text.setTag(bean.getIndex());
        viewList.add(edit_text);
        if ("1".equals(bean.getType())){
            edit_text.setInputType(InputType.TYPE_CLASS_TEXT);
        }else if ("2".equals(bean.getType())){
            edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if ("3".equals(bean.getType())){
            // For type "3" the icon is made visible, but no click listener is attached in this
            // method.
            edit_text.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
            iv_data.setVisibility(View.VISIBLE);
        }
        tv_title.setText(bean.getTitle()+":");
        if (TextUtils.isEmpty(bean.getValue())){
            edit_text.setHint(bean.getRemind());
        }else {
            edit_text.setText(bean.getValue());
        }
        if ("1".equals(bean.getNonEmpty())){
            setRightDrawable(tv_title);
        }
        return textView;
    }


    private void setRightDrawable(TextView tv_title) {
        // setCompoundDrawables draws a drawable using its current bounds, so the bounds are set to
        // the drawable's minimum size first; without them the marker would not show.
        Drawable drawable= getResources().getDrawable(R.drawable.img_spot);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_title.setCompoundDrawables(null,null,drawable,null);
    }

    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        // Only the back button is bound here, and it closes the activity.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
        }
    }

    @Override
    public void showGetProgress(boolean show) {
        // Only the show case is handled; the dialog is hidden in getDateSuccess or getDataFail.
        if (show){
            showDialog();
        }
    }

    @Override
    public void getDateSuccess(AddReceiptBean addReceiptBean) {
        // Fetched data takes the same path as data parsed from the intent's json.
        hideDialog();
        setDataView(addReceiptBean);
    }

    private void setDataView(AddReceiptBean addReceiptBean) {
        // A null bean leaves the form unchanged.
        if (addReceiptBean == null){
            return;
        }
        // A bean with no field list shows a toast asking for a receipt template to be added, then
        // closes the activity.
        if (addReceiptBean.getList() == null){
            showToast("请添加回执模板");
            finish();
            return;
        }
        listBeans = addReceiptBean.getList();
        // Clears any earlier rows before rebuilding.
        llRoot.removeAllViews();

        for (int i = 0; i < listBeans.size(); i++) {
            AddReceiptBean.ListBean bean = listBeans.get(i);
            // The index is the bean's position in the list; EditText tags and updateBeanValue rely
            // on it.
            bean.setIndex(i);
            LinearLayout selectView = null;
            if ("1".equals(bean.getType())){
                  selectView = (LinearLayout) getTextLayout(bean);
            }else if ("2".equals(bean.getType())){
                  selectView = (LinearLayout) getNumberLayout(bean);
            }else if ("3".equals(bean.getType())){
                selectView = (LinearLayout) getDateLayout(bean);

            } else if ("4".equals(bean.getType())){
                  selectView = (LinearLayout) getDropDownLayout(bean);
            } else if ("5".equals(bean.getType())){
                  selectView = getSingleElectionLayout(bean);
            } else if ("6".equals(bean.getType())){
                  selectView = getMultipleSelectionLayout(bean);
            } else if ("7".equals(bean.getType())){
                  selectView = (LinearLayout) getBigTextLayout(bean);
            }
            // A bean with an unknown type gets no row but stays in listBeans, so it is still
            // serialized and still checked for required values.
            if (selectView != null){
                 llRoot.addView(selectView);
            }
        }
        // The bottom bar with the commit button is appended after all field rows.
        View view = inflater.inflate(R.layout.view_bottom, null);
         btCommit = view.findViewById(R.id.bt_commit);
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First copies the text of every registered EditText into the bean with the
                // matching index. This must come before the required check, which reads those
                // values.
                for (View view1 : viewList) {
                    String name = "";
                    if (view1 instanceof EditText){
                         name = ((EditText) view1).getText().toString();
                    }
                    if (view1.getTag() != null){
                        int index = (int) view1.getTag();
                        updateBeanValue(index,name);
                    }
                }
                if (listBeans != null && listBeans.size()>0){
                    for (int i = 0; i < listBeans.size(); i++) {
                        // The first required field with an empty value stops the submission, with
                        // a toast naming its title.
                        if ("1".equals(listBeans.get(i).getNonEmpty()) &&
                                TextUtils.isEmpty(listBeans.get(i).getValue())) {
                             if (TextUtils.isEmpty(listBeans.get(i).getRemind())){
                                 showToast(listBeans.get(i).getTitle()+"不能为空");
                             }else {
                                 showToast(listBeans.get(i).getTitle()+"不能为空");
                             }
                             return;
                        }
                    }
                }
                if (commitMeetingPresenter == null){
                    commitMeetingPresenter = new CommitMeetingPresenter(AddReceiptActivity.this);
                }
                // Wraps the list in a JSON object with one key, so two fields serialize as
                // {"list":[{...},{...}]}.
                String s = "{\"list\":"+new Gson().toJson(listBeans) + "}";
                // The argument order here differs from getDataToServer's order.
                commitMeetingPresenter.commitDataToServer(s,tid,subuid,uid,hzid,true);
            }
        });
        // An empty hzid means a new receipt, labeled submit; otherwise the form edits an existing
        // one, labeled modify. showSuccessView reads this label back.
        if (TextUtils.isEmpty(hzid)){
            btCommit.setText("提 交");
        }else {
            btCommit.setText("修 改");
        }
        llRoot.addView(view);
    }

    /**
     * Sets the value on each bean whose index matches; the indexes are unique because setDataView
     * sets them from list positions.
     */
    private void updateBeanValue(int index, String name) {
        for (AddReceiptBean.ListBean bean : listBeans) {
            if (bean.getIndex() == index){
                bean.setValue(name);
            }
        }
    }

    @Override
    public void getDataFail() {
        // Only the dialog is hidden; the form stays empty.
        hideDialog();
    }

    @Override
    public void showFailureView() {

    }

    @Override
    public void showProgress(boolean show) {
        if (show){
            // Shows the submitting dialog, which showSuccessView later hides.
            showDialog("提交中");
        }
    }

    @Override
    public void showSuccessView(String msg) {
        hideDialog();
        // A result of "1" means success: the toast follows the button label, then the activity
        // closes. "2" means this user has already submitted, and the form stays open. Any other
        // value shows a failure toast.
        if ("1".equals(msg)){
            if ("修 改".equals(btCommit.getText().toString())){
                 showToast("修改成功");
            }else {
                showToast("提交成功");
            }
            finish();
        }else if ("2".equals(msg)){
            showToast("当前用户已提交");
        }
        else {
            showToast("提交失败");
        }
    }
    /**
     * 显示popWindow
     */
    private void showPopupMenuView(View layout, final TextView dropDown, final AddReceiptBean.ListBean bean) {

        // Fills the shared popup with a full-width list layout on a transparent background.
        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.layout_partymemberpopup_view, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);//使PopupWindow获取焦点，避免点击其他view，让PopupWindow消失
        mPopupWindow.setTouchable(true);//使PopupWindow触摸有效，就可以点击PopupWindow
        mPopupWindow.setOutsideTouchable(true);
        // Anchored under the row with a -10 pixel offset, so the popup overlaps the row slightly.
        mPopupWindow.showAsDropDown(layout, 0, -10);
        // Restores brightness on every dismissal, whether it comes from picking an item or
        // touching outside.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        RecyclerView rcv_menu = mPopupWindow.getContentView().findViewById(R.id.rcv_menu);
        rcv_menu.setLayoutManager(new LinearLayoutManager(this));
        // Lists the bean's options; a picked name goes to the label and the bean, and the dismiss
        // then triggers the brighten toggle.
        DropDownAdapter dropDownAdapter = new DropDownAdapter(this, bean.getOption(),true);
        rcv_menu.setAdapter(dropDownAdapter);
        dropDownAdapter.setOnItemMenuClickListener(new DropDownAdapter.OnItemMenuClickListener() {
            @Override
            public void menu(String id, String name) {
                dropDown.setText(name);
                bean.setValue(name);
                //popWindow消失
                mPopupWindow.dismiss();
            }
        });
    }


    /**
     * 改变背景透明值
     */
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // Progress runs from 0.7 to 1. When dimming, alpha is mirrored to 1.7 minus progress: a
        // progress of 0.8 gives 0.9, so the window goes from 1 down to 0.7.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 变亮时直接使用回调值，变暗时取反，即1f--0.7f
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        // Flipping the flag only when the animation ends makes the next call run the opposite
        // direction.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });

        // Each call adds new listeners to the helper before starting, so the shared animUtil must
        // already be assigned.
        animUtil.startAnimator();
    }
    /**
     * 此方法用于改变背景的alpha值
     */
    private void backgroundAlpha(float bgAlpha) {
        // Sets the whole window's alpha and adds FLAG_DIM_BEHIND so the value is applied on every
        // animation step.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
