package com.lorvoria.mine.entity;

/**
 * 事件多选的内部实体类
 */

public class MultimateInerBean {
    /**
     * These codes differ from MultiBean: here 1 means content and 2 means submit.
     */
    public int type;//0为表顶部标题 1为内容 2为底部提交
    public String name;
    public int state;//选中1 未选中0
}
