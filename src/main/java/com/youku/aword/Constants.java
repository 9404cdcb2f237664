/*
 * Single-character type codes compared with DictElement.getType() when collectors score paths and
 * when candidates become typed words.
 */
package com.youku.aword;

public abstract class Constants {
	public static final char TYPE_PERSON='P';
	public static final char TYPE_SHOW='S';
	public static final char TYPE_OTHER='O';
	public static final char TYPE_MODIFIER='M';
	public static final char TYPE_STOP_WORD='T';
	public static final char TYPE_POSTFIX='X';
	public static final char TYPE_PREFIX='F';
	public static final char TYPE_QUANTIFIER='Q';
}
