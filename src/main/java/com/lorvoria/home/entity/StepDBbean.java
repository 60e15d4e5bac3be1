/*
 * Holds step data as String today, kaluli and km, a long sportDate and an int stepNum.
 */
package com.lorvoria.home.entity;

public class StepDBbean {
    public String today;
    public String kaluli;
    public String km;
    public long sportDate;
    public int stepNum;


}
