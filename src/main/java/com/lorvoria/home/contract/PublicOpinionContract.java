package com.lorvoria.home.contract;

import com.lorvoria.home.entity.PublicOpinionSubmitBean;
import com.lorvoria.home.entity.PublicOpinionTokenBean;
import com.lorvoria.home.entity.SubmitFileBean;
import com.lorvoria.home.entity.UploadInform;

import java.util.List;
import java.util.Map;

/**
 * ***********************************************
 * 类的介绍: 舆情反馈
 * **********************************************
 */
public interface PublicOpinionContract {
    /**
     * The info, token and file steps each have their own progress switch and their own success and
     * failure callbacks.
     */
    interface View {
        //显示获取信息dialog
        void showInformProgress(boolean show);
        //显示获取token
        void getTokenProgress(boolean show);
        //显示获取信息成功
        void getInformSuccess(UploadInform bean);
        //显示获取信息失败
        void getInformFailure();
        //信息获取token失败
        void getTokenFail();
        //信息获取token成功
        void getTokenSuccess(PublicOpinionTokenBean bean, boolean share);
        //显示正在提交内容
        void showFileProgress(boolean show);
        //内容提交成功
        void submitFileSuccess(List<SubmitFileBean> bean);
        //内容提交失败
        void submitFileFail();
        //信息提交到自己服务器成功
        void submitContentSuccess(PublicOpinionSubmitBean bean);
        //失败
        void submitContentFail();
    }

    /**
     * The upload token from getToken is what submitFile needs to send local paths to Qiniu cloud.
     * share is passed through getToken and returned in getTokenSuccess.
     */
    interface Model {
        //获取七牛云上传权限token
        void getToken(String url, Map<String,String> map,boolean share);
        //上传到七牛云
        void submitFile(String url, String auth, List<String> listPath);
        //信息提交到自己服务器
        void submitContent(String url, String auth, Map<String,String> map);
        //获取自己添加的舆情信息
        void getInform(String url,String auth,String uid);
    }

    /**
     * submitFileToServer takes url, then auth, in the same order as submitFile(url, auth, ...).
     * getTokenToServer has no share flag, although getToken needs one.
     */
    interface Presenter {
        //获取自己添加的舆情信息
        void getInformToServer(String url,String auth,String uid,boolean show);
        //获取七牛云上传权限token
        void getTokenToServer(String url,Map<String,String> map,boolean showProgress);
        //上传到七牛云
        void submitFileToServer(String url, String auth, List<String> listPath,boolean show);
        //信息提交到自己服务器
        void submitContent(String url, String auth, Map<String,String> map);
    }
}
