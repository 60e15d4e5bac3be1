package com.lorvoria.mine.entity;

import java.io.Serializable;

/**
 * 工作经历与在校经历的bean类
 */

public class WorkExperienceBean implements Serializable {

    /**
     * id : 2
     * type : 2
     * 1为工作经历 2 在校经历
     * pid : 0
     * summary : 工作经历|2005.09-2006.03|老师|
     * 用|符分隔，按照类型（工作经历|起始时间|结束时间|岗位名称）
     * content : 21111111111111112222介绍测试533
     * start_time : 2005.09
     * end_time : 2006.03
     */

    public String id;
    public String type;
    public String pid;
    /**
     * The dates in summary also appear in start_time and end_time, in yyyy.MM form, e.g. 2005.09.
     */
    public String summary;
    public String content;
    public String start_time;
    public String end_time;
}
