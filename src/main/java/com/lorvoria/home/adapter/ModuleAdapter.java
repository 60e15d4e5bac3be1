/*
 * Backs an AdapterView list of module names, showing each name with an icon chosen by its exact
 * text and, when the adapter's type is 1, an add marker. getView reuses a row's view through its
 * tag, sets the marker to the already-added image when the name is in the top list, maps the name
 * to an icon, and then routes row taps. A tap goes to the open-view listener if one is set.
 * Otherwise it goes to the add listener with the name, the marker ImageView and the position, so
 * the caller can change that marker directly.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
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

/**
 * 模块Adapter
 */

public class ModuleAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<String> mList;
    private List<String> mListTop;
    /**
     * When set to 1, add_img is shown and its image is set. Any other value leaves add_img as the
     * layout or an earlier bind left it.
     */
    private int mType = 0;

    public ModuleAdapter(Activity activity, List<String> list, List<String> listTop, int type) {
        mActivity = activity;
        mList = list;
        mListTop = listTop;
        mType = type;
    }

    @Override
    public int getCount() {
        // A null or empty list gives a count of zero, so getItem and getView are not called.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A reused row carries its ViewHolder in the tag, which is set below on first inflation,
        // so the view lookups run only once per row view.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_more_module, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        if (mType == 1) {
            holder.add_img.setVisibility(View.VISIBLE);
            // A null or empty top list marks no row as added. For example, a top list holding
            // "会议专区" shows pic_add_already on that row only, and every other row shows
            // ic_more_hover.
            if (mListTop != null && mListTop.size() != 0 && mListTop.contains(mList.get(i))) {
                holder.add_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.pic_add_already));
            } else {
                holder.add_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_more_hover));
            }
        }
        final String item = (String) getItem(i);
        holder.mudule_name.setText(item);
        // A name matching no case leaves type at -1, which matches no case in the second switch,
        // so module_img is left unchanged.
        int type = -1;
        // A switch on a String compares with equals, so a name must match exactly. For example,
        // "活动专区" maps to 0 and "议政大厅" maps to 4.
        switch (item) {
            case "社情民意报送":
                type = 1;
                break;
            case "e家推荐":
                type = 2;
                break;
            case "社会服务":
                type = 3;
                break;
            case "议政大厅":
                type = 4;
                break;
            case "刊物选编":
                type = 5;
                break;
            case "会议专区":
                type = 6;
                break;
            case "党员信息填报":
                type = 7;
                break;
            case "党员培训班":
                type = 8;
                break;
            case "历史资料":
                type = 9;
                break;
            case "各地民革":
                type = 10;
                break;
            case "活动专区":
                type = 0;
                break;
        }
        // Each code from 0 to 10 selects exactly one icon drawable.
        switch (type) {
            case 0:
                holder.module_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon_activity));
                break;
            case 1:
                holder.module_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.pic_straw));
                break;
            case 2:
                holder.module_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.pic_recommend));
                break;
            case 3:
                holder.module_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.pic_index));
                break;
            case 4:
                holder.module_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.pic_house));
                break;
            case 5:
                holder.module_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.pic_book));
                break;
            case 6:
                holder.module_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.pic_meeting));
                break;
            case 7:
                holder.module_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.pic_write));
                break;
            case 8:
                holder.module_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.pic_dypxb));
                break;
            case 9:
                holder.module_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.pic_history));
                break;
            case 10:
                holder.module_img.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.pic_place));
                break;
        }
        final ViewHolder finalHolder = holder;
        // The listener captures this row's item, position and holder. Since getView sets a new
        // listener each time, a tap on a reused row reports its current item.
        holder.mudule_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The open-view listener takes priority, so while it is set the add listener is
                // never called. With both null, taps do nothing.
                if (onOpenNewViewClick != null) {
                    onOpenNewViewClick.openVeiw(item);
                } else if (mOnAddClick != null) {
                    mOnAddClick.OnAdd(item, finalHolder.add_img, i);
                }
            }
        });


        return view;
    }

    /**
     * Public and may stay null. It is used only when no open-view listener is set.
     */
    public OnAddClick mOnAddClick;

    public void setOnAddClick(OnAddClick onAddClick) {
        mOnAddClick = onAddClick;
    }

    public interface OnAddClick {
        //自定义一个item添加点击方法
        void OnAdd(String name, ImageView iv, int index);
    }

    /**
     * Public and may stay null. When set, it receives every row tap.
     */
    public OnOpenNewView onOpenNewViewClick;

    public void setOnOpenNewView(OnOpenNewView onOpenNewView) {
        this.onOpenNewViewClick = onOpenNewView;
    }

    public interface OnOpenNewView {
        void openVeiw(String name);
    }

    /**
     * Holds the row's views, found once by ButterKnife.bind, so getView avoids repeated lookups.
     */
    static class ViewHolder {
        @BindView(R.id.module_img)
        ImageView module_img;
        @BindView(R.id.mudule_rel)
        RelativeLayout mudule_rel;
        @BindView(R.id.mudule_name)
        TextView mudule_name;
        @BindView(R.id.add_img)
        ImageView add_img;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
