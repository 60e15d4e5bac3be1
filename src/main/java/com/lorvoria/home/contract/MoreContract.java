package com.lorvoria.home.contract;

public interface MoreContract {

    interface Model {

        void getData(String uid,String num);
    }

    interface Presenter {

        /**
         * Takes no arguments, while Model.getData takes uid and num.
         */
        void getDataFromNet();
    }

    interface View {
        void showSuccessView(String sdPath);

        void showFailureView(int code);
    }
}
