/*
 * Hand-built check of DictManager and ZhidaquFinder. It adds a few shows, persons and one
 * modifier, then prints the finder's tokens for queries that vary spacing, number suffixes and
 * trailing words.
 */
package com.youku.soku.zhidaqu;

import com.youku.aword.dict.Dict;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Test {

	public static void main(String[] args) throws IOException {

		DictManager dm = new DictManager(new Dict());
		dm.addMovie("深海巨鲨", Element.valueOf(TokenType.MOVIE, false));
		// Same title again with another type, so the existing entry gains a second Element instead
		// of a new key.
		dm.addMovie("深海巨鲨", Element.valueOf(TokenType.TELEPLAY, false));
		dm.addMovie("深海巨鲨1", Element.valueOf(TokenType.MOVIE, false));
		dm.addMovie("深海巨鲨2", Element.valueOf(TokenType.MOVIE, false));
		dm.addMovie("深海巨鲨2010", Element.valueOf(TokenType.MOVIE, false));
		dm.addMovie("锵锵三人行", Element.valueOf(TokenType.VARIETY, false));
		dm.addMovie("深海巨鲨第2部", Element.valueOf(TokenType.MOVIE, false));
		dm.addPerson("卢伟");
		dm.addPerson("小s");
		dm.addModifier("高清");

		ZhidaquFinder finder = new ZhidaquFinder(dm.getDict());

		List<String> test = new ArrayList<String>();
		test.add("深海巨鲨2高清卢伟主演");
		test.add("深海巨鲨1");
		test.add("巨鲨");
		test.add("深海巨鲨");
		test.add("深海巨鲨2");
		test.add("深海巨鲨 2");
		test.add("深海巨鲨 第2部");
		test.add("深海巨鲨第2部");
		test.add("深海巨鲨2010");
		test.add("深海巨鲨2011");
		test.add("深海巨鲨2010全集");
		test.add("深海巨鲨2010卢伟主演");
		test.add("锵锵三人行");
		test.add("锵锵三人行高清");

		for (String s : test) {
			System.out.println(s + ": " + finder.process(s));
		}

	}

}
