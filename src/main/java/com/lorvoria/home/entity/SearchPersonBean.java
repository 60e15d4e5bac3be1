/*
 * Holds a person search reply, and the same shape serves the hot person list: search rows give
 * company, company2, field3, label, photo, realname and uid, and zj is a separate public string
 * beside the list. The nested class is named SearchBean and is a different type from the top-level
 * SearchBean in this package, so code that imports both must qualify one of them.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.searchPersonShow (mg_interface.php?mod=search), hotPersonShow (mg_interface.php?mod=dyfc_dyhr). */
public class SearchPersonBean implements Serializable {
    private List<SearchBean> search;
    public String zj;

    public List<SearchBean> getSearch() {
        return search;
    }

    public static class SearchBean implements Serializable {
        private String company;
        private String company2;
        private String field3;
        private String label;
        private String photo;
        private String realname;
        private String uid;

        public String getCompany() {
            return company;
        }

        public String getCompany2() {
            return company2;
        }

        public String getField3() {
            return field3;
        }

        public String getLabel() {
            return label;
        }

        public String getPhoto() {
            return photo;
        }

        public String getRealname() {
            return realname;
        }

        public String getUid() {
            return uid;
        }
    }
}
