/*
 * Holds three String fields, dockey, logtext and filename, with no behaviour.
 */
package com.lorvoria.home.entity;

public class SubmitFileBean {
    public String dockey;
    public String logtext;
    public String filename;
}
