/*
 * Wraps the Tencent IM SDK's read-receipt features behind one lazily created shared instance.
 * openReadHz turns receipts on and registers the listener. removeReceiptListener clears that
 * listener. The two setImReadMsgHz overloads mark a one-to-one conversation as read.
 */
package com.tencent.qcloud.timchat_mg.utils;

import android.util.Log;

import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageReceiptListener;

/**
 * 此类用于控制聊天信息频闭未读、已读的显示
 *
 */

public class IMSetting {

    private static IMSetting imSetting;
    TIMManager manager=null;
    TIMConversation conversation=null;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static IMSetting getInstence(){
        if (imSetting==null){
            return imSetting=new IMSetting();
        }
        return imSetting;
    }

    /**
     * 接受回执消息，显示已读的消息回执
     */

    public void openReadHz(TIMMessageReceiptListener listener){

        manager = TIMManager.getInstance();
        manager.enableReadReceipt();
        manager.setMessageReceiptListener(listener);
    }


    /**
     *移除消息已读回执监听
     */

    public void removeReceiptListener(TIMMessageReceiptListener listener){
        // manager is set only by openReadHz, so before that call this does nothing.
        if (manager!=null)
        manager.setMessageReceiptListener(null);
    }


    /**
     *向服务器传递已读消息数据
     */

    public void setImReadMsgHz(String chatId,TIMConversationType conversationType,TIMMessage msg){

        // Only C2C chats are marked read; any other conversation type returns here untouched.
        if (conversationType!=TIMConversationType.C2C){
            return;
        }

        Log.i("readmsg", chatId+":"+msg.isSelf()+":");

        // Messages the user sent are skipped, so only incoming messages get a receipt.
        if (!msg.isSelf()) {
            conversation = TIMManager.getInstance().getConversation(conversationType, chatId);
            // Marks the whole conversation read first, then sends the receipt for this specific
            // message.
            conversation.setReadMessage();
            conversation.setReadMessage(msg, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.i("read_error", ""+s);
                }

                @Override
                public void onSuccess() {
                    Log.i("read_success", "成功");
                }
            });
        }

    }
    /**
     *向服务器传递已读消息数据
     */

    public void setImReadMsgHz(String chatId,TIMConversationType conversationType){

        if (conversationType!=TIMConversationType.C2C){
            return;
        }

        // The conversation field is overwritten on every call, holding only the most recently
        // marked chat.
        conversation = TIMManager.getInstance().getConversation(conversationType, chatId);
        conversation.setReadMessage();

    }




}
