/*
 * Lists file names from one folder, one item_popumenu row each, with an icon picked from the name.
 * Image names get a thumbnail loaded from file_path joined with the name, and other names get a
 * bundled icon. A tap on the row's menu area hands the name to the OnItemClick listener, which is
 * read at tap time so it can be set at any point.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvoria.R;
import com.lorvoria.util.CallOtherOpeanFile;

import java.io.File;
import java.util.ArrayList;

public class HistoricalRecordsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<String> fileDatas;
    public OnItemClick mOnItemClick;
    private String file_path;

    public HistoricalRecordsAdapter(Context mContext, ArrayList<String> fileDatas, String file_path) {
        this.mContext = mContext;
        this.fileDatas = fileDatas;
        this.file_path=file_path;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popumenu, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mholder = (MyViewHolder) holder;
        final String fileName = fileDatas.get(position);
        // The MIME type is used only for the PDF check; the remaining branches test the name's
        // ending.
        String mimeType = CallOtherOpeanFile.getMIMEType(fileName);
        mholder.fileName.setText(fileName);

        if ("application/pdf".equals(mimeType)) {
            mholder.ivPrompt.setImageResource(R.mipmap.icon_pdf);
        } else if (fileName.endsWith(".docx") || fileName.endsWith(".doc")) {
            mholder.ivPrompt.setImageResource(R.mipmap.icon_wps);
        } else if (fileName.endsWith("xls") || fileName.endsWith("xlsx")) {
            mholder.ivPrompt.setImageResource(R.drawable.icon_xls);
        } else if (fileName.endsWith(".jpeg") || fileName.endsWith(".jpg")|| fileName.endsWith(".png")|| fileName.endsWith(".JPG")|| fileName.endsWith(".PNG")) {
            File file = new File(file_path + File.separator + fileName);
            // A thumbnail at 0.1 of full size shows first, and icon_image replaces it if the file
            // cannot be loaded.
            Glide.with(mContext).load(file).thumbnail(0.1f).error(R.mipmap.icon_image).into(mholder.ivPrompt);
        } else if (fileName.endsWith("txt")) {
            mholder.ivPrompt.setImageResource(R.drawable.icon_txt);
        } else {
            //其他格式未知
            mholder.ivPrompt.setImageResource(R.drawable.icon_file_unknown);
        }
        mholder.llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    // The listener gets the bare name, not the name joined with file_path.
                    mOnItemClick.OnItem(fileName);
                }
            }
        });
    }


    public void setOnItemClickListener(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    public interface OnItemClick {
        void OnItem(String fileName);
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0 rows.
        return fileDatas != null && fileDatas.size() != 0 ? fileDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_prompt)
        ImageView ivPrompt;
        @BindView(R.id.tv)
        TextView fileName;
        @BindView(R.id.view)
        View divView;
        @BindView(R.id.ll_menu)
        LinearLayout llMenu;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
