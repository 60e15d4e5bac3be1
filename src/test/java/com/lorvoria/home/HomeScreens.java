package com.lorvoria.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

import com.lorvoria.R;
import com.lorvoria.testing.Session;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** What the home area's tests do on its screens, as a user would. */
final class HomeScreens {

    private HomeScreens() {
    }

    /** Waits until the screen's pull-to-refresh has settled, as a user would before acting. */
    static void settled(Activity a) throws Exception {
        SmartRefreshLayout refresh = a.findViewById(R.id.smartRefreshLayout);
        assertTrue(Session.await(() -> refresh.getState() == RefreshState.None));
    }

    /**
     * Clears ButterKnife's click debounce, a static flag that a click sets and a message posted to
     * the clicked view clears; a click in an earlier test's finished screen can leave it set.
     */
    static void clickable() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper, its clock moving with real time, for about ms milliseconds. */
    static void pause(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        Session.await(() -> System.currentTimeMillis() > end);
    }

    /** The list with the given id, laid out on a 480x800 screen when it asks to be. */
    static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        if (list.isLayoutRequested()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        return list;
    }

    /** Pulls up for the next page once the last load has settled, and waits for the list to grow. */
    static void loadMore(Activity a, RecyclerView list) throws Exception {
        settled(a);
        int before = list.getAdapter().getItemCount();
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        assertTrue(Session.await(() -> list.getAdapter().getItemCount() > before));
    }
}
