/*
 * Declares MVP roles for search: a string-map request whose presenter version adds a progress
 * flag, and a click-count request keyed by uid.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.SearchBean;
import com.lorvoria.home.entity.SearchWhereBean;

import java.util.Map;

/**
 * ***********************************************
 * 类的介绍:  搜索
 * **********************************************
 */
public interface SearchContract {
    /**
     * showSuccessView is overloaded, so the argument's static type, SearchBean for hot searches or
     * SearchWhereBean for keyword results, picks which callback runs.
     */
    interface View {
        //显示加载动画
        void showProgress(boolean show);

        //搜索页面热搜成功
        void showSuccessView(SearchBean data);

        //关键词结果页成功
        void showSuccessView(SearchWhereBean data);

        //失败
        void showFailureView();
    }

    interface Model {
        //搜索热搜请求服务器数据
        void getData(Map<String,String> map);
        //点击量
        void getSearchClick(String uid);
    }

    interface Presenter {
        //搜索热搜请求服务器数据
        void getDataToServer(Map<String,String> map,boolean showProgress);
        //点击量
        void getSearchClickToServer(String uid);
    }
}
