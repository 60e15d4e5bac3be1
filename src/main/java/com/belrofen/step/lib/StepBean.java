/*
 * Plain holder pairing a date string with an integer step count.
 */
package com.belrofen.step.lib;

/**
 * 步数体
 *
 */
public class StepBean {

    public String Date;
    public int step;
}
