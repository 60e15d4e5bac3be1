/*
 * Holds one group of a three-level selection tree: the group, its ChildBean children and their
 * ChildSonBean children each carry an id, a value and an int state. state is public and has a
 * setter at every level, while ids, values and child lists are read-only. Nothing here links the
 * levels' states, so changing a parent's state leaves its children as they were unless the caller
 * sets each one.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getDataFromSwitch (Committees.js). */
public class SwitchGroupBean implements Serializable {
    private List<ChildBean> child;
    private String id;
    /**
     * An int, so a state that is never set stays 0 at every level.
     */
    public int state;
    private String value;

    public List<ChildBean> getChild() {
        return child;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getValue() {
        return value;
    }

    public static class ChildBean implements Serializable {
        /**
         * The tree has three levels: group, ChildBean, then ChildSonBean, which has no child list
         * of its own.
         */
        private List<ChildSonBean> child;
        private String id;
        private String value;
        public int state;

        public List<ChildSonBean> getChild() {
            return child;
        }

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public static class ChildSonBean implements Serializable {
            private String id;
            public int state;
            private String value;

            public String getId() {
                return id;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
