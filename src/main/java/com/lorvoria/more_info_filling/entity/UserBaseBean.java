/*
 * A plain data holder for the basic-information page: ten string fields, each readable and
 * writable both directly and through its getter and setter, with no checks or conversion.
 */
package com.lorvoria.more_info_filling.entity;

import java.io.Serializable;

/** The basic-information page of the personal-information form (kept as a local draft). */
public class UserBaseBean implements Serializable {
    /**
     * Every field starts as null and the setters accept null, so code reading a fresh or partly
     * filled draft must allow for null values.
     */
    public String birth_address;
    public String birthday;
    public String idCard;
    public String jg_address;
    public String jobName;
    public String mz;
    public String name;
    public String old_name;
    public String sex;
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class's shape;
     * adding, removing or renaming a field makes instances serialized before the change fail to
     * deserialize.
     */
    public String zj;

    public String getBirth_address() {
        return birth_address;
    }

    public void setBirth_address(String birth_address) {
        this.birth_address = birth_address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getJg_address() {
        return jg_address;
    }

    public void setJg_address(String jg_address) {
        this.jg_address = jg_address;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getMz() {
        return mz;
    }

    public void setMz(String mz) {
        this.mz = mz;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOld_name() {
        return old_name;
    }

    public void setOld_name(String old_name) {
        this.old_name = old_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }
}
