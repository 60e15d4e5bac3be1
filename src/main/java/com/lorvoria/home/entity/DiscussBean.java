/*
 * Holds meeting list items under tit; each TitBean's aid, catid, title, catname and dateline are
 * private with getters only.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.meetingList (jsonp.php?mod=list), meetingListSqmy (jsonp_sqmy.php). */
public class DiscussBean implements Serializable {
    /**
     * The list is named tit, so parsing fills it only from a matching key.
     */
    private List<TitBean> tit;

    public List<TitBean> getTit() {
        return tit;
    }

    public static class TitBean implements Serializable {
        private String aid;
        private String catid;
        private String title;
        private String catname;
        private String dateline;

        public String getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getCatname() {
            return catname;
        }

        public String getDateline() {
            return dateline;
        }

        public String getCatid() {
            return catid;
        }
    }
}
