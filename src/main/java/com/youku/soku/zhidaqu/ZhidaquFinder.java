/*
 * Segments text with a dictionary-backed segmenter and keeps only the words whose type is 剧集 or
 * 人物, turning each into a Token of its normal value and the elements DictManager reads from it.
 * Each public process call wraps a new collector in a step limit taken from steps, so setSteps
 * affects only later calls.
 */
package com.youku.soku.zhidaqu;

import com.youku.aword.SegCollector;
import com.youku.aword.SegCollectorImpl;
import com.youku.aword.SegCollectorWrapStepLimt;
import com.youku.aword.Word;
import com.youku.aword.YkSegmenter;
import com.youku.aword.dict.Dict;

import java.util.ArrayList;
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

	public List<Token> process(String txt){
		return process(txt,new SegCollectorWrapStepLimt(new SegCollectorImpl(), steps));
	}

	protected List<Token> process(String txt, SegCollector collector) {
		List<Word> wrods=awrod.process(txt, collector);
		List<Token> jujis=new ArrayList<Token>();
		for (Word word : wrods) {
			// Words of every other type are dropped, so empty or unmatched text yields an empty
			// list rather than null.
			if (word.getType()==Word.Type.剧集 || word.getType()==Word.Type.人物) {
				jujis.add(new Token(word.getNormalValue(), DictManager.getElements(word)));
			}
		}
		return jujis;
	}
	
	public void setSteps(int steps) {
		this.steps = steps;
	}
}
