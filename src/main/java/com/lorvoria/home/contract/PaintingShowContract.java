package com.lorvoria.home.contract;

import com.lorvoria.home.entity.PaintingShowBean;

public interface PaintingShowContract {

    interface Model {

        /**
         * showGenre comes before timeType.
         */
        void getData(String showGenre,String timeType);
    }

    interface Presenter {

        void getDataToServer(String showGenre,String timeType);
    }

    interface View {
        void showSuccessView(PaintingShowBean bean);

        void showFailureView(int page);
    }
}
