/*
 * Lists up to five people who joined a meeting, each row showing an avatar loaded through MyGlide
 * and a name. Tapping a row reads the JoinBean stored as the row's tag and uses its username as
 * id: if FriendshipInfo lists that id as a friend the profile screen opens, otherwise the
 * add-friend screen opens with id, name and photo as extras.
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
import com.lorvoria.home.entity.MeetingBean;
import com.lorvoria.util.MyGlide;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;

import java.util.List;

public class MeetingAdapter extends RecyclerView.Adapter {
    private Context mContext;
    List<MeetingBean.ListBean.JoinBean> joinList;
    public MeetingAdapter(Context mContext,List<MeetingBean.ListBean.JoinBean> joinList) {
        this.mContext = mContext;
        this.joinList = joinList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_meeting, parent, false);
        MeetViewHolder holder = new MeetViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MeetingBean.ListBean.JoinBean bean = joinList.get(position);
        MeetViewHolder hodler = (MeetViewHolder) holder;
        MyGlide.LoadPersonImg(mContext, bean.photo, hodler.icon);
        hodler.tvName.setText(bean.name);
        // The bean is stored on the row so the click handler reads the item from the clicked view
        // itself.
        hodler.ll.setTag(bean);
        hodler.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeetingBean.ListBean.JoinBean bean1 = (MeetingBean.ListBean.JoinBean) view.getTag();
                String id = bean1.username;
                // Members without a username do nothing when tapped.
                if (id==null||id.equals(""))
                    return;
                if (FriendshipInfo.getInstance().isFriend(id)) {
                    ProfileActivity.navToProfile(mContext, id);
                } else {
                    // The add-friend screen receives the member's id, display name and photo URL
                    // under the keys id, name and faceUrl.
                    Intent intent = new Intent(mContext, AddFriendActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("name", bean1.name);
                    intent.putExtra("faceUrl", bean1.photo);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Caps the count at five: 3 members give 3 and 8 members give 5, so only the first five
        // list entries are ever bound.
        if (joinList==null){
            return 0;
        }else if (joinList.size()<5){
            return joinList.size();
        }else {
            return 5;
        }

    }

    static class MeetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        CircleImageView icon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll)
        RelativeLayout ll;

        MeetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
