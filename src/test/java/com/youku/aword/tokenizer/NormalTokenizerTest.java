/*
 * Tests NormalTokenizer.process by printing each token with its native type, and checks where runs
 * of one kind of character break.
 */
package com.youku.aword.tokenizer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NormalTokenizerTest {

    private static String tokens(String text) {
        List<String> out = new ArrayList<String>();
        for (NormalToken t : NormalTokenizer.process(text)) {
            out.add(t + "/" + t.getNativeType());
        }
        return out.toString();
    }

    @Test
    public void splitsTextIntoRunsOfOneKind() {
        assertEquals("[好兄弟/CJK, 1/ARABIC_NUM, ，/PUNCT, ⅲ/ROMAN_NUM, ，/PUNCT, 爱的/CJK]", tokens("好兄弟1，ⅲ，爱的"));
        // 一百二 is a Chinese numeral but a lone 百 stays CJK. Letters mixed with digits join as
        // LETTER, and dashes or a trailing dot stay inside an Arabic number.
        assertEquals("[一百二/CN_NUM,  /SPACE, 百/CJK, mp3/LETTER,  /SPACE, 3d/LETTER,  /SPACE, 2010-12-12/ARABIC_NUM,  /SPACE, 3./ARABIC_NUM]",
                tokens("一百二 百mp3 3d 2010-12-12 3."));
        assertEquals("[]", tokens(""));
        // a trailing run of other chars is dropped
        assertEquals("[a/LETTER]", tokens("a\u00bc"));
    }

    @Test
    public void diAtTheEndOfACjkRunStandsAlone() {
        // 第 is split off before a Chinese numeral, even when it opens the text.
        assertEquals("[好/CJK, 第/CJK, 一/CN_NUM]", tokens("好第一"));
        assertEquals("[第/CJK, 一/CN_NUM]", tokens("第一"));
    }
}
