/*
 * Receives every complete candidate path from the search and keeps the best one.
 */
package com.youku.aword;

import com.youku.aword.YkSegmenter.Candy;

import java.util.List;

public interface SegCollector {

	public boolean collect(List<Candy> candyTokens ) throws PruningException;
		
	public List<Candy> getBest();
}
