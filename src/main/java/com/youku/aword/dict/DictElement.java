/*
 * A dictionary entry created through Dict's factory methods, since both constructors are
 * protected. It records its owning Dict, an id, a type character, an optional prefix type, content
 * text, a count, a weight and an arbitrary extra object. HeadLemma keeps a reference to one and
 * relies on its equals and type.
 */
package com.youku.aword.dict;

import java.io.Serializable;

public class DictElement implements Serializable {

    private static final long serialVersionUID = 1L;
    private Dict dict;
    private int id;
    private char type;
    private char prefixType;
    private String content;
    private int times;
    private float weight;
    private Object addtionInfo;

    /**
     * This constructor leaves prefixType at the char default of zero.
     */
    protected DictElement(Dict dict, int id, char type, String content, int times, float weight) {
        this.dict = dict;
        this.id = id;
        setType(type);
        setContent(content);
        setTimes(times);
        this.weight = weight;
    }

    protected DictElement(Dict dict, int id, char prefixType, char type, String content, int times, float weight) {
        this.dict = dict;
        this.id = id;
        setPrefixType(prefixType);
        setType(type);
        setContent(content);
        setTimes(times);
        this.weight = weight;
    }

    public char getType() {
        return type;
    }

    public Dict getDict() {
        return dict;
    }

    private void setType(char type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    private void setContent(String content) {
        this.content = content;
    }

    /**
     * Equality uses only type, content and weight; id, owning Dict, times, prefix type and extra
     * info are ignored, so two separately created elements with the same type and content are
     * equal. A null content throws NullPointerException here.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof DictElement) {
            DictElement other = (DictElement) obj;
            if (type == other.type && content.equals(other.content)
                    && (weight == other.weight)) {
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * Prints content and type separated by a slash, for example abc/n.
     */
    public String toString() {
        return content + "/" + type;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getTimes() {
        return times;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getWeight() {
        return weight;
    }

    public void setAddtionInfo(Object addtionInfo) {
        this.addtionInfo = addtionInfo;
    }

    public Object getAddtionInfo() {
        return addtionInfo;
    }

    public void setPrefixType(char prefixType) {
        this.prefixType = prefixType;
    }

    public char getPrefixType() {
        return prefixType;
    }
}
