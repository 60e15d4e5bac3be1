/*
 * Gathers one set of entered data into a single object: a UserBaseBean, an EducationBean and a
 * WorkBean, plus lists for the repeated rows. Every getter returns the stored reference, null
 * until set, and setters keep the caller's object without copying.
 */
package com.lorvoria.more_info_filling.entity;

import java.util.List;

public class InfoFillingBean {
    private UserBaseBean userBaseBean;
    private EducationBean educationBean;
    private WorkBean workBean;
    /**
     * homeBeanList and sociologyBeanList share the HomeBean element type, so one row class serves
     * both lists.
     */
    private List<HomeBean> homeBeanList;
    private List<HomeBean> sociologyBeanList;
    private List<AwardBean> awardBeanList;
    /**
     * The unqualified ResumeBean here resolves to the top-level entity.ResumeBean, not
     * AllFillingBean.ResumeBean, so rows from an AllFillingBean resume list must be converted
     * before they fit.
     */
    private List<ResumeBean> resumeBeanList;

    public List<AwardBean> getAwardBeanList() {
        return awardBeanList;
    }

    public void setAwardBeanList(List<AwardBean> awardBeanList) {
        this.awardBeanList = awardBeanList;
    }

    public EducationBean getEducationBean() {
        return educationBean;
    }

    public void setEducationBean(EducationBean educationBean) {
        this.educationBean = educationBean;
    }

    public List<HomeBean> getHomeBeanList() {
        return homeBeanList;
    }

    public void setHomeBeanList(List<HomeBean> homeBeanList) {
        this.homeBeanList = homeBeanList;
    }

    public List<ResumeBean> getResumeBeanList() {
        return resumeBeanList;
    }

    public void setResumeBeanList(List<ResumeBean> resumeBeanList) {
        this.resumeBeanList = resumeBeanList;
    }

    public List<HomeBean> getSociologyBeanList() {
        return sociologyBeanList;
    }

    public void setSociologyBeanList(List<HomeBean> sociologyBeanList) {
        this.sociologyBeanList = sociologyBeanList;
    }

    public UserBaseBean getUserBaseBean() {
        return userBaseBean;
    }

    public void setUserBaseBean(UserBaseBean userBaseBean) {
        this.userBaseBean = userBaseBean;
    }

    public WorkBean getWorkBean() {
        return workBean;
    }

    public void setWorkBean(WorkBean workBean) {
        this.workBean = workBean;
    }
}
