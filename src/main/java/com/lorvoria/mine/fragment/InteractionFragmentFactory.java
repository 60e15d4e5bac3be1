/*
 * Caches one fragment for each of two tab positions, building UNProcessedFragment or
 * ProcessedFragment on the first request for that position. Later requests return the stored
 * instance. The map is static, so it outlives any one host screen, and clear() is what makes the
 * next request create new fragments.
 */
package com.lorvoria.mine.fragment;

import android.support.v4.app.Fragment;

import com.lorvoria.base.LazyLoadFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment工厂类
 */

public class InteractionFragmentFactory {
    public static final int UNPROCESSED = 0;
    public static final int PROCESSED = 1;

    private static Map<Integer, LazyLoadFragment> mFragmentCache = new HashMap<>();

    public static Fragment createFragment(int position) {
        // Repeat calls for a position return the stored instance without constructing a new one.
        LazyLoadFragment fragment = mFragmentCache.get(position);
        if (fragment != null) {
            return fragment;
        }
        switch (position) {
            case UNPROCESSED:
                // UNPROCESSED (0) builds UNProcessedFragment, and PROCESSED (1) builds
                // ProcessedFragment.
                fragment = new UNProcessedFragment();
                break;
            case PROCESSED:
                fragment = new ProcessedFragment();
                break;
            default:
                break;
        }
        // Any position other than 0 or 1 leaves fragment null, so null is stored and returned.
        mFragmentCache.put(position, fragment);
        return fragment;
    }

    public static void clear() {
        mFragmentCache.clear();
    }
}
