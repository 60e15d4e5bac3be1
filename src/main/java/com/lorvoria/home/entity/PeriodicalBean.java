/*
 * Holds a periodical category reply: cat rows, each a catid, catname and dateline string. The
 * getters return stored values, and the nested class is Serializable so the list goes along when
 * the reply is serialized.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.periodicalList (jsonp.php?mod=list). */
public class PeriodicalBean implements Serializable {
    private List<CatBean> cat;

    public List<CatBean> getCat() {
        return cat;
    }

    public static class CatBean implements Serializable {
        private String catid;
        private String catname;
        private String dateline;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public String getDateline() {
            return dateline;
        }
    }
}
