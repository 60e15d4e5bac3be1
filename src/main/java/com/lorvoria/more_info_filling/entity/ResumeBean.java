/*
 * Row type for InfoFillingBean's resume list, holding four Strings whose plain getters return null
 * when unset, unlike AllFillingBean.ResumeBean, whose text getters return "".
 */
package com.lorvoria.more_info_filling.entity;

public class ResumeBean {

    private String endName;
    private String job;
    private String startName;
    private String unit;

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
