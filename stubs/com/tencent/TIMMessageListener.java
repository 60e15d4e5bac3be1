/*
 * Stand-in for the Tencent IM SDK's TIMMessageListener (the SDK is not served by any registry):
 * told of messages that reach the logged-in user; true stops the later listeners.
 */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
