/*
 * Describes one classification of a dictionary token: a TokenType plus a rights flag, release
 * date, program id and series. Equality, hashing and ordering all look only at the TokenType, so
 * Elements differing in other fields are equal and sort together. The valueOf factories record
 * instances in a static map keyed by that type-only equality.
 */
package com.youku.soku.zhidaqu.v2;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Element implements Comparable<Object>,Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Because keys compare by type only, the map holds at most one entry per TokenType.
	 */
	private static Map<Element, Element> cache=new ConcurrentHashMap<Element, Element>();

	public static Element valueOf(TokenType type){
		Element tmp=new Element(type);
		Element ret=cache.get(tmp);
		if (ret==null){
			cache.put(tmp, tmp);
			ret=tmp;
		}
		// The newly built instance is returned even when an equal one is cached, so the caller
		// always gets the fields it passed.
		return tmp;
	}
	
	public static Element valueOf(TokenType type, boolean hasRight, int releaseDate, int programId, int series){
		Element tmp=new Element(type, hasRight, releaseDate, programId, series);
		Element ret=cache.get(tmp);
		if (ret==null){
			cache.put(tmp, tmp);
			ret=tmp;
		}
		return tmp;
	}
	
	private TokenType type;

	private boolean hasRight;
	private int releaseDate;
	private int programId;
	private int series;

	private Element(TokenType type) {
		super();
		this.type = type;
	}

	private Element(TokenType type, boolean hasRight, int releaseDate, int programId, int series) {
		super();
		this.type = type;
		this.hasRight = hasRight;
		this.releaseDate = releaseDate;
		this.programId = programId;
		this.series = series;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Element)){
			return false;
		}
		Element other=(Element) obj;
		// Only the type is compared, e.g. PERSON with year 1999 equals PERSON with year 2005.
		if (this.type==other.type){
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Hashes the type alone to stay consistent with equals; a null type hashes to 0.
		return this.type==null ? 0 : this.type.hashCode();
	}

	/**
	 * @return the type
	 */
	public TokenType getType() {
		return this.type;
	}

	/**
	 * @return the hasRight
	 */
	public boolean isHasRight() {
		return this.hasRight;
	}

	/**
	 * @return the releaseDate
	 */
	public int getReleaseDate() {
		return this.releaseDate;
	}

	/**
	 * @return the programId
	 */
	public int getProgramId() {
		return this.programId;
	}

	/**
	 * @return the series
	 */
	public int getSeries() {
		return this.series;
	}
	
	@Override
	public String toString() {
		return this.type+"/"+this.type+"/"+this.hasRight+"/"+this.releaseDate+"/"+this.programId+"/"+this.series;
	}

	@Override
	public int compareTo(Object o) {
		// A non-Element argument makes this Element sort first.
		if (!(o instanceof Element)){
			return -1;
		}
		Element other=(Element) o;
		// Ordering follows enum declaration order, MOVIE first and NONSENCE last.
		return this.type.compareTo(other.getType());
	}

}
