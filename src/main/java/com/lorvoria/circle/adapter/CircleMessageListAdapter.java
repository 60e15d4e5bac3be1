/*
 * Renders the list of circle notifications. Each row shows the sender's avatar, name and time,
 * then the post's image or, when it has none, its text, and then either a like icon or the comment
 * text. Tapping the avatar or the name does nothing for the current user, opens the profile of a
 * friend, and otherwise opens the add-friend screen with the username and real name. Rows are
 * recycled through a holder stored in the view's tag.
 */
package com.lorvoria.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.lorvoria.circle.customview.MyImageSpan;
import com.lorvoria.circle.entity.CircleMessageListBean;
import com.lorvoria.util.EmojiUtil;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;

import java.util.List;

public class CircleMessageListAdapter extends BaseAdapter {
    private Context context;
    private List<CircleMessageListBean.DataBean> list;

    public CircleMessageListAdapter(Context context, List<CircleMessageListBean.DataBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_message_list, null, false);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        // The avatar is loaded only for a non-empty URL; otherwise the default image is set
        // explicitly, so a recycled row never keeps the previous entry's avatar. RESULT caches the
        // transformed image rather than the source.
        if (list.get(position).getPhoto() != null && !list.get(position).getPhoto().equals("")) {
            Glide.with(context)
                    .load(list.get(position).getPhoto())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(myViewHolder.head_img);
        } else {
            myViewHolder.head_img.setImageResource(R.mipmap.picasso_person_default);
        }
        // A new listener is attached on each bind and reads the list at click time using this
        // bind's position, so it acts on whatever entry sits at that index when tapped.
        myViewHolder.head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserInfo.getInstance().getId().equals(list.get(position).getUsername())){
                    return;
                }
                if (FriendshipInfo.getInstance().isFriend(list.get(position).getUsername())) {
                    ProfileActivity.navToProfile(context, list.get(position).getUsername());
                } else {
                    Intent intent = new Intent(context, AddFriendActivity.class);
                    intent.putExtra("id", list.get(position).getUsername());
                    intent.putExtra("name", list.get(position).getRealname());
                    intent.putExtra("faceUrl", "");
                    context.startActivity(intent);
                }
            }
        });
        // Each branch sets both visibilities, so a recycled row never shows the post image and the
        // post text together.
        if (list.get(position).getImg_app() != null
                && !list.get(position).getImg_app().equals("")) {
            myViewHolder.circle_img.setVisibility(View.VISIBLE);
            myViewHolder.circle_txt.setVisibility(View.GONE);
            Glide.with(context)
                    .load(list.get(position).getImg_app())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(myViewHolder.circle_img);
        } else {
            myViewHolder.circle_img.setVisibility(View.GONE);
            myViewHolder.circle_txt.setVisibility(View.VISIBLE);
            myViewHolder.circle_txt.setText(EmojiUtil.getEmoji(context, list.get(position).getIssuerWord()));
        }
        // Type "1" is a like: the text is a single space, and MyImageSpan over the range 0 to 1
        // replaces exactly that one character with the like icon. Other types show the comment
        // word after emoji conversion.
        if (list.get(position).getType().equals("1")) {//点赞显示图片添加到SpannableString中
            SpannableString spannableString = new SpannableString(" ");
            MyImageSpan imageSpan = new MyImageSpan(context, R.mipmap.pic_zan);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            myViewHolder.textView_comment_word.setText(spannableString);
        } else {
            myViewHolder.textView_comment_word.setText(EmojiUtil.getEmoji(context, list.get(position).getWord()));
        }
        myViewHolder.textView_name.setText(list.get(position).getRealname());
        myViewHolder.textView_time.setText(list.get(position).getTime());
        // Same routing as the avatar click: nothing for oneself, the profile for a friend,
        // add-friend otherwise.
        myViewHolder.textView_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserInfo.getInstance().getId().equals(list.get(position).getUsername())){
                    return;
                }
                if (FriendshipInfo.getInstance().isFriend(list.get(position).getUsername())) {
                    ProfileActivity.navToProfile(context, list.get(position).getUsername());
                } else {
                    Intent intent = new Intent(context, AddFriendActivity.class);
                    intent.putExtra("id", list.get(position).getUsername());
                    intent.putExtra("name", list.get(position).getRealname());
                    intent.putExtra("faceUrl", "");
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views so they are looked up only once per inflated row.
     */
    class MyViewHolder {
        private ImageView head_img, circle_img;
        private TextView circle_txt, textView_name, textView_comment_word, textView_time;

        public MyViewHolder(View view) {
            this.head_img = view.findViewById(R.id.head_img);
            this.circle_img = view.findViewById(R.id.circle_img);
            this.circle_txt = view.findViewById(R.id.circle_txt);
            this.textView_name = view.findViewById(R.id.textView_name);
            this.textView_comment_word = view.findViewById(R.id.textView_comment_word);
            this.textView_time = view.findViewById(R.id.textView_time);
        }
    }
}
