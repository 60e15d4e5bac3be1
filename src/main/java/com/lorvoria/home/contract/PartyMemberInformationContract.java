/*
 * Declares the view, model and presenter roles for a party-member information screen: main data
 * from a string map, a year list, tab data by type, a file download and joining a group. Each
 * request appears once in Model and once in Presenter, where the presenter version may add a
 * progress or visitor flag. The View declares one success callback per request, one String-message
 * failure callback shared by the rest, and a separate int-code download failure.
 */
package com.lorvoria.home.contract;

import android.content.Context;

import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;

import java.util.Map;

/**
 * ***********************************************
 * 类的介绍:  党员信息
 * **********************************************
 */
public interface PartyMemberInformationContract {
    interface View {
        //获取主体数据成功
        void showSuccessView(PartyMemberBean data);
        //获取年份数据成功
        void showGetYearSuccessView(PartyYearBean bean);
        //获取列表数据成功
        void showGetTabSuccessView(TabDataBean bean);
        //失败
        void showFailureView(String message);
        //进度
        void showGetProgress(boolean isShow);
        //下载文件失败
        void showDownLoadFailView(int code);
        //下载文件成功
        void showDownLoadSuccessView(String path, String name);

        //加入组织成功
        void showJoinGroupSuccessView(String reply,String groupId);
    }

    interface Model {
        //获取主体信息
        void getData(Map<String,String> map);
        //获取年份信息
        void getYear();
        //获取列表数据
        void getTabData(String type);
        //文件下载
        void getDownLoadFile(Context context, String url, String path, String fileName);
        //加入组织
        void getJoinGroup(String op,String groupId,String username);
    }

    /**
     * getJoinGroup puts an isVisiter flag before the three arguments Model.getJoinGroup takes, and
     * the download call appends showProgress after fileName.
     */
    interface Presenter {
        //获取主体信息
        void getDataToServer(Map<String,String> map);
        //获取年份信息
        void getYearToServer();
        //获取列表信息
        void getTabDataToServer(String type,boolean showProgress);
        //文件下载
        void getDownLoadFile(Context context, String url, String path, String fileName,boolean showProgress);
        //加入组织
        void getJoinGroup(boolean isVisiter,String op,String groupId, String username);
    }
}
