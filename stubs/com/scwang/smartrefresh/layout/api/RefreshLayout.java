/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: the 2.x kernel's interface under
 * the 1.x name, so the layout passed to 1.x listeners offers the same calls.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
