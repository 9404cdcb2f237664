/*
 * Runs the dictionary-backed segmenter over text and returns its Words unfiltered; elements
 * attached by DictManager can be read from each Word through DictManager.getElements. Each public
 * process call wraps a new collector in a step limit equal to the current steps value, 50000 by
 * default.
 */
package com.youku.soku.zhidaqu.v2;

import com.youku.aword.SegCollector;
import com.youku.aword.SegCollectorImpl;
import com.youku.aword.SegCollectorWrapStepLimt;
import com.youku.aword.Word;
import com.youku.aword.YkSegmenter;
import com.youku.aword.dict.Dict;

import java.util.List;

public class ZhidaquFinder {

	private YkSegmenter awrod;

	private static final int DEFAULT_STEPS=50000;
	private int steps=DEFAULT_STEPS;
	
	public ZhidaquFinder(Dict dict) {
		awrod=new YkSegmenter(dict);
		awrod.getConfig().setUseDictContent(true);
	}
	
	public Dict getDict() {
		return awrod.getDict();
	}

	public void setDict(Dict dict) {
		awrod.setDict(dict);
	}

	public int getSteps() {
		return steps;
	}

	public List<Word> process(String txt){
		return process(txt,new SegCollectorWrapStepLimt(new SegCollectorImpl(), steps));
	}

	/**
	 * A subclass can pass another collector here to change or drop the step limit.
	 */
	protected List<Word> process(String txt, SegCollector collector) {
		return awrod.process(txt, collector);
	}
	
	public void setSteps(int steps) {
		this.steps = steps;
	}
}
