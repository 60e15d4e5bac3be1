/*
 * Runs a report form through PresenttationPresenter. onCreateView wires the fields and the submit
 * button, reads the stored uid and creates the presenter, so both exist before
 * onFragmentFirstVisible uses them. The first visible pass asks for the user's past reports
 * without a dialog, and its reply can fill the name field. submit checks the form and sends it
 * with a dialog. Success clears title and content but keeps the name; a failure with code 0 shows
 * no toast.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.contract.PresentationContract;
import com.lorvoria.home.entity.SocialHistoryBean;
import com.lorvoria.home.presenter.PresenttationPresenter;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 社服信息报送: title, reporter and text of a social-information report, sent with sub_sf. The
 * reporter is filled in from the user's last report when the tab is first shown; the sent
 * reports are listed by SocialHistoryActivity (the section's "信息记录").
 */
public class PresentationFragment extends LazyLoadFragment implements PresentationContract.View {
    private EditText etTitle, etName, etContent;
    private PresenttationPresenter presenter;
    /**
     * Read once in onCreateView and falls back to an empty value when none is stored. Both the
     * history request and every submission send it.
     */
    private String uid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_presentation, container, false);
        etTitle = view.findViewById(R.id.et_title);
        etName = view.findViewById(R.id.et_name);
        etContent = view.findViewById(R.id.et_content);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        presenter = new PresenttationPresenter(this);
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // false: this background fetch opens no loading dialog, because showGetProgress acts only
        // on true.
        presenter.getSubmitDataToServer(false, uid);
    }

    private void submit() {
        // Title and content are trimmed, so input made only of spaces counts as empty and is
        // refused before anything is sent.
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("title", title);
        // The reporter is not checked; a blank name field is sent as an empty value.
        map.put("name", etName.getText().toString().trim());
        map.put("content", content);
        map.put("type", "");
        presenter.submitReleaseToServer(true, map);
    }

    @Override
    public void showGetProgress(boolean show) {
        if (show) {
            // A false value leaves any open dialog alone. The submit success and failure callbacks
            // close it.
            showDialog();
        }
    }

    @Override
    public void showOnceAttendanceSuccessView(SocialHistoryBean bean) {
        // The name is filled only while the field is empty, so text typed before the reply arrives
        // is kept. A null or empty list leaves the field as it is.
        if (bean.list != null && !bean.list.isEmpty() && TextUtils.isEmpty(etName.getText())) {
            etName.setText(bean.list.get(0).name);
        }
    }

    @Override
    public void showSuccessSubmitData(String msg) {
        hideDialog();
        showToast(msg);
        // The name field is not cleared, so the same reporter carries over to the next report.
        etTitle.setText("");
        etContent.setText("");
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        // code 0: the last report could not be read; the form stays empty
        if (code != 0) {
            showToast("提交失败");
        }
    }
}
