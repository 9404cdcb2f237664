/*
 * Pairs a TokenType with a reading-version flag, interned through a static map so valueOf hands
 * back one shared instance per pair. Sorting goes by type first, then false before true.
 */
package com.youku.soku.zhidaqu;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Element implements Comparable<Object>, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Key and value are the same object. valueOf builds a probe instance and keeps it only when
	 * the pair is new.
	 */
	private static Map<Element, Element> cache = new HashMap<Element, Element>();

	private TokenType type;

	private boolean isRV;//is reading version

	public static Element valueOf(TokenType type, boolean isRV) {
		Element tmp = new Element(type, isRV);
		Element ret = cache.get(tmp);
		if (ret == null) {
			cache.put(tmp, tmp);
			ret = tmp;
		}
		return ret;
	}

	private Element(TokenType type, boolean isRV) {
		this.type = type;
		this.isRV = isRV;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof Element)) {
			return false;
		}
		Element other = (Element) obj;
		if (this.type == other.type && this.isRV == other.isRV) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return (type == null ? 0 : type.hashCode()) * 31 + (isRV ? 1 : 0);
	}

	public TokenType getType() {
		return type;
	}

	public boolean isRV() {
		return isRV;
	}

	public String toString() {
		return type + "/" + (isRV ? 'T' : 'F');
	}

	@Override
	public int compareTo(Object o) {
		if (!(o instanceof Element)) {
			return -1;
		}
		Element other = (Element) o;
		int c = type.compareTo(other.getType());
		// Example: MOVIE/T against MOVIE/F gives 1, and MOVIE/F against TELEPLAY/F gives -1 from
		// the enum ordinals.
		return c == 0 ? (isRV == other.isRV ? 0 : (isRV ? 1 : -1)) : c;
	}

}
