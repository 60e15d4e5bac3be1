/*
 * Holds the contents of one periodical category: tit lists articles with aid, title, catname,
 * dateline and pic, and train_file lists attachments as name and url pairs. The two lists are
 * independent; no field ties a file to an article.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.periodicalDetailList (jsonp.php?mod=list). */
public class PeriodicalDetailBean implements Serializable {
    private List<TitBean> tit;
    /**
     * The field keeps the name train_file, while its element type is FileBean; getTrain_file
     * returns this stored list.
     */
    private List<FileBean> train_file;

    public List<TitBean> getTit() {
        return tit;
    }

    public List<FileBean> getTrain_file() {
        return train_file;
    }

    public static class FileBean implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class TitBean implements Serializable {
        private String aid;
        private String title;
        private String catname;
        private String dateline;
        private String pic;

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

        public String getPic() {
            return pic;
        }
    }
}
