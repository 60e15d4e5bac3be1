/*
 * Turns a group tips element, the first element of an SDK message, into a one-line summary and
 * shows it in the row's centered system-message view with both bubble panels hidden. getSummary
 * picks the wording by tips type and lists changed members by display name. For mute changes it
 * maps the mute length in seconds to a fixed label.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.view.View;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsElemMemberInfo;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.qcloud.timchat_mg.adapters.ChatAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 群tip消息，用于群成员角色发生变化时，给群成员发送提醒
 */
public class GroupTipMessage extends Message {

	/**
	 * Parallel to quietTimeOpt: the label at index i names the duration in seconds at the same
	 * index.
	 */
	String[] quietOpt = {"一分钟","十分钟","一小时","一天"};
	private long[] quietTimeOpt = {60,600,3600,86400};

	public GroupTipMessage(TIMMessage message) {
		this.message = message;
	}

	@Override
	public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
		// Tips render as system text, so both sender panels are hidden before the summary is set.
		viewHolder.leftPanel.setVisibility(View.GONE);
		viewHolder.rightPanel.setVisibility(View.GONE);
		viewHolder.systemMessage.setVisibility(View.VISIBLE);
		viewHolder.systemMessage.setText(getSummary());
	}

	@Override
	public void showMessage(boolean isReply, String replyContent,
							ChatAdapter.ViewHolder viewHolder, Context context) {

	}

	@Override
	public void showMessage(List<Message> mMsgList, ChatAdapter.ViewHolder viewHolder,
							Context context) {
		
	}

	@Override
	public String getSummary() {
		TIMGroupTipsElem tips;

		// Returns null, not an empty string, when the first element is another kind, so callers
		// must handle a null summary.
		if (!(message.getElement(0) instanceof TIMGroupTipsElem)) {
			return null;
		} else {
			tips = (TIMGroupTipsElem) message.getElement(0);
		}
		StringBuilder sb = new StringBuilder();
		switch (tips.getTipsType()) {

		case Join:
			// Each changed member's name is followed by a space; members A and B give "A B "
			// followed by the join string resource.
			Iterator<Map.Entry<String, TIMUserProfile>> iterator = tips
					.getChangedUserInfo().entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, TIMUserProfile> entry = iterator.next();
				sb.append(getName_UserProfile(entry.getValue()));
				sb.append(" ");
			}
			return sb + BaseApplication.getContext().getString(R.string.summary_group_mem_add);
		case CancelAdmin:
			Iterator<Map.Entry<String, TIMUserProfile>> iterator1 = tips
					.getChangedUserInfo().entrySet().iterator();
			while (iterator1.hasNext()) {
				Map.Entry<String, TIMUserProfile> entry = iterator1.next();
				sb.append(getName_UserProfile(entry.getValue()));
				sb.append(" ");
			}
			// The operator's nickname leads, then the space-separated list of affected members.
			return tips.getOpUserInfo().getNickName()+"取消" +sb+"管理员身份";
		case SetAdmin:
			Iterator<Map.Entry<String, TIMUserProfile>> iterator2 = tips
					.getChangedUserInfo().entrySet().iterator();
			while (iterator2.hasNext()) {
				Map.Entry<String, TIMUserProfile> entry = iterator2.next();
				sb.append(getName_UserProfile(entry.getValue()));
				sb.append(" ");
			}
			return tips.getOpUserInfo().getNickName()+"设置"+sb+"为管理员";
		case Kick:
			Iterator<Map.Entry<String, TIMUserProfile>> iterator3 = tips
					.getChangedUserInfo().entrySet().iterator();
			while (iterator3.hasNext()) {
				Map.Entry<String, TIMUserProfile> entry = iterator3.next();
				sb.append(getName_UserProfile(entry.getValue()));
				sb.append(" ");
			}
			return sb + BaseApplication.getContext().getString(R.string.summary_group_mem_kick);
		case Quit:
			// Quit names only the operating user, not the changed-user map.
			return tips.getOpUserInfo().getNickName() + " " + BaseApplication.getContext().getString(R.string.summary_group_mem_quit);
		case ModifyGroupInfo:
			//修改群资料
			return BaseApplication.getContext().getString(R.string.summary_group_info_change);
		case ModifyMemberInfo:
			//禁言等
			List<TIMGroupTipsElemMemberInfo> tipsList=tips.getMemberInfoList();
			Map<String, TIMUserProfile> profileMap=tips.getChangedUserInfo();
			TIMUserProfile profile;
			TIMGroupTipsElemMemberInfo info;
			String tips_info = "";
			if (tipsList == null || tipsList.size() <= 0) {
				return tips_info;
			}
			// Each pass appends one member's change to tips_info, separated by a space.
			for (int i = 0; i < tipsList.size(); i++) {
				info = tipsList.get(i);
				long time = info.getShutupTime();
				// The member identifier looks up the full profile in the changed-user map to get a
				// display name.
				profile = profileMap.get(info.getIdentifier());
				// A shut-up time of 0 means the mute was lifted; a positive time is reported as a
				// mute with its label from getSilence.
				if (time==0){
					tips_info+=(tips_info.isEmpty()?"":" ")+getName_UserProfile(profile)+"禁言被取消";
				}else{
					tips_info+=(tips_info.isEmpty()?"":" ")+getName_UserProfile(profile)+"被禁言"+getSilence(time);

				}

			}
			return tips_info;
		default:
			return "";
		}
	}

	private String getName(TIMGroupMemberInfo info) {
		// Prefers the group name card and falls back to the user id only when the card is exactly
		// empty.
		if (info.getNameCard().equals("")) {
			return info.getUser();
		} else {
			return info.getNameCard();
		}
	}

	private String getName_UserProfile(TIMUserProfile info) {
		// Display name order: nickname, then remark, then identifier, each skipped when null or
		// empty.
		if (info.getNickName()==null||info.getNickName().equals("")){
			if (info.getRemark()==null||info.getRemark().equals("")){
				return info.getIdentifier();
			}else {
				return info.getRemark();
			}
		}else {
			return info.getNickName();
		}
	}

	private String getSilence(long times){
	    // Only exact matches count: 600 returns the ten-minute label, while 900 or any zero or
	    // negative value returns an empty string, leaving the mute text without a duration.
	    if (times>0){
			for (int i=0;i<quietTimeOpt.length;i++){
			    if (times==quietTimeOpt[i]){
			    	return quietOpt[i];
				}
			}
			return "";
		}else{
	    	return "";
		}
	}

	@Override
	public void save() {

	}

}
