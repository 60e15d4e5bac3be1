/*
 * Shows a list of option strings in the popup-menu row layout. The prompt icon is always hidden,
 * and one flag shows or hides the divider for every row. A tap on a row's menu area reports the
 * option's position, as a string, and its text to the single registered listener.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoria.R;

import java.util.List;

/** The options of a drop-down receipt field; a tap reports the option's position and text. */
public class DropDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<String> options;
    private final boolean div;
    private OnItemMenuClickListener onItemMenuClickListener;

    /** div: a divider under each option. */
    public DropDownAdapter(Context context, List<String> options, boolean div) {
        mContext = context;
        this.options = options;
        this.div = div;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Views are then
        // found on each bind rather than held in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popumenu, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv)).setText(options.get(position));
        holder.itemView.findViewById(R.id.view).setVisibility(div ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.iv_prompt).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.ll_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is the position as text: tapping the third option reports "2" together
                // with its string.
                if (onItemMenuClickListener != null) onItemMenuClickListener.menu(position + "", options.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no options.
        return options == null ? 0 : options.size();
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener) {
        this.onItemMenuClickListener = onItemMenuClickListener;
    }

    public interface OnItemMenuClickListener {
        void menu(String id, String name);
    }
}
