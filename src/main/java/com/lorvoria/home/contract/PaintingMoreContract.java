package com.lorvoria.home.contract;

import com.lorvoria.home.entity.PaintingMoreBean;

public interface PaintingMoreContract {

    interface Model {

        /**
         * pictureId comes before showGenre.
         */
        void getData(String pictureId,  String showGenre);
    }

    interface Presenter {

        void getDataToServer(String pictureId,  String showGenre);
    }

    interface View {
        void showSuccessView(PaintingMoreBean bean);

        void showFailureView(int page);
    }
}
