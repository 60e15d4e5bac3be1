/*
 * Stand-in for MessageEvent of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: the observable that hands every
 * message reaching the logged-in user, and every message the presenters send, to its observers.
 */
package com.tencent.qcloud.presentation.event;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

public class MessageEvent extends Observable implements TIMMessageListener {

    private static MessageEvent instance;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static synchronized MessageEvent getInstance() {
        if (instance == null) instance = new MessageEvent();
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage message : list) onNewMessage(message);
        return false;
    }

    /** Tells the observers of message; null only asks them to redraw. */
    public void onNewMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }

    /** Drops the observers and stops listening; the next getInstance starts afresh. */
    public void clear() {
        TIMManager.getInstance().removeMessageListener(this);
        deleteObservers();
        synchronized (MessageEvent.class) {
            if (instance == this) instance = null;
        }
    }
}
