/*
 * Hands out one shared fragment per tab position: InformationFragment for 0, PictureFragment for
 * 1, IndexFragment for 2. Each is built on the first request and returned from a static cache
 * after that. The cache lives as long as the class, so clear() is what lets a later request build
 * fresh fragments.
 */
package com.lorvoria.mine.fragment;

import android.support.v4.app.Fragment;

import com.lorvoria.base.LazyLoadFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment工厂类
 **/

public class FragmentFactory {
    public static final int INFORMATION = 0;
    public static final int PICTURE = 1;
    public static final int INDEX = 2;

    private static Map<Integer, LazyLoadFragment> mFragmentCache = new HashMap<>();

    public static Fragment createFragment(int position) {

        // Cache lookup comes first, so position 2 yields the same IndexFragment on every call
        // until clear() runs.
        LazyLoadFragment fragment = mFragmentCache.get(position);

        if (fragment != null) {
            return fragment;
        }

        switch (position) {
            case INFORMATION:
                fragment = new InformationFragment();
                break;
            case PICTURE:
                fragment = new PictureFragment();
                break;
            case INDEX:
                fragment = new IndexFragment();
                break;

            default:
                break;
        }

        // A position outside 0 to 2 leaves fragment null, and that null is stored and returned.
        mFragmentCache.put(position, fragment);

        return fragment;
    }

    public static void clear() {
        mFragmentCache.clear();
    }

}
