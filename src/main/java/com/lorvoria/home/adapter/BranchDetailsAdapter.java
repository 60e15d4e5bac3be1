/*
 * Shows a detail screen as one RecyclerView list whose rows differ by each entry's lx string.
 * getItemViewType maps lx to a view type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills that holder from the same list entry. File and image rows
 * each host their own nested RecyclerView and adapter. Taps leave the adapter through two optional
 * listeners, and while a listener is null its taps are ignored. The constructor keeps the given
 * list reference, so later changes to that list need the usual notify calls.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lorvoria.home.entity.BranchBean;

import java.util.List;

/**
 * 类描述：详情
 */

public class BranchDetailsAdapter  extends RecyclerView.Adapter {
    /**
     * Receives taps on like rows. The field is public, so it can also be assigned directly instead
     * of through setOnLikeNumClick.
     */
    public OnLikeNumClick mOnLikeNumClick;
    /**
     * View type codes run from 1 to 4, and 0 is left for entries with an unrecognised lx, which
     * fall through to the default view type.
     */
    private static final int IMAGE_TYPE = 4;
    private final int TOP_TYPE = 1;
    private final int NEW_TYPE = 2;
    private final int DATA_TYPE = 3;
    private Context mContext;
    /**
     * Holds the entries in display order, and each entry's lx decides its row kind.
     */
    private List<BranchBean.ListBean> mList;
    public OnDownLoadClick mOnDownLoadClick;

    public BranchDetailsAdapter(Context context, List<BranchBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }
    @Override
    public int getItemViewType(int position) {
        final BranchBean.ListBean titBean = mList.get(position);
        // The constant is compared first, so an entry whose lx is null falls through to the last
        // branch instead of throwing.
        if ("top".equals(titBean.lx)) {
            return TOP_TYPE;
        } else if ("new".equals(titBean.lx)) {
            return NEW_TYPE;
        } else if ("file".equals(titBean.lx)) {
            return DATA_TYPE;
        } else if ("image".equals(titBean.lx)) {
            return IMAGE_TYPE;
        } else {
            // RecyclerView's default view type is 0. Any other lx, null included, therefore gets
            // 0, and onCreateViewHolder builds an InformViewHolder for it.
            return super.getItemViewType(position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (TOP_TYPE == viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_zbjs_detials1, parent, false);
            return new TopViewHolder(view);
        } else if (NEW_TYPE == viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_zbjs_detials2, parent, false);
            return new NewsViewHolder(view);
        } else if (DATA_TYPE == viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_zbjs_detials3, parent, false);
            return new FilesViewHolder(view);
        }else if (IMAGE_TYPE == viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_zbjs_detials4, parent, false);
            return new ImagesViewHolder(view);
        }else {
            // Every view type not matched above builds the inform row, including the 0 that
            // getItemViewType returns for an unknown lx.
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_zbjs_detials5, parent, false);
            return new InformViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Exactly one of the instanceof branches below matches, because each holder class is a
        // separate direct subclass of ViewHolder.
        final BranchBean.ListBean titBean = mList.get(position);

        if (holder instanceof TopViewHolder) {
            final TopViewHolder topViewHolder = (TopViewHolder) holder;
            topViewHolder.tvYear.setText("年度："+titBean.year);
            // Only the string "1" picks the first type label; any other value, null included, gets
            // the second.
            if ("1".equals(titBean.type)){
                topViewHolder.tvType.setText("支部类型：示范支部");
            }else {
                topViewHolder.tvType.setText("支部类型：达标支部");
            }
            topViewHolder.tvRelease.setText("发布人："+titBean.name);
            topViewHolder.tvTime.setText("发布时间："+titBean.addtime);
        }
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            // An empty or null text shows a fixed placeholder, so a recycled row never keeps the
            // previous entry's text.
            if (TextUtils.isEmpty(titBean.text)){
                newsViewHolder.tvContext.setText("暂无建设经验");
            }else {
                newsViewHolder.tvContext.setText(titBean.text);
            }
        }
        if (holder instanceof FilesViewHolder) {
            FilesViewHolder dataViewHolder = (FilesViewHolder) holder;
            // The tips label shows only when the entry has no files. Otherwise the label is
            // hidden, and a fresh vertical list with a new FilesAdapter replaces what this row
            // showed before.
            if (null != titBean.file && titBean.file.size() > 0){
                dataViewHolder.tvTips.setVisibility(View.GONE);
                dataViewHolder.mFileRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                FilesAdapter adapter = new FilesAdapter(mContext,titBean.file);
                dataViewHolder.mFileRecyclerView.setAdapter(adapter);
                // Download taps in the nested list are forwarded to this adapter's listener. The
                // listener is read at tap time, so one set after binding still receives them.
                adapter.setmOnDownLoadClick(new FilesAdapter.OnDownLoadClick() {
                    @Override
                    public void onDataDownLoad(BranchBean.ListBean.FileBean beanList) {
                        if (null != mOnDownLoadClick){
                            mOnDownLoadClick.onDataDownLoad(beanList);
                        }
                    }
                });
            }else {
                dataViewHolder.tvTips.setVisibility(View.VISIBLE);
            }
        }
        if (holder instanceof ImagesViewHolder) {
            ImagesViewHolder imagesViewHolder = (ImagesViewHolder) holder;
            if (null != titBean.file_img && titBean.file_img.size() > 0){
                imagesViewHolder.tvTips.setVisibility(View.GONE);
                // Images scroll sideways, because the nested list uses a horizontal
                // LinearLayoutManager.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                imagesViewHolder.mImageRecyclerView.setLayoutManager(manager);
                ImagesAdapter adapter = new ImagesAdapter(mContext,titBean.file_img);
                imagesViewHolder.mImageRecyclerView.setAdapter(adapter);
            }else {
                imagesViewHolder.tvTips.setVisibility(View.VISIBLE);
            }
        }
        if (holder instanceof InformViewHolder) {
            InformViewHolder informViewHolder = (InformViewHolder) holder;
            informViewHolder.tvZanNum.setText(titBean.like);
                // A me value of "0" shows the first heart image; any other value, null included,
                // shows the second.
                if ("0".equals(titBean.me)){
                    informViewHolder.hartImg.setImageResource(R.mipmap.pic_hart_black);
                }else {
                    informViewHolder.hartImg.setImageResource(R.mipmap.red_hart_black);
                }
            // The tap reports the entry's id and me value along with the position this row was
            // bound at. The listener is read at tap time, so with none set the tap does nothing.
            informViewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mOnLikeNumClick){
                        mOnLikeNumClick.setLikeNum(titBean.id,titBean.me,position);
                    }

                }
            });

        }
    }
    public void setOnLikeNumClick(final OnLikeNumClick onLikeNumClick){
        this.mOnLikeNumClick = onLikeNumClick;
    }

    /**
     * Sets the target for download taps forwarded from nested file lists, and passing null turns
     * forwarding off.
     */
    public void setmOnDownLoadClick(OnDownLoadClick mOnDownLoadClick) {
        this.mOnDownLoadClick = mOnDownLoadClick;
    }

    /**
     * Receives the tapped entry's id, its me value and the adapter position.
     */
    public interface OnLikeNumClick {
        void setLikeNum(String id,String me,int position);
    }
    public interface OnDownLoadClick {
        void onDataDownLoad(BranchBean.ListBean.FileBean beanList);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built with null and shows no rows.
        if (mList == null || mList.size() == 0){
            return 0;
        }
        return mList.size();
    }
    /**
     * Each holder class has ButterKnife fill its annotated fields in the constructor, and a
     * missing or mistyped id throws at that point.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_context)
        TextView tvContext;
        public NewsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_release)
        TextView tvRelease;
        @BindView(R.id.tv_time)
        TextView tvTime;
        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    static class FilesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.mFileRecyclerView)
        RecyclerView mFileRecyclerView;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        public FilesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    static class ImagesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.mImageRecyclerView)
        RecyclerView mImageRecyclerView;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        public ImagesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    static class InformViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hart_img)
        ImageView hartImg;
        @BindView(R.id.tv_zanNum)
        TextView tvZanNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        public InformViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
