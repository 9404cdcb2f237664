/*
 * Tests the v2 ZhidaquFinder, which returns every word with a type label, together with
 * DictManager.getElements, which gives the elements attached to a word. setUp adds two elements
 * under one show name, a person with a year, and modifiers read one per line from a stream.
 */
package com.youku.soku.zhidaqu.v2;

import static org.junit.Assert.assertEquals;

import com.youku.aword.Word;
import com.youku.aword.dict.Dict;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class ZhidaquFinderTest {

	private DictManager dm;
	private ZhidaquFinder finder;

	@Before
	public void setUp() throws Exception {
		dm = new DictManager(new Dict());
		dm.addMovie("笑傲江湖", Element.valueOf(TokenType.MOVIE));
		// Elements print as name, type, a flag and three numbers, so this one prints
		// TELEPLAY/TELEPLAY/true/2001/7/1.
		dm.addMovie("笑傲江湖", Element.valueOf(TokenType.TELEPLAY, true, 2001, 7, 1));
		dm.addPerson("李亚鹏", 1971);
		dm.loadModifiers(new ByteArrayInputStream("高清\n\n全集\n".getBytes(StandardCharsets.UTF_8)));
		finder = new ZhidaquFinder(dm.getDict());
	}

	private String process(String text) {
		List<String> out = new ArrayList<String>();
		for (Word word : finder.process(text)) {
			out.add(word + Arrays.toString(DictManager.getElements(word)));
		}
		return out.toString();
	}

	@Test
	public void findsTypedWordsWithTheirElements() {
		// 全集 follows an empty line of the modifiers
		assertEquals("[李亚鹏/人物[PERSON/PERSON/false/1971/0/0], 的/停用词[], "
				+ "笑傲江湖/剧集[MOVIE/MOVIE/false/0/0/0, TELEPLAY/TELEPLAY/true/2001/7/1], "
				+ "全集/描述词[MONDIFIER/MONDIFIER/false/0/0/0]]", process("李亚鹏的笑傲江湖全集"));
	}

	@Test
	public void postfixFollowsAPersonAndZhiAllowsASecondShow() {
		assertEquals("[李亚鹏/人物[PERSON/PERSON/false/1971/0/0], 版/后缀词[]]", process("李亚鹏版"));
		// 版 after a person comes out as a postfix word, while after a show it stays unknown.
		assertEquals("[笑傲江湖/剧集[MOVIE/MOVIE/false/0/0/0, TELEPLAY/TELEPLAY/true/2001/7/1], 版/未知[]]",
				process("笑傲江湖版"));
		dm.addMovie("射雕", Element.valueOf(TokenType.MOVIE));
		// 之 lets a second show follow, while after 的 the same name is left unknown.
		assertEquals("[笑傲江湖/剧集, 之/停用词, 射雕/剧集]", finder.process("笑傲江湖之射雕").toString());
		assertEquals("[笑傲江湖/剧集, 的/停用词, 射雕/未知]", finder.process("笑傲江湖的射雕").toString());
	}

	@Test
	public void aPersonKeepsItsFirstReleaseYear() {
		dm.addPerson("李亚鹏", 1980);
		assertEquals("[李亚鹏/人物[PERSON/PERSON/false/1971/0/0]]", process("李亚鹏"));
	}

	@Test
	public void elementsOfOneTypeAreOneHashKey() {
		Set<Element> set = new HashSet<Element>();
		set.add(Element.valueOf(TokenType.MOVIE));
		set.add(Element.valueOf(TokenType.MOVIE, true, 2001, 7, 1));
		assertEquals(1, set.size());
	}
}
