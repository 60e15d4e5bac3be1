package com.lorvoria.home.contract;

import com.lorvoria.home.entity.PictureCenterBean;

import java.util.List;
import java.util.Map;

/**
 * ***********************************************
 * 图片中心
 * **********************************************
 */
public interface PictureCenterContract {
    /**
     * showSuccessView carries the load type alongside the list, the loadType argument of the
     * requests.
     */
    interface View {
        //成功
        void showSuccessView(List<PictureCenterBean> data, int loadType);

        //失败
        void showFailureView(int code);
    }

    interface Model {
        //请求数据
        void getData(Map<String, String> map, int loadType);
    }

    interface Presenter {
        //请求数据
        void getDataToServer(Map<String, String> map, int loadType);
    }
}
