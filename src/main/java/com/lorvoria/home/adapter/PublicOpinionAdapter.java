/*
 * Builds a form as a list with one more row than mList has entries: a head row at position 0, a
 * row per attachment path, and a foot button at the end. The head row's edited title and body are
 * kept in fields, so a recycled head row is refilled, and each edit is reported to an optional
 * listener. Deletes, file picking and the button tap are passed to listeners.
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

import java.io.File;
import java.util.List;

/**
 * 社情民意 form: row 0 holds the title and body fields and "add attachment"; then one row per
 * entry of the list: the attachment paths (each slides open to "删除", see SlideRecyclerView) and,
 * last, the button whose text is the list's final entry ("保存到PC端", or "完 成" once saved).
 */
public class PublicOpinionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEAD = 0;
    private static final int FILE = 1;
    private static final int FOOT = 2;

    private Context mContext;
    private List<String> mList;
    private String title = "";
    private String content = "";
    private OnEditTextListener onEditTextListener;
    private OnSubmitListener onSubmitListener;
    private OnItemClickListener onItemClickListener;
    private OnDeleteListener onDeleteListener;

    public PublicOpinionAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    /** Edits of the title ("title") and of the body ("content"). */
    public interface OnEditTextListener {
        void getEdit(String type, String text);
    }

    /** The button was pressed; text is what it showed. */
    public interface OnSubmitListener {
        void submit(String text);
    }

    public interface OnItemClickListener {
        void selectFile();
    }

    public interface OnDeleteListener {
        void delete(int position, String path);
    }

    public void setOnEditTextListener(OnEditTextListener listener) {
        onEditTextListener = listener;
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        onSubmitListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With mList [a.doc, b.png, "保存到PC端"], size 3: position 0 is HEAD, 1 and 2 are FILE, and 3
        // is FOOT. Position 0 is tested first, so with an empty list the only row is the head.
        return position == 0 ? HEAD : position == mList.size() ? FOOT : FILE;
    }

    @Override
    public int getItemCount() {
        // The one extra row is for the head. The button's text is itself an mList entry, so the
        // button needs no extra row.
        return mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == HEAD) {
            // The watchers and the add-file listener are attached once per head view here, not on
            // bind, so rebinding never stacks extra watchers on the same EditText.
            final View view = inflater.inflate(R.layout.item_public_opinion_head, parent, false);
            ((EditText) view.findViewById(R.id.et_title)).addTextChangedListener(new Watcher("title"));
            ((EditText) view.findViewById(R.id.et_content)).addTextChangedListener(new Watcher("content"));
            view.findViewById(R.id.tv_add_file).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.selectFile();
                    }
                }
            });
            return new RecyclerView.ViewHolder(view) {
            };
        }
        int layout = viewType == FOOT ? R.layout.item_public_opinion_foot : R.layout.item_public_opinion_file;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (holder.getItemViewType() == HEAD) {
            // setIfChanged restores the stored text on a recycled head without rewriting a field
            // the user is typing in.
            setIfChanged((EditText) view.findViewById(R.id.et_title), title);
            setIfChanged((EditText) view.findViewById(R.id.et_content), content);
        } else if (holder.getItemViewType() == FOOT) {
            final TextView submit = view.findViewById(R.id.tv_submit);
            // Here position equals mList.size(), so position - 1 is the last entry, which holds
            // the button text.
            submit.setText(mList.get(position - 1));
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSubmitListener != null) {
                        // The text is read at tap time, so the listener gets what the button shows
                        // now.
                        onSubmitListener.submit(submit.getText().toString());
                    }
                }
            });
        } else {
            // Scrolls the row back shut, because a recycled row may still be slid open to its
            // delete button.
            view.scrollTo(0, 0);
            ((TextView) view.findViewById(R.id.tv_file)).setText(new File(mList.get(position - 1)).getName());
            view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time because earlier deletions can shift rows. A
                    // holder no longer in the adapter gives -1 and the head gives 0, and at > 0
                    // rejects both.
                    int at = holder.getAdapterPosition();
                    if (onDeleteListener != null && at > 0) {
                        // Row positions are one ahead of list indexes: position 2 maps to mList
                        // entry 1, the second path.
                        String path = mList.get(at - 1);
                        // the button's entry goes too: the listener removes the path and appends it again
                        mList.remove(mList.size() - 1);
                        onDeleteListener.delete(at, path);
                    }
                }
            });
        }
    }

    private static void setIfChanged(EditText editText, String text) {
        // Calling setText with equal text would still fire the watchers and reset the cursor, so
        // that call is skipped.
        if (!text.equals(editText.getText().toString())) {
            editText.setText(text);
        }
    }

    private class Watcher implements TextWatcher {
        private final String type;

        Watcher(String type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any type other than "title" writes to content. The field is updated before the
            // listener hears of the edit.
            if ("title".equals(type)) {
                title = s.toString();
            } else {
                content = s.toString();
            }
            if (onEditTextListener != null) {
                onEditTextListener.getEdit(type, s.toString());
            }
        }
    }
}
