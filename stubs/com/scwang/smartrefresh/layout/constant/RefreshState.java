/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshState. The layout's getState() is the 2.x kernel's
 * and returns the 2.x enum, so the 1.x names the code compares against are that enum's values.
 */
package com.scwang.smartrefresh.layout.constant;

public final class RefreshState {
    public static final com.scwang.smart.refresh.layout.constant.RefreshState Refreshing =
            com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing;
    public static final com.scwang.smart.refresh.layout.constant.RefreshState Loading =
            com.scwang.smart.refresh.layout.constant.RefreshState.Loading;

    private RefreshState() {
    }
}
