/*
 * Holds segmentation candidates per input position as an array of nodes indexed by start position.
 * Slots stay null until an element is added, at which point a normal node holding a list is
 * created. A jump node placed at a token's start redirects lookups to that token's end, and the
 * final slot holds a shared last-node sentinel. nextNormalNode follows these jumps so that callers
 * can move from one candidate's end to the next position that holds candidates.
 */
package com.youku.aword.seg;

import com.youku.aword.tokenizer.NormalToken;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class SegTree<T> {

	/**
	 * Marks a span covered by one token. It holds no elements, and adding to it throws
	 * UnsupportedOperationException.
	 */
	private static final class JumpNode<T> implements SegTreeNode<T> {

		private NormalToken token;

		public JumpNode(NormalToken token) {
			this.token = token;
		}

		@Override
		public void addElement(T element) {
			throw new UnsupportedOperationException(
					"I'm Jump Node, don't add candy to me");
		}

		@Override
		public void addElements(Collection<T> elements) {
			throw new UnsupportedOperationException(
					"I'm Jump Node, don't add candy to me");
		}

		@Override
		public void addElements(T... elements) {
			throw new UnsupportedOperationException(
					"I'm Jump Node, don't add candy to me");
		}

		@Override
		public boolean isJump() {
			return true;
		}

		@Override
		public boolean isLast() {
			return false;
		}

		@Override
		public boolean isNormal() {
			return false;
		}

		@Override
		public NormalToken jumpToken() {
			return token;
		}

		@Override
		public ListIterator<T> iterator() {
			List<T> l = Collections.emptyList();
			return l.listIterator();
		}

		@Override
		public String toString() {
			return new StringBuilder("->").append(token.getEndPos()).toString();
		}
	}

	private static final class LastNode<T> implements SegTreeNode<T> {
		/**
		 * One instance is shared by every tree and cast to any element type; it never stores or
		 * returns elements.
		 */
		private static LastNode<?> inst = new LastNode<Object>();

		@SuppressWarnings("unchecked")
		public static <T> LastNode<T> instance() {
			return (LastNode<T>) inst;
		}

		@Override
		public void addElement(T element) {
			throw new UnsupportedOperationException(
					"I'm Last Node, don't add candy to me");
		}

		@Override
		public void addElements(Collection<T> elements) {
			throw new UnsupportedOperationException(
					"I'm Last Node, don't add candy to me");
		}

		@Override
		public void addElements(T... elements) {
			throw new UnsupportedOperationException(
					"I'm Last Node, don't add candy to me");
		}

		@Override
		public boolean isJump() {
			return false;
		}

		@Override
		public boolean isLast() {
			return true;
		}

		@Override
		public boolean isNormal() {
			return false;
		}

		@Override
		public NormalToken jumpToken() {
			throw new UnsupportedOperationException("I'm Last Node, no token");
		}

		@Override
		public ListIterator<T> iterator() {
			List<T> l = Collections.emptyList();
			return l.listIterator();
		}

		@Override
		public String toString() {
			return "$$";
		}

	}

	private static final class NormalNode<T> implements SegTreeNode<T> {
		/**
		 * A LinkedList backs the node, so the list iterator it returns supports the set and remove
		 * calls used while reducing.
		 */
		private List<T> elems = new LinkedList<T>();

		public NormalNode() {
		}

		@Override
		public void addElement(T element) {
			elems.add(element);
		}

		@Override
		public void addElements(Collection<T> elements) {
			elems.addAll(elements);
		}

		@Override
		public void addElements(T... elements) {
			elems.addAll(Arrays.asList(elements));
		}

		@Override
		public boolean isJump() {
			return false;
		}

		@Override
		public boolean isLast() {
			return false;
		}

		@Override
		public boolean isNormal() {
			return true;
		}

		@Override
		public NormalToken jumpToken() {
			throw new UnsupportedOperationException("I'm not a Jump Node");
		}

		@Override
		public ListIterator<T> iterator() {
			return elems.listIterator();
		}

		@Override
		public String toString() {
			return elems.toString();
		}
	}

	private SegTreeNode<T> candys[];
	private int size;

	/**
	 * Allocates one slot more than aSize so that an index equal to the input length reaches the
	 * sentinel. With aSize 5, slots 0 to 4 are positions and slot 5 is the last node.
	 */
	public SegTree(int aSize) {
		size = aSize;
		candys = new SegTreeNode[size + 1];
		candys[aSize] = LastNode.instance();
	}

	public SegTreeNode<T> getNode(int pos) {
		return candys[pos];
	}

	public int size() {
		return size;
	}

	private SegTreeNode<T> getOrCreateNormalNode(int pos) {
		// Only a null slot is filled. If the slot already holds a jump or last node, that node is
		// returned, and adding to it throws UnsupportedOperationException.
		SegTreeNode<T> ct = candys[pos];
		if (ct == null) {
			ct = new NormalNode<T>();
			candys[pos] = ct;
		}
		return ct;
	}

	public void setJumpToken(NormalToken token) {
		// Overwrites whatever the start slot held, including a normal node and its elements.
		candys[token.getStartPos()] = new JumpNode<T>(token);
	}

	public void addElement(T element, int pos) {
		SegTreeNode<T> c = getOrCreateNormalNode(pos);
		c.addElement(element);
	}

	public void addElements(int pos, T... elements) {
		SegTreeNode<T> c = getOrCreateNormalNode(pos);
		c.addElements(elements);
	}

	public void addElements(int pos, Collection<T> elements) {
		SegTreeNode<T> c = getOrCreateNormalNode(pos);
		c.addElements(elements);
	}

	/**
	 * Follows jump nodes until it reaches a normal node, an empty slot or the last node; only a
	 * normal node is returned, otherwise null. Example: a jump at position 2 for a token ending at
	 * 4, followed by a normal node at 4, returns that node when called with 2.
	 */
	public SegTreeNode<T> nextNormalNode(int nextIdx) {
		SegTreeNode<T> next = getNode(nextIdx);
		while (next != null && !next.isNormal()) {
			if (next.isJump()) {
				next = getNode(next.jumpToken().getEndPos());
			} else {
				next = null;
			}
		}
		return next;
	}
}
