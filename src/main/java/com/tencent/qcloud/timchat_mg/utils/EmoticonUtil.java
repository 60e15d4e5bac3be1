/*
 * Reports whether a string holds a character counted as an emoji, scanning UTF-16 units left to
 * right and returning true at the first match. Surrogate pairs are rebuilt into full code points
 * and tested against one range, while other units are checked against fixed ranges and single
 * values.
 */
package com.tencent.qcloud.timchat_mg.utils;

public class EmoticonUtil {

     public static boolean containsEmoji(String source) {

        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            // A high surrogate is tested only together with the unit after it; one at the very end
            // of the string is skipped.
            if (codePoint >= 0xD800 && codePoint <= 0xDBFF) {

                if (source.length() > 1 && i < source.length() - 1) {
                    // 由代理对还原出完整的码点
                    int codePoint2 = (codePoint - 0xD800) * 0x400 + (source.charAt(i + 1) - 0xDC00) + 0x10000;
                    // E.g. the pair D83D DE00 gives 0x3D*0x400 + 0x200 + 0x10000 = 0x1F600, inside
                    // this range.
                    if (codePoint2 >= 0x1D000 && codePoint2 <= 0x1F77F) {
                        return true;
                    }
                }
            } else if (codePoint >= 0x2100 && codePoint <= 0x27FF && codePoint != 0x263B) {
                return true;
            } else if (codePoint >= 0x2B05 && codePoint <= 0x2B07) {
                return true;
            } else if (codePoint >= 0x2934 && codePoint <= 0x2935) {
                return true;
            } else if (codePoint >= 0x3297 && codePoint <= 0x3299) {
                return true;
            } else if (codePoint == 0xA9 || codePoint == 0xAE || codePoint == 0x303D || codePoint == 0x3030
                    || codePoint == 0x2B55 || codePoint == 0x2B1C || codePoint == 0x2B1B || codePoint == 0x2B50
                    || codePoint == 0x231A) {
                return true;
            } else if (source.length() > 1 && i < source.length() - 1) {
                // Any other unit counts when the next unit equals 8419, whatever the current unit
                // is.
                char codePoint2 = source.charAt(i + 1);
                if (codePoint2 == 8419) {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * Public static array of 35 bracketed text tags in a fixed order.
     */
    public  static String[] emoticonData={"[惊讶]","[撇嘴]","[色]","[发呆]","[得意]","[流泪]","[害羞]","[闭嘴]","[睡]","[大哭]",
                                    "[尴尬]","[发怒]","[调皮]","[龇牙]","[微笑]","[难过]","[酷]","[冷汗]","[抓狂]","[吐]",
                                    "[偷笑]","[可爱]","[白眼]","[傲慢]","[饿]","[困]","[惊恐]","[流汗]","[憨笑]","[大兵]",
                                    "[奋斗]","[咒骂]","[疑问]","[嘘]","[晕]"};
}
