/*
 * PaintingBean request sent as a String-to-String map, split into Model, Presenter and View;
 * failure reports an int code.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.PaintingBean;

import java.util.Map;

public interface PaintingContract {

    interface Model {

        void getData(Map<String,String> map);
    }

    interface Presenter {

        void getDataToServer(Map<String,String> map);
    }

    interface View {
        void showSuccessView(PaintingBean bean);

        void showFailureView(int code);
    }
}
