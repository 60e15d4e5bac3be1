package com.lorvoria.more_info_filling.contract;

import com.lorvoria.more_info_filling.entity.AllFillingBean;

import okhttp3.ResponseBody;

/**
 * Contract for the filling screen. The presenter takes the same value, dictionary value and id
 * arguments as the model. The view gets the loaded AllFillingBean or the raw save response.
 */
public interface FillingContract {
    interface Model{
        void setFillingData(String value,String dicValue,String dicId);
        void getFillingData(String dicValue,String dicId);
    }

    interface View {
        void showProgress(boolean show);
        void showGetDataSuccessView( AllFillingBean fillingBean);
        void showGetDataFailureView();
        void showSetDataSuccess(ResponseBody msg);
        void showSetDataFail();
    }

    interface Presenter {
        void getFillingDataToServer(String dicValue,String dicId);
        void setFillingDataToServer(String value,String dicValue,String dicId);
    }
}
