/*
 * Declares two independent MVP triples: one fetches detail data by targetType, shfwId, uid,
 * realname and word, typed as WebViewBean, and one fetches collection data by uid and listId,
 * typed as CollectBean. The Collect-suffixed names keep both int-code failure callbacks distinct
 * when one class implements both View interfaces.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.CollectBean;
import com.lorvoria.home.entity.WebViewBean;

/**
 * ***********************************************
 * 类的介绍: 论文详情
 * **********************************************
 */
public interface WebViewContract {
    interface View {
        //获取详情数据成功
        void showSuccessView(WebViewBean dataBean);

        //请求失败
        void showFailureView(int code);

    }

    /**
     * All five arguments are Strings, so the compiler cannot catch a swapped order;
     * Presenter.getDataToServer lists them in the same order.
     */
    interface Model {
        //获取服务器详情数据
        void getData(String targetType, String shfwId, String uid, String realname, String word);

    }

    interface Presenter {
        //获取服务器详情数据
        void getDataToServer(String targetType, String shfwId, String uid, String realname, String word);

    }

    interface ViewCollect {
        //获取收藏成功
        void showSuccessViewCollect(CollectBean dataBean);

        //获取收藏失败
        void showFailureViewCollect(int code);

    }

    /**
     * Takes a uid and a listId.
     */
    interface ModelCollect {
        //获取服务器收藏
        void getDataCollect(String uid, String listId);

    }

    interface PresenterCollect {
        //获取服务器收藏
        void getDataToServerCollect(String uid, String listId);

    }
}
