/*
 * Holds one file's name, type and url from an upload response.
 */
package com.renviren;

public class CustomFileBean {
    public String name;
    public String type;
    public String url;
}
