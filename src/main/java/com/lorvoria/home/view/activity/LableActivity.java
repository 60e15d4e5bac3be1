/*
 * Shows the user's labels in a grid and lets them add, select or deselect, and delete labels, all
 * through LablePresenter with the uid read from shared preferences. Each action shows a progress
 * dialog and calls the presenter. The matching success callback hides the dialog and, when the
 * result string is "1", reloads the whole list with getDataToServer. showSuccessView rebuilds
 * three lists from comma-separated fields of the first BqBean: label names, their selection flags,
 * and default labels. initView reads the uid and creates the presenter before the first load needs
 * them.
 */
package com.lorvoria.home.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.LableAdapter;
import com.lorvoria.home.contract.LableContract;
import com.lorvoria.home.entity.LableBean;
import com.lorvoria.home.presenter.LablePresenter;
import com.lorvoria.home.view.FilterEmojiTextWatcher;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;
import com.lorvoria.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签首页
 */
public class LableActivity extends BaseActivity implements LableContract.View, LableContract.SelectView,
        LableContract.AddView, LableContract.DeleteView {

    @BindView(R.id.add_lable)
    EditText addLable;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gridView)
    GridView gridView;
    private LablePresenter lablePresenter;
    /**
     * Replaced wholesale on every load in showSuccessView; its size and contents drive the add
     * limits and duplicate check.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Per-label flags taken from the server; "1" entries are counted against the three-selection
     * limit.
     */
    private List<String> mTypeList = new ArrayList<>();
    /**
     * Default labels; any label found here is refused for deletion.
     */
    private List<String> mOldList = new ArrayList<>();
    private String uid;
    /**
     * Flag sent with the latest select request: "1" to select, "0" to deselect.
     */
    private String label_type = "2";


    @OnClick(R.id.left_back)
    public void back() {
        finish();
    }

    /**
     * Input is trimmed, then rejected if empty, longer than 5 characters, a duplicate, or if 12
     * labels already exist (size 12 > 11). Only then is the add request sent.
     */
    @OnClick(R.id.add_tv)
    public void onViewClicked() {
        String s = addLable.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            showToast("请输入标签内容");
            return;
        }
        if (s.length() > 5) {
            showToast("最多输入5个字符");
            return;
        }
        if (mList != null) {
            if (mList.size() > 11) {
                showToast("最多允许12个标签，已到达上限");
                return;
            }
        }
        if (mList != null) {
            if (mList.contains(s)) {
                showToast("不能添加重复标签");
                return;
            }
        }
        showDialog();
        lablePresenter.getAddDataToServer(uid, s, "0");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lable);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Order matters: initTitle sets uid, initData creates the presenter, and initGrideView
        // uses both to start the first load.
        initTitle();
        initData();
        initGrideView();
    }

    public void initData() {
        // The activity is passed as all four views, so every result callback lands back in this
        // class.
        lablePresenter = new LablePresenter(this, this, this, this);
    }

    private void initGrideView() {
        showDialog();
        lablePresenter.getDataToServer(uid);
    }

    private void initTitle() {
        // Falls back to "" when no uid is stored.
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        title.setText("标签");
        SoftInputUtils.setEditTextInhibitInputSpeChat(this, addLable);
        // Each override only delegates to the superclass, so all filtering comes from
        // FilterEmojiTextWatcher.
        addLable.addTextChangedListener(new FilterEmojiTextWatcher(this) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
    }


    @Override
    public void showSuccessView(LableBean lableBean) {
        hideDialog();
        // Only the first bq entry is read; when its label is empty the grid is left as it was.
        LableBean.BqBean bqBean = lableBean.getBq().get(0);
        String label = bqBean.getLabel();
        String label_type = bqBean.getLabel_type();
        String label_fixed = bqBean.getLabel_fixed();
        if (!TextUtils.isEmpty(label)) {
            // For example, label "a,b,c" with label_type "1,0,0" gives mList [a,b,c] and mTypeList
            // [1,0,0], and the adapter gets both.
            mList = Arrays.asList(label.split(","));
            mTypeList = Arrays.asList(label_type.split(","));
            mOldList = Arrays.asList(label_fixed.split(","));
            LableAdapter lableAdapter = new LableAdapter(this, mList, mTypeList);
            gridView.setAdapter(lableAdapter);
            lableAdapter.setOnItemClick(new LableAdapter.OnItemClick() {
                @Override
                public void OnItem(final String label, String type, TextView content, ImageView addImg) {
                    // Counts currently selected labels; with [1,0,1,1] the count is 3, so
                    // selecting another is refused.
                    int count = 0;
                    for (int i = 0; i < mTypeList.size(); i++) {
                        String s = mTypeList.get(i);
                        if (s.equals("1")) {
                            count++;
                        }
                    }
                    // The cell is restyled at once, before the server answers. The reload after a
                    // "1" result then redraws the grid from server data.
                    if (type.equals("0")) {
                        if (count >= 3) {
                            showToast("最多选中3个标签");
                            return;
                        } else {
                            content.setBackground(ContextCompat.getDrawable(LableActivity.this, R.drawable.shape_rectangle_blue_circle));
                            addImg.setVisibility(View.VISIBLE);
                            LableActivity.this.label_type = "1";
                        }
                    } else {
                        content.setBackground(ContextCompat.getDrawable(LableActivity.this, R.drawable.shape_rectangle_gray_light_circle));
                        addImg.setVisibility(View.INVISIBLE);
                        LableActivity.this.label_type = "0";
                    }
                    showDialog();
                    lablePresenter.getSelectDataToServer(uid, label, LableActivity.this.label_type);

                }
            });

            lableAdapter.setOnDeleteClick(new LableAdapter.OnDeleteClick() {
                @Override
                public void OnDelete(final String select, final String type, final TextView content, final ImageView add_img) {
                    if (mOldList.contains(select)) {
                        showToast("默认标签不能删除");
                        return;
                    } else {
                        // Deletion needs confirmation; the cancel listener does nothing, so the
                        // dialog just closes.
                        Utils.showAlertListenerDialog(LableActivity.this, "确定删除该标签吗？", "提示", "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteLable(select, type, content, add_img);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                }
            });
        }
    }

    private void deleteLable(final String select, final String type, final TextView content, final ImageView add_img) {
        showDialog();
        // The request carries only uid and label text; the grid refreshes when
        // showDeleteSuccessView receives "1".
        lablePresenter.getDeleteDataToServer(uid, select);
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        // Only code 4 shows a toast; other codes just close the dialog. The three other failure
        // callbacks behave the same way.
        if (code == 4) {
            showToast("请求失败，请稍候再试");
        }
    }

    @Override
    public void showSelectSuccessView(String s) {
        hideDialog();
        // Any value but "1" is treated as a failed request and the list is not reloaded.
        if (s.equals("1")) {
            lablePresenter.getDataToServer(uid);
        } else {
            showToast("请求失败，请稍候再试");
        }
    }

    @Override
    public void showSelectFailureView(int code) {
        hideDialog();
        if (code == 4) {
            showToast("请求失败，请稍候再试");
        }
    }

    @Override
    public void showAddSuccessView(String s) {
        hideDialog();
        if (s.equals("1")) {
            showToast("标签添加成功");
            // The input is cleared only after the server confirms the add, so a failed add keeps
            // the typed text.
            addLable.setText("");
            lablePresenter.getDataToServer(uid);
        } else {
            showToast("请求失败，请稍候再试");
        }
    }

    @Override
    public void showAddFailureView(int code) {
        hideDialog();
        if (code == 4) {
            showToast("请求失败，请稍候再试");
        }
    }

    @Override
    public void showDeleteSuccessView(String s) {
        hideDialog();
        if (s.equals("1")) {
            showToast("标签删除成功");
            lablePresenter.getDataToServer(uid);
        } else {
            showToast("请求失败，请稍候再试");
        }
    }

    @Override
    public void showDeleteFailureView(int code) {
        hideDialog();
        if (code == 4) {
            showToast("请求失败，请稍候再试");
        }
    }
}
