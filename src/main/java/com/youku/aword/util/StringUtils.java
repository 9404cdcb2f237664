/*
 * Classifies single chars by numeric code ranges, tests for digits and letters, folds case and
 * full-width forms, and trims a widened set of blanks. Every method is static and keeps no state.
 * WHITE_SPACES and CN_SPACE are the only values the methods share.
 */
package com.youku.aword.util;

import java.io.IOException;
import java.lang.Character.UnicodeBlock;

public class StringUtils {

	public static enum CharType {
		CJK, SPACE, LETTER, ARABIC, PUNCT, PUNCT_CN, OTHER
	}

	private static final char CN_SPACE = (char) 12288;

	/**
	 * trimSpaces searches this string with indexOf, so any char in it counts as a blank to strip,
	 * including some that getCharType does not call SPACE.
	 */
	public final static String WHITE_SPACES = " \r\n\t" + CN_SPACE + (char) 160 + (char) 8199 + (char) 8239;


	/**
	 * 返回字符的类型，是否为拉丁字母、阿拉伯数字、中文等
	 * @param c
	 * @return
	 */
	public static CharType getCharType(char c) {

		// CJK
		if (c >= '\u4e00' && c <= '\u9fbb') {
			return CharType.CJK;
		}

		// #{< L}
		if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= 192 && c <= 214 || c >= 216 && c <= 255) {
			return CharType.LETTER;
		}
		// #{== 0-9}
		if (c >= '0' && c <= '9') {
			return CharType.ARABIC;
		}

		if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == CN_SPACE) {
			return CharType.SPACE;
		}

		// Checks run in order and the first match wins, so letters and digits never reach this
		// range. Space (32) is below '!'. Codes 188 to 191 fail every later test and end as OTHER.
		if (c >= '!' && c <= 187) {
			return CharType.PUNCT;
		}

		// 12293 and 12294 are carved out of this range so that the CJK test below, which lists
		// them, catches them instead.
		if (c >= 8208 && c <= 9794 || c >= 12289 && c <= 12319
				&& c != 12293 && c != 12294 || c >= 65072 && c <= 65379) {
			return CharType.PUNCT_CN;
		}

		//CJK Punctuation&Symbol
		//不完全统计
		if (c >= 12352 && c <= 12543 || c >= 12784 && c <= 12799 || c >= 12336
				&& c <= 12341 || c == 12293 || c == 12294) {
			return CharType.CJK;
		}
		//Korean
		if (c >= 4352 && c <= 4607 || c >= 12592 && c <= 12687
				|| c >= 44032 && c <= 55215) {
			return CharType.CJK;
		}
		//Bopomofo Letter
		if (c >= 12736 && c <= 12783 || c >= 12544 && c <= 12591
				|| c >= 12704 && c <= 12735) {
			return CharType.CJK;
		}
		if (c >= 63744 && c <= 64045 || c >= 64048 && c <= 64106
				|| c >= 64112 && c <= 64217) {
			return CharType.CJK;
		}

		// Anything outside all listed ranges lands here, e.g. 215, which sits between the two
		// Latin letter ranges.
		return CharType.OTHER;

	}

	/**
	 * 是否为阿拉伯数字
	 * @param c
	 * @return
	 */
	public final static boolean isArabicNumber(char c) {
		if (c <= '9' && c >= '0') {
			return true;
		}
		return false;
	}

	/**
	 * 是否为阿拉伯数字
	 * @param word
	 * @return
	 */
	public final static boolean isArabicNumber(String word) {
		return isArabicNumber(word.toCharArray(), 0, word.length());
	}

	/**
	 * 是否为阿拉伯数字
	 * @param word
	 * @param start
	 * @param end
	 * @return
	 */
	public final static boolean isArabicNumber(char[] word, int start, int end) {
		// Only end is clamped to the array length. The loop returns false at the first char
		// outside '0'..'9', and an empty range, as from an empty string, returns true.
		if (end > word.length) {
			end = word.length;
		}
		for (int i = start; i < end; i++) {
			if (word[i] > '9' || word[i] < '0') {
				return false;
			}
		}
		return true;
	}

	/**
	 * 是否为拉丁字母
	 * @param c
	 * @return
	 */
	public static boolean isLetter(char c) {
		if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z') {
			return true;
		}
		return false;
	}

	/**
	 * 字符是否属于CJK集合
	 * @param character
	 * @return
	 */
	public static boolean isCJKCharacter(char character) {
		// Goes by Java's Unicode block table rather than the hand ranges of getCharType, and also
		// counts general punctuation and half/full-width forms.
		UnicodeBlock ub = UnicodeBlock.of(character);
		if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub == UnicodeBlock.GENERAL_PUNCTUATION
				|| ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || ub == UnicodeBlock.HANGUL_SYLLABLES
				|| ub == UnicodeBlock.HANGUL_JAMO || ub == UnicodeBlock.HANGUL_COMPATIBILITY_JAMO
				|| ub == UnicodeBlock.HIRAGANA || ub == UnicodeBlock.KATAKANA
				|| ub == UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS) {
			return true;
		}

		return false;
	}

	/**
	 * 标准化字符 大写转换为小写 全角转换为半角有一些空格转换成半角空格
	 * 
	 * @param chars
	 * @return
	 */
	public static char[] normalize(char[] chars) {

		//A-Z => a-z
		//&#12288 => 32
		//&65281 => 33 & 65374 => 126
		for (int i = 0; i < chars.length; i++) {
			// Edits the given array in place and returns that same array. For example 'A' (65) +
			// 32 gives 'a' (97), and full-width 65281 - 65248 gives '!' (33).
			char chr = chars[i];
			if (chr >= 'A' && chr <= 'Z') {
				chars[i] = (char) (chr + 32);
			}
			else if (chr == CN_SPACE) {
				chars[i] = (char) 32;
			}
			else if (chr >= 65281 && chr <= 65374) {
				chars[i] = (char) (chr - 65248);
			}
		}
		return chars;
	}

	/**
	 * 标准化字符 大写转换为小写 全角转换为半角有一些空格转换成半角空格
	 * 
	 * @param str
	 * @return
	 */
	public static char[] normalize(String str) {
		// toCharArray yields a fresh array, so the String itself is left unchanged.
		return normalize(str.toCharArray());
	}

	/**
	 * 去掉字符串前后空格 以及全角容易忽略的空格
	 * 
	 * @param str
	 * @return
	 */
	public static String trimSpaces(String str) {
		if (str == null) {
			return str;
		}
		// Two indices close in from each end. For an empty string limitRight starts at -1, both
		// loops are skipped, and substring(0, 0) gives an empty string. An all-blank string ends
		// the same way once limitLeft passes limitRight.
		int limitLeft = 0;
		int limitRight = str.length() - 1;

		while (limitLeft <= limitRight && WHITE_SPACES.indexOf(str.charAt(limitLeft)) >= 0) {
			limitLeft++;
		}

		while (limitRight >= limitLeft && WHITE_SPACES.indexOf(str.charAt(limitRight)) >= 0) {
			limitRight--;
		}

		return str.substring(limitLeft, limitRight + 1);
	}

	public static void main(String[] args) throws IOException {

		// Prints each char of a fixed sample with its getCharType bucket and Character.isLetter,
		// so the two can be compared by eye.
		String s = "\u3010\u6c37\u92a5\u3006\u5c1b\u53b7\u7d38\u3011";
		for (char c : s.toCharArray()) {
			System.out.println(c + ":" + getCharType(c) + "," + Character.isLetter(c));
		}
	}
}
