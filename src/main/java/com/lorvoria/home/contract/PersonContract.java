package com.lorvoria.home.contract;

import com.lorvoria.home.entity.PersonBean;

/**
 * ***********************************************
 * 党员风采
 * **********************************************
 */
public interface PersonContract {
    /**
     * The join-group success callback carries the reply and the group id.
     */
    interface View {
        //显示进度
        void showProgress(boolean show);
        //成功
        void showSuccessView(PersonBean data);

        //失败
        void showFailureView();

        //加入组织成功
        void showJoijGroupSuccess(String reply,String groupId);
    }

    interface Model {
        //数据
        void getData(String userId, String tid);

        //加入组织
        void getJoinGroup(String op, String groupId, String username);

    }

    /**
     * Only the Presenter takes isShowProgress and isVisiter; the Model methods have neither.
     */
    interface Presenter {
        //数据
        void getDataToServer(String userId, String tid, boolean isShowProgress);
        //加入组织
        void getJoinGroup(boolean isVisiter, String op, String groupId, String username);

    }
}
