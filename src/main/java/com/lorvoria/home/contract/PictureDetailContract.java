/*
 * Declares MVP roles for a picture detail screen keyed by a userId and picId pair: the picture
 * list, a download record and historical download counts.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.PictureBean;

import java.util.List;

/**
 * ***********************************************
 * 图片详情
 * **********************************************
 */
public interface PictureDetailContract {
    interface View {
        //显示加载
        void showProgress(boolean show);

        //显示成功
        void showSuccessView(List<PictureBean> data);

        //显示失败
        void showFailureView();
    }

    interface Model {
        //请求服务器数据
        void getData(String userId, String picId);

        //下载
        void getPicDownLoadNum(String userId, String picId);

        //获取历史下载
        void getHistorcalDownPicNum(String userId, String picId);
    }

    /**
     * Only getDataToServer carries showProgress; the View declares no callback typed for either
     * download-count result.
     */
    interface Presenter {
        //请求服务器数据
        void getDataToServer(String userId, String picId, boolean showProgress);

        //下载
        void getPicDownLoadNumToServer(String userId, String picId);

        //获取历史下载
        void getHistorcalDownPicNumToServer(String userId, String picId);
    }
}
