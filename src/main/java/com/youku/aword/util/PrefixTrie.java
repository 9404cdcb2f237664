/*
 * Stores values under string keys in a tree with one node per character, where put creates the
 * path and a non-null value marks the end of a key. get walks that path exactly, while
 * matchDeepest walks it along a window of text and remembers the last node that ended a key.
 * Iteration copies every value into a list by a depth-first pass. Because children sit in a
 * TreeMap, a prefix's value comes before its extensions, and siblings come in character order.
 */
package com.youku.aword.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Character trie mapping string keys to values. Iteration visits every stored value, in key
 * order.
 */
public class PrefixTrie<T> implements Iterable<T>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One trie node per character; value is null when no key ends here.
     */
    private static class Node<T> implements Serializable {
        private static final long serialVersionUID = 1L;
        private Map<Character, Node<T>> children = new TreeMap<Character, Node<T>>();
        private T value;
    }

    /**
     * Result of matchDeepest: the value of the matched key and the position in the text just
     * after it.
     */
    public static class MatchValue<T> {
        private T value;
        private int endPos;

        public MatchValue(T value, int endPos) {
            this.value = value;
            this.endPos = endPos;
        }

        public T getValue() {
            return value;
        }

        public int getEndPos() {
            return endPos;
        }
    }

    private Node<T> root = new Node<T>();

    public T get(String key) {
        Node<T> node = root;
        // Stops early when a character has no child. An empty key returns the root's value, which
        // only put with an empty key sets.
        for (int i = 0; i < key.length() && node != null; i++) {
            node = node.children.get(key.charAt(i));
        }
        return node == null ? null : node.value;
    }

    public void put(String key, T value) {
        Node<T> node = root;
        for (int i = 0; i < key.length(); i++) {
            Node<T> next = node.children.get(key.charAt(i));
            if (next == null) {
                next = new Node<T>();
                node.children.put(key.charAt(i), next);
            }
            node = next;
        }
        // Overwrites any earlier value for the same key; a null value makes the key look absent to
        // get, matchDeepest and iteration.
        node.value = value;
    }

    public void clear() {
        // Drops all nodes by replacing the root; iterators already handed out keep their own
        // copied lists.
        root = new Node<T>();
    }

    /**
     * Finds the longest stored key equal to text[startPos, k) with k no greater than endPos.
     * Returns null when no stored key starts at startPos.
     */
    public MatchValue<T> matchDeepest(CharSequence text, int startPos, int endPos) {
        Node<T> deepest = null;
        int deepestEnd = startPos;
        Node<T> node = root;
        // E.g. keys 蜗 and 蜗居 on text 看蜗居吧 from 1 to 4: 蜗 sets the end to 2, 居 sets it to 3, then 吧
        // has no child and the loop stops, so the result is 蜗居 ending at 3.
        for (int i = startPos; i < endPos; i++) {
            node = node.children.get(text.charAt(i));
            if (node == null) {
                break;
            }
            if (node.value != null) {
                deepest = node;
                deepestEnd = i + 1;
            }
        }
        return deepest == null ? null : new MatchValue<T>(deepest.value, deepestEnd);
    }

    @Override
    public Iterator<T> iterator() {
        List<T> values = new ArrayList<T>();
        collect(root, values);
        return values.iterator();
    }

    private void collect(Node<T> node, List<T> values) {
        if (node.value != null) {
            values.add(node.value);
        }
        for (Node<T> child : node.children.values()) {
            collect(child, values);
        }
    }
}
