package com.youku.aword.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts Chinese and Roman numeral text to Arabic digit strings, and guesses whether a digit
 * string is a plain number, a count or a date. The converters read the shared charValues table,
 * filled once in the static block. numGuss does not use the table: it splits its input at
 * non-digits, checks the groups against date ranges and wraps the verdict in a Num.
 */
public abstract class NumUtils {
    /**
     * Digit characters map to their index in each literal (0 to 9, the tenth to 10), hundreds and
     * thousands characters to 100 and 1000, and Roman numerals to index + 1, so both Roman sets
     * start at 1.
     */
    private static Map<Character, Integer> charValues = new HashMap<Character, Integer>();

    static {
        char[] chars = "○一二三四五六七八九十".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            charValues.put(c, i);
        }

        chars = "零壹贰叁肆伍陆柒捌玖拾".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            charValues.put(c, i);
        }
        chars = "百佰".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            charValues.put(c, 100);
        }

        chars = "千仟".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            charValues.put(c, 1000);
        }

        chars = "ⅰⅱⅲⅳⅴⅵⅶⅷⅸⅹ".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            charValues.put(c, i + 1);
        }

        chars = "ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩⅪⅫ".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            charValues.put(c, i + 1);
        }
    }

    public static String cnnum2abraic(CharSequence seq) {
        return cnnum2abraic(seq, 0, seq.length());
    }

    /**
     * Leading zero characters are counted first and written back as 0s before the value, so 零零七
     * gives 007 and an all-zero run gives only zeros; an empty range gives 0.
     */
    public static String cnnum2abraic(CharSequence seq, int startPos, int endPos) {
        int preZeroCount = 0;
        long sum = 0;
        long cur = 0;
        int factor = 1;
        int i = startPos;
        for (; i < endPos; i++) {
            Integer value = charValues.get(seq.charAt(i));
            if (value != 0) {
                break;
            }
            preZeroCount++;
        }
        for (; i < endPos; i++) {
            char c = seq.charAt(i);
            Integer value = charValues.get(c);
            if (value == null) {
                throw new IllegalArgumentException(c + " is a invalid num char");
            }
            // Right after a unit, a zero resets factor so a following lone digit counts as units:
            // 二千零一 gives 2001. Otherwise it shifts cur a place, so 二零一零 gives 2010.
            if (value == 0) {
                if (cur == 0) {
                    factor = 1;
                } else {
                    cur *= 10;
                }
            } else {
                if (value < 10) {
                    cur = cur * 10 + value;
                } else {
                    // A unit at the start means one of it (十五 gives 10 + 5); elsewhere it
                    // multiplies the preceding digits, is added to sum and sets factor to a tenth
                    // of itself.
                    if (i == startPos) {
                        cur = value;
                    } else {
                        cur *= value;
                    }
                    sum += cur;
                    cur = 0;
                    factor = value / 10;
                }
            }
        }
        // A trailing digit is scaled by the last factor, so 二千一 gives 2000 + 1 × 100 = 2100, while
        // 二十 adds 0.
        sum += cur * factor;
        if (preZeroCount == 0) {
            return String.valueOf(sum);
        } else {
            StringBuffer sb = new StringBuffer();
            while (preZeroCount-- > 0) {
                sb.append('0');
            }
            if (sum > 0) {
                sb.append(sum);
            }
            return sb.toString();
        }
    }

    public static String romannum2abraic(CharSequence seq) {
        return romannum2abraic(seq, 0, seq.length());
    }

    /**
     * Writes each character's table value in decimal one after another, so Ⅻ gives 12; any
     * character in the shared table is accepted, Chinese ones included.
     */
    public static String romannum2abraic(CharSequence seq, int startPos, int endPos) {
        StringBuffer sb = new StringBuffer();
        for (int i = startPos; i < endPos; i++) {
            char c = seq.charAt(i);
            Integer value = charValues.get(c);
            if (value == null) {
                throw new IllegalArgumentException(c + " is a invalid num char");
            }
            sb.append(value);
        }
        return sb.toString();
    }

    public static enum NumType {
        NORMAL,
        DATE,
        SET
    }

    /**
     * Holds the verdict and the string numGuss returns: the input as given, or for SET the parsed
     * value without leading zeros.
     */
    public static class Num {
        public NumType type;
        public String normalValue;

        public Num(NumType type, String val) {
            this.type = type;
            this.normalValue = val;
        }

        @Override
        public String toString() {
            return type + "/" + normalValue;
        }
    }

    /**
     * Under four characters, a positive int is SET, with leading zeros dropped (007 gives SET/7);
     * zero, negatives and unparsable text such as 7:0 are NORMAL, as is anything over ten
     * characters.
     */
    public static Num numGuss(String val) {
        if (val.length() < 4) {
            try {
                int v = Integer.valueOf(val, 10);
                return v > 0 ? new Num(NumType.SET, String.valueOf(v)) : new Num(NumType.NORMAL, val);
            } catch (NumberFormatException e) {
                return new Num(NumType.NORMAL, val);
            }
        } else if (val.length() > 10) {
            return new Num(NumType.NORMAL, val);
        }

        char[] chs = val.toCharArray();
        String[] parts = new String[3];
        int count = 0;
        char[] tmp = new char[chs.length];
        int idx = 0;
        // Splits at every non-digit into at most three groups; a fourth group, a leading separator
        // or adjacent separators give NORMAL. With no separator count becomes 1 and parts is not
        // filled, since that branch reads chs directly.
        for (char ch : chs) {
            if (StringUtils.isArabicNumber(ch)) {
                tmp[idx++] = ch;
            } else {
                if (count >= 3 || idx == 0) {
                    return new Num(NumType.NORMAL, val);
                }
                parts[count++] = new String(tmp, 0, idx);
                idx = 0;
            }
        }
        if (idx != 0) {
            if (count == 0) {
                count++;
            } else if (count >= 3) {
                return new Num(NumType.NORMAL, val);
            } else {
                parts[count++] = new String(tmp, 0, idx);
            }
        }
        if (count == 1) {
            // Eight digits read as year, month, day: 20101212 is a DATE, 19121312 fails on month
            // 13.
            if (chs.length == 8) {
                int day = (chs[6] - '0') * 10 + (chs[7] - '0');
                if (day == 0 || day > 31) {
                    return new Num(NumType.NORMAL, val);
                }
                int month = (chs[4] - '0') * 10 + (chs[5] - '0');
                if (month == 0 || month > 12) {
                    return new Num(NumType.NORMAL, val);
                }
                int year = (chs[0] - '0') * 1000 + (chs[1] - '0') * 100 + (chs[2] - '0') * 10 + (chs[3] - '0');
                if (year < 1900 || year > 2999) {
                    return new Num(NumType.NORMAL, val);
                }
                return new Num(NumType.DATE, val);
            }
            // Six digits read as year, month, day, but a month over 12 still passes when the day
            // is at most 12 and the year at least 10, as in 991312.
            if (chs.length == 6) {
                int day = (chs[4] - '0') * 10 + (chs[5] - '0');
                if (day == 0 || day > 31) {
                    return new Num(NumType.NORMAL, val);
                }
                int month = (chs[2] - '0') * 10 + (chs[3] - '0');
                int year = (chs[0] - '0') * 10 + (chs[1] - '0');
                if (month == 0 || year == 0) {
                    return new Num(NumType.NORMAL, val);
                }
                if (day > 12 && month > 12) {
                    return new Num(NumType.NORMAL, val);
                }
                if (month > 12 && year < 10) {
                    return new Num(NumType.NORMAL, val);
                }
                return new Num(NumType.DATE, val);
            }
            // Four digits are checked as month and day and as a year: 2010 passes with month 20
            // and year 2010, while 0356 fails since month 3 has day 56.
            if (chs.length == 4) {
                int day = (chs[2] - '0') * 10 + (chs[3] - '0');
                int month = (chs[0] - '0') * 10 + (chs[1] - '0');
                int year = month * 100 + day;
                if (month == 0) {
                    return new Num(NumType.NORMAL, val);
                }
                if (day == 0 && month < 10) {
                    return new Num(NumType.NORMAL, val);
                }
                if (day > 31 && month < 10) {
                    return new Num(NumType.NORMAL, val);
                }
                if (year > 2999) {
                    return new Num(NumType.NORMAL, val);
                }
                return new Num(NumType.DATE, val);
            }
        } else if (count == 2) {
            // The first group has 1, 2 or 4 digits, the second at most 2 in 1..31; a second group
            // over 12 needs a first group of at most 12, so 2010-12 and 12-12 are DATE while
            // 2010-31 and 09-43 are NORMAL.
            if (parts[0].length() > 4 || parts[0].length() == 3 || parts[1].length() > 2) {
                return new Num(NumType.NORMAL, val);
            }
            int month = Integer.parseInt(parts[0], 10);
            int date = Integer.parseInt(parts[1], 10);
            if (date == 0 || date > 31 || month == 0) {
                return new Num(NumType.NORMAL, val);
            }
            if (date > 12) {
                if (month > 12 || parts[0].length() > 2) {
                    return new Num(NumType.NORMAL, val);
                }
            }
            if (month > 2999) {
                return new Num(NumType.NORMAL, val);
            }
            if (month < 1900 && parts[0].length() == 4) {
                return new Num(NumType.NORMAL, val);
            }
            return new Num(NumType.DATE, val);
        } else {
            // 识别3数字串
            if (parts[2].length() > 2 || parts[1].length() > 2) {
                return new Num(NumType.NORMAL, val);
            }
            int year = Integer.parseInt(parts[0], 10);
            if (parts[0].length() == 4) {
                if (year < 1900 || year > 2999) {
                    return new Num(NumType.NORMAL, val);
                }
            } else if (parts[0].length() == 2) {
                if (year == 0) {
                    return new Num(NumType.NORMAL, val);
                }
            } else {
                return new Num(NumType.NORMAL, val);
            }
            int date = Integer.parseInt(parts[2], 10);
            int month = Integer.parseInt(parts[1], 10);
            if (date == 0 || date > 31 || month == 0 || month > 12) {
                return new Num(NumType.NORMAL, val);
            }
            return new Num(NumType.DATE, val);
        }
        // Reached when count is 1 and the length is not 4, 6 or 8, as with 10086.
        return new Num(NumType.NORMAL, val);
    }

    public static void main(String[] args) {
        System.out.println(cnnum2abraic("零零七"));
        System.out.println(cnnum2abraic("十"));
        System.out.println(cnnum2abraic("二十"));
        System.out.println(cnnum2abraic("十五"));
        System.out.println(cnnum2abraic("一十五"));
        System.out.println(cnnum2abraic("二零一零"));
        System.out.println(cnnum2abraic("二千零一"));
        System.out.println(cnnum2abraic("二千零一十"));
        System.out.println(cnnum2abraic("二千一"));
        String[] strs = new String[] { "0123", "007", "200", "2010", "7:0", "20101212", "19121312", "10086", "0356",
                "2010-31", "2010-12", "2010-2", "09-43", "12-43", "99-12", "12-12", "2010-31-12", "2010-12-32",
                "2010-2-15", "09-43-3", "12-4-3", "99-12-0", "1912-12-12", "0912-12-12" };
        for (String str : strs) {
            System.out.print(str);
            System.out.print(" ");
            System.out.println(numGuss(str));
        }
    }
}
