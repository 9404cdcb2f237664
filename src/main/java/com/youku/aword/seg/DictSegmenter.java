/*
 * Finds dictionary words in a token list and records them as DICT_EL candidates in the caller's
 * SegTree. map first collects every dictionary hit into a separate SegTree of CandyDictHit keyed
 * by start position, with punctuation and space tokens marked as jumps; hits2candy then turns each
 * hit into candidates, either a single token whose head lemma ends a word or a joined token built
 * by joinCandy across following nodes. reduce does nothing.
 */
package com.youku.aword.seg;

import com.youku.aword.YkSegmenter.Candy;
import com.youku.aword.YkSegmenter.Candy.CandyType;
import com.youku.aword.dict.Dict;
import com.youku.aword.dict.DictHit;
import com.youku.aword.dict.Lemma;
import com.youku.aword.tokenizer.NormalToken;
import com.youku.aword.tokenizer.NormalToken.NativeType;
import com.youku.aword.util.NumUtils;

import java.util.List;
import java.util.ListIterator;

public class DictSegmenter implements Segmenter<Candy> {

    private Dict dict;

    public DictSegmenter(Dict dict) {
        if (dict == null) {
            throw new NullPointerException("dict == null");
        }
        this.dict = dict;
    }

    @Override
    public void reduce(SegTree<Candy> segTree) {
    }

    @Override
    public void map(List<NormalToken> tokens, SegTree<Candy> segTree) {
        SegTree<CandyDictHit> candyHits = new SegTree<CandyDictHit>(segTree.size()); //记录词典命中的内容
        for (NormalToken curToken : tokens) {
            switch (curToken.getNativeType()) {
                case CJK:
                    cjkDictFind(curToken, candyHits, segTree);
                    break;
                case ARABIC_NUM:
                case LETTER:
                case OTHERS:
                    otDictFind(curToken, candyHits, curToken.value().toString());
                    break;
                case CN_NUM:
                    // The numeral span is passed through NumUtils and the returned string is then
                    // matched whole, like the other non-CJK types.
                    String num = NumUtils.cnnum2abraic(curToken.rawSequence(),
                            curToken.getStartPos(), curToken.getEndPos());
                    otDictFind(curToken, candyHits, num);
                    break;
                case ROMAN_NUM:
                    num = NumUtils.romannum2abraic(curToken.rawSequence(),
                            curToken.getStartPos(), curToken.getEndPos());
                    otDictFind(curToken, candyHits, num);
                    break;
                case PUNCT: //为标点和空白符添加JUMP标志
                case SPACE:
                    candyHits.setJumpToken(curToken);
                    break;
            }
        }

        hits2candy(candyHits, segTree);
    }

    private void hits2candy(SegTree<CandyDictHit> candyHits,
            SegTree<Candy> segtree) {
        for (int i = 0; i < candyHits.size(); i++) {
            SegTreeNode<CandyDictHit> candy = candyHits.getNode(i);
            if(candy==null){
                continue;
            }
            for (CandyDictHit candyDictHit : candy) {
            
                DictHit hit = candyDictHit.hit;
                for (Lemma lem : hit.headLemmas()) { //每个头变量
                    // A head lemma that ends a word is a complete one-token match, added at that
                    // token's start; otherwise joinCandy tries to extend it over later tokens, and
                    // a failed join adds nothing.
                    if (lem.isEnd()) {
                        segtree.addElement(new Candy(CandyType.DICT_EL,
                                candyDictHit.token, lem.getElement()),
                                candyDictHit.token.getStartPos());
                    } else {
                        Candy joinedCandy = joinCandy(candyHits,candyDictHit, lem);
                        if(joinedCandy!=null){
                            segtree.addElement(joinedCandy,joinedCandy.token.getStartPos());
                        }
                    } // if(lem.isEnd())
                } //each head lemma
            } //for candyDictHit : candy
        } //for i : [0,candyHits.size()) 
    }

    /**
     * Follows the lemma chain one sibling at a time: after each matched token it takes the next
     * normal node past that token's end and picks the first hit there whose postfix lemma is the
     * next sibling. It returns null when no node follows, the node reports isLast, or no hit
     * continues the chain; it succeeds once the current lemma ends a word.
     */
    private Candy joinCandy(SegTree<CandyDictHit> candyHits,
            CandyDictHit candyDictHit, Lemma lem) {
        CandyDictHit next = candyDictHit;
        NativeType type = candyDictHit.token.getNativeType();
        Lemma curLemma = lem;
        while (next != null && !curLemma.isEnd()) { //从头往后找,如果找不到,则直接返回null
            Lemma nextLemma = curLemma.getNextSibling(); //取下一个lemma
            SegTreeNode<CandyDictHit> node = candyHits.nextNormalNode(next.token.getEndPos());
            if(node==null||node.isLast()){
                return null;
            }
            ListIterator<CandyDictHit> itor = node.iterator();
            next = null;
            while (itor.hasNext()) { //找下一个
                CandyDictHit ca = itor.next();
                if (ca.hit.hasPostfixLemma(nextLemma)) { //找到一条路
                    // Example: a LETTER token joined with an ARABIC_NUM token yields a combined
                    // token of type OTHERS; pieces of one type keep that type.
                    if (ca.token.getNativeType() != type) { //自然符类型不一致,则转为OTHERS
                        type = NativeType.OTHERS;
                    }
                    next = ca;
                    curLemma = nextLemma;
                    break;
                }
            }
        }
        if (next == null || !curLemma.isEnd()) {
            return null;
        }
        // The combined token runs from the first token to the last matched one, and the candidate
        // carries the element of the head lemma.
        NormalToken token = NormalToken.combinedToken(type, candyDictHit.token,
                next.token);
        return new Candy(CandyType.DICT_EL, token, lem.getElement());
    }

    //查找(others extracted from cjk & combined others)
    private final void otDictFind(NormalToken curToken,
            SegTree<CandyDictHit> candyHits, String value) {
        // Non-CJK tokens are matched only as a whole value, never by substring.
        DictHit hit = dict.matchWhole(value);
        if (hit == null) {
            return;
        }
        candyHits.addElement(new CandyDictHit(curToken, hit),
                curToken.getStartPos());
    }

    //查找(从cjk子串中查找)
    private final void cjkDictFind(NormalToken curToken,
            SegTree<CandyDictHit> candyHits, SegTree<Candy> segTree) {
        CharSequence value = curToken.rawSequence();
        int endPos = curToken.getEndPos();
        int pre = curToken.getStartPos();

        // Scans each start offset; on a hit, the next scan starts at mt.getPos(), so matches never
        // overlap. Example: token [0,4) with a hit from 0 ending at 2 adds a token [0,2) and
        // resumes at 2.
        for (int i = curToken.getStartPos(); i < endPos; i++) {
            DictHit mt = dict.match(value, i, endPos);
            if (mt != null) {
                NormalToken token = null;
                // The original token is reused only when the hit starts at its first character and
                // covers it fully.
                if (i == curToken.getStartPos() && mt.isHitAll()) {
                    token = curToken;
                } else {
                    token = new NormalToken(curToken.getNativeType(),curToken.rawSequence(), i,
                            mt.getPos() - i);
                }
                candyHits.addElement(new CandyDictHit(token, mt), i);

                pre = mt.getPos();
                i = pre - 1; //循环自增后从mt.pos继续
            }
        }
    }

    private static class CandyDictHit {

        NormalToken token;
        DictHit hit;

        protected CandyDictHit(NormalToken token, DictHit hit) {
            this.token = token;
            this.hit = hit;
        }

    }
}
