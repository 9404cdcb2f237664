/*
 * Collector that accepts only paths made of one dictionary element of person or show type; it
 * remembers the latest such path as best and keeps every such element in a list.
 */
package com.youku.aword;

import com.youku.aword.YkSegmenter.Candy;
import com.youku.aword.YkSegmenter.Candy.CandyType;
import com.youku.aword.dict.DictElement;

import java.util.ArrayList;
import java.util.List;

public class SegCollectorFullDict implements SegCollector {
	
	private List<Candy> bestOne=null;
	private List<DictElement> dicts=new ArrayList<DictElement>();
	
	public boolean collect(List<Candy> candyTokens ) throws PruningException{

		// Longer paths throw pruneNSteps(size-1) so the search backs out of them; collect itself
		// always returns false.
		if(candyTokens.size()!=1){
			throw  PruningException.pruneNSteps(candyTokens.size()-1);
		}
		
		Candy tok=candyTokens.get(0);
		if(tok.type!=CandyType.DICT_EL){
			return false;
		}
		switch (tok.dictElement.getType()) {
			case Constants.TYPE_PERSON:
			case Constants.TYPE_SHOW:{
				copyBestOne(candyTokens);
				dicts.add(tok.dictElement);
			}
			default:
				break;
		}
		return false;
	}

	private final void copyBestOne(List<Candy> candyTokens){
		bestOne=new ArrayList<Candy>(candyTokens.size());
		bestOne.addAll(candyTokens);
	}
	
	public List<Candy> getBest() {
		return bestOne;
	}

	public List<DictElement> getAllDictElements(){
		return dicts;
	}
}
