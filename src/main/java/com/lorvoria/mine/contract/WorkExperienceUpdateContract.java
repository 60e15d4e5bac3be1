package com.lorvoria.mine.contract;

import com.lorvoria.mine.entity.WorkExperienceBean;

import java.util.List;

/**
 * Create, edit, list and delete for work-experience entries.
 */
public interface WorkExperienceUpdateContract {
    interface Presenter {
        void newDataToServer(String userId, String token, String task, String work, String companyStart, String companyEnd, boolean isShowProgress);

        /**
         * Same fields and order as newDataToServer, with the entry id inserted after the token.
         */
        void updateDataToServer(String userId, String token, String id, String task, String work, String companyStart, String companyEnd, boolean isShowProgress);

        void listData(String userId, String token, String type, boolean isShowProgress);

        /**
         * Delete takes a type as well as the id, like listData.
         */
        void deleteData(String userId, String token, String id, String type, boolean isShowProgress);
    }

    interface Model {
        void newDataToServer(String userId, String token, String task, String work, String companyStart, String companyEnd);

        void updateDataToServer(String userId, String token, String id, String task, String work, String companyStart, String companyEnd);

        void listData(String userId, String token, String type);

        void deleteData(String userId, String token, String id, String type);
    }

    /**
     * Create, edit and delete all report through showUpdateSuccess and showUpdateFail; a failed
     * list load has no callback of its own.
     */
    interface View {
        void showUpdateSuccess(String message);

        void showUpdateFail(String message);

        void showProgress(boolean isShow);

        void showListDataSuccess(List<WorkExperienceBean> lists);
    }
}
