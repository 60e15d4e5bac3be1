/*
 * Shows a list of files as menu rows in a RecyclerView, each with a label, an icon chosen by MIME
 * type and an optional bottom divider. Every entry in files is a list of strings: index 0 is the
 * file path and index 1 the label. A tap on a row goes to the registered listener with the
 * position as a string and that entry.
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

import java.util.List;

public class PartyMemberMenuAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<List<String>> files;
    private boolean div; //是否显示底部的view
    private OnItemMenuClickListener onItemMenuClickListener;
    public PartyMemberMenuAdapter(Context mContext, List<List<String>> files, boolean div) {
           this.mContext= mContext;
           this.files = files;
           this.div = div;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popumenu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
          MenuViewHolder menuViewHolder = (MenuViewHolder)holder;
          // Each entry needs at least two strings, since both index 0 and index 1 are read below.
          List<String> list = files.get(position);

          menuViewHolder.tv.setText(list.get(1));
          String path = list.get(0);
          String mime = CallOtherOpeanFile.getMIMEType(path);
          // JPEG and PNG files are loaded by Glide from their own path, with an 8 percent
          // thumbnail first and icon_image on error. PDFs get icon_pdf, and any other MIME value
          // gets icon_wps.
          if("image/jpeg".equals(mime) || "image/png".equals(mime)){ //文件图片
              Glide.with(mContext).load(list.get(0)).error(R.mipmap.icon_image).thumbnail(0.08f).into(menuViewHolder.ivPrompt );
          }else if("application/pdf".equals(mime)) { //PDF文件
              menuViewHolder.ivPrompt.setImageResource(R.mipmap.icon_pdf);
          } else { //office文件
              menuViewHolder.ivPrompt.setImageResource(R.mipmap.icon_wps);
          }

          // The divider state is set in both branches on every bind, so a recycled row never keeps
          // an earlier visibility.
          if(div){
               menuViewHolder.divView.setVisibility(View.VISIBLE);
          }else{
              menuViewHolder.divView.setVisibility(View.GONE);
          }

         menuViewHolder.llMenu.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // The listener is read when the tap happens, so one registered after binding
                 // still gets clicks; with none set, taps do nothing.
                 if(onItemMenuClickListener != null){
                     onItemMenuClickListener.menu(position+"", files.get(position));
                 }
             }
         });
    }

    public  void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener){
           this.onItemMenuClickListener = onItemMenuClickListener;
    }

    public interface OnItemMenuClickListener {
          void menu(String position, List<String> file);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return files == null ? 0 : files.size();
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_prompt)
        ImageView ivPrompt;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.ll_menu)
        LinearLayout llMenu;
        @BindView(R.id.view)
        View divView;
        MenuViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
