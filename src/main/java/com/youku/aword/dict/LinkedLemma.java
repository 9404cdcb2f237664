/*
 * Base for lemmas that point to the next lemma of their key and record the id of the LemmaChain
 * they were filed in; Dict sets both while adding a key.
 */
package com.youku.aword.dict;

import java.io.Serializable;

/**
 * 带后继链接的词元
 */
public abstract class LinkedLemma implements Lemma, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Zero until LemmaChain.addLemma stamps it.
     */
    private int chainId; //单词链的ID
    private Lemma nextSibling;

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        // Compares only the successors, recursively, ignoring token and chain id; two lemmas
        // without successors are equal at this level, and subclasses such as HeadLemma add their
        // own fields.
        if (obj instanceof LinkedLemma) {
            LinkedLemma other = (LinkedLemma) obj;
            if (this.nextSibling == null) {
                if (other.nextSibling == null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return nextSibling.equals(other.nextSibling);
            }
        }

        return false;
    }

    public int chainId() {
        return chainId;
    }

    public void chainId(int chainId) {
        this.chainId = chainId;
    }

    @Override
    public boolean isEnd() {
        if (nextSibling == null) {
            return true;
        }
        return false;
    }

    public void setNextSibling(Lemma nextSibling) {
        this.nextSibling = nextSibling;
    }

    @Override
    public Lemma getNextSibling() {
        return this.nextSibling;
    }
}
