/*
 * Stand-in for the Baidu map SDK's DistrictSearch (com.baidu.mapapi.search.district), an online
 * boundary search. The code sets it up but never starts a search, so it only keeps its listener.
 */
package com.baidu.mapapi.search.district;

public class DistrictSearch {

    private OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
