/*
 * Serializable shape of a server reply: two member lists, each with its own name string. U1Bean
 * and U2Bean have the same three string fields but are separate types.
 */
package com.tencent.qcloud.timchat_mg.model;

import java.io.Serializable;
import java.util.List;

/** Reply of getLxr: the user's organisation (u1) and branch (u2) members. */
public class ZzjgBean implements Serializable {
    public List<U1Bean> u1;
    public String u1_name;
    public List<U2Bean> u2;
    public String u2_name;

    /**
     * One entry of u1, holding photo, realname and username strings.
     */
    public static class U1Bean implements Serializable {
        public String photo;
        public String realname;
        public String username;
    }

    /**
     * One entry of u2, with the same fields as U1Bean.
     */
    public static class U2Bean implements Serializable {
        public String photo;
        public String realname;
        public String username;
    }
}
