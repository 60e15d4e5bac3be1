/*
 * Shows a RecyclerView list of DyhrBean entries, where each entry is either a person row with
 * photo and real name or, when its type is "1", a view-more cell. getItemViewType chooses the type
 * for each position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * person rows and attaches click handlers. A tap on a person row goes to the listener given to
 * setOnItemClick. A tap on the view-more cell opens SearchPersonDetailActivity with extra type 1.
 * The list passed to the constructor is stored by reference, so later changes to it show up after
 * the adapter is notified.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.home.entity.MienBottomBean;
import com.lorvoria.home.view.activity.SearchPersonDetailActivity;
import com.lorvoria.util.MyGlide;

import java.util.List;

public class MienHotAdapter extends RecyclerView.Adapter {
    private List<MienBottomBean.DyhrBean> mList;
    private Activity mActivity;
    private View view;
    public MienHotAdapter(Activity mActivity, List<MienBottomBean.DyhrBean> mList) {
        this.mActivity = mActivity;
        this.mList = mList;
    }

    @Override
    public int getItemViewType(int position) {
        MienBottomBean.DyhrBean bean = mList.get(position);
        // isEmpty covers a null or empty type. Only the exact string "1" gives view type 1, and
        // any other value, such as "2" or null, gives 0 (person row).
        if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {//表示是查看更多
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_mien_hot, parent, false);
            return new ViewHolder(view);
        } else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_mien_hot_right, parent, false);
            return new ViewHolderRight(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MienBottomBean.DyhrBean dyhrBean = mList.get(position);
        if (holder instanceof ViewHolder) {
            ViewHolder newHolder = (ViewHolder) holder;
            // String concatenation turns a null photo or name into the text "null" rather than
            // passing null on.
            MyGlide.LoadPersonImg(mActivity, "" + dyhrBean.getPhoto(), newHolder.centerHead);
            newHolder.centerName.setText("" + dyhrBean.getRealname());
            // Holders are recycled, so each bind replaces the listener, and a tap reports the bean
            // bound last. mOnItemClick is read at tap time, so a listener set after binding still
            // receives taps.
            newHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClick != null) {
                        mOnItemClick.OnItem(dyhrBean);
                    }
                }
            });
        }
        // The view-more cell uses none of the bean's fields and always opens the search detail
        // screen with type extra 1.
        if (holder instanceof ViewHolderRight) {
            ViewHolderRight newHolder = (ViewHolderRight) holder;
            newHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, SearchPersonDetailActivity.class);
                    intent.putExtra("type", 1);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero items, so the methods that call mList.get are not
        // reached.
        if (mList == null || mList.size() == 0) {
            return 0;
        }
        return mList.size();
    }

    /**
     * The fields are package-visible so that the binding class in the same package can assign and
     * clear them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.center_head)
        CircleImageView centerHead;
        @BindView(R.id.center_name)
        TextView centerName;
        @BindView(R.id.center_campany)
        TextView centerCampany;
        @BindView(R.id.center_job)
        TextView centerJob;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no bound fields, and the view-more layout serves only as a clickable cell.
     */
    private class ViewHolderRight extends RecyclerView.ViewHolder {
        public ViewHolderRight(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Public and may stay null. Person-row taps do nothing until a listener is set.
     */
    public OnItemClick mOnItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnItem(MienBottomBean.DyhrBean dyhrBean);
    }
}
