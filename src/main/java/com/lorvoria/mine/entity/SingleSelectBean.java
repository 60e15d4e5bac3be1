package com.lorvoria.mine.entity;

/**
 * 事件单选
 */

public class SingleSelectBean {

    /**
     * The row codes 0–4 here match MultiBean.type.
     */
    public int type;//0为表顶部标题 1为选项 2为内容多选 3为内容单选 4为底部提交
    public String name;
    public int state;// 选中1 未选中0


}
