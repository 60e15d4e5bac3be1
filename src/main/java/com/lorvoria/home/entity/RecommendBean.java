/*
 * Holds a book list reply in two parts: cat gives the categories as catid and catname pairs, and
 * tit gives the book entries with aid, catname, dateline, pic and title. An entry carries only its
 * category's name, not a catid, so code that groups books under cat rows can only compare catname
 * strings. The getters return the stored lists, not copies.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.bookList (jsonp.php?mod=list). */
public class RecommendBean implements Serializable {
    private List<CatBean> cat;
    private List<TitBean> tit;

    public List<CatBean> getCat() {
        return cat;
    }

    public List<TitBean> getTit() {
        return tit;
    }

    public static class CatBean implements Serializable {
        private String catid;
        private String catname;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }
    }

    public static class TitBean implements Serializable {
        private String aid;
        private String catname;
        private String dateline;
        private String pic;
        private String title;

        public String getAid() {
            return aid;
        }

        public String getCatname() {
            return catname;
        }

        public String getDateline() {
            return dateline;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
