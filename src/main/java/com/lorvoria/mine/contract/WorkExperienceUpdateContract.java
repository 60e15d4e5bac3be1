/*
 * Declares roles for creating, editing, listing and deleting work experience entries, each scoped
 * by mod, uid and field. Each Presenter method matches a Model method with the same name and the
 * same arguments, minus the trailing isShowProgress flag.
 */
package com.lorvoria.mine.contract;

import com.lorvoria.mine.entity.WorkExperienceBean;

import java.util.List;

public interface WorkExperienceUpdateContract {
    interface Presenter {
        void newDataToServer(String mod, String uid, String field, String startTime, String endTime, String content, boolean isShowProgress);

        /**
         * Same fields and order as newDataToServer, with the entry id inserted after the field.
         */
        void updateDataToServer(String mod, String uid, String field, String id, String startTime, String endTime, String content, boolean isShowProgress);

        /**
         * Listing needs no entry id, only the mod, uid and field scope.
         */
        void listData(String mod, String uid, String field, boolean isShowProgress);

        /**
         * Delete takes the field as well as the id, like listData.
         */
        void deleteData(String mod, String uid, String field, String id, boolean isShowProgress);
    }

    interface Model {
        void newDataToServer(String mod, String uid, String field, String startTime, String endTime, String content);

        void updateDataToServer(String mod, String uid, String field, String id, String startTime, String endTime, String content);

        void listData(String mod, String uid, String field);

        void deleteData(String mod, String uid, String field, String id);
    }

    /**
     * The View has no callback per operation. showUpdateSuccess and showUpdateFail carry only a
     * message, and only showListDataSuccess carries data, as WorkExperienceBean items of the kind
     * WorkExperienceAdapter displays.
     */
    interface View {
        void showUpdateSuccess(String message);

        void showUpdateFail(String message);

        void showProgress(boolean isShow);

        void showListDataSuccess(List<WorkExperienceBean> lists);
    }
}
