/*
 * Four sets of Model, Presenter and View interfaces: a LableBean fetch by userId, and select, add
 * and delete calls keyed by uid and labelName. Select and add also take labelType. Every View in
 * the file reports failure as an int code.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.LableBean;

public interface LableContract {

    interface Model {

        void getData(String userId);
    }

    interface Presenter {

        void getDataToServer(String userId );
    }

    interface View {
        void showSuccessView(LableBean bean);

        void showFailureView(int code);

    }

    //用于判断专题和标签是否存在
    interface SelectModel {

        /**
         * Arguments go in the order uid, labelName, labelType, the same as getAddData.
         */
        void getSelectData(String uid, String labelName, String labelType);
    }

    interface SelectPresenter {

        void getSelectDataToServer(String uid, String labelName, String labelType);
    }

    interface SelectView {
        /**
         * Select, add and delete each report success as a single String flag.
         */
        void showSelectSuccessView(String flag);

        void showSelectFailureView(int code);

    }

    //用于添加专题和标签
    interface AddModel {

        void getAddData(String uid, String labelName, String labelType);
    }

    interface AddPresenter {

        /**
         * Repeats the AddModel arguments without a progress flag.
         */
        void getAddDataToServer(String uid, String labelName, String labelType);
    }

    interface AddView {
        void showAddSuccessView(String flag);

        void showAddFailureView(int code);

    }




    //用于删除专题和标签。
    interface DeleteModel {

        /**
         * Deletion takes uid and labelName, with no labelType.
         */
        void getDeleteData(String uid, String labelName);
    }

    interface DeletePresenter {

        /**
         * Takes the same two Strings as DeleteModel.getDeleteData.
         */
        void getDeleteDataToServer(String uid, String labelName);
    }

    interface DeleteView {
        void showDeleteSuccessView(String flag);

        void showDeleteFailureView(int code);

    }
}
