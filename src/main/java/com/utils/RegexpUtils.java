package com.utils;

import android.text.TextUtils;

import com.lorvoria.util.PhoneNumberMatchUtils;

/**
 * Format checks of the personal-information form.
 */
public class RegexpUtils {

    public static boolean isMobile(String mobile) {
        return PhoneNumberMatchUtils.isMobileExact(mobile);
    }

    /** A landline: optional area code 0xx or 0xxx (dash optional), 7 or 8 digits, optional extension. */
    public static boolean IsTelephone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");
    }

    public static boolean isZipNO(String zip) {
        return !TextUtils.isEmpty(zip) && zip.matches("^\\d{6}$");
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email)
                && email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    }

    /** A CJK ideograph (the basic block U+4E00 to U+9FA5). */
    public static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }
}
