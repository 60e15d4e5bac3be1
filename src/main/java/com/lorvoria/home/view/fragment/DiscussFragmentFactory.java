/*
 * Hands out one fragment per tab position from 0 to 4 and keeps each in a static map. Repeated
 * calls for the same position return the same instance until clear empties the cache. The map is
 * static, so the cache is shared by every caller.
 */
package com.lorvoria.home.view.fragment;

import android.support.v4.app.Fragment;

import com.lorvoria.base.LazyLoadFragment;

import java.util.HashMap;
import java.util.Map;

public class DiscussFragmentFactory {

    private static Map<Integer,LazyLoadFragment> mFragmentCache= new HashMap<>();

    public static final int ONE = 0;
    public static final int TWO = 1;
    public static final int THREE = 2;
    public static final int FOUR = 3;
    public static final int FIVE = 4;

    public static Fragment createFragment(int position){
        LazyLoadFragment baseFragment = mFragmentCache.get(position);
        if (baseFragment!=null){
            return baseFragment;
        }else {
            // A position outside 0 to 4 leaves baseFragment null. That null is stored and
            // returned, and later calls for the same position return null again.
            switch (position){
                case ONE:
                    baseFragment = new DiscussFragment1();
                    break;
                case TWO:
                    baseFragment = new DiscussFragment2();
                    break;
                case THREE:
                    baseFragment = new DiscussFragment3();
                    break;
                case FOUR:
                    baseFragment = new DiscussFragment4();
                    break;
                case FIVE:
                    baseFragment = new DiscussFragment5();
                    break;
            }
            mFragmentCache.put(position,baseFragment);
            return baseFragment;
        }
    }
    /**
     * Drops every cached fragment, so the next createFragment for any position builds a new
     * instance.
     */
    public static void clear(){
        mFragmentCache.clear();
    }

}
