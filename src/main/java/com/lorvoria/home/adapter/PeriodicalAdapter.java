/*
 * Displays PeriodicalBean.CatBean entries as rows, with the category name as the title and its
 * dateline as the time text. A tap anywhere on a row passes that row's bean to the OnItemClick
 * listener, which is read when the tap happens.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.PeriodicalBean;

import java.util.ArrayList;
import java.util.List;

public class PeriodicalAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports no rows, so onBindViewHolder never reads it.
     */
    private List<PeriodicalBean.CatBean> mList;
    private Activity mActivity;
    private View view;
    private List<Integer> tagList = new ArrayList<>();
    public OnItemClick mOnItemClick;

    public PeriodicalAdapter(Activity activity, List<PeriodicalBean.CatBean> list) {
        mActivity = activity;
        mList = list;
    }

    public interface OnItemClick {
        //点击子item
        void OnItem(PeriodicalBean.CatBean catBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mActivity).inflate(R.layout.item_periodical, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final PeriodicalBean.CatBean catBean = mList.get(position);
        // Appending an empty string turns a null value into the text "null" and converts a
        // non-String dateline to text.
        viewHolder.title.setText(catBean.getCatname() + "");
        viewHolder.time.setText(catBean.getDateline() + "");

        // Each bind replaces the row's listener, so a recycled row always reports the bean it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.OnItem(catBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if (mList != null && mList.size() != 0) {
            return mList.size();
        } else {
            return 0;
        }
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    /**
     * Holds the views of item_periodical; ButterKnife.bind fills the annotated fields in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.introduce_img)
        ImageView introduceImg;
        @BindView(R.id.from)
        TextView from;
        @BindView(R.id.time)
        TextView time;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
