/*
 * Binds each book bean to a two-column card. The cover's width is half the screen less margins,
 * and its height follows the picture's own height-to-width ratio. Pictures load through MyGlide,
 * and missing texts show as empty strings. A tap starts PaintingPicActivity with the book's id and
 * title.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.PaintingBean;
import com.lorvoria.home.view.activity.PaintingPicActivity;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.Utils;

import java.util.List;

/**
 * Exhibition cards in two columns: the cover sized to its picture's proportions, the author's
 * photo and name, title and date. A tap opens the work (PaintingPicActivity: "bid", "name").
 */
public class PaintingAdapter extends RecyclerView.Adapter<PaintingAdapter.Holder> {

    private Context mContext;
    private List<PaintingBean.BookBean> mList;

    public PaintingAdapter(Context context, List<PaintingBean.BookBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_historical_painting, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final PaintingBean.BookBean book = mList.get(position);
        try {
            // This is half of the screen width after taking off 24 pixels: on a 1080-pixel screen,
            // (1080 - 24) / 2 = 528.
            int width = (Utils.getScreenWidth(mContext) - 24) / 2;
            holder.image.getLayoutParams().width = width;
            // The height is scaled in float: img_height 800 and img_width 600 give 800 * 528 / 600
            // = 704.4, truncated to 704. A null or unparsable size throws and goes to the catch,
            // where the width already set on the line above stays as set.
            holder.image.getLayoutParams().height = (int) (Float.parseFloat(book.img_height) * width / Float.parseFloat(book.img_width));
        } catch (RuntimeException e) {
            // no size given: the layout's own size stays
            holder.image.getLayoutParams().height = holder.imageHeight;
        }
        MyGlide.LoadImg(mContext, book.pic, holder.image);
        MyGlide.LoadPersonImg(mContext, book.photo, holder.head);
        holder.title.setText(TextUtils.isEmpty(book.title) ? "" : book.title);
        holder.name.setText(TextUtils.isEmpty(book.realname) ? "" : book.realname);
        // The picture-name line is hidden on every card.
        holder.pictureName.setVisibility(View.GONE);
        holder.date.setText(TextUtils.isEmpty(book.dateline) ? "" : book.dateline);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaintingPicActivity.class);
                intent.putExtra("bid", book.id);
                intent.putExtra("name", book.title);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView head;
        final TextView title;
        final TextView name;
        final TextView pictureName;
        final TextView date;
        final int imageHeight;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image_item);
            head = view.findViewById(R.id.head_img);
            title = view.findViewById(R.id.title);
            name = view.findViewById(R.id.name);
            pictureName = view.findViewById(R.id.picture_name);
            date = view.findViewById(R.id.date);
            // The height is captured before any bind changes the params. This lets the catch
            // branch restore the layout's original height on a recycled holder that an earlier
            // card resized.
            imageHeight = image.getLayoutParams().height;
        }
    }
}
