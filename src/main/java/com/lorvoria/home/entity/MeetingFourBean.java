/*
 * Holds four lists: cat of CatBean, tit of TitBean, train_file of TrainBean.FileBean and year of
 * plain strings. All fields are private with getters only, here and in every nested type, so no
 * code in these classes assigns them and they hold values only after reflective filling or
 * deserialization. FileBean is shared, because both train_file and each CatBean's file list use
 * it.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.searchMeetingList (jsonp.php?mod=list), meetingFourList (jsonp.php?mod=list). */
public class MeetingFourBean implements Serializable {
    private List<CatBean> cat;
    private List<TitBean> tit;
    /**
     * Uses the same FileBean type as CatBean.file, so a change to FileBean affects both lists.
     */
    private List<TrainBean.FileBean> train_file;
    /**
     * The entries are Strings, not numbers, so callers must parse them for any numeric use.
     */
    private List<String> year;

    public List<CatBean> getCat() {
        return cat;
    }

    public List<TitBean> getTit() {
        return tit;
    }

    public List<TrainBean.FileBean> getTrain_file() {
        return train_file;
    }

    public List<String> getYear() {
        return year;
    }

    /**
     * Ten String fields plus a file list of the shared FileBean type, all read through getters.
     */
    public static class CatBean implements Serializable {
        private String catid;
        private String catname;
        private String dateline;
        private String endline;
        private List<TrainBean.FileBean> file;
        private String groupid;
        private String state;
        private String train;
        private String type;
        private String typeShow;
        private String username;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public String getDateline() {
            return dateline;
        }

        public String getEndline() {
            return endline;
        }

        public List<TrainBean.FileBean> getFile() {
            return file;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getState() {
            return state;
        }

        public String getTrain() {
            return train;
        }

        public String getType() {
            return type;
        }

        public String getTypeShow() {
            return typeShow;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * Five String fields, aid, catname, dateline, pic and title, readable only through getters.
     */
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

    /**
     * Has no fields of its own and only groups FileBean, so every reference goes through
     * TrainBean.FileBean.
     */
    public static class TrainBean implements Serializable {

        /**
         * A name and url pair, both private and read-only from outside.
         */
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
    }
}
