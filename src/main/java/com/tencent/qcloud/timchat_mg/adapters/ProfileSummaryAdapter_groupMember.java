/*
 * Shows group members, or other profile summaries, as list rows. The name carries a label for the
 * member's role and, for friends, is replaced by a non-empty friend remark. Each row's views are
 * found once and cached in a ViewHolder kept in the row's tag. getView resets the avatar, meeting
 * flag and name on every bind because rows are recycled. Friend lookups go through the shared
 * FriendshipInfo instance, so names reflect whatever friend list it holds when the row is bound.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.GroupMemberProfile;
import com.tencent.qcloud.timchat_mg.model.GroupProfile;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.ui.CircleImageView;
import com.utils.moreImages.ImageLoader;

import java.util.List;

public class ProfileSummaryAdapter_groupMember extends ArrayAdapter<ProfileSummary> {
    private int resourceId;
    private View view;
    /**
     * Holder of the row currently being bound; it is replaced on each getView call.
     */
    private ViewHolder viewHolder;//内部类，用于缓存
    private List<ProfileSummary> objects;
    private ImageLoader mImageLoader;
    public ProfileSummaryAdapter_groupMember(Context context, int textViewResourceId, List<ProfileSummary> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        mImageLoader=ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();// 重获取ViewHolder
        } else {//转化布局
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();// 创建一个ViewHolder
            viewHolder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.des = (TextView) view.findViewById(R.id.description);
            viewHolder.textView_meetflag = (TextView)view.findViewById(R.id.textView_meetflag);
            view.setTag(viewHolder);// 绑定ViewHolder对象
        }
        ProfileSummary data = getItem(position);//获取当前项的ProfileSummary实例
        String identify = data.getIdentify();
        Log.i("id名称：",identify);
        // The local drawable goes in first so a recycled row does not keep the previous person's
        // picture while the URL loads; the same drawable is also the fallback if the load fails.
        viewHolder.avatar.setImageResource(data.getAvatarRes());
        Glide.with(getContext().getApplicationContext())
                .load(data.getAvatarUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(data.getAvatarRes())
                .into(viewHolder.avatar);
        // Only a finished meeting shows the 已结束 flag. Every other case hides the flag, which also
        // clears a flag left on a recycled row.
        if(data instanceof GroupProfile){//if 里面是群组的逻辑
            if(((GroupProfile) data).isMeetIsFinish()){//会议结束
                viewHolder.textView_meetflag.setText("已结束");
                viewHolder.textView_meetflag.setVisibility(View.VISIBLE);
            }else{//会议正常
                viewHolder.textView_meetflag.setVisibility(View.GONE);
            }
        }else {
            viewHolder.textView_meetflag.setVisibility(View.GONE);
        }
        //对群主、管理员进行区分
        if (data instanceof GroupMemberProfile) {
            // A null profile means the member is not in the local friend list, so only the profile
            // name can be shown.
            FriendProfile friendProfile = FriendshipInfo.getInstance().getProfile(identify);

            if(friendProfile == null)   //意味着在群组里他还不是我的好友
            {
                // Owner and admin get two spaces and a bracketed label after the name; for
                // example, Ann as owner shows "Ann  【群主】". Plain members get the bare name.
                if(((GroupMemberProfile) data).getRole() == TIMGroupMemberRoleType.Owner){//这个人是群主
                    viewHolder.name.setText(data.getName()+"  【群主】");
                }else if(((GroupMemberProfile) data).getRole() == TIMGroupMemberRoleType.Admin){//这个人是管理员
                    viewHolder.name.setText(data.getName() + "  【管理员】");
                }else{
                    viewHolder.name.setText(data.getName());//显示名称
                }
            }else   //意味着他是我的好友
            {
                // For friends, a remark that is non-null and non-empty replaces the name but keeps
                // the role label; for example, remark Tom on an admin gives "Tom  【管理员】". An empty
                // remark falls back to the profile name.
                if(((GroupMemberProfile) data).getRole() == TIMGroupMemberRoleType.Owner){//这个人是群主
                    if(friendProfile.getRemark() != null && !friendProfile.getRemark().equals(""))
                    {
                        viewHolder.name.setText(friendProfile.getRemark() + "  【群主】");
                    }else
                    {
                        viewHolder.name.setText(data.getName()+"  【群主】");
                    }

                }else if(((GroupMemberProfile) data).getRole() == TIMGroupMemberRoleType.Admin){//这个人是管理员
                    if(friendProfile.getRemark() != null && !friendProfile.getRemark().equals(""))
                    {
                        viewHolder.name.setText(friendProfile.getRemark() + "  【管理员】");
                    }else
                    {
                        viewHolder.name.setText(data.getName()+"  【管理员】");
                    }
                }else{
                    if(friendProfile.getRemark() != null && !friendProfile.getRemark().equals(""))
                    {
                        viewHolder.name.setText(friendProfile.getRemark());
                    }else
                    {
                        viewHolder.name.setText(data.getName());//显示名称
                    }
                }
            }
        }else {
            // Summaries that are not group members show their name unchanged, with no role check.
            viewHolder.name.setText(data.getName());//显示名称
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
