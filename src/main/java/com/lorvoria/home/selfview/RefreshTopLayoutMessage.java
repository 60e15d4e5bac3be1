/*
 * Callback whose implementer receives one boolean, isBelow, through sendMessage.
 */
package com.lorvoria.home.selfview;

public interface RefreshTopLayoutMessage {
    void sendMessage(boolean isBelow);
}
