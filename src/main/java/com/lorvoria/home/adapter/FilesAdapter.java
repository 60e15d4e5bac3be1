/*
 * Lists branch files as rows showing name, time and size, and hands a tapped file to a listener.
 * Rows come from item_meetingfile_child and are bound through ButterKnife in ChildrenHolder. The
 * adapter only reports the tap through OnDownLoadClick. What happens with the file is up to
 * whoever registers through setmOnDownLoadClick, and taps before registration are ignored.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.BranchBean;

import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter {
    private Context mContext;
    public List<BranchBean.ListBean.FileBean> mFile;
    /**
     * Public and settable directly or through setmOnDownLoadClick; while null, taps do nothing.
     */
    public OnDownLoadClick mOnDownLoadClick;

    public FilesAdapter(Context context, List<BranchBean.ListBean.FileBean> file_list) {
        mContext = context;
        mFile = file_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_meetingfile_child, parent, false);
        return new ChildrenHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ChildrenHolder holder1 = (ChildrenHolder) holder;
        // Bound only for indices below getItemCount, so mFile is non-null here whenever a row
        // exists.
        final BranchBean.ListBean.FileBean fileBean = mFile.get(i);
        // Every row gets the same pic_file_word icon whatever the file is.
        holder1.imgType.setImageResource(R.mipmap.pic_file_word);
        holder1.tvTitle.setText(fileBean.name);
        holder1.tvTime.setText(fileBean.time);
        holder1.tvSize.setText(fileBean.size);
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one registered after binding still receives
                // taps on rows already shown.
                if (mOnDownLoadClick != null) {
                    mOnDownLoadClick.onDataDownLoad(fileBean);
                }
            }
        });

    }

    public void setmOnDownLoadClick(OnDownLoadClick onDownLoadClick) {
        mOnDownLoadClick = onDownLoadClick;
    }

    public interface OnDownLoadClick {
        void onDataDownLoad(BranchBean.ListBean.FileBean file);
    }


    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        int count = 0;
        if (mFile != null && mFile.size() != 0)
            count = mFile.size();
        return count;
    }

    static class ChildrenHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_type)
        ImageView imgType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.rl_rootview)
        RelativeLayout rlRootview;

        public ChildrenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
