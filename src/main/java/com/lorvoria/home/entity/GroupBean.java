/*
 * Holds groups as id and name string pairs in public fields.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getGroup (z_new.php?op=zbDicList). */
public class GroupBean implements Serializable {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String id;
        public String name;
    }
}
