/*
 * Lists institutions. Each row shows a DataBean's institution name, address and type name, and
 * tapping the row opens a WebActivity page for that institution's id, passing its name, a title
 * and its coordinates. The list is stored as passed in and read by position on every bind.
 * getItemViewType returns the position itself, so holders are pooled per position rather than
 * shared between rows.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.MechanismBean;
import com.lorvoria.home.view.activity.WebActivity;

import java.util.List;

/**
 * 机构介绍
 */


public class InstitutionalIntroductionAdapter extends RecyclerView.Adapter
{
    private List<MechanismBean.DataBean> listDatas;
    private Context mContext;

    public InstitutionalIntroductionAdapter(Context context, List<MechanismBean.DataBean> list)
    {
        this.listDatas = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_institutionalintroduction, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        final MyViewHolder myHolder = (MyViewHolder) holder;
        // bean is final so the click listener below reads the values of the row it was bound for.
        final MechanismBean.DataBean bean = listDatas.get(position);
        myHolder.tvName.setText(bean.institutionName);
        myHolder.tvAddress.setText(bean.institutionAddress);
        myHolder.tvType.setText(bean.name);
        myHolder.ivLocation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });
        myHolder.llRoot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without an id no detail URL is built and the tap does nothing. An empty lat or lng
                // is passed as 0, the detail page's own default for a missing position.
                // For example, id "12" gives a URL ending "?id=12".
                if (!TextUtils.isEmpty(bean.id))
                {
                    String url = "https://www.site.example/article/map_detail.php?id=" + bean.id;
                    // lat and lng must be empty or parse as decimal numbers, because
                    // Double.parseDouble throws NumberFormatException otherwise. Example: lat
                    // "31.2" with lng "" passes 31.2 and 0.
                    WebActivity.startWebActivity(mContext, url, bean.institutionName, "机构详情",
                            TextUtils.isEmpty(bean.lat) ? 0 : Double.parseDouble(bean.lat),
                            TextUtils.isEmpty(bean.lng) ? 0 : Double.parseDouble(bean.lng));
                }

            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Null and empty both give 0 rows, so listDatas.get is reached only for a non-empty list.
        return listDatas == null || listDatas.size() == 0 ? 0 : listDatas.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Using the position as the view type stops holders from moving between positions.
        // onCreateViewHolder ignores viewType, so every type inflates the same layout.
        return position;
    }

    /**
     * Gets its five views from ButterKnife.bind in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_location)
        ImageView ivLocation;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public MyViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
