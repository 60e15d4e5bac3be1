package com.lorvoria.home.contract;

public interface MoreContract {

    interface Model {

        void getData(String categoryId,String saveName);
    }

    interface Presenter {

        /**
         * Takes no arguments, while Model.getData takes categoryId and saveName.
         */
        void getDataFromNet();
    }

    interface View {
        void showSuccessView(String sdPath);

        void showFailureView(int page);
    }
}
