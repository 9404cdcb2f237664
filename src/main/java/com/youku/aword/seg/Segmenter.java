package com.youku.aword.seg;

import com.youku.aword.tokenizer.NormalToken;

import java.util.List;

/**
 * map fills the tree with candidates. reduce then rewrites it in place, so it must run after map.
 */
public interface Segmenter<T> {
	/**
	 * 映射切分.
	 * 
	 * @param tokens
	 *            需要进行切分的词列
	 */
	void map(List<NormalToken> tokens, SegTree<T> segTree);

	/**
	 * 切分归约.
	 * 
	 * @param segTree
	 *            将节点最终进行归约切分
	 */
	void reduce(SegTree<T> segTree);
}
