/*
 * Lists meeting participants with an avatar and a name. Tapping a row opens either a profile
 * screen or an add-friend screen. onBindViewHolder loads the photo through MyGlide, sets the name,
 * and stores the bean as the container's tag. The shared click logic then reads that tag. Rows
 * whose username is null or empty ignore clicks.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.home.entity.PersonBean;
import com.lorvoria.util.MyGlide;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;

import java.util.List;

public class MeetingPersonAdapter extends RecyclerView.Adapter {


    private Context mContext;
    List<PersonBean.ListBean> joinList;
    public MeetingPersonAdapter(Context context, List<PersonBean.ListBean> list) {
        this.mContext=context;
        this.joinList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_meeting, parent, false);
        return new MeetViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonBean.ListBean bean = joinList.get(position);
        MeetViewHolder holder1 = (MeetViewHolder) holder;
        // The photo value goes straight to the project's loader, which fills the avatar view.
        MyGlide.LoadPersonImg(mContext,bean.photo,holder1.icon);
        holder1.tvName.setText(bean.name);
        // Storing the bean as the tag lets the click handler read the row's current bean from the
        // clicked view itself.
        holder1.ll.setTag(bean);
        holder1.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonBean.ListBean listBean = (PersonBean.ListBean) v.getTag();
                String username = listBean.username;
                // A null or empty username makes the click do nothing.
                if (username!=null&&!username.equals("")){
                    FriendshipInfo instance = FriendshipInfo.getInstance();
                    // If the shared FriendshipInfo reports the user as a friend, the profile opens
                    // for that username. Otherwise the add-friend screen starts with the username,
                    // name and photo as extras.
                    if (instance.isFriend(username)) {
                        ProfileActivity.navToProfile(mContext, username);
                    } else {
                        Intent intent = new Intent(mContext, AddFriendActivity.class);
                        // The keys "id", "name" and "faceUrl" are the names that AddFriendActivity
                        // receives these values under.
                        intent.putExtra("id",username);
                        intent.putExtra("name", listBean.name);
                        intent.putExtra("faceUrl",listBean.photo);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows. Otherwise each element of joinList becomes one row.
        return joinList == null ? 0 : joinList.size();
    }

    static class MeetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        CircleImageView icon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll)
        RelativeLayout ll;
        MeetViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
