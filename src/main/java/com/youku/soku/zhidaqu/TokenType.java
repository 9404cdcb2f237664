/*
 * Kinds an Element can tag; declaration order fixes Element's sort order.
 */
package com.youku.soku.zhidaqu;

public enum TokenType {
	MOVIE, TELEPLAY, ANIME, VARIETY, PERSON
}
