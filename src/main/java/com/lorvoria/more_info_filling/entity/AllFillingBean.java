/*
 * Holds one record of filling data, the type that FillingContract.View receives on a successful
 * load: flat String fields, five fields typed Object, and four lists whose rows are the nested
 * ResumeBean, RewardBean, FamilyBean and SocialBean classes. Most String getters turn a null field
 * into "", but id, state, uid, the dicid fields, four of the Object fields and all four lists come
 * back as null when unset. getRealname differs from the rest by writing "" into the field itself.
 * Setters store what they are given, null and list references included, with no checks or copying.
 */
package com.lorvoria.more_info_filling.entity;

import java.util.List;

public class AllFillingBean {

    /**
     * id and state have plain getters that return null when unset, unlike the getters of realname
     * through jt that follow.
     */
    private String id;
    private String realname;
    private String username;
    private String sex;
    private String nationality;
    private String religion;
    /**
     * The getter and setter use the spelling brith as well, so any code that names this value must
     * match it.
     */
    private String brith;
    private String native_place;
    private String birthplace;
    private String zc;
    private String idCard;
    /**
     * The qrz_ and zz_ groups carry the same five suffixes, zy, rxsj, bysj, xl and xw, and all ten
     * of their getters return "" for null.
     */
    private String qrz_zy;
    private String qrz_rxsj;
    private String qrz_bysj;
    private String qrz_xl;
    private String qrz_xw;
    private String zz_zy;
    private String zz_rxsj;
    private String zz_bysj;
    private String zz_xl;
    private String zz_xw;
    private String dwjzw;
    private String dwxz;
    private String xzzwjb;
    private String dwdz;
    private String dwdh;
    private String dwyb;
    private String jtzz;
    private String jtdh;
    private String jtyb;
    private String sj;
    private String dzyj;
    private String rdzxrz;
    private String zhuanc;
    private String jt;
    /**
     * These five fields are declared Object, so their runtime type is whatever was set; only
     * getRdrz substitutes a value for null.
     */
    private Object rdrz;
    private Object jianli;
    private Object hjqk;
    private Object jtqk;
    private Object shgx;
    /**
     * uid and the three dicid fields have plain getters, so each reads as null until set.
     */
    private String uid;
    private String dicid1;
    private String dicid2;
    private String dicid3;
    private String state;
    /**
     * None of the four lists is defaulted: each getter returns null until its setter runs, so
     * check before iterating.
     */
    private List<ResumeBean> resume;
    private List<RewardBean> reward;
    private List<FamilyBean> family;
    private List<SocialBean> social;

    /**
     * Returns the raw field, null when unset, so comparisons should call equals on a literal
     * rather than on this result.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Unlike every other getter here, this one writes "" into realname, so after the first call
     * the field itself is no longer null and a getter call changes the bean's state.
     */
    public String getRealname() {
        if(this.realname==null){
            this.realname = "";
        }
        return realname;
    }

    /**
     * Passing null is accepted; the next getRealname call then replaces it with "" in the field.
     */
    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Returns "" for null without touching the field, so after setUsername(null) getUsername()
     * yields "" while the field stays null; the getters from getSex through getJt follow the same
     * rule.
     */
    public String getUsername() {
        if(this.username==null){
            return "";
        }
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String getSex() {
        if(this.sex==null){
            return "";
        }
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNationality() {
        if(this.nationality==null){
            return "";
        }
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getReligion() {
        if(this.religion==null){
            return "";
        }
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getBrith() {
        if(this.brith==null){
            return "";
        }
        return brith;
    }

    public void setBrith(String brith) {
        this.brith = brith;
    }

    public String getNative_place() {
        if(this.native_place==null){
            return "";
        }
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public String getBirthplace() {
        if(this.birthplace==null){
            return "";
        }
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getZc() {
        if(this.zc==null){
            return "";
        }
        return zc;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    /**
     * An unset idCard and one set to "" both read as "" here, so this getter cannot tell the two
     * apart.
     */
    public String getIdCard() {
        if(this.idCard==null){
            return "";
        }
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getQrz_zy() {
        if(this.qrz_zy==null){
            return "";
        }
        return qrz_zy;
    }

    public void setQrz_zy(String qrz_zy) {
        this.qrz_zy = qrz_zy;
    }

    public String getQrz_rxsj() {
        if(this.qrz_rxsj==null){
            return "";
        }
        return qrz_rxsj;
    }

    public void setQrz_rxsj(String qrz_rxsj) {
        this.qrz_rxsj = qrz_rxsj;
    }

    public String getQrz_bysj() {
        if(this.qrz_bysj==null){
            return "";
        }
        return qrz_bysj;
    }

    public void setQrz_bysj(String qrz_bysj) {
        this.qrz_bysj = qrz_bysj;
    }

    public String getQrz_xl() {
        if(this.qrz_xl==null){
            return "";
        }
        return qrz_xl;
    }

    public void setQrz_xl(String qrz_xl) {
        this.qrz_xl = qrz_xl;
    }

    public String getQrz_xw() {
        if(this.qrz_xw==null){
            return "";
        }
        return qrz_xw;
    }

    public void setQrz_xw(String qrz_xw) {
        this.qrz_xw = qrz_xw;
    }

    public String getZz_zy() {
        if(this.zz_zy==null){
            return "";
        }
        return zz_zy;
    }

    public void setZz_zy(String zz_zy) {
        this.zz_zy = zz_zy;
    }

    public String getZz_rxsj() {
        if(this.zz_rxsj==null){
            return "";
        }
        return zz_rxsj;
    }

    public void setZz_rxsj(String zz_rxsj) {
        this.zz_rxsj = zz_rxsj;
    }

    public String getZz_bysj() {
        if(this.zz_bysj==null){
            return "";
        }
        return zz_bysj;
    }

    public void setZz_bysj(String zz_bysj) {
        this.zz_bysj = zz_bysj;
    }

    public String getZz_xl() {
        if(this.zz_xl==null){
            return "";
        }
        return zz_xl;
    }

    public void setZz_xl(String zz_xl) {
        this.zz_xl = zz_xl;
    }

    public String getZz_xw() {
        if(this.zz_xw==null){
            return "";
        }
        return zz_xw;
    }

    public void setZz_xw(String zz_xw) {
        this.zz_xw = zz_xw;
    }

    public String getDwjzw() {
        if(this.dwjzw==null){
            return "";
        }
        return dwjzw;
    }

    public void setDwjzw(String dwjzw) {
        this.dwjzw = dwjzw;
    }

    public String getDwxz() {
        if(this.dwxz==null){
            return "";
        }
        return dwxz;
    }

    public void setDwxz(String dwxz) {
        this.dwxz = dwxz;
    }

    public String getXzzwjb() {
        if(this.xzzwjb==null){
            return "";
        }
        return xzzwjb;
    }

    public void setXzzwjb(String xzzwjb) {
        this.xzzwjb = xzzwjb;
    }

    public String getDwdz() {
        if(this.dwdz==null){
            return "";
        }
        return dwdz;
    }

    public void setDwdz(String dwdz) {
        this.dwdz = dwdz;
    }

    public String getDwdh() {
        if(this.dwdh==null){
            return "";
        }
        return dwdh;
    }

    public void setDwdh(String dwdh) {
        this.dwdh = dwdh;
    }

    public String getDwyb() {
        if(this.dwyb==null){
            return "";
        }
        return dwyb;
    }

    public void setDwyb(String dwyb) {
        this.dwyb = dwyb;
    }

    public String getJtzz() {
        if(this.jtzz==null){
            return "";
        }
        return jtzz;
    }

    public void setJtzz(String jtzz) {
        this.jtzz = jtzz;
    }

    public String getJtdh() {
        if(this.jtdh==null){
            return "";
        }
        return jtdh;
    }

    public void setJtdh(String jtdh) {
        this.jtdh = jtdh;
    }

    public String getJtyb() {
        if(this.jtyb==null){
            return "";
        }
        return jtyb;
    }

    public void setJtyb(String jtyb) {
        this.jtyb = jtyb;
    }

    public String getSj() {
        if(this.sj==null){
            return "";
        }
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getDzyj() {
        if(this.dzyj==null){
            return "";
        }
        return dzyj;
    }

    public void setDzyj(String dzyj) {
        this.dzyj = dzyj;
    }

    public String getRdzxrz() {
        if(this.rdzxrz==null){
            return "";
        }
        return rdzxrz;
    }

    public void setRdzxrz(String rdzxrz) {
        this.rdzxrz = rdzxrz;
    }

    public String getZhuanc() {
        if(this.zhuanc==null){
            return "";
        }
        return zhuanc;
    }

    public void setZhuanc(String zhuanc) {
        this.zhuanc = zhuanc;
    }

    public String getJt() {
        if(this.jt==null){
            return "";
        }
        return jt;
    }

    public void setJt(String jt) {
        this.jt = jt;
    }

    /**
     * Declared Object, yet it returns the String "" when rdrz is null and the stored object
     * otherwise, so callers must check the runtime type before casting.
     */
    public Object getRdrz() {
        if(this.rdrz==null){
            return "";
        }
        return rdrz;
    }

    public void setRdrz(Object rdrz) {
        this.rdrz = rdrz;
    }

    /**
     * Unlike getRdrz this returns null when unset, as do getHjqk, getJtqk and getShgx.
     */
    public Object getJianli() {
        return jianli;
    }

    public void setJianli(Object jianli) {
        this.jianli = jianli;
    }

    public Object getHjqk() {
        return hjqk;
    }

    public void setHjqk(Object hjqk) {
        this.hjqk = hjqk;
    }

    public Object getJtqk() {
        return jtqk;
    }

    public void setJtqk(Object jtqk) {
        this.jtqk = jtqk;
    }

    public Object getShgx() {
        return shgx;
    }

    public void setShgx(Object shgx) {
        this.shgx = shgx;
    }

    /**
     * Plain getter, null until setUid runs.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * getDicid1, getDicid2 and getDicid3 all return the raw field, null included.
     */
    public String getDicid1() {
        return dicid1;
    }

    public void setDicid1(String dicid1) {
        this.dicid1 = dicid1;
    }

    public String getDicid2() {
        return dicid2;
    }

    public void setDicid2(String dicid2) {
        this.dicid2 = dicid2;
    }

    public String getDicid3() {
        return dicid3;
    }

    public void setDicid3(String dicid3) {
        this.dicid3 = dicid3;
    }



    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through it changes
     * this bean.
     */
    public List<ResumeBean> getResume() {
        return resume;
    }

    /**
     * The caller's list is kept by reference, so later changes the caller makes to it show through
     * getResume.
     */
    public void setResume(List<ResumeBean> resume) {
        this.resume = resume;
    }

    public List<RewardBean> getReward() {
        return reward;
    }

    public void setReward(List<RewardBean> reward) {
        this.reward = reward;
    }

    public List<FamilyBean> getFamily() {
        return family;
    }

    public void setFamily(List<FamilyBean> family) {
        this.family = family;
    }

    public List<SocialBean> getSocial() {
        return social;
    }

    public void setSocial(List<SocialBean> social) {
        this.social = social;
    }


    /**
     * This nested ResumeBean is a different type from com.lorvoria.more_info_filling.entity.ResumeBean
     * and has different fields. Import it as AllFillingBean.ResumeBean where both are in scope.
     */
    public static class ResumeBean {

        /**
         * id and fid have plain getters that return null when unset, while dwmc, stime and etime
         * return "" for null.
         */
        private String id;
        private String fid;
        private String dwmc;
        private String stime;
        private  String etime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getDwmc() {
            if(this.dwmc==null){
                return "";
            }
            return dwmc;
        }

        public void setDwmc(String dwmc) {
            this.dwmc = dwmc;
        }

        public String getStime() {
            if(this.stime==null){
                return "";
            }
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getEtime() {
            if(this.etime==null){
                return "";
            }
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }
    }

    /**
     * Row type of the reward list; each of its three getters maps a null field to "".
     */
    public static class RewardBean {
        /**
         * cjjhj :
         * dateline :
         * hjjb :
         */

        private String cjjhj;
        private String dateline;
        private String hjjb;

        public String getCjjhj() {
            if(this.cjjhj==null){
                return "";
            }
            return cjjhj;
        }

        public void setCjjhj(String cjjhj) {
            this.cjjhj = cjjhj;
        }

        public String getDateline() {
            if(this.dateline==null){
                return "";
            }
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getHjjb() {
            if(this.hjjb==null){
                return "";
            }
            return hjjb;
        }

        public void setHjjb(String hjjb) {
            this.hjjb = hjjb;
        }
    }

    /**
     * Row type of the family list; all six of its getters map a null field to "".
     */
    public static class FamilyBean {
        /**
         * name :
         * szd :
         * whcd :
         * gx :
         * birthday :
         * zzmm :
         */

        private String name;
        private String szd;
        private String whcd;
        private String gx;
        private String birthday;
        private String zzmm;

        public String getName() {
            if(this.name==null){
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSzd() {
            if(this.szd==null){
                return "";
            }
            return szd;
        }

        public void setSzd(String szd) {
            this.szd = szd;
        }

        public String getWhcd() {
            if(this.whcd==null){
                return "";
            }
            return whcd;
        }

        public void setWhcd(String whcd) {
            this.whcd = whcd;
        }

        public String getGx() {
            if(this.gx==null){
                return "";
            }
            return gx;
        }

        public void setGx(String gx) {
            this.gx = gx;
        }

        public String getBirthday() {
            if(this.birthday==null){
                return "";
            }
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getZzmm() {
            if(this.zzmm==null){
                return "";
            }
            return zzmm;
        }

        public void setZzmm(String zzmm) {
            this.zzmm = zzmm;
        }
    }

    /**
     * Row type of the social list, with FamilyBean's six fields plus ywgl; each of its seven
     * getters maps null to "". The two classes share no supertype, so a row of one kind cannot go
     * in the other's list.
     */
    public static class SocialBean {
        /**
         * name :
         * szd :
         * whcd :
         * ywgl :
         * birthday :
         * gx :
         * zzmm :
         */

        private String name;
        private String szd;
        private String whcd;
        private String ywgl;
        private String birthday;
        private String gx;
        private String zzmm;

        public String getName() {
            if(this.name==null){
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSzd() {
            if(this.szd==null){
                return "";
            }
            return szd;
        }

        public void setSzd(String szd) {
            this.szd = szd;
        }

        public String getWhcd() {
            if(this.whcd==null){
                return "";
            }
            return whcd;
        }

        public void setWhcd(String whcd) {
            this.whcd = whcd;
        }

        public String getZzmm() {
            if(this.zzmm==null){
                return "";
            }
            return zzmm;
        }

        public void setZzmm(String zzmm) {
            this.zzmm = zzmm;
        }

        public String getYwgl() {
            if(this.ywgl==null){
                return "";
            }
            return ywgl;
        }

        public void setYwgl(String ywgl) {
            this.ywgl = ywgl;
        }

        public String getBirthday() {
            if(this.birthday==null){
                return "";
            }
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGx() {
            if(this.gx==null){
                return "";
            }
            return gx;
        }

        /**
         * Setters in these row classes store null as given; only the getters replace it with "".
         */
        public void setGx(String gx) {
            this.gx = gx;
        }




    }
}
