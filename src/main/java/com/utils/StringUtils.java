/*
 * Email check that uses RegexpUtils.isEmail, so both accept the same addresses.
 */
package com.utils;

public class StringUtils {

    public static boolean isEmail(String email) {
        return RegexpUtils.isEmail(email);
    }
}
