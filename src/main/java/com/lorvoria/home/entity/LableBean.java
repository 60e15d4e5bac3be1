/*
 * Holds a bq list of BqBean entries, each with three private strings exposed through getters only.
 * Nothing in these classes assigns the fields, so they carry values only after reflective filling
 * or deserialization.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.lableList (mg_interface.php?mod=label). */
public class LableBean implements Serializable {
    private List<BqBean> bq;

    public List<BqBean> getBq() {
        return bq;
    }

    public static class BqBean implements Serializable {
        private String label;
        private String label_fixed;
        private String label_type;

        public String getLabel() {
            return label;
        }

        public String getLabel_fixed() {
            return label_fixed;
        }

        public String getLabel_type() {
            return label_type;
        }
    }
}
