/*
 * Base for every chat message type: it wraps an SDK TIMMessage and holds the row-drawing steps
 * that subclasses share. A subclass's showMessage usually calls clearView, adds its content to the
 * panel that getBubbleView returns, and then calls showStatus. getBubbleView sets the time header,
 * picks the left or right panel from the sender and resolves a group sender's display name.
 * showStatus sets bubble backgrounds, padding and minimum heights by message type, and shows the
 * sending, error and read-state views from the send status. The time header depends on setHasTime
 * being called with the previous message before the row is drawn.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.lorvoria.util.DensityUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.qcloud.timchat_mg.adapters.ChatAdapter;
import com.tencent.qcloud.timchat_mg.utils.TimeUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 消息基类
 */
public abstract class Message {
    protected final String TAG = "Message";
    /**
     * The wrapped SDK message. Subclass constructors set it, and most methods here dereference it
     * without a null check.
     */
    TIMMessage message;

    private boolean hasTime;
    private String desc;
    /**
     * Compared in showStatus to choose the read label when the peer-read flag is not set. Both
     * start at 0, which gives "未读".
     */
    public int peerLastMessageIndex = 0;
    public int messageIndex = 0;
    /**
     * When true, getBubbleView shows both read-description views; when false it hides them.
     */
    public boolean isShow;
    public String readDesc;

    public TIMMessage getMessage(){return this.message;}

    /**
     * Returns the container for message content, and as a side effect updates the time header,
     * description and read-description views and the panel visibility. Because of these side
     * effects, calling it more than once per bind, as clearView does, is harmless but repeats the
     * work.
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder holder){
        holder.systemMessage.setVisibility(hasTime?View.VISIBLE:View.GONE);
        holder.systemMessage.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        showDesc(holder);
        showreadDesc(holder,isShow);
        if (message.isSelf()){
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.VISIBLE);
            return holder.rightMessage;
        }else{
            holder.leftPanel.setVisibility(View.VISIBLE);
            holder.rightPanel.setVisibility(View.GONE);
            // Only group conversations show a sender name above incoming messages. One-to-one
            // chats hide it.
            if (message.getConversation().getType() == TIMConversationType.Group){
                holder.sender.setVisibility(View.VISIBLE);

                // First name choice: the group name card if it is non-empty, otherwise the sender
                // profile's nickname, and otherwise the raw sender id.
                String name;
                if (message.getSenderGroupMemberProfile() != null && !TextUtils.isEmpty(message.getSenderGroupMemberProfile().getNameCard())){
                    name = message.getSenderGroupMemberProfile().getNameCard();
                }else if (message.getSenderProfile() != null){
                    name = message.getSenderProfile().getNickName();
                }else {
                    name = message.getSender();
                }

                FriendProfile profile = null;
                if (message.getSenderProfile() != null) {
                    profile = FriendshipInfo.getInstance().getProfile(message.getSenderProfile().getIdentifier());
                }
                // With no friendship profile for the sender, the first name choice is shown and
                // the method returns early.
                if (profile == null){
                    holder.sender.setText(name);
                    return holder.leftMessage;
                }

                String sendername;
                // With a group member profile, a friend who has a non-empty remark is shown by the
                // remark. Otherwise the name card is used if non-empty, and the profile nickname
                // if not. With no group member profile, a friend's non-empty remark wins over the
                // friendship profile name. Example: a friend with remark "Bob" and card "B." shows
                // "Bob"; a non-friend with card "B." shows "B.".
                if (message.getSenderGroupMemberProfile() != null){
                    sendername = FriendshipInfo.getInstance().isFriend(profile.getIdentify())?(profile != null && !TextUtils.isEmpty(profile.getRemark()))?profile.getRemark():(!TextUtils.isEmpty(message.getSenderGroupMemberProfile().getNameCard()))?message.getSenderGroupMemberProfile().getNameCard():message.getSenderProfile().getNickName():(!TextUtils.isEmpty(message.getSenderGroupMemberProfile().getNameCard()))?message.getSenderGroupMemberProfile().getNameCard():message.getSenderProfile().getNickName();
                }else{
                    sendername = FriendshipInfo.getInstance().isFriend(profile.getIdentify())?(!TextUtils.isEmpty(profile.getRemark()))?profile.getRemark():profile.getName():profile.getName();
                }
                holder.sender.setText(sendername);
            }else{
                holder.sender.setVisibility(View.GONE);
            }
            return holder.leftMessage;
        }
    }

    /**
     * Shows or hides both read-description views together, whichever side the message is on.
     */
    private void showreadDesc(ChatAdapter.ViewHolder holder, boolean isShow){
        if (isShow){
            holder.leftMessageDesc.setVisibility(View.VISIBLE);
            holder.rightMessageDesc.setVisibility(View.VISIBLE);
        }else{
            holder.leftMessageDesc.setVisibility(View.GONE);
            holder.rightMessageDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the "type" field of a JSON payload. Null data gives "". Invalid JSON or a missing
     * field also leaves the result "", because the exception is caught before the assignment.
     */
    public String getCustomMessageType(byte[] data){
        if (data == null) return "";
        String type = "";
        try {
            JSONObject jsonObject = new JSONObject(new String(data));
            type = jsonObject.getString("type");
            Log.i("customer-"+"@",type);

        }catch (Exception e){

        }
        return type;
    }
    /**
     * Styles the bubble for element's type and shows the send state. The status is read from this
     * object's message, not from element's, so callers pass this.
     */
    public void showStatus(ChatAdapter.ViewHolder holder, Message element) {

        String type = "";
        if (element instanceof CustomMessage) {
            // For custom messages the first element is assumed to be a TIMCustomElem; another
            // element type would throw a ClassCastException.
            byte[] data = ((TIMCustomElem) element.getMessage().getElement(0)).getData();
            type = data == null ? "" : getCustomMessageType(data);
        }
        // Custom messages other than the "@" and "friend" types are drawn without a bubble, at
        // least 80dp high, with 5dp padding on every side.
        if (element instanceof CustomMessage&&!type.equals("@")&&!type.equals("friend")) {
            holder.leftMessage.setBackground(null);
            holder.leftMessageDesc.setBackground(null);
            holder.leftMessage.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(),80));
            holder.rightMessage.setBackground(null);
            holder.rightMessage.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(),80));
            holder.rightMessageDesc.setBackground(null);
            holder.leftMessageDesc.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5));
            holder.rightMessageDesc.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5));
            holder.leftMessage.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5));
            holder.rightMessage.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5));
        } else {
            holder.leftMessage.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.bg_bubble_gray));
            holder.leftMessageDesc.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.read_gray));
            holder.rightMessage.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.bg_bubble_blue));
            holder.rightMessageDesc.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.read_gray));
            // Incoming bubbles get 10dp on the left and outgoing bubbles 10dp on the right, so the
            // extra space sits on the outer side of each bubble.
            holder.leftMessage.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),10),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5));
            holder.rightMessage.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),10),DensityUtil.dip2px(BaseApplication.getContext(),5));
            holder.rightMessageDesc.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),10),DensityUtil.dip2px(BaseApplication.getContext(),5));
            holder.leftMessageDesc.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),10),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5));
            // Image, video, location and file messages show their own content with no bubble
            // background, so the backgrounds just set are cleared again.
            if (element instanceof ImageMessage||element instanceof VideoMessage||element instanceof LocationMessage||element instanceof FileMessage) {
                holder.leftMessage.setBackground(null);
                holder.rightMessage.setBackground(null);
                holder.leftMessageDesc.setBackground(null);
                holder.rightMessageDesc.setBackground(null);
            } else {
                holder.leftMessage.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.bg_bubble_gray));
                holder.rightMessage.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.bg_bubble_blue));
                holder.leftMessageDesc.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.read_gray));
                holder.rightMessageDesc.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.read_gray));
            }
        }
        // Rows are recycled, so each status sets all three indicators explicitly. Statuses outside
        // these three leave the views as the previous bind left them.
        switch (message.status()) {
            case Sending:
                holder.error.setVisibility(View.GONE);
                holder.sending.setVisibility(View.VISIBLE);
                holder.isRead.setVisibility(View.GONE);
                break;
            case SendSucc:
                holder.error.setVisibility(View.GONE);
                holder.sending.setVisibility(View.GONE);
                holder.isRead.setVisibility(View.VISIBLE);
                break;
            case SendFail:
                holder.error.setVisibility(View.VISIBLE);
                holder.sending.setVisibility(View.GONE);
                // A failed send also hides the incoming panel, leaving only the outgoing side
                // visible.
                holder.leftPanel.setVisibility(View.GONE);
                holder.isRead.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The read label is set only when neither the error nor the sending indicator is visible.
        // The peer-read flag shows "已读". Otherwise messageIndex is compared with
        // peerLastMessageIndex: 5 against 3 gives "已读", and 3 against 3 gives "未读". In every other
        // case the label is emptied.
        if (holder.error.getVisibility()== View.GONE&&holder.sending.getVisibility() == View.GONE){
            Log.e("isread---","read:"+message.isRead()+"; peerReaded"+message.isPeerReaded());
            if (message.isPeerReaded()){
                holder.isRead.setText("已读");
            }else{
                if (messageIndex>peerLastMessageIndex){
                    holder.isRead.setText("已读");
                }else{
                    holder.isRead.setText("未读");
                }
            }
        }else{
            holder.isRead.setText("");
        }
    }

    /**
     * A variant of showStatus that toggles an extra view, kuangjia, instead of the read label. It
     * uses different sizing rules, and as above the status comes from this object's message.
     */
    public void showStatus(ChatAdapter.ViewHolder holder, View kuangjia, Message element) {
        if (element instanceof CustomMessage){

            // Custom messages never get a bubble background in this variant, whatever their type.
            holder.leftMessage.setBackground(null);
            holder.leftMessageDesc.setBackground(null);
            holder.rightMessage.setBackground(null);
            holder.rightMessageDesc.setBackground(null);
            byte[] data = ((TIMCustomElem) element.getMessage().getElement(0)).getData();
            String type = data == null ? "" : getCustomMessageType(data);
            // A "big_file" custom message keeps the outer-side 10dp padding and a 40dp minimum
            // height.
            if ("big_file".equals(type)){
                holder.leftMessage.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),10),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5));
                holder.leftMessageDesc.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),10),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5));
                holder.rightMessage.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),10),DensityUtil.dip2px(BaseApplication.getContext(),5));
                holder.rightMessageDesc.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),10),DensityUtil.dip2px(BaseApplication.getContext(),5));
                holder.leftMessage.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(),40));
                holder.leftMessageDesc.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(),40));
                holder.rightMessage.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(),40));
                holder.rightMessageDesc.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(),40));
            }else {
                // Every other custom type is at least 100dp high with zero padding, so its content
                // fills the bubble edge to edge.
                holder.leftMessage.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(),100));
                holder.leftMessageDesc.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(), 100));
                holder.rightMessage.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(),100));
                holder.rightMessageDesc.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(), 100));
                holder.leftMessage.setPadding(0, 0, 0, 0);
                holder.leftMessageDesc.setPadding(0, 0, 0, 0);
                holder.rightMessage.setPadding(0, 0, 0, 0);
                holder.rightMessageDesc.setPadding(0, 0, 0, 0);
            }
        }else{
            // The same rule as the first showStatus: media and location types drop the background,
            // and all other types get the gray or blue bubble.
            if (element instanceof ImageMessage||element instanceof VideoMessage||element instanceof LocationMessage ||element instanceof FileMessage){
                holder.leftMessage.setBackground(null);
                holder.leftMessageDesc.setBackground(null);
                holder.rightMessageDesc.setBackground(null);
                holder.rightMessage.setBackground(null);
            }else{
                holder.leftMessage.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.bg_bubble_gray));
                holder.rightMessage.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.bg_bubble_blue));
                holder.leftMessageDesc.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.read_gray));
                holder.rightMessageDesc.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.read_gray));
            }
            holder.leftMessage.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),10),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5));
            holder.leftMessageDesc.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),10),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5));
            holder.rightMessage.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),10),DensityUtil.dip2px(BaseApplication.getContext(),5));
            holder.rightMessageDesc.setPadding(DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),5),DensityUtil.dip2px(BaseApplication.getContext(),10),DensityUtil.dip2px(BaseApplication.getContext(),5));
            holder.leftMessage.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(),40));
            holder.leftMessageDesc.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(), 40));
            holder.rightMessage.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(),40));
            holder.rightMessageDesc.setMinimumHeight(DensityUtil.dip2px(BaseApplication.getContext(), 40));
        }
        // kuangjia is visible only after a successful send. It is hidden while sending and after a
        // failure.
        switch (message.status()) {
            case Sending:
                holder.error.setVisibility(View.GONE);
                holder.sending.setVisibility(View.VISIBLE);
                kuangjia.setVisibility(View.GONE);
                break;
            case SendSucc:
                holder.error.setVisibility(View.GONE);
                holder.sending.setVisibility(View.GONE);
                kuangjia.setVisibility(View.VISIBLE);
                break;
            case SendFail:
                holder.error.setVisibility(View.VISIBLE);
                holder.sending.setVisibility(View.GONE);
                holder.leftPanel.setVisibility(View.GONE);
                kuangjia.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    public boolean isSelf() {
        return message.isSelf();
    }

    public void remove(){if (message != null) message.remove();}

    /**
     * 展示消息
     * @param holder 界面元素
     * @param context 显示消息的上下文
     */
    public abstract void showMessage(ChatAdapter.ViewHolder holder, Context context);
    public abstract void showMessage(List<Message> lists, ChatAdapter.ViewHolder holder, Context context);

    public abstract void showMessage(boolean isTime,String readDesc, ChatAdapter.ViewHolder holder, Context context);

    public  abstract void save();

    public boolean getHasTime(){
        return hasTime;
    }

    /**
     * Decides whether a time header appears above this message. The first message (prev null)
     * always gets one. Otherwise a header is shown only when the timestamps differ by more than
     * 300: prev 1000 and this 1301 give true, while 1300 gives false.
     */
    public void setHasTime(TIMMessage prev){
        if (prev == null){
            hasTime = true;
            return;
        }
        hasTime = message.timestamp() - prev.timestamp() > 300 ? true : false;
    }

    public boolean isSendFail(){
        return message.status() == TIMMessageStatus.SendFail;
    }

    public abstract String getSummary();

    /**
     * Removes the old content and click listener from whichever panel matches the sender, so
     * rebinding a recycled row leaves nothing from its previous message.
     */
    protected void clearView(ChatAdapter.ViewHolder holder){
        getBubbleView(holder).removeAllViews();
        getBubbleView(holder).setOnClickListener(null);
    }

    /**
     * A null sender becomes "" so callers can compare or display it without a null check.
     */
    public String getSender() {
        if (message.getSender() == null) {
            return "";
        }
        return message.getSender();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Only hides the outgoing description when desc is null or empty; otherwise the view's
     * visibility is left unchanged.
     */
    private void showDesc(ChatAdapter.ViewHolder holder) {
        if (desc == null || desc.equals("")) {
            holder.rightDesc.setVisibility(View.GONE);
        }
    }

}
