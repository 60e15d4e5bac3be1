/*
 * Feeds a RecyclerView with recommendation entries from a list the caller supplies, one
 * item_recommend row per entry showing title, category name, date and an optional picture loaded
 * through MyGlide. onCreateViewHolder inflates the row, and the ViewHolder binds its views through
 * ButterKnife. onBindViewHolder fills them from the entry at that position and attaches a click
 * listener that passes the entry to whatever OnItemClick was set.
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
import com.lorvoria.home.entity.RecommendBean;
import com.lorvoria.util.MyGlide;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private View view;
    public OnItemClick mOnItemClick;
    private List<RecommendBean.TitBean> mList;
    /**
     * Holds the positions already bound at least once; entries are only added, never removed.
     */
    private List<Integer> tagList = new ArrayList<>();

    public RecommendAdapter(Activity activity, List<RecommendBean.TitBean> list) {
        mActivity = activity;
        mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mActivity).inflate(R.layout.item_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // 给每个itemView设置一个tag
        viewHolder.itemView.setTag(position);

        final RecommendBean.TitBean titBean = mList.get(position);
        // Prefixing with an empty string hands setText a String, so a null field is shown as the
        // text "null" rather than left blank.
        viewHolder.title.setText("" + titBean.getTitle());
        viewHolder.from.setText("" + titBean.getCatname());
        viewHolder.time.setText("" + titBean.getDateline());

        // 判断当前itemView是否能被复用.能用之前先判断下集合中有没有
        // 取出当前itemView的tag,判断当前的tag等于不等于集合中记录的
        Integer tag = (Integer) viewHolder.itemView.getTag();
        // On a position's first bind the image is hidden here, but both branches of the picture
        // check below then set its final visibility.
        if (!tagList.contains(tag)) {
            tagList.add(tag);
            viewHolder.introduceImg.setVisibility(View.GONE);
        }
        // A null or empty pic hides the image view, so a recycled row does not keep showing the
        // previous entry's picture.
        if (!TextUtils.isEmpty(titBean.getPic())) {
            viewHolder.introduceImg.setVisibility(View.VISIBLE);
            MyGlide.LoadFullImg(mActivity, titBean.getPic(), viewHolder.introduceImg);
        } else {
            viewHolder.introduceImg.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks; with none set, clicks are ignored.
                if (mOnItemClick != null) {
                    mOnItemClick.OnItem(titBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            return mList.size();
        }

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.introduce_img)
        ImageView introduceImg;
        @BindView(R.id.from)
        TextView from;
        @BindView(R.id.time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick {
        void OnItem(RecommendBean.TitBean titBean);
    }

    public void setOnItemClickListener(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }
}
