/*
 * DiscussBean request split into Model, Presenter and View interfaces, taking seid, uid, catid and
 * page as Strings; failure reports an int code.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.DiscussBean;

public interface DiscussContract {

    interface Model {

        void getData(String seid, String uid,String catid,String page);
    }

    interface Presenter {

        void getDataToServer(String seid, String uid,String catid,String page);
    }

    interface View {
        void showSuccessView(DiscussBean bean);

        void showFailureView(int code);
    }
}
