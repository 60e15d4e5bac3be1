package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.meetingList (jsonp.php?mod=list), meetingListSqmy (jsonp_sqmy.php). */
public class DiscussBean implements Serializable {
    private List<TitBean> tit;

    public List<TitBean> getTit() {
        return tit;
    }

    public static class TitBean implements Serializable {
        private String aid;
        private String catid;

        public String getAid() {
            return aid;
        }

        public String getCatid() {
            return catid;
        }
    }
}
