/*
 * Chooses the app's Message subclass for a TIMMessage from the type of its first element only;
 * later elements play no part in the choice.
 */
package com.tencent.qcloud.timchat_mg.model;

import com.tencent.TIMMessage;

/**
 * 按第一个元素的类型把 TIMMessage 包装成对应的消息类。
 */
public class MessageFactory {

    /**
     * Private constructor: the class is used only through its static method.
     */
    private MessageFactory() {
    }

    /** 没有元素的消息返回 null */
    public static Message getMessage(TIMMessage message) {
        // Callers must handle null, which is returned both for a null message and for one with no
        // elements.
        if (message == null || message.getElementCount() == 0) return null;
        switch (message.getElement(0).getType()) {
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case Video:
                return new VideoMessage(message);
            case File:
                return new FileMessage(message);
            case Location:
                return new LocationMessage(message);
            case GroupTips:
                return new GroupTipMessage(message);
            case Custom:
                return new CustomMessage(message);
            // Every type not listed above, text included, is wrapped as a TextMessage.
            default:
                return new TextMessage(message);
        }
    }
}
