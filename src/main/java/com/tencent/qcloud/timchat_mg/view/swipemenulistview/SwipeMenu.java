package com.tencent.qcloud.timchat_mg.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** The buttons a row uncovers when swiped left, in order from left to right. */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
