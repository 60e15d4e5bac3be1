/*
 * Stand-in for RefreshEvent of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: the observable a screen fires when
 * the conversation data should be shown again.
 */
package com.tencent.qcloud.presentation.event;

import java.util.Observable;

public class RefreshEvent extends Observable {

    private static final RefreshEvent INSTANCE = new RefreshEvent();

    public static RefreshEvent getInstance() {
        return INSTANCE;
    }

    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}
