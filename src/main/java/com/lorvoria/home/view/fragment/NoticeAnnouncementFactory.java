/*
 * Keeps one fragment per tab position in a static map. createFragment returns the cached instance,
 * or builds NoticFragment for NOTIC or BulletinFragment for BULLETIN and caches it. clear empties
 * the cache.
 */
package com.lorvoria.home.view.fragment;

import android.support.v4.app.Fragment;

import com.lorvoria.base.LazyLoadFragment;

import java.util.HashMap;
import java.util.Map;

public class NoticeAnnouncementFactory {

    public static final int NOTIC = 0;
    public static final int BULLETIN = 1;

    /**
     * Static, so cached fragments outlive any single activity until clear() is called.
     */
    private static Map<Integer, LazyLoadFragment> mFragmentCache = new HashMap<>();

    public static Fragment createFragment(int position) {
        LazyLoadFragment fragment = mFragmentCache.get(position);
        if (fragment != null) {
            return fragment;
        }
        // Any position other than NOTIC or BULLETIN leaves fragment null; that null is stored and
        // returned.
        switch (position) {
            case NOTIC://通知公告
                fragment = new NoticFragment();
                break;
            case BULLETIN://通报
                fragment = new BulletinFragment();
                break;
        }
        // Fragments built here get no arguments, so NoticFragment's "noticId" lookup has nothing
        // to read.
        mFragmentCache.put(position, fragment);
        return fragment;
    }

    public static void clear() {
        mFragmentCache.clear();
    }
}
