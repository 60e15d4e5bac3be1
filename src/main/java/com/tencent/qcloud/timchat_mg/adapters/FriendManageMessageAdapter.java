/*
 * Builds rows for the friend request list from FriendFuture items: an avatar loaded with Glide,
 * the name, the request note, and a status text chosen by request type. Rows are recycled through
 * convertView, so every call sets each field again, including the status colour. The class also
 * declares two callback interfaces that take a row position.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.tencent.qcloud.timchat_mg.model.FriendFuture;

import java.util.List;

/**
 * 好友申请列表：头像、名称、附言和处理状态。
 */
public class FriendManageMessageAdapter extends ArrayAdapter<FriendFuture> {

    private final int resourceId;

    public FriendManageMessageAdapter(Context context, int resource, List<FriendFuture> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            // 这个列表的行只用于点击处理，不提供删除
            convertView.findViewById(R.id.ll_delete).setVisibility(View.GONE);
        }
        FriendFuture data = getItem(position);
        Resources resources = getContext().getResources();
        // The application context keeps the image load independent of the hosting screen, and
        // head_other is shown when the load fails.
        Glide.with(getContext().getApplicationContext()).load(data.getFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.head_other).into((ImageView) convertView.findViewById(R.id.avatar));
        ((TextView) convertView.findViewById(R.id.name)).setText(data.getName());
        ((TextView) convertView.findViewById(R.id.description)).setText(data.getMessage());
        TextView status = convertView.findViewById(R.id.status);
        // Gray is set first because a recycled row may still carry the highlight colour from an
        // incoming request row.
        status.setTextColor(resources.getColor(R.color.text_gray1));
        switch (data.getType()) {
            // Incoming requests get the agree label in the highlight colour. Outgoing requests
            // show waiting, decided ones show accepted, and any other type falls to the declined
            // text.
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                status.setText(resources.getString(R.string.newfri_agree));
                status.setTextColor(resources.getColor(R.color.main_back));
                break;
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                status.setText(resources.getString(R.string.newfri_wait));
                break;
            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                status.setText(resources.getString(R.string.newfri_accept));
                break;
            default:
                status.setText(resources.getString(R.string.newfri_disagree));
                break;
        }
        return convertView;
    }

    public interface OnDeleteListener {
        void delete(int position);
    }

    public interface OnItemListener {
        void itemListener(int position);
    }
}
