/*
 * Carries three lists, dy_more of DyMoreBean, dyhr of DyhrBean and xq of XqBean, plus a state
 * string, all exposed by getters without setters on the outer class. The nested types mix public
 * fields with private ones: public fields can be written directly or through setters, while
 * private fields have getters only and are filled only by reflection or deserialization. Every
 * nested type is Serializable as well, so the whole graph can go through Java serialization.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.mienList (mg_interface.php?mod=dyfc). */
public class MienBottomBean implements Serializable {
    /**
     * Only getters exist for these four fields, so they stay null until filled from outside this
     * code by reflection or deserialization.
     */
    private List<DyMoreBean> dy_more;
    private List<DyhrBean> dyhr;
    private String state;
    private List<XqBean> xq;

    public List<DyMoreBean> getDy_more() {
        return dy_more;
    }

    public List<DyhrBean> getDyhr() {
        return dyhr;
    }

    public String getState() {
        return state;
    }

    public List<XqBean> getXq() {
        return xq;
    }

    /**
     * Nine fields are public with matching setters, while company2, label and uid are private with
     * getters only, so callers cannot change those three after the object is filled.
     */
    public static class DyMoreBean implements Serializable {
        public String address;
        public String company;
        /**
         * Private and read-only, unlike the public company field beside it.
         */
        private String company2;
        public String dyfl;
        public String job;
        private String label;
        public String mobile;
        public String photo;
        public String realname;
        public String shz;
        /**
         * An int here, while DyhrBean.type is a String, so an unset value reads 0, not null.
         */
        public int type;
        private String uid;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCompany2() {
            return company2;
        }

        public String getDyfl() {
            return dyfl;
        }

        public void setDyfl(String dyfl) {
            this.dyfl = dyfl;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getLabel() {
            return label;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getShz() {
            return shz;
        }

        public void setShz(String shz) {
            this.shz = shz;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }
    }

    /**
     * Only type is public and settable, while photo, realname and uid are private and read-only
     * from outside.
     */
    public static class DyhrBean implements Serializable {
        private String photo;
        private String realname;
        public String type;
        private String uid;

        public String getPhoto() {
            return photo;
        }

        public String getRealname() {
            return realname;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }
    }

    /**
     * A different type from MienDetailBean.XqBean, which has other fields, so imports must name
     * the right outer class. All eight fields are private with getters only.
     */
    public static class XqBean implements Serializable {
        private String address;
        private String dyfl;
        private String mobile;
        private String occupation;
        private String photo;
        private String position;
        private String realname;
        private String shz;

        public String getAddress() {
            return address;
        }

        public String getDyfl() {
            return dyfl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPosition() {
            return position;
        }

        public String getRealname() {
            return realname;
        }

        public String getShz() {
            return shz;
        }
    }
}
