/*
 * Ends whichever operation a SmartRefreshLayout is running, refresh or load-more, passing a
 * failure or success flag; a null layout or one in any other state is left alone.
 */
package com.lorvoria.util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * @Description: 根据刷新布局的状态结束刷新或加载
 * 1、Refreshing	表示当前正在刷新
 * 2、Loading   	表示当前正在加载更多
 */
public class SmartRefreshUtils {
    /**
     * 失败刷新页面
     */
    public static void errorCloseLayout(SmartRefreshLayout mRefreshLayout){
        // The state is checked before each finish call, so calling these while the layout is idle
        // does nothing.
        if(mRefreshLayout!=null && mRefreshLayout.getState() == RefreshState.Refreshing){
            mRefreshLayout.finishRefresh(false);
        }
        if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Loading){
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 成功刷新页面
     */
    public static void successCloseLayout(SmartRefreshLayout mRefreshLayout){
        if(mRefreshLayout!=null && mRefreshLayout.getState() == RefreshState.Refreshing){
            mRefreshLayout.finishRefresh(true);
        }
        if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Loading){
            mRefreshLayout.finishLoadMore(true);
        }
    }
}
