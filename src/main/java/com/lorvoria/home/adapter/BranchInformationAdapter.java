/*
 * The list has files().size() + 2 rows: the form at position 0, the footer last, and attachment
 * rows between them, each at index position - 1. Clicks and edits go out through five optional
 * listeners, each null-checked when it fires, so they may be set after rows exist. Subclasses can
 * replace the attachment list, row texts, form, footer and add action through the protected
 * methods. The form's views are filled only in onCreateViewHolder, not on bind, so a rebind keeps
 * whatever the user picked or typed.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.BranchBean;

import java.util.List;

/**
 * The branch-record form as one list: the form (year, branch type and organisation pickers, the
 * text), one row per attachment with its delete, and a footer to add attachments and to save or
 * share. The form is filled from the record once, when its row is made; later picks change the
 * views in place.
 */
public class BranchInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type depends on position alone, as getItemViewType shows.
     */
    private static final int FORM = 0, FILE = 1, FOOTER = 2;
    protected final Context mContext;
    protected final BranchBean.ListBean mBean;
    /**
     * Held by reference; whoever adds or removes paths must notify, because getItemCount reads the
     * size each time.
     */
    private final List<String> mPaths;
    private OnItemClickListener onItemClickListener;
    private OnViewListener onViewListener;
    private OnEditTextListener onEditTextListener;
    private OnSubmitListener onSubmitListener;
    private OnDeleteListener onDeleteListener;

    public BranchInformationAdapter(Context context, List<String> paths, BranchBean.ListBean bean) {
        mContext = context;
        mPaths = paths;
        mBean = bean;
    }

    /** The attachments listed between the form and the footer. */
    protected List<?> files() {
        // A subclass that returns another list must also override name, size and path, since here
        // those read mPaths.
        return mPaths;
    }

    protected String name(int index) {
        String path = mPaths.get(index);
        // Keeps what follows the last slash, so /sdcard/a/b.pdf gives b.pdf; a path with no slash
        // is kept whole, since lastIndexOf returns -1.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    protected String size(int index) {
        // Local paths show no size; the row's size view gets empty text.
        return "";
    }

    protected String path(int index) {
        return mPaths.get(index);
    }

    /** The position reported to the delete listener: here the row's adapter position. */
    protected int deletePosition(int adapterPosition) {
        // Because the form takes row 0, this is one more than the attachment index; for example,
        // adapter position 2 is attachment 1.
        return adapterPosition;
    }

    protected void edited(EditText editText, String text) {
        if (onEditTextListener != null) {
            onEditTextListener.getEdit(editText, text);
        }
    }

    protected View createForm(ViewGroup parent) {
        View form = LayoutInflater.from(mContext).inflate(R.layout.item_branch_form, parent, false);
        // Each picker shows the record's value, and a tap passes its type key and the view itself
        // to the view listener so the choice can be written into it.
        picker(form, R.id.tv_year, "year", mBean.year);
        // Codes 1 and 2 get their labels; any other value, including null, shows empty.
        picker(form, R.id.tv_type, "type", "1".equals(mBean.type) ? "示范支部" : "2".equals(mBean.type) ? "达标支部" : "");
        picker(form, R.id.tv_group, "group", mBean.zbname);
        watch((EditText) form.findViewById(R.id.et_content), mBean.text);
        return form;
    }

    /** The footer's add button; here it asks for an attachment. */
    protected void addClicked() {
        if (onItemClickListener != null) {
            onItemClickListener.selectFile();
        }
    }

    protected void bindFooter(View footer) {
        ((TextView) footer.findViewById(R.id.tv_add)).setText("+ 添加附件（图片或文件，最多10个）");
    }

    private void picker(View form, int id, final String type, String text) {
        final TextView view = form.findViewById(id);
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewListener != null) {
                    onViewListener.viewClick(type, view);
                }
            }
        });
    }

    /** Shows the text, then reports each change of it. */
    protected void watch(final EditText editText, String text) {
        editText.setText(text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                edited(editText, s.toString());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? FORM : position == getItemCount() - 1 ? FOOTER : FILE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == FORM) {
            view = createForm(parent);
        } else if (viewType == FILE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_form_file, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_form_footer, parent, false);
            view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClicked();
                }
            });
            // Save and share share one listener, which reports the pressed button's text, so the
            // receiver tells them apart by label.
            View.OnClickListener submit = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSubmitListener != null) {
                        onSubmitListener.submit(((TextView) v).getText().toString());
                    }
                }
            };
            // Both views must be TextViews (a Button is one), or the cast in submit fails.
            view.findViewById(R.id.btn_save).setOnClickListener(submit);
            view.findViewById(R.id.btn_share).setOnClickListener(submit);
            bindFooter(view);
        }
        // A bare holder; attachment rows look up their children on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The form and footer were fully set up when created, so binding has nothing to do for
        // them.
        if (getItemViewType(position) != FILE) {
            return;
        }
        final int index = position - 1;
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(name(index));
        ((TextView) holder.itemView.findViewById(R.id.tv_size)).setText(size(index));
        // The path is fixed at bind time, but the delete position is read at click time via
        // getAdapterPosition. It therefore stays correct after rows above move, and is -1 if the
        // row is being removed.
        final String path = path(index);
        holder.itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.delete(deletePosition(holder.getAdapterPosition()), path);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra 2 are the form and footer rows.
        return files().size() + 2;
    }

    /** Clears what the user picked and typed (views not made yet are null). */
    public void setEmptyData(TextView... views) {
        // Only setText is called, so an EditText passed here reports the empty text through its
        // watcher like any other edit.
        for (TextView view : views) {
            if (view != null) {
                view.setText("");
            }
        }
    }

    public interface OnItemClickListener {
        void selectFile();
    }

    /**
     * type is year, type or group, as passed in createForm.
     */
    public interface OnViewListener {
        void viewClick(String type, TextView textView);
    }

    /**
     * Receives the field and its full text after each change.
     */
    public interface OnEditTextListener {
        void getEdit(EditText editText, String text);
    }

    public interface OnSubmitListener {
        void submit(String text);
    }

    /**
     * position comes from deletePosition, and path is the row's attachment as of its last bind.
     */
    public interface OnDeleteListener {
        void delete(int position, String path);
    }

    /**
     * Listeners are read when events fire, so these setters may be called at any time, including
     * after rows exist.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnViewListener(OnViewListener listener) {
        onViewListener = listener;
    }

    public void setOnEditTextListener(OnEditTextListener listener) {
        onEditTextListener = listener;
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        onSubmitListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }
}
