package com.lorvoria.home.contract;

import com.lorvoria.home.entity.PaintingDetailBean;

public interface PaintingDetailContract {

    interface Model {

        /**
         * id comes before userId.
         */
        void getData(String id,String userId );
    }

    interface Presenter {

        void getDataToServer(String id,String userId );
    }

    interface View {
        void showSuccessView(PaintingDetailBean bean);

        void showFailureView(int page);
    }
}
