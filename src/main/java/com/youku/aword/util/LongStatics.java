/*
 * Keeps a running count, sum, min and max of fed values; feeding 2 and 5 prints min:2, max:5,
 * avg:3.5.
 */
package com.youku.aword.util;

/**
 * Running statistics of the long values fed: count, min, max and average.
 */
public class LongStatics {
    private long count = 0;
    private long sum = 0;
    private long min = Long.MAX_VALUE;
    private long max = Long.MIN_VALUE;

    public void feed(long v) {
        count++;
        sum += v;
        if (v < min) {
            min = v;
        }
        if (v > max) {
            max = v;
        }
    }

    @Override
    public String toString() {
        // With nothing fed, min and max still hold their starting sentinels and the mean would be
        // 0/0, so only the count is printed.
        if (count == 0) {
            return "count:0";
        }
        return "count:" + count + ", min:" + min + ", max:" + max + ", avg:" + (double) sum / count;
    }
}
