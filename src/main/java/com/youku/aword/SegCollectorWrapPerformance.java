/*
 * Decorator that counts collect calls, records the call at which the best path last improved, and
 * aborts the search with pruneAll once calls exceed 100000.
 */
package com.youku.aword;

import com.youku.aword.YkSegmenter.Candy;

import java.util.List;

public class SegCollectorWrapPerformance implements SegCollector {
	SegCollector collector;
	private int steps=0;
	private int bestSteps=0;
	
	public SegCollectorWrapPerformance(SegCollector collector) {
		this.collector = collector;
	}
	
	public boolean collect(List<Candy> candyTokens) throws PruningException {
		
		steps++;
		
		try{
			boolean ret=collector.collect(candyTokens);
			if(ret){
				bestSteps=steps;
			}
			if(steps>100000){
				throw PruningException.pruneAll();
			}
			return ret;
		}catch(PruningException e){
			
			if(e.isBest()){
				bestSteps=steps;
			}
			throw e;
		}
	}

	public List<Candy> getBest() {
		return collector.getBest();
	}
	
	public int getTotalSteps(){
		return steps;
	}
	
	public int getBestStep(){
		// Zero means no improvement or pruneBest was seen, so the total count is reported instead.
		return bestSteps==0?steps:bestSteps;
	}
}
