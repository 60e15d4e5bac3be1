/*
 * Binds one nearby institution per row and routes three tap targets through the shared click
 * helper. Each target is tagged with a fixed type string for the host's single OnItemClick. The
 * call target first checks that the institution has a contact number, and shows a toast instead of
 * calling back when it has none. All listeners are rebuilt on each bind, so a recycled row always
 * reports its current bean.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.NearbyBean;
import com.lorvoria.util.ToastUtil;

import java.util.List;

/**
 * 附近机构查询结果: one row per institution (name, distance and address, call, route). Taps go to
 * OnItemClick with "item", "callphone" or "map", as in NearbyListAdapter.
 */
public class NearbyResultAdapter extends RecyclerView.Adapter<NearbyResultAdapter.MyViewHolder> {
    private Context mContext;
    private List<NearbyBean.ListBean> mList;
    private OnItemClick mOnItemClick;

    public NearbyResultAdapter(Context context, List<NearbyBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    public interface OnItemClick {
        void setCheckType(NearbyBean.ListBean listBean, String type);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_nearby, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final NearbyBean.ListBean listBean = mList.get(position);
        holder.tvTitle.setText(listBean.institutionName);
        // Distance and address share one line, separated by five spaces.
        holder.tvContent.setText(listBean.length + "     " + listBean.institutionAddress);
        holder.llTextItem.setOnClickListener(click(listBean, "item"));
        holder.tvRoute.setOnClickListener(click(listBean, "map"));
        holder.tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and "", so either case shows the toast
                // and the listener never receives "callphone".
                if (TextUtils.isEmpty(listBean.institutionContact)) {
                    ToastUtil.showShort(mContext, "暂未设置电话号码");
                } else {
                    // Reuses the helper's listener so the null-listener check and the callback
                    // stay in one place.
                    click(listBean, "callphone").onClick(v);
                }
            }
        });
    }

    /**
     * Builds a listener that sends the bean and the type to the host; it does nothing while no
     * OnItemClick is set.
     */
    private View.OnClickListener click(final NearbyBean.ListBean listBean, final String type) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.setCheckType(listBean, type);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        View llTextItem;
        TextView tvCallPhone;
        TextView tvRoute;

        MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            llTextItem = view.findViewById(R.id.ll_textItem);
            tvCallPhone = view.findViewById(R.id.tv_callPhone);
            tvRoute = view.findViewById(R.id.tv_route);
        }
    }
}
