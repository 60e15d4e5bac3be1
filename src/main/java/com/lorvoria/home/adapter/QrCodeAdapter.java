/*
 * Shows each file entry by its name and reports taps by row index, leaving the download to the
 * listener.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoria.R;

import java.util.List;

/**
 * The files of a meeting signed in to by QR code; each entry is [url, name]. A tap asks the screen
 * to download the file.
 */
public class QrCodeAdapter extends RecyclerView.Adapter<QrCodeAdapter.FileHolder> {
    private Context mContext;
    private List<List<String>> mFiles;
    private OnFileDownLoadListener mListener;

    public interface OnFileDownLoadListener {
        /**
         * Receives the list index of the tapped file, which points at the same entry in the files
         * list passed to the constructor.
         */
        void itemClick(int position);
    }

    public QrCodeAdapter(Context context, List<List<String>> files) {
        mContext = context;
        mFiles = files;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(mContext).inflate(R.layout.item_qr_code_file, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, final int position) {
        // Index 1 holds the name, so every entry needs at least two elements.
        holder.tvName.setText(mFiles.get(position).get(1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reports the position this row was bound with.
                    mListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null file list counts as empty.
        return mFiles == null ? 0 : mFiles.size();
    }

    public void setOnFileDownLoadListener(OnFileDownLoadListener listener) {
        mListener = listener;
    }

    static class FileHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        FileHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
