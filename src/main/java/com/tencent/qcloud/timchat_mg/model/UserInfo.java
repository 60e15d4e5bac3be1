/*
 * Keeps the signed-in user's identity for the whole process through one shared instance. Every
 * getter reads SharedPreferences through the application context on each call. The setters other
 * than setFaceUrl write only in-memory fields that no getter reads, so a value passed to such a
 * setter is not what its getter returns. setUserInfo copies the stored preferences into those
 * fields, and setFaceUrl writes both the preference and the field. Some keys differ from field
 * names: userName uses "realname", userGroup uses "seidUserName" and faceUrl uses "faceUrlHere".
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;

import com.lorvoria.base.BaseApplication;
import com.lorvoria.util.SharedPreferencesUtils;

/**
 * 当前用户信息
 */
public class UserInfo {

    /**
     * Created eagerly; getInstance also recreates it if the field is ever null.
     */
    private static UserInfo ourInstance = new UserInfo();
    private String id = "";//用户id
    private String userSig;//腾讯云签名
    private String adminid = "";//账号类型
    private String token;//用户访问凭证
    private String uid;//用户id
    private String faceUrl = "";//这一条存图像。
    private String userName = "";//真实姓名
    private String userGroup = "";//用户身份

    public static UserInfo getInstance(){
        if(ourInstance==null){
            ourInstance   = new UserInfo();
        }
        return ourInstance;
    }

    public void setUserInfo(Context context){
        // Prefixing with an empty string turns each stored value into a String whatever type
        // getParam returns.
        setId(""+SharedPreferencesUtils.getParam(context, "id", ""));
        setUserSig(""+SharedPreferencesUtils.getParam(context, "userSig", ""));
        setAdminid(""+SharedPreferencesUtils.getParam(context, "adminid", ""));
        setUid(""+SharedPreferencesUtils.getParam(context, "uid", ""));
        setToken(""+SharedPreferencesUtils.getParam(context, "token", ""));
        setUserName(""+SharedPreferencesUtils.getParam(context, "realname", ""));
        setUserGroup(""+SharedPreferencesUtils.getParam(context, "seidUserName", ""));

    }
    public String getId() {
        return (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "id", "");
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "userSig", "");
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getAdminid() {
        return (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "adminid", "");
    }

    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }

    public String getUid() {
        return (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "uid", "");
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "token", "");
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFaceUrl() {
        return (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "faceUrlHere", "");
    }

    public void setFaceUrl(String faceUrl) {
        // The preference is written before the field, so getFaceUrl returns the new value
        // immediately.
        SharedPreferencesUtils.setParam(BaseApplication.getContext(), "faceUrlHere", faceUrl);
        this.faceUrl = faceUrl;
    }

    public String getUserName() {
        return (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "realname", "");
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserGroup() {
        return (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "seidUserName", "");
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }
}
