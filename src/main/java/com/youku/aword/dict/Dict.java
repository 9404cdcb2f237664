/*
 * Stores dictionary keys in a prefix trie that maps single token texts to LemmaChains. Each chain
 * holds the lemmas with that token, split into head lemmas (the first token of a key) and postfix
 * lemmas (later tokens). addKey tokenizes a key into linked lemmas, and addLemmas files them,
 * sharing an existing equal tail when it finds one. match and matchWhole look tokens up and wrap
 * the found chain in a DictHitImpl. Element ids and chain ids come from two counters on the
 * instance.
 */
package com.youku.aword.dict;

import com.youku.aword.tokenizer.NormalToken;
import com.youku.aword.tokenizer.NormalTokenizer;
import com.youku.aword.util.NumUtils;
import com.youku.aword.util.PrefixTrie;
import com.youku.aword.util.StringUtils;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 单词词库。
 */
public class Dict implements Serializable {

    private static final long serialVersionUID = 1L;

    // 保存某一个词元对应的所有头部词元和后续词元
    private static class LemmaChain implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Shared immutable placeholder for both lists; addLemma replaces it with a new ArrayList
         * on first use instead of adding to it, and the accessors test identity against it.
         */
        private static final List<Lemma> EMPTY_LIST = Collections.emptyList();
        private String token;
        private List<Lemma> headLemmas = EMPTY_LIST;
        private List<Lemma> postfixLemmas = EMPTY_LIST;
        /**
         * Taken from the dictionary's chain counter and stamped on each LinkedLemma added here.
         */
        private int id;

        public LemmaChain(int id, String token) {
            this.id = id;
            this.token = token;
        }

        public int id() {
            return id;
        }

        /**
         * Files start lemmas under headLemmas and all others under postfixLemmas; duplicates are
         * kept.
         */
        public void addLemma(Lemma lem) {
            if (lem instanceof LinkedLemma) {
                LinkedLemma lm = (LinkedLemma) lem;
                lm.chainId(id());
            }
            if (lem.isStart()) {
                if (headLemmas == EMPTY_LIST) {
                    headLemmas = new ArrayList<Lemma>(1);
                }
                headLemmas.add(lem);
            } else {
                if (postfixLemmas == EMPTY_LIST) {
                    postfixLemmas = new ArrayList<Lemma>(1);
                }
                postfixLemmas.add(lem);
            }
        }

        public String getToken() {
            return token;
        }

        public List<Lemma> headLemmas() {
            return headLemmas == EMPTY_LIST ? EMPTY_LIST : Collections
                    .unmodifiableList(headLemmas);
        }

        public List<Lemma> postfixLemmas() {
            return postfixLemmas == EMPTY_LIST ? EMPTY_LIST : Collections
                    .unmodifiableList(postfixLemmas);
        }

        /**
         * A PostfixLemma counts as present only when its recorded chain id equals this chain's id,
         * without scanning; other lemmas are searched in postfixLemmas by equals.
         */
        public boolean hasPostfixLemma(Lemma lemma) {
            if (lemma instanceof PostfixLemma) {
                PostfixLemma pl = (PostfixLemma) lemma;
                if (id() == pl.chainId()) {
                    return true;
                }
                return false;
            }

            if (postfixLemmas.indexOf(lemma) >= 0) {
                return true;
            }
            return false;
        }

        public String toString() {
            return headLemmas.toString() + "+" + postfixLemmas.toString();
        }
    }

    private static Dict inst = new Dict();

    /**
     * Both counters start at 100 and use incrementAndGet, so the first element id and the first
     * chain id are each 101; clear does not reset them.
     */
    private AtomicInteger idGenerator = new AtomicInteger(100);
    private AtomicInteger chainIdGenerator = new AtomicInteger(100);
    private PrefixTrie<LemmaChain> cnDictData = new PrefixTrie<LemmaChain>();

    public static Dict getSingltonInstance() {
        return inst;
    }

    /**
     * Null, empty or unknown tokens give null; a hit has a position equal to the token length and
     * is always marked as reaching the end.
     */
    public DictHit matchWhole(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        LemmaChain lemmaChain = getLemmaChain(token);
        if (lemmaChain == null) {
            return null;
        }
        return new DictHitImpl(token.length(), lemmaChain, true);
    }

    /**
     * 从一个字符串指定的位置开始匹配词元
     * 
     * @param text
     * @param startPos
     *            开始的位置
     * @param endPos
     *            结束位置
     * @return 返回匹配到的最深层子单元。
     */
    public DictHit match(CharSequence text, int startPos, int endPos) {
        // isHitAll is true only when the deepest match ends exactly at endPos: with endPos 4, a
        // match ending at 2 gives pos 2 and isHitAll false.
        PrefixTrie.MatchValue<LemmaChain> mv = cnDictData.matchDeepest(text, startPos, endPos);
        if (mv != null) {
            LemmaChain lemmas = mv.getValue();
            if (lemmas != null) {
                return new DictHitImpl(mv.getEndPos(), lemmas,
                        mv.getEndPos() == endPos);
            }
        }
        return null;
    }

    private LemmaChain getLemmaChain(String token) {
        return cnDictData.get(token);
    }

    /**
     * A token seen for the first time gets a new chain with a fresh chain id.
     */
    private LemmaChain getOrCreateLemmaChain(String token) {
        LemmaChain lemmas = cnDictData.get(token);
        if (lemmas == null) {
            lemmas = new LemmaChain(chainId(), token);
            cnDictData.put(token, lemmas);
        }
        return lemmas;
    }

    /**
     * Prints one line per chain: token, tab, head-lemma count, tab, postfix-lemma count.
     */
    public void dump(OutputStream out) {
        PrintStream os = new PrintStream(out);
        for (LemmaChain c : cnDictData) {
            os.print(c.getToken());
            os.print('\t');
            os.print(c.headLemmas().size());
            os.print('\t');
            os.print(c.postfixLemmas().size());
            os.println();
        }
    }

    private void addLemmas(List<LinkedLemma> lemmas) {
        if (lemmas.isEmpty()) {
            return;
        }
        List<Lemma> toAddLems = new ArrayList<>();
        // The head lemma is always kept and is never compared with stored lemmas.
        LinkedLemma pre = lemmas.get(0);
        toAddLems.add(pre);
        for (int i = 1; i < lemmas.size(); i++) {
            LinkedLemma lem = lemmas.get(i);
            LemmaChain lemmaChain = getOrCreateLemmaChain(lem.getToken());
            int idx = lemmaChain.postfixLemmas.indexOf(lem);
            if (idx >= 0) {
                // 复用已存在的相同后续词元链
                pre.setNextSibling(lemmaChain.postfixLemmas.get(idx));
                break;
            }
            pre = lem;
            toAddLems.add(lem);
        }

        // Filing runs after the scan, so only kept lemmas enter chains and get a chain id.
        for (Lemma lemma : toAddLems) {
            LemmaChain lemmaChain = getOrCreateLemmaChain(lemma.getToken());
            lemmaChain.addLemma(lemma);
        }
    }

    /**
     * Adds nothing for a null or empty key, or when every token is a space or punctuation.
     */
    public void addKey(DictElement el, String keyToken) {
        if (keyToken == null || keyToken.isEmpty()) {
            return;
        }
        char[] chs = StringUtils.normalize(keyToken);
        List<NormalToken> tokens = NormalTokenizer.process(String.valueOf(chs));
        List<LinkedLemma> lems = new ArrayList<>();
        LinkedLemma pre = null;
        for (NormalToken token : tokens) {
            if (token.ofType(NormalToken.NativeType.SPACE, NormalToken.NativeType.PUNCT)) {
                continue;
            }
            String tokenValue = token.value().toString();
            // Numeral tokens are stored as the NumUtils result for their raw span instead of their
            // token value.
            if (token.ofType(NormalToken.NativeType.CN_NUM)) {
                tokenValue = NumUtils.cnnum2abraic(token.rawSequence(), token.getStartPos(), token.getEndPos());
            } else if (token.ofType(NormalToken.NativeType.ROMAN_NUM)) {
                tokenValue = NumUtils.romannum2abraic(token.rawSequence(), token.getStartPos(), token.getEndPos());
            }
            LinkedLemma cur = null;
            // Only the first kept token becomes a HeadLemma carrying the element; later ones are
            // PostfixLemmas linked from their predecessor.
            if (pre == null) {
                cur = new HeadLemma(el, tokenValue);
            } else {
                cur = new PostfixLemma(tokenValue);
            }
            if (pre != null) {
                pre.setNextSibling(cur);
            }
            pre = cur;
            lems.add(cur);
        }
        addLemmas(lems);
    }

    private int generateId() {
        return idGenerator.incrementAndGet();
    }

    private int chainId() {
        return chainIdGenerator.incrementAndGet();
    }

    /**
     * Gives times 1, weight 1 and a fresh id; the element enters the trie only when it is passed
     * to addKey.
     */
    public DictElement createElement(char type, String content) {
        return createElement(type, content, 1);
    }

    public DictElement createPostfixElement(char prefixType, char type, String content) {
        return new DictElement(this, generateId(), prefixType, type, content, 1, 1f);
    }

    public DictElement createElement(char type, String content, int times) {
        return new DictElement(this, generateId(), type, content, times, 1f);
    }

    /**
     * Empties the trie only; new element and chain ids keep counting from the old values.
     */
    public void clear() {
        cnDictData.clear();
    }

    private static class DictHitImpl implements DictHit {

        private int pos;
        LemmaChain lemmaChain;
        private boolean hitall;

        public DictHitImpl(int pos, LemmaChain lemmaChain, boolean hitall) {
            this.pos = pos;
            this.lemmaChain = lemmaChain;
            this.hitall = hitall;
        }

        @Override
        public boolean isHitAll() {
            return hitall;
        }

        @Override
        public int getPos() {
            return pos;
        }

        @Override
        public List<Lemma> headLemmas() {
            return lemmaChain.headLemmas();
        }

        @Override
        public List<Lemma> postfixLemmas() {
            return lemmaChain.postfixLemmas();
        }

        @Override
        public boolean hasPostfixLemma(Lemma lemma) {
            return lemmaChain.hasPostfixLemma(lemma);
        }
    }

}
