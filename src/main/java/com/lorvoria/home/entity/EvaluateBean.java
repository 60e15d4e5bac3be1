/*
 * Holds score rows, each with a dicName, a dateline and a score kept as a String, all as public
 * fields.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getEvaluate (z_home.php?op=score). */
public class EvaluateBean implements Serializable {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String dateline;
        public String dicName;
        public String score;
    }
}
