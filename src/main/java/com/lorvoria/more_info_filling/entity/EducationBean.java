/*
 * A plain holder for two parallel groups of String fields, one under the allday_ prefix and one
 * under online_, each with degree, education, endTime, school and starTime. InfoFillingBean keeps
 * one instance in its educationBean field.
 */
package com.lorvoria.more_info_filling.entity;

public class EducationBean {
    /**
     * online_starTime is declared apart from the other online_ fields, but it pairs with
     * allday_starTime the same way they pair with their allday_ twins.
     */
    private String online_starTime;

    /**
     * Unlike AllFillingBean, none of these getters replaces null, so every unset field reads as
     * null and a caller that shows it must handle that itself.
     */
    public String getOnline_starTime() {
        return online_starTime;
    }

    public void setOnline_starTime(String online_starTime) {
        this.online_starTime = online_starTime;
    }

    /**
     * Each allday_ field has an online_ twin with the same suffix, so a field added to one group
     * needs a matching one in the other to keep them parallel.
     */
    private String allday_degree;
    private String allday_education;
    private String allday_endTime;
    private String allday_school;
    private String allday_starTime;
    private String online_degree;
    private String online_education;
    private String online_endTime;
    private String online_school;
    public String getAllday_degree() {
        return allday_degree;
    }

    public void setAllday_degree(String allday_degree) {
        this.allday_degree = allday_degree;
    }

    public String getAllday_education() {
        return allday_education;
    }

    public void setAllday_education(String allday_education) {
        this.allday_education = allday_education;
    }

    public String getAllday_endTime() {
        return allday_endTime;
    }

    public void setAllday_endTime(String allday_endTime) {
        this.allday_endTime = allday_endTime;
    }

    public String getAllday_school() {
        return allday_school;
    }

    public void setAllday_school(String allday_school) {
        this.allday_school = allday_school;
    }

    public String getAllday_starTime() {
        return allday_starTime;
    }

    public void setAllday_starTime(String allday_starTime) {
        this.allday_starTime = allday_starTime;
    }

    public String getOnline_degree() {
        return online_degree;
    }

    public void setOnline_degree(String online_degree) {
        this.online_degree = online_degree;
    }

    public String getOnline_education() {
        return online_education;
    }

    public void setOnline_education(String online_education) {
        this.online_education = online_education;
    }

    public String getOnline_endTime() {
        return online_endTime;
    }

    public void setOnline_endTime(String online_endTime) {
        this.online_endTime = online_endTime;
    }

    public String getOnline_school() {
        return online_school;
    }

    public void setOnline_school(String online_school) {
        this.online_school = online_school;
    }

}
