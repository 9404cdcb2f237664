/*
 * Tests the numeral, character and string helpers of NumUtils and StringUtils, and the Histogram
 * bins, each as a table of inputs with expected outputs.
 */
package com.youku.aword.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.youku.aword.util.StringUtils.CharType;

import org.junit.Test;

public class UtilTest {

    @Test
    public void numeralsBecomeArabicDigits() {
        // Covers digit-by-digit reading such as 二零一零, unit reading such as 三百二十, and a lone digit
        // after 千 taken as hundreds, so 二千一 gives 2100.
        String[][] cases = { { "零零七", "007" }, { "十五", "15" }, { "一十五", "15" }, { "二十", "20" },
                { "二零一零", "2010" }, { "二千零一", "2001" }, { "二千一", "2100" }, { "零零", "00" },
                { "三百二十", "320" }, { "一千二百", "1200" } };
        for (String[] c : cases) {
            assertEquals(c[0], c[1], NumUtils.cnnum2abraic(c[0]));
        }
        assertEquals("12", NumUtils.romannum2abraic("Ⅻ"));
        // Roman numerals given one per digit are read digit by digit, so ⅰⅱ gives 12, as Ⅻ does.
        assertEquals("12", NumUtils.romannum2abraic("ⅰⅱ"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void numeralWithAnotherCharIsRefused() {
        NumUtils.cnnum2abraic("一x");
    }

    @Test
    public void numGussSortsCountsDatesAndPlainNumbers() {
        // Each case is the input, a space and the expected numGuss output, and the whole line also
        // serves as the assertion message. Pairs such as 101231 against 101331 and 2010-12-12
        // against 2010-12-32 show that a DATE needs a valid month and day.
        String[] cases = { "007 SET/7", "200 SET/200", "0 NORMAL/0", "7:0 NORMAL/7:0", "0123 DATE/0123",
                "0356 NORMAL/0356", "2010 DATE/2010", "3000 NORMAL/3000", "101231 DATE/101231", "101331 NORMAL/101331",
                "20101212 DATE/20101212", "19121312 NORMAL/19121312", "10086 NORMAL/10086", "2010-12 DATE/2010-12",
                "2010-31 NORMAL/2010-31", "09-43 NORMAL/09-43", "99-12 DATE/99-12", "2010-12-12 DATE/2010-12-12",
                "2010-12-32 NORMAL/2010-12-32", "12-4-3 DATE/12-4-3", "0912-12-12 NORMAL/0912-12-12",
                "1-2-3-4 NORMAL/1-2-3-4", "-12 NORMAL/-12", "12345678901 NORMAL/12345678901" };
        for (String c : cases) {
            String val = c.substring(0, c.indexOf(' '));
            assertEquals(c, val + " " + NumUtils.numGuss(val));
        }
    }

    @Test
    public void charTypes() {
        // The last character, ×, is no letter, digit, space or punctuation, so it falls to OTHER;
        // kana and Hangul count as CJK.
        String chars = "中a9 ,，ぁ한\u00d7";
        CharType[] types = { CharType.CJK, CharType.LETTER, CharType.ARABIC, CharType.SPACE, CharType.PUNCT,
                CharType.PUNCT_CN, CharType.CJK, CharType.CJK, CharType.OTHER };
        for (int i = 0; i < types.length; i++) {
            assertEquals(chars.substring(i, i + 1), types[i], StringUtils.getCharType(chars.charAt(i)));
        }
    }

    @Test
    public void normalizeAndTrimSpaces() {
        // normalize lowercases and turns full-width characters into ASCII. trimSpaces strips tabs,
        // the ideographic space and the no-break space from both ends but keeps inner spaces.
        assertEquals("ab 12!", new String(StringUtils.normalize("AB\u3000１２！")));
        assertEquals("李 念", StringUtils.trimSpaces(" \t李 念\u3000\u00a0"));
        assertEquals("", StringUtils.trimSpaces(" \u3000 "));
        assertNull(StringUtils.trimSpaces(null));
    }

    @Test
    public void histogramCountsValuesInBins() {
        Histogram h = new Histogram(0, 100, 10);
        for (long v : new long[] { 5, 9, 15, 150, -3, 100 }) {
            h.feed(v);
        }
        // out-of-range values go to the first or last bin
        assertEquals("0:3, 10:1, 100:2", h.toString());
        // With a lower bound of -5 the bins are offset from -5, so 7 falls in the bin that starts
        // at 5.
        Histogram shifted = new Histogram(-5, 100, 10);
        shifted.feed(7);
        assertEquals("5:1", shifted.toString());
        // the default bins start at Long.MIN_VALUE, which ends in ...808
        Histogram unbounded = new Histogram();
        for (long v : new long[] { 0, 1, 5 }) {
            unbounded.feed(v);
        }
        assertEquals("-8:2, 2:1", unbounded.toString());
    }
}
