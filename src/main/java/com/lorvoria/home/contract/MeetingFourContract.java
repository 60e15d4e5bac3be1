/*
 * MeetingFourBean request offered both as five Strings and as a String-to-String map, plus a
 * no-argument year request that returns a YearBean.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.YearBean;

import java.util.Map;

public interface MeetingFourContract {

    interface Model {

        /**
         * Five Strings in the order seid, uid, catid, page, year.
         */
        void getData(String seid, String uid, String catid, String page,String year);

        void getData( Map<String,String>  map);

        void getYear();
    }

    interface Presenter {

        void getDataToServer(String seid, String uid, String catid, String page,String year);

        /**
         * Overload of getDataToServer that takes the map form.
         */
        void getDataToServer( Map<String,String>  map);

        void getYearToServer();
    }

    interface View {
        void showSuccessView(MeetingFourBean beans);

        void showFailureView(int code);

        void showGetYearSuccessView(YearBean bean);

    }
}
