/*
 * Renders home-page module groups as sections of a vlayout DelegateAdapter, each with a title, an
 * unread marker and a horizontal strip of entries. Every bind gives the row's inner RecyclerView a
 * new LinearLayoutManager and a BottomItemAdapter over that group's listData. The group name is
 * mapped to an index, which selects the MainTagBean count field that decides whether the marker
 * shows. Header taps go to the OnItemClick listener. Entry taps open OrganWorkActivity for the
 * 民革医家 group or OfficeWorkActivity for others.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorvoria.R;
import com.lorvoria.home.entity.HomeTagBean;
import com.lorvoria.home.entity.MainTagBean;
import com.lorvoria.home.view.activity.OfficeWorkActivity;
import com.lorvoria.home.view.activity.OrganWorkActivity;

import java.util.List;

public class GridLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HomeTagBean> mGridViewDatas;
    /**
     * Returned unchanged from onCreateLayoutHelper, so this section is laid out by whatever helper
     * the caller passed in.
     */
    private LayoutHelper mHelper;
    /**
     * Supplies the per-group unread counts and is passed on to OfficeWorkActivity; when null, no
     * marker is shown.
     */
    private MainTagBean mMainTagBean;
    public OnItemClick mOnItemClick;

    public GridLayoutAdapter(Context context, List<HomeTagBean> datas, LayoutHelper helper, MainTagBean mainTagBean) {
        mContext = context;
        mGridViewDatas = datas;
        mHelper = helper;
        mMainTagBean = mainTagBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_home, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RecyclerViewItemHolder holder1 = (RecyclerViewItemHolder) holder;
        holder1.tv_title.setText(mGridViewDatas.get(position).groupName);
        // A fresh layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps the previous group's entries or click handler.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder1.mRecyclerView.setLayoutManager(layoutManager);
        final BottomItemAdapter adapter = new BottomItemAdapter(mContext, mGridViewDatas.get(position).listData);
        holder1.mRecyclerView.setAdapter(adapter);
        /**
         * 小红点
         */
        int groupPos = -1;
        // Switching on a String throws NullPointerException if groupName is null. For example,
        // 宣传工作 maps to 2, and any name not listed, including 民革医家, maps to -1.
        switch (mGridViewDatas.get(position).groupName) {
            case "机关工作":
                groupPos = 0;
                break;
            case "组织工作":
                groupPos = 1;
                break;
            case "宣传工作":
                groupPos = 2;
                break;
            case "社会服务工作":
                groupPos = 3;
                break;
            case "参政议政工作":
                groupPos = 4;
                break;
            case "其他":
                groupPos = 5;
                break;
            default:
                groupPos = -1;
                break;
        }

        // For groupPos -1 or a null MainTagBean, tvRead stays hidden.
        holder1.tvRead.setVisibility(View.GONE);
        // Each index reads its own count field: 0 uses jggzAll, 1 zzgzAll, and so on up to 5 with
        // swglAll.
        switch (groupPos) {
            case 0:
                if (mMainTagBean != null) {
                    setNewUnRead(holder1.tvRead, mMainTagBean.jggzAll);
                }
                break;
            case 1:
                if (mMainTagBean != null) {
                    setNewUnRead(holder1.tvRead, mMainTagBean.zzgzAll);
                }
                break;
            case 2:
                if (mMainTagBean != null) {
                    setNewUnRead(holder1.tvRead, mMainTagBean.xcgzAll);
                }
                break;
            case 3:
                if (mMainTagBean != null) {
                    setNewUnRead(holder1.tvRead, mMainTagBean.sfgzAll);
                }
                break;
            case 4:
                if (mMainTagBean != null) {
                    setNewUnRead(holder1.tvRead, mMainTagBean.czyzAll);
                }
                break;
            case 5:
                if (mMainTagBean != null) {
                    setNewUnRead(holder1.tvRead, mMainTagBean.swglAll);
                }
                break;
        }
        /**
         * 点击事件
         */
        holder1.module_lln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    // Reports the section's adapter position; with no listener set, the header tap
                    // does nothing.
                    mOnItemClick.OnItem(position);
                }
            }
        });
        adapter.setOnItemClickListener(new BottomItemAdapter.OnItemClick() {
            @Override
            public void OnItem(int i) {
                // The group is looked up again at tap time through the captured position, and i is
                // the tapped entry's index within that group's listData.
                if ("民革医家".equals(mGridViewDatas.get(position).groupName)) {
                    OrganWorkActivity.startOrganWorkActivity(mContext, mGridViewDatas.get(position).listData.get(i).name, i);
                } else {
                    OfficeWorkActivity.startOfficeWorkActivity(mContext, mGridViewDatas.get(position).listData, mGridViewDatas.get(position).listData.get(i).name,
                            mGridViewDatas.get(position).groupName, mMainTagBean);
                }

            }
        });
    }

    /**
     * Only a non-empty count changes visibility: 0 hides the marker, and any other text such as 3
     * shows it. A null or empty count leaves the GONE state set just before the call.
     */
    private void setNewUnRead(TextView tvRead, String count) {
        if (!TextUtils.isEmpty(count)) {
            if ("0".equals(count)) {
                tvRead.setVisibility(View.GONE);
            } else {
                tvRead.setVisibility(View.VISIBLE);
            }
        }
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tvRead;
        LinearLayout module_lln;
        RecyclerView mRecyclerView;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            module_lln = itemView.findViewById(R.id.module_lln);
            tv_title = itemView.findViewById(R.id.tv_title);
            tvRead = itemView.findViewById(R.id.tv_read);
            mRecyclerView = itemView.findViewById(R.id.mRecyclerView);
        }
    }

    /**
     * Opens the same screens as an entry tap, defaulting to the group's first entry. 民革医家 always
     * opens with name 民革医家 and index 0. Other groups need at least one entry in listData, or
     * get(0) throws.
     */
    public void setRecyclerItemOnClick(int position) {
        if ("民革医家".equals(mGridViewDatas.get(position).groupName)) {
            OrganWorkActivity.startOrganWorkActivity(mContext, "民革医家", 0);
        } else {
            OfficeWorkActivity.startOfficeWorkActivity(mContext, mGridViewDatas.get(position).listData, mGridViewDatas.get(position).listData.get(0).name,
                    mGridViewDatas.get(position).groupName, mMainTagBean);
        }
    }


    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        mOnItemClick = onItemClickListener;
    }

    public interface OnItemClick {
        void OnItem(int i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero sections.
        if (mGridViewDatas == null || mGridViewDatas.size() == 0) {
            return 0;
        }
        return mGridViewDatas.size();
    }
}
