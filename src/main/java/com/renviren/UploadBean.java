/*
 * Upload response: state "1" means success, and list carries the returned file.
 */
package com.renviren;

public class UploadBean {
    public CustomFileBean list;
    public String state;
}
