/*
 * Decorator that forwards collect calls until a budget runs out, then throws pruneAll.
 */
package com.youku.aword;

import com.youku.aword.YkSegmenter.Candy;

import java.util.List;

public class SegCollectorWrapStepLimt implements SegCollector {
	SegCollector collector;
	private int maxSteps=0;

	public SegCollectorWrapStepLimt(SegCollector collector,int maxSteps) {
		this.collector = collector;
		this.maxSteps=maxSteps;
	}
	
	public boolean collect(List<Candy> candyTokens) throws PruningException {
		
		// Post-decrement check: a budget of N forwards N+1 calls, e.g. 2 lets calls through at 2,
		// 1 and 0.
		if(maxSteps--<0){
			throw PruningException.pruneAll();
		}else{
			return collector.collect(candyTokens);
		}
		
	}

	public List<Candy> getBest() {
		return collector.getBest();
	}
	
}
