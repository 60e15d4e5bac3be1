/*
 * Shows activity entries in a RecyclerView, one layout per row, and picks each row's status label
 * from the entry's collection, is and type2 codes. onBindViewHolder reads the element at the
 * position and sets the title and publish time. It then picks the label text and background,
 * toggles the check-out views and installs a click listener. Clicks go to the listener from
 * setOnItemClickListener, which receives the bound element.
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
import com.lorvoria.home.entity.ExponentBean;

import java.util.List;

public class ExponentAdapter extends RecyclerView.Adapter {
    private Activity mActivity;
    private List<ExponentBean.DataBean> mList;
    private View view;

    public ExponentAdapter(Activity activity, List<ExponentBean.DataBean> list) {
        mActivity = activity;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_exponent, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ExponentBean.DataBean dataBean = mList.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Appending an empty string turns a null title into the text "null" instead of passing
        // null to setText.
        myViewHolder.title.setText(dataBean.getTitle() + "");
        //1进行中  其他已结束
        if ("1".equals(dataBean.getCollection())) {

            myViewHolder.exponentType.setBackgroundResource(R.drawable.tv_bg_blue);
            // For an ongoing entry, is equal to 1 marks it as already done: type2 2 shows "already
            // answered", and any other type2 shows "already voted". is equal to 10 shows "no
            // permission". Any other value offers the action: "answer" for type2 2, "vote"
            // otherwise.
            if ("1".equals(dataBean.getIs())) {
                if ("1".equals(dataBean.getType2())) {
                    myViewHolder.exponentType.setText("已投票");
                } else if ("2".equals(dataBean.getType2())) {
                    myViewHolder.exponentType.setText("已答题");
                } else {
                    myViewHolder.exponentType.setText("已投票");
                }
            } else if ("10".equals(dataBean.getIs())) {
                myViewHolder.exponentType.setText("无权限");
            } else {
                //1投票活动  2答题活动
                if ("1".equals(dataBean.getType2())) {
                    myViewHolder.exponentType.setText("投  票");
                } else if ("2".equals(dataBean.getType2())) {
                    myViewHolder.exponentType.setText("答  题");
                } else {
                    myViewHolder.exponentType.setText("投  票");
                }

            }
            // Ongoing entries always hide the check-out views. Both are set here because a
            // recycled row may have shown them.
            myViewHolder.checkOut.setVisibility(View.GONE);
            myViewHolder.rightImg.setVisibility(View.GONE);
        } else {
            //已结束
            myViewHolder.exponentType.setBackgroundResource(R.drawable.tv_bg_green);
            myViewHolder.exponentType.setText("已结束");
            if ("1".equals(dataBean.getEnd_view())) {
                myViewHolder.checkOut.setVisibility(View.VISIBLE);
                myViewHolder.rightImg.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.checkOut.setVisibility(View.GONE);
                myViewHolder.rightImg.setVisibility(View.GONE);
            }
        }
        myViewHolder.createTime.setText(dataBean.getPubtime() + "");
        // mOnItemClick is read at click time, so a listener set after binding still receives
        // clicks. With no listener set, the click does nothing.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.OnItem(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never runs against it.
        if (mList != null) {
            if (mList.size() != 0) {
                return mList.size();
            } else {
                return 0;
            }
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.exponent_type)
        TextView exponentType;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.right_img)
        ImageView rightImg;
        @BindView(R.id.check_out)
        TextView checkOut;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    public interface OnItemClick {
        void OnItem(ExponentBean.DataBean dataBean);
    }

    public OnItemClick mOnItemClick;

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

}
