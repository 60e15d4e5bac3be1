/*
 * Lists material types as single-choice rows followed by one submit row, reusing the holders of
 * SearchMeetingTypeAdapter. The choice lives in each bean's state field: row taps rewrite it
 * across the whole list, and the submit tap reads it back. The submit row sits at index
 * mList.size(), one past the last bean.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoria.R;
import com.lorvoria.home.entity.DataTypeBean;

import java.util.List;

/**
 * Single choice of a material type (state 1 = chosen) in the rows of the meeting-type picker,
 * followed by its submit button, which reports the chosen type's name and id.
 */
public class DataTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int FOOT_VIEW_TYPE = 2;

    private Context mContext;
    private List<DataTypeBean.ListBean> mList;
    private OnSubmitDataListener onSubmitDataListener;

    public DataTypeAdapter(Context context, List<DataTypeBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // With four types, positions 0 to 3 are rows and 4 is the submit row, which matches the
        // count of size + 1.
        return position == mList.size() ? FOOT_VIEW_TYPE : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW_TYPE) {
            return new SearchMeetingTypeAdapter.FootViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_foot_btn, parent, false));
        }
        return new SearchMeetingTypeAdapter.SingleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_single_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchMeetingTypeAdapter.FootViewHolder) {
            ((SearchMeetingTypeAdapter.FootViewHolder) holder).tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (DataTypeBean.ListBean bean : mList) {
                        // Every bean in state 1 is reported, with one call each. After any row tap
                        // exactly one bean is in that state, and with none chosen the tap does
                        // nothing.
                        if (bean.state == 1 && onSubmitDataListener != null) {
                            onSubmitDataListener.submit(bean.catname, bean.catid);
                        }
                    }
                }
            });
            return;
        }
        SearchMeetingTypeAdapter.SingleViewHolder single = (SearchMeetingTypeAdapter.SingleViewHolder) holder;
        single.tvName.setText(mList.get(position).catname);
        single.ivConfirm.setVisibility(mList.get(position).state == 1 ? View.VISIBLE : View.GONE);
        single.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping position 2 of four sets the states to 0, 0, 1, 0, which clears any
                // earlier choice.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).state = i == position ? 1 : 0;
                }
                // Rebinds every row, not only the tapped one, so each checkmark follows its new
                // state.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, without even the submit row.
        return mList == null ? 0 : mList.size() + 1;
    }

    public void setOnSubmitDataListener(OnSubmitDataListener onSubmitDataListener) {
        this.onSubmitDataListener = onSubmitDataListener;
    }

    public interface OnSubmitDataListener {
        void submit(String name, String id);
    }
}
