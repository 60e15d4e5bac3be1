/*
 * Shows either categories or titles from MeetingFourBean in one list, choosing the mode by which
 * list has data. When mData is non-empty, every row is a category with a "more" label and arrow,
 * and taps go to mOnCaitItemClick. Otherwise rows come from mList, with optional source text and
 * picture, and taps go to mOnItemClick. getItemCount and onBindViewHolder apply the same non-empty
 * test to mData, so the row count matches the list being read.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.util.MyGlide;

import java.util.ArrayList;
import java.util.List;

/**
 * 期刊查看更多
 */
public class PeriodicalClassAdapter extends RecyclerView.Adapter {

    /**
     * Package-private title list; it is read only when mData is null or empty.
     */
    List<MeetingFourBean.TitBean> mList;
    private List<MeetingFourBean.CatBean> mData;
    private Activity mActivity;
    private View view;
    private List<Integer> tagList = new ArrayList<>();
    /**
     * The two listener fields are set through overloaded setOnItemClickListener methods, chosen by
     * the argument's declared interface type.
     */
    public PeriodicalClassAdapter.OnItemClick mOnItemClick;
    public PeriodicalClassAdapter.OnCaitItemClick mOnCaitItemClick;
    public PeriodicalClassAdapter(Activity activity, List<MeetingFourBean.CatBean> mData, List<MeetingFourBean.TitBean> mList) {
        mActivity = activity;
        this.mData = mData;
        this.mList = mList;
    }

    public interface OnItemClick {
        //点击子item
        void OnItem(MeetingFourBean.TitBean titBean);
    }
    public interface OnCaitItemClick {
        //点击分类item
        void OnItem(MeetingFourBean.CatBean catBean);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mActivity).inflate(R.layout.item_periodical, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Example: with three categories and ten titles, three category rows show and no title is
        // ever bound.
        if(mData != null && mData.size() > 0){
            final MeetingFourBean.CatBean catBean = mData.get(position);
            viewHolder.title.setText(catBean.getCatname() + ""); //标题
            viewHolder.time.setText(catBean.getDateline() + ""); //时间
            // Category rows hide the time and show the more label and arrow; the title branch
            // leaves those three visibilities as they are.
            viewHolder.time.setVisibility(View.GONE);
            viewHolder.tv_more.setVisibility(View.VISIBLE);//显示查看更多
            viewHolder.img_more.setVisibility(View.VISIBLE);//显示箭头
            // TextUtils.isEmpty treats null as empty, so a missing or blank name hides the source
            // line and clears its text.
            if (!TextUtils.isEmpty(catBean.getCatname())) { //来源
                viewHolder.from.setVisibility(View.VISIBLE);
                viewHolder.from.setText(catBean.getCatname() + "");
            } else {
                viewHolder.from.setVisibility(View.GONE);
                viewHolder.from.setText("");
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCaitItemClick != null) {
                        mOnCaitItemClick.OnItem(catBean);
                    }
                }
            });
        }else{
            // Reached only when mData is null or empty, so getItemCount has sized the list from
            // mList and position is within its range.
            final MeetingFourBean.TitBean titBean = mList.get(position);
            viewHolder.title.setText(titBean.getTitle() + ""); //标题
            viewHolder.time.setText(titBean.getDateline() + ""); //时间

            if (!TextUtils.isEmpty(titBean.getCatname())) { //分类
                viewHolder.from.setVisibility(View.VISIBLE);
                viewHolder.from.setText(titBean.getCatname() + "");
            } else {
                viewHolder.from.setVisibility(View.GONE);
                viewHolder.from.setText("");
            }

            // A null or empty picture URL hides the image view so the row shows text only;
            // otherwise MyGlide loads the picture into it.
            if (!TextUtils.isEmpty(titBean.getPic())) { //图片
                viewHolder.introduceImg.setVisibility(View.VISIBLE);
                MyGlide.LoadFullImg(mActivity, titBean.getPic(), viewHolder.introduceImg);
            } else {
                viewHolder.introduceImg.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClick != null) {
                        mOnItemClick.OnItem(titBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() != 0) {
            return mData.size();
        } else if (mList != null && mList.size() != 0) {
            return mList.size();
        } else {
            return 0;
        }
    }

    /**
     * A bare null argument does not compile here because it matches both overloads; cast it to the
     * wanted interface to clear a listener.
     */
    public void setOnItemClickListener(PeriodicalClassAdapter.OnCaitItemClick onItemClick) {
        this.mOnCaitItemClick = onItemClick;
    }

    public void setOnItemClickListener(PeriodicalClassAdapter.OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    /**
     * Both modes share this one item_periodical layout; ButterKnife.bind fills the annotated
     * fields in the constructor.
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
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.img_more)
        ImageView img_more;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
