package cn.weldera.delivery.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class HanziToPinyin {

    /**
     * One upper-case letter per character: the pinyin initial of a Chinese character, a Latin
     * letter itself, "#" for anything else. An empty text gives "#".
     */
    public static String getAlpha(String str) {
        if (str == null || str.trim().isEmpty()) {
            return "#";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : str.trim().toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(Character.toUpperCase(c));
                continue;
            }
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // a polyphonic character takes its first reading
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : '#');
        }
        return sb.toString();
    }
}
