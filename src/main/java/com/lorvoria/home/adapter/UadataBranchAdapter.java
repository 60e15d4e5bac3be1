package com.lorvoria.home.adapter;

import android.content.Context;
import android.widget.EditText;

import com.lorvoria.home.entity.BranchBean;

import java.util.Collections;
import java.util.List;

/**
 * The branch-record form for editing a record: its attachments, the stored and the newly picked
 * ones, are FileBeans (url is the server address or the local path); a delete reports the index
 * in that list, and text changes are reported as text.
 */
public class UadataBranchAdapter extends BranchInformationAdapter {
    private final List<BranchBean.ListBean.FileBean> mFiles;
    private OnEditTextListener onEditTextListener;

    public UadataBranchAdapter(Context context, List<BranchBean.ListBean.FileBean> files, BranchBean.ListBean bean) {
        super(context, Collections.<String>emptyList(), bean);
        mFiles = files;
    }

    @Override
    protected List<?> files() {
        return mFiles;
    }

    @Override
    protected String name(int index) {
        return mFiles.get(index).name;
    }

    @Override
    protected String size(int index) {
        return mFiles.get(index).size;
    }

    @Override
    protected String path(int index) {
        return mFiles.get(index).url;
    }

    @Override
    protected int deletePosition(int adapterPosition) {
        return adapterPosition - 1;
    }

    @Override
    protected void edited(EditText editText, String text) {
        if (onEditTextListener != null) {
            onEditTextListener.getEdit("text", text);
        }
    }

    public interface OnEditTextListener {
        void getEdit(String tag, String text);
    }

    public void setOnEditTextListener(OnEditTextListener listener) {
        onEditTextListener = listener;
    }
}
