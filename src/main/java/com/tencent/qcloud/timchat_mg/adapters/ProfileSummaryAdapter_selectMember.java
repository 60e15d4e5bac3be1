/*
 * Backs a member picker list. Each row shows a group member's avatar, the name with a friend's
 * remark in parentheses, and either a selection tick or an 已添加 label when the member is already in
 * the group. getView rebuilds every row from the held list, while updataView repaints only the
 * tick of one visible row after its selected state changes, with no full data refresh. The list
 * passed in must hold only GroupMemberProfile entries, since each row casts its item to that type.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.GroupMemberProfile;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.ui.CircleImageView;
import com.utils.moreImages.ImageLoader;

import java.util.List;

public class ProfileSummaryAdapter_selectMember extends ArrayAdapter<ProfileSummary> {
    private int resourceId;
    private View view;
    private ViewHolder viewHolder;//内部类，用于缓存
    private List<ProfileSummary> objects;
    /**
     * Identifiers of people already in the group; null means no one is marked and every row shows
     * the tick.
     */
    private List<String> alreadMember;
    private ImageLoader mImageLoader;

    public ProfileSummaryAdapter_selectMember(Context context, int resource, List<ProfileSummary> objects, List<String> member) {
        super(context, resource, objects);
        resourceId = resource;
        this.objects = objects;
        alreadMember = member;
        mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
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
            viewHolder.chooseTag = (ImageView)view.findViewById(R.id.chooseTag);
            viewHolder.state = (TextView)view.findViewById(R.id.state);
            view.setTag(viewHolder);// 绑定ViewHolder对象
        }
        // Reads the list held in objects, which is the list updataView writes into; the cast fails
        // for any other ProfileSummary type.
        GroupMemberProfile data = (GroupMemberProfile) objects.get(position);//获取当前项的ProfileSummary实例
        String  identify = data.getIdentify();
        Log.i("id名称：",identify);
        viewHolder.avatar.setImageResource(data.getAvatarRes());
        Glide.with(getContext().getApplicationContext())
                .load(data.getAvatarUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(data.getAvatarRes())
                .into(viewHolder.avatar);

        // A friend with a non-empty remark shows the name followed by the remark; for example,
        // name Ann and remark Boss give "Ann(Boss)". Every other case shows the plain name.
        if(FriendshipInfo.getInstance().isFriend(data.getIdentify()))
        {
            FriendProfile friendProfile = FriendshipInfo.getInstance().getProfile(data.getIdentify());
            if(friendProfile.getRemark() != null && !friendProfile.getRemark().equals(""))
            {
                viewHolder.name.setText(data.getName() + "(" + friendProfile.getRemark() + ")");
            }else
            {
                viewHolder.name.setText(data.getName());//显示名称
            }

        }else
        {
            viewHolder.name.setText(data.getName());//显示名称
        }



        // These are the defaults for every bind: the tick is shown with the item's selected state
        // and the label is hidden. The loop below flips them for existing members, and these
        // defaults undo that flip on a recycled row.
        viewHolder.state.setVisibility(View.GONE);
        viewHolder.chooseTag.setVisibility(View.VISIBLE);
        viewHolder.chooseTag.setImageResource(data.isSelected() ? R.drawable.selected : R.drawable.unselected);
        if(alreadMember != null) {
            // Linear scan by identifier; the first match is enough, so the loop stops there.
            for (int ii = 0; ii < alreadMember.size(); ii++) {
                if (data.getIdentify().equals(alreadMember.get(ii))) {//表示已经是群组成员
                    viewHolder.chooseTag.setVisibility(View.GONE);
                    viewHolder.state.setVisibility(View.VISIBLE);
                    viewHolder.state.setText("已添加");
                    break;
                }
            }
        }

        return view;
    }


    /**
     * Visible rows map to ListView children by their offset from the first visible position; with
     * positions 5 to 9 on screen, position 7 is child 2. Only the tick image changes, and the list
     * entry is replaced only when the row is on screen. For an off-screen position the method
     * changes nothing.
     */
    public void updataView(int position, GroupMemberProfile data, ListView mListView) {
        // 得到第一个可见的view的位置
        int visibleFirstPosi = mListView.getFirstVisiblePosition();
        // 得到最后一个可见的view的位置
        int visibleLastPosi = mListView.getLastVisiblePosition();
        if (position >= visibleFirstPosi && position <= visibleLastPosi) {
            // 得到要跟新的item的view，
            View view = mListView.getChildAt(position - visibleFirstPosi);
            ProfileSummaryAdapter_selectMember.ViewHolder holder = (ProfileSummaryAdapter_selectMember.ViewHolder) view.getTag();
            holder.chooseTag.setImageResource(data.isSelected() ? R.drawable.selected : R.drawable.unselected);
            objects.set(position, data);
        }
    }



    //内部类，用于缓存
    public class ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView des;
        public TextView textView_meetflag;
        public ImageView chooseTag;
        public TextView state;
    }
}
