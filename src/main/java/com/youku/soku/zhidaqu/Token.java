/*
 * Holds a matched string and its Element array. equals and toString work on the array element by
 * element, and getElements returns the stored array itself.
 */
package com.youku.soku.zhidaqu;

import java.util.Arrays;

public class Token {

	private String value;

	private Element[] elements;

	public Token(String value, Element[] elements) {
		super();
		this.value = value;
		this.elements = elements;
	}

	public String getValue() {
		return value;
	}

	public Element[] getElements() {
		return elements;
	}

	public boolean equals(Object obj) {
		if (obj instanceof Token) {
			Token anathor = (Token) obj;
			if (value.equals(anathor.value) && Arrays.equals(elements, anathor.elements)) {
				return true;
			}
			return false;
		}
		return false;
	}

	public String toString() {
		return value + "/" + Arrays.toString(elements);
	}
}
