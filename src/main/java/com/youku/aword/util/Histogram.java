package com.youku.aword.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Counts values in fixed-width bins keyed by each bin's start. Only bins that received a value
 * appear.
 */
public class Histogram {
    private long upperBound = Long.MAX_VALUE;
    private long lowerBound = Long.MIN_VALUE;
    private long binWidth = 10;

    private Map<Long, Long> counts = new HashMap<Long, Long>();

    public Histogram() {

    }

    public Histogram(long lowerBound, long upperBound, long binWidth) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
        this.binWidth = binWidth;
        if (lowerBound > upperBound) {
            throw new IllegalArgumentException("lowerBound should NOT greater than upperBound");
        }
        if (binWidth <= 0) {
            throw new IllegalArgumentException("binWidth should greater than 0");
        }
    }

    public void feed(long v) {
        // Out-of-range values are clamped, so they are counted in the first or last bin.
        if (v > upperBound) {
            v = upperBound;
        } else if (v < lowerBound) {
            v = lowerBound;
        }
        // The offset from lowerBound is never negative, so the division floors. With lowerBound
        // -5, binWidth 10 and v 7: -5 + 12 / 10 * 10 = 5. The top bin is narrower when the range
        // is not a multiple of binWidth. The offset is divided unsigned, since it can pass
        // Long.MAX_VALUE when lowerBound is Long.MIN_VALUE.
        long bin = lowerBound + Long.divideUnsigned(v - lowerBound, binWidth) * binWidth;
        Long count = counts.get(bin);
        if (count == null) {
            count = 0l;
        }
        counts.put(bin, count + 1);
    }

    public long getUpperBound() {
        return upperBound;
    }

    public long getLowerBound() {
        return lowerBound;
    }

    public long getBinWidth() {
        return binWidth;
    }

    @Override
    public String toString() {
        // Bins are printed in ascending order as "start:count".
        Long[] bins = counts.keySet().toArray(new Long[counts.size()]);
        Arrays.sort(bins);
        StringBuffer sb = new StringBuffer();
        for (Long bin : bins) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(bin).append(':').append(counts.get(bin));
        }
        return sb.toString();
    }

}
