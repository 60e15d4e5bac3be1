/*
 * Lists nearby institutions in a RecyclerView, with one header row at position 0 followed by one
 * row for each NearbyBean.ListBean. The header holds a nested four-column grid of map categories
 * from HomeDataUtils.getMapTypeData, plus an address bar that opens NearbyResultActivity. Category
 * taps go to OnCheckTypeClick. Body rows show name, distance and address, and report taps to
 * OnItemClick with the tag "item", "callphone" or "map". Because of the header, a list index
 * equals the adapter position minus one.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.MapBean;
import com.lorvoria.home.entity.NearbyBean;
import com.lorvoria.home.view.activity.NearbyResultActivity;
import com.lorvoria.util.ToastUtil;
import com.utils.HomeDataUtils;

import java.util.List;

public class NearbyListAdapter extends RecyclerView.Adapter {
    /**
     * View type for the header. Body rows use the superclass default type, so any position after 0
     * gets a MyViewHolder.
     */
    private static final int HEAD_TYPE = 1;
    private Context mContext;
    private List<NearbyBean.ListBean> mList;
    private List<MapBean> listdata;

    public NearbyListAdapter(Context context, List<NearbyBean.ListBean> list) {
        // The category data is loaded once, when the adapter is built, and every header bind
        // shares it.
        listdata = HomeDataUtils.getMapTypeData();
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (HEAD_TYPE == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_nearby_head, parent, false);
            return new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_nearby, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.mRecyclerView.setHasFixedSize(true);
            // Turning off nested scrolling stops the inner grid from scrolling on its own, so it
            // moves with the outer list.
            headViewHolder.mRecyclerView.setNestedScrollingEnabled(false);
            // Each header bind creates a new layout manager and a new MapItemAdapter, which
            // replace any set by an earlier bind.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            headViewHolder.mRecyclerView.setLayoutManager(layoutManager);
            final MapItemAdapter mapItemAdapter = new MapItemAdapter(mContext, listdata);
            headViewHolder.mRecyclerView.setAdapter(mapItemAdapter);
            // Passes the inner adapter, the shared category list and the tapped position (for
            // example, 2 for the third grid cell) to OnCheckTypeClick, if one is set.
            mapItemAdapter.setOnItemClickListener(new MapItemAdapter.OnItemClick() {
                @Override
                public void OnItem(int postion) {
                    if (mOnCheckTypeClick != null) {
                        mOnCheckTypeClick.setCheckType(mapItemAdapter, listdata, postion);
                    }
                }
            });
            headViewHolder.addressCon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the address bar opens the result screen directly, without going
                    // through either listener.
                    NearbyResultActivity.startNearbyResultActivity(mContext,"","","");
                }
            });
        }
        if (holder instanceof MyViewHolder) {
            MyViewHolder includeHolder = (MyViewHolder) holder;
            // With the header offset, position 1 reads mList.get(0) and position 2 reads
            // mList.get(1). An empty list leaves body rows unfilled.
            if (mList != null && mList.size() > 0) {
                final NearbyBean.ListBean listBean = mList.get(position - 1);
                includeHolder.tvTitle.setText(listBean.institutionName);
                // Distance and address share one text view, separated by five spaces.
                includeHolder.tvContent.setText(listBean.length + "     " + listBean.institutionAddress);

                //点击详情
                includeHolder.llTextItem.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        if (mOnItemClick != null){
                            mOnItemClick.setCheckType(listBean, "item");
                        }
                    }
                });
                //点击拨打电话
                includeHolder.tvCallPhone.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        String phoneNum = listBean.institutionContact;
                        // An empty or null contact shows a toast and skips the listener, so only a
                        // non-empty number produces the "callphone" callback.
                        if (TextUtils.isEmpty(phoneNum)) {
                            ToastUtil.showShort(mContext, "暂未设置电话号码");
                        } else {
                            if (mOnItemClick != null){
                                mOnItemClick.setCheckType(listBean, "callphone");
                            }
                        }
                    }
                });

                //查看路线
                includeHolder.tvRoute.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        if (mOnItemClick != null){
                            mOnItemClick.setCheckType(listBean, "map");
                        }
                    }
                });
            }
        }
    }

    /**
     * Public and may stay null. Category taps do nothing until it is set.
     */
    public OnCheckTypeClick mOnCheckTypeClick;

    public void setOnCheckTypeClick(OnCheckTypeClick onCheckTypeClick) {
        mOnCheckTypeClick = onCheckTypeClick;
    }

    public interface OnCheckTypeClick {
        void setCheckType(MapItemAdapter mapItemAdapter, List<MapBean> list, int position);
    }

    /**
     * Public and may stay null. Taps on item, call and route do nothing until it is set.
     */
    public OnItemClick mOnItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void setCheckType(NearbyBean.ListBean listBean, String type);
    }

    @Override
    public int getItemCount() {
        // Adds one for the header. An empty but non-null list still shows the header, while a null
        // list shows nothing at all.
        return mList == null ? 0 : mList.size() + 1;
    }


    /**
     * Holder for a body row. Its fields are package-visible so that the binding class can set
     * them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_textItem)
        LinearLayout llTextItem;
        @BindView(R.id.tv_callPhone)
        TextView tvCallPhone;
        @BindView(R.id.tv_route)
        TextView tvRoute;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the header row, giving access to the nested grid, the address bar and the address
     * text.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRecyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.address_con)
        ConstraintLayout addressCon;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        public HeadViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
