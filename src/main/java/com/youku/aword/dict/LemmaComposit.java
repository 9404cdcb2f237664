/*
 * Wraps an ordered, non-empty list of lemmas so that it acts as a single Lemma. The first lemma
 * supplies the element and the start flag; the last supplies the end flag and the next sibling.
 */
package com.youku.aword.dict;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * 辞典项的组合.
 */
public class LemmaComposit implements Lemma, Serializable {
    private static final long serialVersionUID = 1L;

    private LinkedList<Lemma> lemmas = new LinkedList<Lemma>();

    /**
     * The constructor's lemma guarantees the list is never empty, so getFirst and getLast do not
     * throw.
     */
    public LemmaComposit(Lemma lemma) {
        lemmas.add(lemma);
    }

    public void addLemma(Lemma lemma) {
        lemmas.add(lemma);
    }

    /**
     * Joins the tokens with single spaces, so lemmas a and b give "a b".
     */
    public String getToken() {
        StringBuffer sbToken = new StringBuffer();
        for (Lemma lem : lemmas) {
            if (sbToken.length() > 0) {
                sbToken.append(' ');
            }
            sbToken.append(lem.getToken());
        }
        return sbToken.toString();
    }

    public DictElement getElement() {
        return lemmas.getFirst().getElement();
    }

    /**
     * Equal when both lists hold equal lemmas in the same order.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        if (obj instanceof LemmaComposit) {
            LemmaComposit other = (LemmaComposit) obj;
            return lemmas.equals(other.lemmas);
        }

        return false;
    }

    @Override
    public boolean isStart() {
        return lemmas.getFirst().isStart();
    }

    @Override
    public boolean isEnd() {
        return lemmas.getLast().isEnd();
    }

    public String toString() {
        return lemmas.toString();
    }

    @Override
    public Lemma getNextSibling() {
        return lemmas.getLast().getNextSibling();
    }
}
