/*
 * Tests YkSegmenter on a small dictionary built in setUp, which holds one show, one person, one
 * stop word and one modifier. Each case feeds text through process with a collector and compares
 * the words, each printed with its type label. Other cases check how the collector wrappers count
 * the search steps and cap them.
 */
package com.youku.aword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.youku.aword.dict.Dict;
import com.youku.aword.dict.DictElement;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class YkSegmenterTest {

	private static final String QUERY = "海清的蜗居第3集高清";

	private Dict dict;
	private YkSegmenter segmenter;
	private DictElement show;

	@Before
	public void setUp() {
		dict = new Dict();
		show = add(Constants.TYPE_SHOW, "蜗居");
		add(Constants.TYPE_PERSON, "海清");
		add(Constants.TYPE_STOP_WORD, "的");
		add(Constants.TYPE_MODIFIER, "高清");
		segmenter = new YkSegmenter(dict);
	}

	/**
	 * Registers the element under its own content as the key, so a dictionary hit on that text
	 * yields this element.
	 */
	private DictElement add(char type, String content) {
		DictElement el = dict.createElement(type, content);
		dict.addKey(el, content);
		return el;
	}

	private String seg(String text) {
		return segmenter.process(text, new SegCollectorImpl()).toString();
	}

	@Test
	public void segmentsShowsPersonsNumbersDatesAndModifiers() {
		// 第3集 and 第二季 come out labelled with their numbers as Arabic digits, and the date is
		// labelled as a time with no dictionary key for it.
		assertEquals("[海清/人物, 的/停用词, 蜗居/剧集, 第3集/集3, 高清/描述词]", seg(QUERY));
		assertEquals("[蜗居/剧集, 第二季/季2]", seg("蜗居第二季"));
		assertEquals("[蜗居/剧集, 2010-12-12/时间]", seg("蜗居2010-12-12"));
	}

	@Test
	public void pathOfOneDictionaryTokenEndsTheSearch() {
		SegCollectorWrapPerformance perf = new SegCollectorWrapPerformance(new SegCollectorImpl());
		assertEquals("[蜗居/剧集]", segmenter.process("蜗居", perf).toString());
		// A single step, because the whole text is one dictionary key and the first path already
		// ends the search.
		assertEquals(1, perf.getTotalSteps());
	}

	@Test
	public void emptyInputGivesNoWords() {
		assertTrue(segmenter.process("", new SegCollectorImpl()).isEmpty());
	}

	@Test
	public void keysOfSeveralTokensAreFoundWhole() {
		add(Constants.TYPE_SHOW, "深海巨鲨第2部");
		DictElement tenants = add(Constants.TYPE_SHOW, "72家租客");
		add(Constants.TYPE_SHOW, "死神来了4");
		assertEquals("[深海巨鲨第2部/剧集]", seg("深海巨鲨第2部"));
		assertEquals("[72家租客/剧集]", seg("72家租客"));
		// The element is changed after the segmenter was built, and the result is expected to
		// carry the change.
		tenants.setAddtionInfo("tenants");
		assertEquals("tenants", segmenter.process("72家租客", new SegCollectorImpl()).get(0).getAddtionInfo());
		// a Chinese numeral in the query is looked up by its value
		assertEquals("[死神来了四/剧集]", seg("死神来了四"));
	}

	@Test
	public void useDictContentChoosesTheDictionarySpelling() {
		add(Constants.TYPE_SHOW, "深海巨鲨2");
		// By default the word keeps the query's own spelling, space included; with useDictContent
		// set it takes the dictionary key's content.
		assertEquals("[深海巨鲨 2/剧集]", seg("深海巨鲨 2"));
		segmenter.getConfig().setUseDictContent(true);
		assertEquals("[深海巨鲨2/剧集]", seg("深海巨鲨 2"));
	}

	@Test
	public void fullDictCollectsOnlyWholeTextShowsAndPersons() {
		SegCollectorFullDict full = new SegCollectorFullDict();
		assertEquals("[蜗居/剧集]", segmenter.process("蜗居", full).toString());
		assertEquals(Arrays.asList(show), full.getAllDictElements());
		assertEquals("[海清/人物]", segmenter.process("海清", new SegCollectorFullDict()).toString());
		assertTrue(segmenter.process("高清", new SegCollectorFullDict()).isEmpty());
		full = new SegCollectorFullDict();
		// The full query is no single show or person, so SegCollectorFullDict returns no words and
		// records no element.
		assertTrue(segmenter.process(QUERY, full).isEmpty());
		assertTrue(full.getAllDictElements().isEmpty());
	}

	@Test
	public void stepLimitStopsTheSearchAfterItsBudget() {
		SegCollectorWrapPerformance perf = new SegCollectorWrapPerformance(new SegCollectorImpl());
		SegCollectorWrapStepLimt limit = new SegCollectorWrapStepLimt(perf, 2);
		// maxSteps 2 lets 3 of the 131 paths through
		assertEquals(5, segmenter.process(QUERY, limit).size());
		// The limit wraps the performance collector, so the total counts only the paths that the
		// limit let through.
		assertEquals(3, perf.getTotalSteps());
	}

	@Test
	public void performanceCountsStepsUpToTheBest() {
		SegCollectorWrapPerformance perf = new SegCollectorWrapPerformance(new SegCollectorImpl());
		segmenter.process(QUERY, perf);
		assertEquals(131, perf.getTotalSteps());
		assertEquals(1, perf.getBestStep());

		// no best recorded: the total is reported
		SegCollectorWrapPerformance none = new SegCollectorWrapPerformance(new SegCollectorFullDict());
		segmenter.process(QUERY, none);
		// SegCollectorFullDict takes 5 steps on this query, against 131 for SegCollectorImpl.
		assertEquals(5, none.getTotalSteps());
		assertEquals(5, none.getBestStep());
	}
}
