/*
 * Defines interfaces for a LearningBean request driven by a String-to-String map and a no-argument
 * data-type request that yields a DataTypeBean.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.DataTypeBean;
import com.lorvoria.home.entity.LearningBean;

import java.util.Map;

public interface LearningContract {

    interface Model {

        void getData(Map<String, String> map);

        void getDataType();
    }

    interface Presenter {

        void getDataToServer(Map<String, String> map);

        void getDataTypeToServer();
    }

    interface View {
        /**
         * The View declares a single failure callback.
         */
        void showFailureView(int code);

        void showSuccessView(LearningBean beans);

        void showDataTypeSuccessView(DataTypeBean bean);
    }
}
