/*
 * Renders a mixed list of profile summaries as rows, reusing each inflated row through a
 * ViewHolder kept in its tag. Group entries get a local drawable chosen from the group type, plus
 * a flag text that shows either the finished marker or the member count followed by 人. Other
 * entries load their avatar URL through Glide and hide the flag. The view and viewHolder fields
 * are overwritten on every getView call, so they only describe the row currently being bound.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.GroupProfile;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.ui.CircleImageView;
import com.utils.moreImages.ImageLoader;

import java.util.List;

public class ProfileSummaryAdapter extends ArrayAdapter<ProfileSummary> {
    /**
     * Layout id used to inflate each new row, the same id handed to ArrayAdapter.
     */
    private int resourceId;
    private View view;
    private ViewHolder viewHolder;//内部类，用于缓存
    private ImageLoader mImageLoader;

    public ProfileSummaryAdapter(Context context, int textViewResourceId, List<ProfileSummary> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in its tag, so the lookups by id are skipped;
        // a new row is inflated and tagged once.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();// 重获取ViewHolder
        } else {//转化布局
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();// 创建一个ViewHolder
            viewHolder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.des = (TextView) view.findViewById(R.id.description);
            viewHolder.textView_meetflag = (TextView) view.findViewById(R.id.textView_meetflag);
            view.setTag(viewHolder);// 绑定ViewHolder对象
        }
        ProfileSummary data = getItem(position);//获取当前项的ProfileSummary实例
        boolean ifGroup = data instanceof GroupProfile;
        // Groups skip the URL load and show a local drawable picked by the group type that
        // GroupInfo reports for this identifier.
        if (ifGroup) {
            viewHolder.textView_meetflag.setVisibility(View.VISIBLE);
            viewHolder.textView_meetflag.setText(((GroupProfile) data).profile.getMemberNum() + "");
            if(GroupInfo.getInstance().getGroupType(data.getIdentify()) == "Public") {
                viewHolder.avatar.setImageResource(R.drawable.head_group);
            }else{
                viewHolder.avatar.setImageResource(R.drawable.head_private_group);
            }
        } else {
            // If the load fails, the profile's own drawable resource is shown instead; RESULT
            // caches the resized image on disk.
            Glide.with(getContext().getApplicationContext())
                    .load(data.getAvatarUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(data.getAvatarRes())
                    .into(viewHolder.avatar);
        }
        viewHolder.name.setText(data.getName());//显示名称
        // This block sets the final flag for groups and replaces the count text set above. A
        // finished meeting shows 已结束; otherwise 12 members, for example, show "12人". Non-group
        // rows must hide the flag, because a recycled row may still show a group's flag.
        if (ifGroup) {//if 里面是群组的逻辑
            GroupProfile data_meet = (GroupProfile) data;
            if (data_meet.isMeetIsFinish()) {//会议结束
                viewHolder.textView_meetflag.setText("已结束");
                viewHolder.textView_meetflag.setVisibility(View.VISIBLE);
            } else {//会议正常
                viewHolder.textView_meetflag.setVisibility(View.VISIBLE);
                viewHolder.textView_meetflag.setText(data_meet.profile.getMemberNum() + "人");
            }
        } else {
            viewHolder.textView_meetflag.setVisibility(View.GONE);
        }
        return view;
    }

    //内部类，用于缓存
    public class ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView des;
        public TextView textView_meetflag;
    }
}
