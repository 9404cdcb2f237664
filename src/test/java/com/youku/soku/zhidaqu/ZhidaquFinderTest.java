/*
 * Tests the first ZhidaquFinder. DictManager adds movies, persons and modifiers to a Dict, and the
 * finder returns only the shows and persons, each with the elements added for it.
 */
package com.youku.soku.zhidaqu;

import static org.junit.Assert.assertEquals;

import com.youku.aword.dict.Dict;

import org.junit.Test;

public class ZhidaquFinderTest {

	@Test
	public void findsShowsAndPersonsWithTheirElements() {
		DictManager dm = new DictManager(new Dict());
		dm.addMovie("深海巨鲨", Element.valueOf(TokenType.MOVIE, false));
		// A second addMovie under the same name adds its element alongside the first rather than
		// replacing it.
		dm.addMovie("深海巨鲨", Element.valueOf(TokenType.TELEPLAY, false));
		dm.addMovie("深海巨鲨2", Element.valueOf(TokenType.MOVIE, false));
		dm.addPerson("卢伟");
		dm.addModifier("高清");
		ZhidaquFinder finder = new ZhidaquFinder(dm.getDict());
		assertEquals("[深海巨鲨/[MOVIE/F, TELEPLAY/F], 卢伟/[PERSON/F]]", finder.process("深海巨鲨高清卢伟主演").toString());
		// 深海巨鲨 2, with a space, matches the key 深海巨鲨2 rather than 深海巨鲨.
		assertEquals("[深海巨鲨2/[MOVIE/F]]", finder.process("深海巨鲨 2").toString());
	}

	@Test(expected = IllegalArgumentException.class)
	public void addMovieRefusesAPerson() {
		new DictManager(new Dict()).addMovie("卢伟", Element.valueOf(TokenType.PERSON, false));
	}

	@Test
	public void exampleLoadsTheShippedFolder() throws Exception {
		DictManager dm = new DictManager(new Dict());
		Example.initDict("resource/zhidaqu", dm);
		ZhidaquFinder finder = new ZhidaquFinder(dm.getDict());
		assertEquals("[李亚鹏/[PERSON/F], 笑傲江湖/[MOVIE/F, TELEPLAY/F]]", finder.process("李亚鹏笑傲江湖").toString());
		assertEquals("[火影忍者/[ANIME/F]]", finder.process("火影忍者全集").toString());
	}
}
