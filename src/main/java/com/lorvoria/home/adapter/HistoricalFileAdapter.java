/*
 * Lists HistoricalPicBean.DataBean file records, one item_file_popumenu row each. onBindViewHolder
 * writes the file name, a "size - owner - date" line and a type icon. It also hooks a click on the
 * row's menu area to the OnItemClick listener. That listener is held in a field and read at click
 * time, so setOnItemClickListener may be called before or after rows are bound. getItemCount
 * treats a null list as empty.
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
import com.lorvoria.home.entity.HistoricalPicBean;
import com.lorvoria.util.MyGlide;
import com.tencent.qcloud.timchat_mg.utils.TimeUtil;

import java.util.List;

public class HistoricalFileAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<HistoricalPicBean.DataBean> mList;
    public HistoricalFileAdapter.OnItemClick mOnItemClick;

    public HistoricalFileAdapter(Context mContext, List<HistoricalPicBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_file_popumenu, parent, false);
        HistoricalFileAdapter.MyViewHolder holder = new HistoricalFileAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoricalFileAdapter.MyViewHolder mholder = (HistoricalFileAdapter.MyViewHolder) holder;

        // The bean is captured as final so the click listener below reports the record this holder
        // was bound to.
        final HistoricalPicBean.DataBean dataBean = mList.get(position);


        String fileType = dataBean.getFileType();

        // Prefixing with an empty string turns a null name into the text "null" instead of passing
        // null to setText.
        mholder.fileName.setText("" + dataBean.getRealFileName());
        // dateline is formatted as a year-month-day string for the description line.
        String dateStr = TimeUtil.timeStamp2Date(dataBean.getDateline(), "yyyy-MM-dd");

        // The size string loses its last three characters and gets a k, so "20480" shows as "20k".
        // Three characters or fewer become "0." plus the string padded to three digits, so "512"
        // shows as "0.512k" and "5" as "0.005k".
        if (dataBean.getFileSize().length() > 3) {
            String filez = dataBean.getFileSize().substring(0, dataBean.getFileSize().length() - 3);
            mholder.tvDesc.setText(filez + "k - " + dataBean.getRealname() + " - " + dateStr);
        } else {
            // An empty size string becomes "000", so the text starts "0.000k"; a null size throws
            // before either branch.
            mholder.tvDesc.setText("0." + ("000" + dataBean.getFileSize()).substring(dataBean.getFileSize().length()) + "k - " + dataBean.getRealname() + " - " + dateStr);
        }

        // fileType is compared exactly, dot and case included, so ".JPG" or "jpg" falls through to
        // the generic file icon. Only the image types load a preview, built from a fixed host
        // prefix plus the bean's url; every other type uses a bundled icon.
        if (".jpg".equals(fileType) || ".jpeg".equals(fileType) || ".png".equals(fileType)) {

            MyGlide.LoadImg(mContext, "https://www.portal-host.example/" + dataBean.getUrl(), mholder.ivPrompt);
        } else if (".doc".equals(fileType) || ".docx".equals(fileType)) {
            mholder.ivPrompt.setImageResource(R.mipmap.pic_word);
        } else if (".xlsx".equals(fileType) || ".xls".equals(fileType)) {
            mholder.ivPrompt.setImageResource(R.mipmap.pic_excel);
        } else if (".ppt".equals(fileType)) {
            mholder.ivPrompt.setImageResource(R.mipmap.pic_ppt);
        } else if (".txt".equals(fileType)) {
            mholder.ivPrompt.setImageResource(R.mipmap.pic_txt);
        } else if (".mp3".equals(fileType) || ".mp4".equals(fileType) || ".rm".equals(fileType) || ".avi".equals(fileType) || ".wmv".equals(fileType)) {
            mholder.ivPrompt.setImageResource(R.mipmap.pic_vidio);
        } else if (".zip".equals(fileType)) {
            mholder.ivPrompt.setImageResource(R.mipmap.pic_zip);
        } else if (".pdf".equals(fileType)) {
            mholder.ivPrompt.setImageResource(R.mipmap.icon_pdf);
        } else {
            mholder.ivPrompt.setImageResource(R.mipmap.pic_his_file);
        }

        // A new listener is set on each bind, replacing the one left from the holder's previous
        // row.
        mholder.llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.OnItem(dataBean);
                }
            }
        });
    }


    public void setOnItemClickListener(HistoricalFileAdapter.OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface OnItemClick {
        void OnItem(HistoricalPicBean.DataBean dataBean);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        if (mList != null && mList.size() != 0) {
            return mList.size();
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_prompt)
        ImageView ivPrompt;
        @BindView(R.id.tv)
        TextView fileName;

        @BindView(R.id.tv_desc)
        TextView tvDesc;

        @BindView(R.id.view)
        View divView;
        @BindView(R.id.ll_menu)
        RelativeLayout llMenu;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
