package com.lorvoria.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks of mainland mobile numbers and resident ID card numbers.
 */
public class PhoneNumberMatchUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /** 11 digits: 1, a second digit from 3 to 9, then nine digits. */
    public static boolean isMobileExact(String input) {
        return !TextUtils.isEmpty(input) && input.matches("^1[3-9]\\d{9}$");
    }

    /**
     * An 18-character number (17 digits and a check digit or X, birth date yyyyMMdd, check digit
     * by ISO 7064 MOD 11-2) or an old 15-digit one (birth date yyMMdd); the birth date must be a
     * real day, not in the future.
     */
    public static boolean isIDCard(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (id.matches("^\\d{15}$")) {
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("^\\d{17}[\\dXx]$") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
