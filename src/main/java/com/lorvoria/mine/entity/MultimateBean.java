/*
 * Holds a titled group of named options, each marked selected (1) or unselected (0).
 */
package com.lorvoria.mine.entity;

import java.util.List;

/**
 * 事件多选
 */

public class MultimateBean {
    public String title;

    public List<PositionBean> position;

    public static class PositionBean {
        public String name;
        public int state;// 未选中0 选中1
    }
}
