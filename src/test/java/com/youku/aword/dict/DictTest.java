/*
 * Tests how Dict stores and matches keys. Keys are added under their own content with a fixed
 * type, matchWhole and match look them up, and dump prints the stored tokens so that the layout
 * can be compared.
 */
package com.youku.aword.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class DictTest {

    private static DictElement add(Dict dict, String content) {
        DictElement el = dict.createElement('S', content);
        dict.addKey(el, content);
        return el;
    }

    private static String dump(Dict dict) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        dict.dump(out);
        return out.toString("UTF-8");
    }

    @Test
    public void matchFindsTheLongestKeyAndMatchWholeTheExactOne() {
        Dict dict = new Dict();
        DictElement el = add(dict, "蜗居");
        add(dict, "蜗");

        DictHit whole = dict.matchWhole("蜗居");
        // getPos is the end position of the match: 2 for the two characters of 蜗居.
        assertEquals(2, whole.getPos());
        assertTrue(whole.isHitAll());
        assertSame(el, whole.headLemmas().get(0).getElement());
        assertNull(dict.matchWhole("蜗居吧"));
        assertNull(dict.matchWhole(""));

        // From 1 to 4 in 看蜗居吧 the longest key is 蜗居, which ends at 3 rather than at the range end
        // 4, so isHitAll is false. With end 3 it covers the range, with end 2 only 蜗 fits, and
        // from 0 no key starts with 看.
        DictHit hit = dict.match("看蜗居吧", 1, 4);
        assertEquals(3, hit.getPos());
        assertFalse(hit.isHitAll());
        assertSame(el, hit.headLemmas().get(0).getElement());
        assertTrue(dict.match("看蜗居吧", 1, 3).isHitAll());
        assertEquals(2, dict.match("看蜗居吧", 1, 2).getPos());
        assertNull(dict.match("看蜗居吧", 0, 4));
    }

    @Test
    public void keysOfSeveralTokensShareAnIdenticalTail() throws Exception {
        Dict dict = new Dict();
        DictElement el = add(dict, "深海巨鲨第2部");
        add(dict, "鲨鱼第二部");

        Lemma head = dict.matchWhole("深海巨鲨").headLemmas().get(0);
        assertSame(el, head.getElement());
        assertFalse(head.isEnd());
        Lemma di = head.getNextSibling();
        assertEquals("第", di.getToken());
        assertFalse(di.isStart());
        // The 第 lemma of the key is filed under its own token, so the hit for 第 holds it and the
        // hit for 部 does not.
        assertTrue(dict.matchWhole("第").hasPostfixLemma(di));
        assertFalse(dict.matchWhole("部").hasPostfixLemma(di));
        // token, heads, postfixes: 第 2 部 is stored once for both keys, 二 as 2
        assertEquals("2\t0\t1\n深海巨鲨\t1\t0\n第\t0\t1\n部\t0\t1\n鲨鱼\t1\t0\n", dump(dict));
    }

    @Test
    public void clearRemovesEveryKeyButKeepsTheIds() throws Exception {
        Dict dict = new Dict();
        DictElement el = add(dict, "蜗居");
        dict.clear();
        assertNull(dict.matchWhole("蜗居"));
        assertEquals("", dump(dict));
        // Ids keep increasing across clear, so a key added again gets a new, larger id.
        assertTrue(add(dict, "蜗居").getId() > el.getId());
    }
}
