package com.lorvoria.home.contract;

import com.lorvoria.home.entity.SearchPersonBean;

/**
 * ***********************************************
 * 类的介绍: 搜索联系人总数,搜索员工
 * **********************************************
 */
public interface SearchPersonContract {
    /**
     * Both requests report through the same SearchPersonBean callback.
     */
    interface View {
        //显示成功
        void showSuccessView(SearchPersonBean bean);

        //显示失败
        void showFailureView(int code);
    }

    /**
     * name, region, zhuzhi, hangye and page are passed as strings.
     */
    interface Model {
        //搜索联系人总数
        void getSearchPersonNum(String uid);

        //搜索员工
        void getData(String name, String region, String zhuzhi, String hangye, String page);
    }

    interface Presenter {
        //搜索联系人总数
        void getSearchPersonNumToServer(String uid);

        //搜索员工
        void getDataToServer(String name, String region, String zhuzhi, String hangye, String page);

    }
}
