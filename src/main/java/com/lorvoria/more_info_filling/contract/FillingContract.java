package com.lorvoria.more_info_filling.contract;

import com.lorvoria.more_info_filling.entity.AllFillingBean;

import okhttp3.ResponseBody;

/**
 * Contract for the filling screen. The presenter takes the same uid, op and data arguments as the
 * model. The view gets the loaded AllFillingBean or the raw save response.
 */
public interface FillingContract {
    interface Model{
        void setFillingData(String uid,String op,String data);
        void getFillingData(String uid,String op);
    }

    interface View {
        void showProgress(boolean show);
        void showGetDataSuccessView( AllFillingBean fillingBean);
        void showGetDataFailureView();
        void showSetDataSuccess(ResponseBody msg);
        void showSetDataFail();
    }

    interface Presenter {
        void getFillingDataToServer(String uid,String op);
        void setFillingDataToServer(String uid,String op,String data);
    }
}
