/*
 * First lemma of a dictionary key, holding the token text and the DictElement it came from;
 * because isStart is true, a LemmaChain files it under head lemmas.
 */
package com.youku.aword.dict;

import java.io.Serializable;

/**
 * 词条的首个词元
 */
public class HeadLemma extends LinkedLemma implements Serializable {
    private static final long serialVersionUID = 1L;

    // 词元文本及派生该词元的辞典项
    private String token;
    private DictElement element;

    /**
     * Rejects a null element or token with a NullPointerException.
     */
    protected HeadLemma(DictElement element, String token) {
        if (element == null || token == null) {
            throw new NullPointerException("element == null || token==null ");
        }
        this.element = element;
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public DictElement getElement() {
        return this.element;
    }

    public char getType() {
        return element.getType();
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        // Equal only when the token, the element and, through LinkedLemma.equals, the whole chain
        // of following lemmas all compare equal.
        if (obj instanceof HeadLemma) {
            HeadLemma other = (HeadLemma) obj;
            if (token.equals(other.token) && element.equals(other.element)
                    && super.equals(other)) {
                return true;
            }
            return false;
        }

        return false;
    }

    @Override
    public boolean isStart() {
        return true;
    }

    public String toString() {
        return token + ":" + element;
    }
}
