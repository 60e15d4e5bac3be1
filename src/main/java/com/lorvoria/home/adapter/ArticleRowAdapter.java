/*
 * Subclasses map a row type to four strings through row and receive taps through onItem.
 * onBindViewHolder writes the strings into a recycled item_recommend view, hiding the picture and
 * skipping its load when the URL is empty. The adapter holds the list by reference and reads it on
 * each bind and count.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.util.MyGlide;

import java.util.List;

/**
 * Article rows in item_recommend: title, source, date and, when the row has one, its picture. The
 * list is the caller's own, changed in place before notifyDataSetChanged; a tap hands the row to
 * onItem.
 */
abstract class ArticleRowAdapter<T> extends RecyclerView.Adapter<ArticleRowAdapter.Holder> {

    private final Context mContext;
    /**
     * Shared with the caller, so changes appear only after a notify call.
     */
    private final List<T> mList;

    ArticleRowAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    /** title, source, date and picture URL (or null) of a row */
    abstract String[] row(T item);

    /**
     * Called on the main thread with the item bound to the tapped row.
     */
    abstract void onItem(T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final T item = mList.get(position);
        // The array needs at least four entries; nulls become empty text so a recycled row never
        // keeps an old value.
        String[] row = row(item);
        holder.title.setText(row[0] == null ? "" : row[0]);
        holder.from.setText(row[1] == null ? "" : row[1]);
        holder.time.setText(row[2] == null ? "" : row[2]);
        // Visibility is set on every bind because the holder may come from a row that had a
        // picture.
        holder.pic.setVisibility(TextUtils.isEmpty(row[3]) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(row[3])) {
            MyGlide.LoadFullImg(mContext, row[3], holder.pic);
        }
        // The listener captures this bind's item, so a recycled view reports the row it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItem(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the four child views so binding doesn't search the layout each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView from;
        final TextView time;
        final ImageView pic;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            from = view.findViewById(R.id.from);
            time = view.findViewById(R.id.time);
            pic = view.findViewById(R.id.introduce_img);
        }
    }
}
