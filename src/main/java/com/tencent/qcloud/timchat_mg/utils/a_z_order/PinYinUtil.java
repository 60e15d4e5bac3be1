/*
 * Converts Chinese text to uppercase, toneless pinyin with pinyin4j to build A–Z sort keys. One
 * shared output format is configured at class load and reused by both conversion methods.
 * getFullPinYin spells out a whole string, while getFirstPinYin gives the key for the first
 * character, with "#" for anything it cannot convert.
 */
package com.tencent.qcloud.timchat_mg.utils.a_z_order;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 把汉字转换成拼音
 */
public class PinYinUtil {
    static HanyuPinyinOutputFormat outputFormat;

    static {
        try {
            outputFormat = new HanyuPinyinOutputFormat();
            // WITH_V writes ü as v, so 女 comes out as NV.
            outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
            outputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得汉字拼音
     */
    public static String getFullPinYin(String str) {
        // str must be non-null; an empty string returns "".
        StringBuilder builder = new StringBuilder();
        if (str.length() > 0) {
            for (int temp = 0; temp < str.length(); temp++) {
                char target = str.charAt(temp);
                String[] pinyinArray = null;
                try {
                    // For a character with several readings, only the first is kept. Characters
                    // with no reading, such as Latin letters, digits and punctuation, add nothing;
                    // for example, "张三A" gives "ZHANGSAN".
                    pinyinArray = PinyinHelper.toHanyuPinyinStringArray(target, outputFormat);
                    if (pinyinArray != null && pinyinArray.length > 0) {
                        builder.append(pinyinArray[0]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination combination) {
                    combination.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * 获得第一个字的拼音，无法转换时返回“#”
     */
    public static String getFirstPinYin(String str) {
        if (str.length() > 0) {
            //如果是英文，返回英文首字母
            if (isEnglish(str)) {
                // A Latin first letter is returned in its original case, so "bob" gives "b".
                return String.valueOf(str.charAt(0));
            } else {
                char target = str.charAt(0);
                String[] pinyinArray = null;
                try {
                    pinyinArray = PinyinHelper.toHanyuPinyinStringArray(target, outputFormat);
                    if (pinyinArray != null && pinyinArray.length > 0) {
                        // Returns the full syllable of the first character, so "张三" gives "ZHANG",
                        // not just "Z".
                        return pinyinArray[0];
                    }
                } catch (BadHanyuPinyinOutputFormatCombination combination) {
                    combination.printStackTrace();
                }
            }
        }
        // Reached for empty input, digits, symbols and any first character pinyin4j cannot
        // convert.
        return "#";
    }

    public static boolean isEnglish(String charaString) {
        // Looks only at the first character; an empty string makes substring throw, which
        // getFirstPinYin avoids by checking the length first.
        return charaString.substring(0, 1).matches("[A-Za-z]");
    }
}
