/*
 * Represents a typed span of a shared character sequence: the token keeps the sequence, a start
 * offset and a length, and answers CharSequence calls relative to its own start. NormalTokenizer
 * creates these spans, and combinedToken and subToken derive new spans over the same sequence.
 */
package com.youku.aword.tokenizer;

public class NormalToken implements CharSequence {
    public enum NativeType {
        OTHERS,
        CJK,
        LETTER,
        ARABIC_NUM,
        CN_NUM,
        ROMAN_NUM,
        PUNCT,
        SPACE,
    }

    protected NativeType nativeType = NativeType.OTHERS;
    protected int startPos;
    protected int length;
    protected CharSequence seq;

    public NormalToken(NativeType nativeType, CharSequence seq, int startPos, int length) {
        this.nativeType = nativeType;
        this.seq = seq;
        this.startPos = startPos;
        this.length = length;
        // The fields are assigned before this check, which rejects a negative start or a span
        // running past the end; start 3 with length 4 on a 6-character sequence throws.
        if (startPos < 0 || startPos + length > seq.length()) {
            throw new IndexOutOfBoundsException("token out of  seq");
        }
    }

    public NativeType getNativeType() {
        return nativeType;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return startPos + length;
    }

    @Override
    public int length() {
        return length;
    }

    public CharSequence value() {
        return seq.subSequence(startPos, startPos + length);
    }

    public CharSequence rawSequence() {
        return seq;
    }

    public boolean ofType(NativeType t1) {
        if (this.nativeType == t1) {
            return true;
        }
        return false;
    }

    public boolean ofType(NativeType t1, NativeType t2) {
        if (this.nativeType == t1 || this.nativeType == t2) {
            return true;
        }
        return false;
    }

    public boolean ofType(NativeType t1, NativeType t2, NativeType t3) {
        if (this.nativeType == t1 || this.nativeType == t2 || this.nativeType == t3) {
            return true;
        }
        return false;
    }

    /**
     * Java picks the fixed one-, two- and three-argument overloads ahead of this varargs form, so
     * only other argument counts build an array here.
     */
    public boolean ofType(NativeType... types) {
        for (NativeType type : types) {
            if (this.nativeType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Spans from one's start to other's end in one's sequence, so one must come first; one at 2..4
     * and other at 4..7 give start 2, length 5.
     */
    public static NormalToken combinedToken(NativeType type, NormalToken one, NormalToken other) {
        return new NormalToken(type, one.rawSequence(), one.getStartPos(), other.getEndPos() - one.getStartPos());
    }

    /**
     * start and end are absolute positions in the underlying sequence and must lie inside this
     * token, unlike subSequence, which takes offsets from the token start; for a token at 3..7,
     * subToken(4, 6) covers the same characters as subSequence(1, 3).
     */
    public NormalToken subToken(int start, int end) {
        if (start < this.startPos) {
            throw new IllegalArgumentException("start must ge " + this.startPos);
        }
        if (end > this.getEndPos()) {
            throw new IllegalArgumentException("end must le " + this.getEndPos());
        }
        return new NormalToken(this.nativeType, this.seq, start, end - start);
    }

    @Override
    public char charAt(int index) {
        return seq.charAt(startPos + index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return seq.subSequence(startPos + start, startPos + end);
    }

    @Override
    public String toString() {
        return seq.subSequence(startPos, startPos + length).toString();
    }
}
