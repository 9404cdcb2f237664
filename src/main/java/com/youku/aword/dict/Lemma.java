/*
 * One token of a dictionary key, linked to its successor.
 */
package com.youku.aword.dict;

/**
 * 词元
 */
public interface Lemma {

    public String getToken();

    public DictElement getElement();

    public boolean isStart();

    public boolean isEnd();

    public Lemma getNextSibling();
}
