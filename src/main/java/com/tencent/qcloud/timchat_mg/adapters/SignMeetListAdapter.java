/*
 * Lists the sign-in records of a meeting, one row per MeetSignInfo, with a cached ViewHolder in
 * each row's tag. When a record's username belongs to a friend, the row takes data from the shared
 * FriendshipInfo: the friend's remark as the name and the friend's avatar URL as the picture.
 * Otherwise it uses the record's real name and face URL. Every text field is set on each bind, so
 * recycled rows never keep an earlier record's values.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.lorvoria.util.MyBase64Utils;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.MeetSignInfo;
import com.tencent.qcloud.ui.CircleImageView;

import java.util.List;

public class SignMeetListAdapter extends BaseAdapter {
    private Context context;
    private List<MeetSignInfo> list;

    public SignMeetListAdapter(Context context, List<MeetSignInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the position rather than the record when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated without attaching them to the parent, and the holder looks up the
        // four views once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_list_activity, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null username skips the friend lookup. A friend with a non-empty remark shows the
        // remark; any other case shows the record's real name.
        if(list.get(position).getUsername() != null && FriendshipInfo.getInstance().isFriend(list.get(position).getUsername())) {
            FriendProfile profile = FriendshipInfo.getInstance().getProfile(list.get(position).getUsername());
            if ((profile.getRemark() != null) && (!profile.getRemark().equals(""))) {
                viewHolder.realName.setText(profile.getRemark());//显示名称
            } else {
                viewHolder.realName.setText(list.get(position).getRealName());
            }
        }else{
            viewHolder.realName.setText(list.get(position).getRealName());
        }

        // The stored mobile number is Base64 and is decoded for display. An empty or null value
        // clears the field instead of being decoded.
        if(TextUtils.isEmpty(list.get(position).getMobile())){
            viewHolder.mobile.setText("");
        }else{
            viewHolder.mobile.setText(MyBase64Utils.base64ToString(list.get(position).getMobile()));
        }

        // State 0 means not signed in and shows 未签到 in gray; any other state shows the record's
        // date line in black.
        if (list.get(position).getState() == 0) {
            viewHolder.dateLine.setText("未签到");
            viewHolder.dateLine.setTextColor(Color.GRAY);
        } else {
            viewHolder.dateLine.setText(list.get(position).getDateLine());
            viewHolder.dateLine.setTextColor(Color.BLACK);
        }

        String faceUrl ;
        if(list.get(position).getUsername() != null && FriendshipInfo.getInstance().isFriend(list.get(position).getUsername())) {
            FriendProfile profile = FriendshipInfo.getInstance().getProfile(list.get(position).getUsername());
            faceUrl = profile.getAvatarUrl();
        }else{
            faceUrl = list.get(position).getFaceUrl();
        }

        // Any load failure falls back to the generic head_other drawable.
        Glide.with(context.getApplicationContext())
                .load(faceUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.head_other)
                .into(viewHolder.avatar);


        return convertView;
    }

    class ViewHolder {
        private CircleImageView avatar;
        private TextView realName;
        private TextView mobile;
        private TextView dateLine;

        public ViewHolder(View view) {
            avatar = view.findViewById(R.id.avatar);
            realName = view.findViewById(R.id.realname);
            mobile = view.findViewById(R.id.mobile);
            dateLine = view.findViewById(R.id.dateLine);
        }
    }
}
