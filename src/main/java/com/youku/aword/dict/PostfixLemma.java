/*
 * Represents a key token that follows the first one in a dictionary key. It keeps only its text,
 * reports no element and never counts as a start, and its equality adds a token check to
 * LinkedLemma's chain comparison.
 */
package com.youku.aword.dict;

import java.io.Serializable;

/**
 * 词条首个词元之后的词元
 */
public class PostfixLemma extends LinkedLemma implements Serializable {
    private static final long serialVersionUID = 1L;

    // 词元文本；辞典项只挂在词条的首个词元上
    private String token;

    protected PostfixLemma(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public DictElement getElement() {
        // Always null; code that needs a key's element, as DictTest does, reads it from
        // DictHit.headLemmas instead.
        return null;
    }

    /**
     * Needs the same token and an equal following chain, which LinkedLemma compares.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        if (obj instanceof PostfixLemma) {
            PostfixLemma other = (PostfixLemma) obj;
            if (token.equals(other.token) && super.equals(other)) {
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * Makes Dict file this lemma in the postfix list.
     */
    @Override
    public boolean isStart() {
        return false;
    }

    public String toString() {
        return token;
    }
}
