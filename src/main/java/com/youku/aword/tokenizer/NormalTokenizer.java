/*
 * Splits a character sequence into same-type runs in one left-to-right pass, then splits a final 第
 * off longer CJK tokens. Each character is classified with StringUtils.getCharType and refined
 * through typeMapping. A run ends wherever the refined type differs from the open run's type, and
 * becomes a NormalToken over the input.
 */
package com.youku.aword.tokenizer;

import com.youku.aword.tokenizer.NormalToken.NativeType;
import com.youku.aword.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormalTokenizer {
    /**
     * Read only for CJK and punctuation characters; a missing entry yields null, which matches
     * none of the codes below.
     */
    private static Map<Character, Integer> typeMapping = new HashMap<Character, Integer>();

    private static final Integer CNNUM = 1;
    private static final Integer NUM_JOINER = 2;
    private static final Integer CNNUM_JOINER = 3;
    private static final Integer ROMAN_NUM = 4;

    static {
        // 中文 数字
        for (char c : "○一二三四五六七八九十零壹贰叁肆伍陆柒捌玖拾".toCharArray()) {
            typeMapping.put(c, CNNUM);
        }
        // 中文 数字连接符
        for (char c : "百千佰仟".toCharArray()) {
            typeMapping.put(c, CNNUM_JOINER);
        }
        // 阿拉伯 数字连接符
        for (char c : "-,.:：".toCharArray()) {
            typeMapping.put(c, NUM_JOINER);
        }
        // 罗马 数字 小写码
        for (char c : "ⅰⅱⅲⅳⅴⅵⅶⅷⅸⅹ".toCharArray()) {
            typeMapping.put(c, ROMAN_NUM);
        }
        // 罗马 数字 大写码
        for (char c : "ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩⅪⅫ".toCharArray()) {
            typeMapping.put(c, ROMAN_NUM);
        }
    }

    public static List<NormalToken> process(CharSequence seq) {
        int end = seq.length();
        List<NormalToken> tokens = new ArrayList<NormalToken>();
        // preType is the type of the open run starting at prePos; curType carries into the next
        // iteration as the previous character's type.
        NativeType preType = NativeType.OTHERS;
        NativeType curType = NativeType.OTHERS;
        int prePos = 0;
        for (int i = 0; i < end; i++) {
            char ch = seq.charAt(i);
            switch (StringUtils.getCharType(ch)) {
            case CJK:
                Integer subType = typeMapping.get(ch);
                // A joiner keeps a numeral run open: in 二百, 百 stays CN_NUM, while 百 alone becomes
                // CJK.
                if (curType == NativeType.CN_NUM && subType == CNNUM_JOINER) {
                    break;
                }
                if (subType == CNNUM) {
                    curType = NativeType.CN_NUM;
                    break;
                }
                curType = NativeType.CJK;
                break;
            case SPACE:
                curType = NativeType.SPACE;
                break;
            case LETTER:
                // 紧接数字的字母与前面的数字合为一个词
                if (preType == NativeType.ARABIC_NUM) {
                    // Relabels the open digit run so no boundary follows; 3d becomes one LETTER
                    // token.
                    preType = NativeType.LETTER;
                }
                curType = NativeType.LETTER;
                break;
            case ARABIC:
                // Digits after a letter stay LETTER, so abc12 is one token.
                if (curType != NativeType.LETTER) {
                    curType = NativeType.ARABIC_NUM;
                }
                break;
            case PUNCT:
            case PUNCT_CN:
                // A joiner right after a digit stays ARABIC_NUM, so 2010-12 or 3.14 stays one
                // token.
                if (curType == NativeType.ARABIC_NUM) {
                    subType = typeMapping.get(ch);
                    if (subType == NUM_JOINER) {
                        break;
                    }
                }
                Integer mappedType = typeMapping.get(ch);
                if (mappedType == ROMAN_NUM) {
                    curType = NativeType.ROMAN_NUM;
                    break;
                }
                curType = NativeType.PUNCT;
                break;
            default:
                curType = NativeType.OTHERS;
            }

            if (preType != curType) {
                // prePos equals i only at index 0, where no run exists yet.
                if (prePos < i) {
                    NormalToken t = new NormalToken(preType, seq, prePos, i - prePos);
                    tokens.add(t);
                    prePos = i;
                }
                preType = curType;
            }
        }
        // Only a run still open at the end is dropped when it is OTHERS; earlier OTHERS runs were
        // emitted at their boundary.
        if (preType != NativeType.OTHERS && prePos < end) {
            NormalToken t = new NormalToken(preType, seq, prePos, end - prePos);
            tokens.add(t);
        }
        for (int j = 0; j < tokens.size(); j++) {
            NormalToken t = tokens.get(j);
            // Replaces the token with its part before the final 第 and inserts 第 as a one-character
            // CJK token at j+1; the loop then visits that token, too short to split again.
            if (t.ofType(NativeType.CJK) && t.length() > 1 && t.charAt(t.length() - 1) == '第') {
                tokens.set(j, t.subToken(t.getStartPos(), t.getEndPos() - 1));
                tokens.add(j + 1, t.subToken(t.getEndPos() - 1, t.getEndPos()));
            }
        }
        return tokens;
    }

    public static void main(String[] args) {
        System.out.println(process("好兄弟1，ⅲ，爱的"));
    }
}
