/*
 * Holds a training list reply: list2 rows with id, state, type, title, time, address, groupid and
 * username, all public strings. state also has a getter and setter, and type a setter; both write
 * the same public fields.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getPartyMember (z_train.php?op=train_list2). */
public class PartyMemberBean implements Serializable {
    private List<List2Bean> list2;

    public List<List2Bean> getList2() {
        return list2;
    }

    public static class List2Bean implements Serializable {
        public String id;
        public String state;
        public String type;
        public String title;
        public String time;
        public String address;
        public String groupid;
        public String username;

        public String getState() {
            return state;
        }

        /**
         * Changes the row in place, so every list holding this row sees the new state.
         */
        public void setState(String state) {
            this.state = state;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
