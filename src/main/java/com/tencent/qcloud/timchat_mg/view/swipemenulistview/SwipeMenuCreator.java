package com.tencent.qcloud.timchat_mg.view.swipemenulistview;

/** Fills the swipe menu of a row. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
