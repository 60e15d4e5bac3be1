/*
 * Callback that receives the clicked view and the entered text when a send action fires.
 */
package com.lorvoria.circle.myinterface;

import android.view.View;

public interface CommentSendClick {
    void onSendClick(View v, String text);
}
