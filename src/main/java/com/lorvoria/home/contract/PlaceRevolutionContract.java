package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MechanismBean;
import com.lorvoria.home.entity.PlaceRevolutionBean;

import java.util.Map;

public interface PlaceRevolutionContract {
    /**
     * showSuccessView is overloaded. The click count arrives as a String, not a number.
     */
    interface View {
        //显示加载动画
        void showProgress(boolean show);
        //成功
        void showSuccessView(PlaceRevolutionBean data);
        //失败
        void showFailureView();
        //点击记录
        void showSuccessView(String clickNumBean);

        /**
         * Result of getOrganizationList.
         */
        void showMechanismSuccessView(MechanismBean mechanismBean);
    }

    /**
     * The three click-count requests take only a uid. The corner coordinates in getMarker are
     * strings.
     */
    interface Model {
        //机构分类列表
        void getOrganizationList(Map<String, String> map);
        //请求服务器数据
        void getMarker(String leftLat,String leftLng,String rightLat,String rightLng,String type);
        //获取点击量
        void getPlaceClickNum(String uid);
        //搜索点击量
        void getSearchPlaceClick(String uid);
        //点击进入
        void getInToPlaceClickNum(String uid);
    }

    /**
     * Only the organization and marker requests take a progress flag, and it comes first.
     */
    interface Presenter {
        //机构分类列表
        void getOrganizationDataToServer(boolean showProgress,Map<String, String> map);
        //请求服务器数据
        void getMarkerDataToServer(boolean showProgress,String leftLat,String leftLng,String rightLat,String rightLng,String type);
        //获取点击量
        void getPlaceClickNumToServer(String uid);
        //搜索点击量
        void getSearchPlaceClickToServer(String uid);
        //点击进入
        void getInToPlaceClickNumToServer(String uid);
    }
}
