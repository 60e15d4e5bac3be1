package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.YearBean;

import java.util.Map;

public interface MeetingFourContract {

    interface Model {

        /**
         * Five Strings in the order page, pid, filterType, date, userId.
         */
        void getData(String page, String pid, String filterType, String date,String userId);

        /**
         * Overload that takes the request parameters as a String map.
         */
        void getData( Map<String,String>  map);

        /**
         * Takes no arguments.
         */
        void getYear();
    }

    interface Presenter {

        void getDataToServer(String page, String pid, String filterType, String date,String userId);

        void getDataToServer( Map<String,String>  map);

        void getYearToServer();
    }

    interface View {
        void showSuccessView(MeetingFourBean beans);

        void showFailureView(int page);

        void showGetYearSuccessView(YearBean bean);

    }
}
