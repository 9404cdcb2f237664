/*
 * Result word with a type, the matched text, an optional normalized form and an arbitrary
 * attachment copied from the dictionary element.
 */
package com.youku.aword;

public class Word {
	
	public enum Type{
		剧集,人物,描述词,停用词,后缀词,季,集,时间,数字,符号,未知
	}

	private Type type;
	private String value;
	private String normalValue;
	private Object addtionInfo;
	
	public Word(Type type, String value) {
		super();
		this.type = type;
		this.value = value;
	}

	public Word(Type type, String value,String normalValue) {
		super();
		this.type = type;
		this.value = value;
		this.normalValue = normalValue;
	}

	
	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	public String getNormalValue() {
		// Falls back to the raw text when no normalized form was given.
		return normalValue==null?value:normalValue;
	}

	public void setNormalValue(String normalValue) {
		this.normalValue = normalValue;
	}
	
	public void setAddtionInfo(Object addtionInfo){
		this.addtionInfo=addtionInfo;
	}

	public Object getAddtionInfo(){
		return this.addtionInfo;
	}

	@Override
	public String toString() {
		// Prints value/type followed directly by the normalized form, or by nothing when it is
		// absent.
		return new StringBuilder().
				append(value).append("/").
				append(type).
				append(normalValue==null?"":normalValue).
					toString();
	}
	
	
	
	
	
}
