package com.youku.aword.seg;

import com.youku.aword.tokenizer.NormalToken;

import java.util.Collection;
import java.util.ListIterator;

/**
 * In every implementation, exactly one of isLast, isJump and isNormal is true.
 */
public interface SegTreeNode<T> extends Iterable<T> {
	boolean isLast();

	boolean isJump();

	boolean isNormal();

	/**
	 * Only jump nodes return a token. The other nodes throw.
	 */
	NormalToken jumpToken();

	void addElement(T element);

	void addElements(Collection<T> elements);

	void addElements(T... elements);

	ListIterator<T> iterator();
}
