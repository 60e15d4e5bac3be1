/*
 * Pairs a step value with a day, both kept as Strings.
 */
package com.lorvoria.home.entity;

public class StepJsonBean {

    public String step;
    public String day;

}
