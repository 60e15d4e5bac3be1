/*
 * Plain data holder for one user: id, three levels of the jurisdiction the user belongs to, three
 * levels of the user's default jurisdiction, mobile number and real name. Mobile and real name
 * start as empty strings while the other fields start as null, so before any setter runs only
 * those two getters avoid returning null.
 */
package com.tencent.qcloud.timchat_mg.model;

public class UserDic {
    private String uid;//用户id
    private String dic1;//用户所属辖区第一级
    private String dic2;//用户所属辖区第二级
    private String dic3;//用户所属辖区第三级
    private String dydic1;//用户默认辖区第一级
    private String dydic2;//用户默认辖区第二级
    private String dydic3;//用户默认辖区第三级
    private String mobile="";//用户电话号码
    private String realname="";//真实姓名

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDic1() {
        return dic1;
    }

    public void setDic1(String dic1) {
        this.dic1 = dic1;
    }

    public String getDic2() {
        return dic2;
    }

    public void setDic2(String dic2) {
        this.dic2 = dic2;
    }

    public String getDic3() {
        return dic3;
    }

    public void setDic3(String dic3) {
        this.dic3 = dic3;
    }

    public String getDydic1() {
        return dydic1;
    }

    public void setDydic1(String dydic1) {
        this.dydic1 = dydic1;
    }

    public String getDydic2() {
        return dydic2;
    }

    public void setDydic2(String dydic2) {
        this.dydic2 = dydic2;
    }

    public String getDydic3() {
        return dydic3;
    }

    public void setDydic3(String dydic3) {
        this.dydic3 = dydic3;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
