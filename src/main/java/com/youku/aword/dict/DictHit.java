/*
 * Result of a dictionary match: where it ended, whether it reached the requested end, and the
 * matched token's lemmas.
 */
package com.youku.aword.dict;

import java.util.List;

public interface DictHit {

    /**
     * 判断匹配是否到达了指定的结束位置
     * 
     * @return
     */
    boolean isHitAll();

    /**
     * 获取匹配的结束位置，即其后字符的开始位置
     * 
     * @return 结束位置其后字符的开始位置
     */
    int getPos();

    List<Lemma> headLemmas();

    List<Lemma> postfixLemmas();

    boolean hasPostfixLemma(Lemma lemma);
}
