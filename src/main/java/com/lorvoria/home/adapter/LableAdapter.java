/*
 * Backs an AdapterView of text labels, each paired by index with a type string from a second list.
 * Type "1" shows the add icon and a blue background, and any other type hides the icon and uses a
 * gray background. A tap on a label calls OnItemClick and a long press calls OnDeleteClick, both
 * with the label, its type and the row's name and add-icon views, so the caller can restyle the
 * row in place. Listeners are public fields, also set through setters, and are read at click time.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;

import java.util.List;

public class LableAdapter extends BaseAdapter
{
    private Activity mActivity;

    private List<String> mList;

    public OnAddClick mOnAddClick;

    public OnItemClick mOnItemClick;

    public OnDeleteClick mOnDeleteClick;

    /**
     * Types line up with mList by index. The list may be shorter, but it must not be null because
     * getView calls size on it.
     */
    private final List<String> mTypeList;

    public LableAdapter(Activity activity, List<String> list, List<String> typelist)
    {
        mActivity = activity;
        mList = list;
        mTypeList = typelist;
    }

    @Override
    public int getCount()
    {
        // Null and empty both give 0 items, so the AdapterView asks getView only for indexes
        // inside mList.
        if (mList != null && mList.size() != 0)
        {
            return mList.size();
        } else
        {
            return 0;
        }
    }

    @Override
    public Object getItem(int i)
    {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The index doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup)
    {

        final String lable = mList.get(i);
        String type = "0";
        // Labels past the end of mTypeList default to type "0". Example: labels [a, b, c] with
        // types ["1"] give a type "1" and b and c type "0".
        if (mTypeList.size() > i)
        {
            type = mTypeList.get(i);
        }
        final String lableType = type;

        ViewHolder viewHolder;
        // A recycled view carries its holder as its tag, which is set at the end of this method. A
        // new view is inflated with no parent and gets a fresh holder.
        if (convertView != null)
        {
            viewHolder = (ViewHolder) convertView.getTag();
        } else
        {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_lable, null);
            viewHolder = new ViewHolder(convertView);
        }
        {
            final ViewHolder holder = viewHolder;
            holder.mudule_name.setText(lable);
            if (lableType.equals("1"))
            {
                holder.add_img.setVisibility(View.VISIBLE);
                holder.mudule_name.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_rectangle_blue_circle));
            } else
            {
                // INVISIBLE rather than GONE keeps the space the icon takes in the layout.
                holder.add_img.setVisibility(View.INVISIBLE);
                holder.mudule_name.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_rectangle_gray_light_circle));
            }

            // Listeners are replaced on every call, so a recycled view always reports the label
            // and type of the row it now shows.
            holder.mudule_rel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (mOnItemClick != null)
                    {
                        mOnItemClick.OnItem(lable, lableType, holder.mudule_name, holder.add_img);
                    }
                }
            });
            holder.mudule_rel.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View view)
                {
                    if (mOnDeleteClick != null)
                    {
                        mOnDeleteClick.OnDelete(lable, lableType, holder.mudule_name, holder.add_img);
                    }
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
            // Storing the holder as the tag is what lets the recycled-view branch above find it.
            convertView.setTag(holder);
        }
        return convertView;
    }

    static class ViewHolder
    {
        @BindView(R.id.mudule_rel)
        ConstraintLayout mudule_rel;
        @BindView(R.id.mudule_name)
        TextView mudule_name;
        @BindView(R.id.add_img)
        ImageView add_img;
        @BindView(R.id.delete_img)
        ImageView delete_img;

        /**
         * Not a RecyclerView holder; ButterKnife.bind fills the fields straight from the inflated
         * view.
         */
        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnAddClick
    {
        void OnAdd();
    }

    public void setOnAddClick(OnAddClick onAddClick)
    {
        mOnAddClick = onAddClick;
    }

    public interface OnItemClick
    {
        void OnItem(String lable, String type, TextView name, ImageView add_img);
    }


    public void setOnItemClick(OnItemClick onItemClick)
    {
        mOnItemClick = onItemClick;
    }

    public interface OnDeleteClick
    {
        void OnDelete(String lable, String type, TextView mudule_name, ImageView add_img);
    }


    public void setOnDeleteClick(OnDeleteClick onDeleteClick)
    {
        mOnDeleteClick = onDeleteClick;
    }
}
