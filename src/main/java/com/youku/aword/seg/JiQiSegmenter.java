/*
 * Finds numbered expressions in a token stream and records them as candies in a SegTree. map turns
 * each Roman, Chinese or Arabic numeral token into an Arabic digit string and classifies it with
 * NumUtils.numGuss. It stores a NUM_DATE or NUM_JISHU candy at the token's start position. reduce
 * then merges a NUM_JISHU candy with a following quantifier candy, and a prefix candy with a
 * following number-quantifier pair, and drops leftover prefix and quantifier candies. The
 * constructor registers those prefix and quantifier keys in the dictionary first.
 */
package com.youku.aword.seg;

import com.youku.aword.Constants;
import com.youku.aword.YkSegmenter.Candy;
import com.youku.aword.YkSegmenter.Candy.CandyType;
import com.youku.aword.dict.Dict;
import com.youku.aword.dict.DictElement;
import com.youku.aword.dict.DictHit;
import com.youku.aword.dict.Lemma;
import com.youku.aword.tokenizer.NormalToken;
import com.youku.aword.util.NumUtils;
import com.youku.aword.util.NumUtils.Num;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class JiQiSegmenter implements Segmenter<Candy> {
	/**
	 * Registers the keys before any map or reduce runs, so later dictionary lookups can yield the
	 * prefix and quantifier elements that reduce works on.
	 */
	public JiQiSegmenter(Dict dict) {
		enable(dict);
	}

	/**
	 * 映射切分.
	 *
	 * @param tokens
	 *            需要进行切分的词列
	 * @see com.youku.aword.seg.Segmenter#map(java.util.List, SegTree)
	 */
	@Override
	public void map(List<NormalToken> tokens, SegTree<Candy> candyTree) {
		Iterator<NormalToken> tokensiter = tokens.iterator();
		NormalToken curToken;
		while (tokensiter.hasNext()) {
			curToken = tokensiter.next();
			switch (curToken.getNativeType()) {
			case ROMAN_NUM:
				String num = NumUtils.romannum2abraic(curToken.rawSequence(),
						curToken.getStartPos(), curToken.getEndPos());
				// When numGuss returns false, the numeral was classified NORMAL and nothing is
				// added to the tree for this token.
				if (!numGuss(candyTree, curToken, num)) {
					continue;
				}
				break;
			case CN_NUM:
				num = NumUtils.cnnum2abraic(curToken.rawSequence(),
						curToken.getStartPos(), curToken.getEndPos());
				if (!numGuss(candyTree, curToken, num)) {
					continue;
				}
				break;
			case ARABIC_NUM:
				if (!numGuss(candyTree, curToken, curToken.value().toString())) {
					continue;
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void reduce(SegTree<Candy> candyTree) {
		SegTreeNode<Candy> ctn;
		Candy cur, tmpc;
		DictElement el;
		ListIterator<Candy> itor;
		// Nodes are visited in ascending position, so a number joins the quantifier at a later
		// node before that node is reached and its quantifier candy is removed.
		for (int i = 0; i < candyTree.size(); i++) {
			ctn = candyTree.getNode(i);
			if (ctn == null || ctn.isJump()) {
				continue;
			}
			itor = ctn.iterator();
			while (itor.hasNext()) {
				cur = itor.next();
				switch (cur.type) {
				case NUM_JISHU:
					// The number candy is swapped in place for the merged number-quantifier candy;
					// if no quantifier follows, it stays a plain NUM_JISHU.
					tmpc = joinQIBU(candyTree, cur);
					if (tmpc != null) {
						itor.set(tmpc);
					}
					break;
				case DICT_EL:
					el = cur.dictElement;
					if (el.getType() == Constants.TYPE_PREFIX) {
						tmpc = joinDI(candyTree, cur);
						if (tmpc != null) {
							itor.set(tmpc);
						} else {
							// A prefix that is not followed by a number and a quantifier is
							// discarded.
							itor.remove();
						}
					} else if (el.getType() == Constants.TYPE_QUANTIFIER) {
						// Quantifier candies survive only inside merged candies built from earlier
						// nodes.
						itor.remove();
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Merges a prefix candy with the next number-quantifier pair. Only the first NUM_JISHU candy
	 * in the next normal node is tried, and if it has no quantifier the whole join fails. The
	 * result keeps the JIBU or JIQIHUA type and the number's normal value, and its token spans
	 * from the prefix through the quantifier.
	 */
	private Candy joinDI(SegTree<Candy> candyTree, Candy cur) {
		SegTreeNode<Candy> ctn = candyTree.nextNormalNode(cur.nextIdx);
		if (ctn == null)
			return null;
		Candy c;
		for (Iterator<Candy> itor = ctn.iterator(); itor.hasNext();) {
			c = itor.next();
			if (c.type == CandyType.NUM_JISHU) {
				Candy jsc = joinQIBU(candyTree, c);
				if (jsc == null)
					return null;
				NormalToken token = NormalToken.combinedToken(
						NormalToken.NativeType.OTHERS, cur.token, jsc.token);
				return new Candy(jsc.type, token, null, jsc.normalValue);
			}
		}
		return null;
	}

	private Candy joinQIBU(SegTree<Candy> candyTree, Candy cur) {
		SegTreeNode<Candy> ctn = candyTree.nextNormalNode(cur.nextIdx);
		if (ctn == null)
			return null;
		Candy c;
		for (Iterator<Candy> itor = ctn.iterator(); itor.hasNext();) {
			c = itor.next();
			if (c.type == CandyType.DICT_EL && c.dictElement.getType() == Constants.TYPE_QUANTIFIER) {
				NormalToken token = NormalToken.combinedToken(
						NormalToken.NativeType.OTHERS, cur.token, c.token);
				// The quantifier element built in enable with additional info TRUE yields JIBU,
				// and the one with FALSE yields JIQIHUA. The merged token runs from the number to
				// the quantifier.
				return new Candy(c.dictElement.getAddtionInfo() == Boolean.TRUE ? CandyType.JIBU
						: CandyType.JIQIHUA, token, null, cur.normalValue);
			}
		}
		return null;
	}

	/**
	 * Returns early if the prefix key already maps to a prefix element, so a second call on the
	 * same dictionary adds no duplicate keys.
	 */
	public void enable(Dict dict) {
		DictHit dh = dict.matchWhole("第");
		boolean fenable = false;
		if (dh != null)
			OUT: for (Lemma l : dh.headLemmas()) // 第字特殊处理
				if (l.getElement().getType() == Constants.TYPE_PREFIX) {
					fenable = true;
					break OUT;
				}
		// already enabled for this dictionary
		if (fenable)
			return;
		DictElement el = dict.createElement(Constants.TYPE_PREFIX, "第");
		dict.addKey(el, "第");
		el = dict.createElement(Constants.TYPE_QUANTIFIER, "期集话场");
		el.setAddtionInfo(Boolean.FALSE);
		dict.addKey(el, "期");
		dict.addKey(el, "集");
		dict.addKey(el, "话");
		dict.addKey(el, "场");
		el = dict.createElement(Constants.TYPE_QUANTIFIER, "季部版");
		dict.addKey(el, "季");
		dict.addKey(el, "部");
		dict.addKey(el, "版");
		el.setAddtionInfo(Boolean.TRUE);
	}

	/**
	 * Adds at most one candy. A DATE result becomes NUM_DATE with no normal value, a SET result
	 * becomes NUM_JISHU carrying the normalised value, and any other non-NORMAL type adds nothing
	 * but still returns true.
	 */
	private boolean numGuss(SegTree<Candy> candyTree, NormalToken curToken,
			String num) {
		Num numResult = NumUtils.numGuss(num);
		switch (numResult.type) {
		case NORMAL:
			return false;
		case DATE:
			candyTree.addElement(new Candy(CandyType.NUM_DATE, curToken, null),
					curToken.getStartPos());
			break;
		case SET:
			candyTree.addElement(new Candy(CandyType.NUM_JISHU, curToken, null,
					numResult.normalValue), curToken.getStartPos());
			break;
		default:
			break;
		}
		return true;
	}
}
