/*
 * Callback that reports a single int position to whoever implements it.
 */
package com.lorvoria.more_info_filling.view;

public interface RefreshViewMessage {
    void sendMessage(int position);
}
