/*
 * Reuses BranchInformationAdapter's photo-list structure with an empty BranchBean.ListBean, and
 * swaps in item_through_form as the form and new footer labels. The three form EditTexts are
 * registered through watch. Each change then arrives in edited, which turns the view id into a tag
 * for OnEditTextListener. The footer's add action reaches OnChickImageListener through addClicked.
 * Both listeners are optional, and events that occur while a listener is unset are dropped.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.BranchBean;

import java.util.List;

/**
 * The direct-channel form as one list: the message, contact name and phone, one row per picked
 * photo with its delete, and a footer to add photos and to submit. Each text change is reported
 * with its field's tag: "context", "name" or "phone".
 */
public class ThroughTrainAdapter extends BranchInformationAdapter {
    private OnEditTextListener onEditTextListener;
    private OnChickImageListener onChickImageListener;

    /**
     * The photo list goes to the base adapter, and a new empty BranchBean.ListBean is passed as
     * the record.
     */
    public ThroughTrainAdapter(Context context, List<String> photos) {
        super(context, photos, new BranchBean.ListBean());
    }

    @Override
    protected View createForm(ViewGroup parent) {
        View form = LayoutInflater.from(mContext).inflate(R.layout.item_through_form, parent, false);
        // The same registration applies to all three fields, because edited tells them apart later
        // by view id.
        for (int id : new int[]{R.id.et_content, R.id.et_name, R.id.et_phone}) {
            watch((EditText) form.findViewById(id), "");
        }
        return form;
    }

    @Override
    protected void edited(EditText editText, String text) {
        if (onEditTextListener != null) {
            int id = editText.getId();
            // Any id other than et_content or et_name maps to "phone"; for example, et_name gives
            // "name" and et_phone gives "phone".
            onEditTextListener.getEdit(editText, text, id == R.id.et_content ? "context" : id == R.id.et_name ? "name" : "phone");
        }
    }

    @Override
    protected void addClicked() {
        if (onChickImageListener != null) {
            onChickImageListener.chickImage();
        }
    }

    @Override
    protected void bindFooter(View footer) {
        ((TextView) footer.findViewById(R.id.tv_add)).setText("+ 添加图片（最多10张）");
        // The save button is hidden and the share button is relabelled as submit, so the footer
        // offers only add-photo and submit.
        footer.findViewById(R.id.btn_save).setVisibility(View.GONE);
        ((TextView) footer.findViewById(R.id.btn_share)).setText("提交");
    }

    public interface OnEditTextListener {
        void getEdit(EditText editText, String text, String tag);
    }

    public interface OnChickImageListener {
        void chickImage();
    }

    public void setOnEditTextListener(OnEditTextListener listener) {
        onEditTextListener = listener;
    }

    public void setOnChickImageListener(OnChickImageListener listener) {
        onChickImageListener = listener;
    }
}
