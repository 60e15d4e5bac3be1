/*
 * Supplies grid cells for a list of module names; each cell shows the name, a drawable picked by
 * the exact name string, and a delete icon. Cells are recycled through a ViewHolder stored in the
 * view's tag. A drag flow can call hideView to blank one cell, swapView to move an item and keep
 * the blank at its new slot, and showHideView to bring it back. Every mutator calls
 * notifyDataSetChanged so the grid rebinds. Tapping delete only reports the item to the
 * OnDeleteClick listener; removeView is what drops it from the list.
 */
package com.lorvoria.home.selfview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so removeView and swapView also change the list the caller passed in.
     */
    private List<String> strList;
    public OnDeleteClick mOnDeleteClick;
    public OnOpenNewView onOpenNewViewClick;
    /**
     * When 1, the first four positions get no delete icon and all later ones do; other values
     * leave the icon's visibility untouched.
     */
    private int mType = 0;
    /**
     * Index of the cell drawn blank; -1 means none, because no position is negative.
     */
    private int hidePosition = -1;

    public GridViewAdapter(Context context, List<String> strList, int mType) {
        this.context = context;
        this.strList = strList;
        this.mType = mType;
    }

    @Override
    public int getCount() {
        return strList.size();
    }

    @Override
    public String getItem(int position) {
        return strList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnDeleteClick(OnDeleteClick onDeleteClick){
        mOnDeleteClick = onDeleteClick;
    }
    public void setOnOpenNewView(OnOpenNewView onOpenNewView){
        onOpenNewViewClick = onOpenNewView;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_more_module, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The delete icon is shown or hidden on every bind, so a reused cell view gets its own.
        if (mType==1){
            if (position==0||position==1||position==2||position==3) {
                holder.delete_img.setVisibility(View.GONE);
            }else{
                holder.delete_img.setVisibility(View.VISIBLE);
            }
        }
        final String item = getItem(position);

        // The hidden cell uses INVISIBLE rather than GONE, so it keeps its slot and the grid does
        // not shift during a drag. Every other position is set visible again because a recycled
        // view may have been the hidden one.
        if (position != hidePosition){
            holder.mudule_name.setText(item);
            holder.mudule_rel.setVisibility(View.VISIBLE);
            holder.module_img.setVisibility(View.VISIBLE);
        }else{
            holder.mudule_name.setText("");
            holder.mudule_rel.setVisibility(View.INVISIBLE);
            holder.module_img.setVisibility(View.INVISIBLE);
        }

        // The icon is chosen by exact label match; a label with no case keeps whatever drawable
        // the recycled view last held.
        switch (item){
            case "社情民意报送":
            holder.module_img.setImageDrawable(ContextCompat
                    .getDrawable(context, R.mipmap.pic_straw));
                break;
            case "e家推荐":
                holder.module_img.setImageDrawable(ContextCompat
                        .getDrawable(context, R.mipmap.pic_recommend));
                break;
            case "社会服务":
                holder.module_img.setImageDrawable(ContextCompat
                    .getDrawable(context, R.mipmap.pic_index));
                break;
            case "议政大厅":
                holder.module_img.setImageDrawable(ContextCompat
                        .getDrawable(context, R.mipmap.pic_house));
                break;
            case "刊物选编":
                holder.module_img.setImageDrawable(ContextCompat
                        .getDrawable(context, R.mipmap.pic_book));
                break;
            case "会议专区":
                holder.module_img.setImageDrawable(ContextCompat
                        .getDrawable(context, R.mipmap.pic_meeting));
                break;
            case "党员信息填报":
                holder.module_img.setImageDrawable(ContextCompat
                        .getDrawable(context, R.mipmap.pic_write));
                break;
            case "党员培训班":
                holder.module_img.setImageDrawable(ContextCompat
                    .getDrawable(context, R.mipmap.pic_dypxb));
                break;
            case "活动专区":
                holder.module_img.setImageDrawable(ContextCompat
                    .getDrawable(context, R.mipmap.icon_activity));
                break;
            case "历史资料":
                holder.module_img.setImageDrawable(ContextCompat
                        .getDrawable(context, R.mipmap.pic_history));
                break;
            case "各地民革":
                holder.module_img.setImageDrawable(ContextCompat
                        .getDrawable(context, R.mipmap.pic_place));
                break;
        }

        // The listener is replaced on every bind so it captures this position's item, not the one
        // a recycled view showed before.
        holder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteClick!=null){
                    mOnDeleteClick.OnOnDelete(item);
                }
            }
        });
    return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.module_img)
        ImageView module_img;
        @BindView(R.id.mudule_name)
        TextView mudule_name;
        @BindView(R.id.delete_img)
        ImageView delete_img;
        @BindView(R.id.mudule_rel)
        RelativeLayout mudule_rel;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void hideView(int hidePosition){
        this.hidePosition = hidePosition;
        notifyDataSetChanged();
    }
    public void showHideView(){
        hidePosition = -1;
        notifyDataSetChanged();
    }
    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public void removeView(int position){
        strList.remove(position);
        notifyDataSetChanged();
    }
    /**
     * Moves an item only when neither index is one of the first four, which stay fixed. Equal
     * indices move nothing but still set hidePosition.
     */
    public void swapView(int draggedPos, int destPos){
        if (draggedPos != 0 && draggedPos != 1 && draggedPos != 2 && draggedPos != 3
                && destPos != 0 && destPos != 1 && destPos != 2 && destPos != 3){
            //向后移动
            if (draggedPos < destPos) {
                // Example moving later, 5 to 7: a copy of item 5 is inserted at 8. Removing index
                // 5 then shifts everything after it down, so the copy lands at 7.
                strList.add(destPos + 1, getItem(draggedPos));
                strList.remove(draggedPos);
            }
            //向前移动
            else if (draggedPos > destPos) {
                // Example moving earlier, 7 to 5: inserting the copy at 5 pushes the original to
                // 8, so index 8 is the one removed.
                strList.add(destPos, getItem(draggedPos));
                strList.remove(draggedPos + 1);
            }
            // The moved item's new slot stays blank, so the dragged cell remains hidden until
            // showHideView.
            hidePosition = destPos;
            notifyDataSetChanged();
        }
    }
    public interface OnDeleteClick {
        void OnOnDelete(String str);
    }
    public interface OnOpenNewView{
        void openVeiw(String name);
    }
}
