/*
 * Tests the dictionary loaders on tab-separated lines of name, slash-separated tags and integer
 * weight. Each case checks the element a loader adds and the lines it skips. A directory loader is
 * also run on temporary files whose names give the type.
 */
package com.youku.aword.dict.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.youku.aword.dict.Dict;
import com.youku.aword.dict.DictElement;
import com.youku.aword.dict.DictHit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DictLoaderTest {

	/**
	 * The 海清 line has an empty field between its name and its tag yet still loads with tag 演员,
	 * while the line a b c d, with four non-empty fields, is skipped like the blank line and the
	 * two-field line.
	 */
	private static final String LINES = "李念\t演员/女\t90\n\nonly\ttwo\na\tb\tc\td\n海清\t\t演员\t80\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static DictElement element(Dict dict, String key) {
		DictHit hit = dict.matchWhole(key);
		return hit == null ? null : hit.headLemmas().get(0).getElement();
	}

	@Test
	public void everyLoaderReadsNameTagsAndWeightAndSkipsOtherLines() throws Exception {
		DictLoader[] loaders = { new PersonDictLoader('P'), new ShowDictLoader('S'), new SimpleDictLoader('O'),
				new SimpleShowDictLoader('S') };
		for (DictLoader loader : loaders) {
			Dict dict = new Dict();
			loader.load(new StringReader(LINES), dict);
			DictElement el = element(dict, "李念");
			// typeCode is the char each loader was built with, so every loader stamps its own
			// type.
			assertEquals(loader.typeCode, el.getType());
			assertEquals(90, el.getTimes());
			assertArrayEquals(new String[] { "演员", "女" }, (String[]) el.getAddtionInfo());
			assertArrayEquals(new String[] { "演员" }, (String[]) element(dict, "海清").getAddtionInfo());
			assertNull(element(dict, "only"));
			assertNull(element(dict, "a"));
		}
	}

	@Test
	public void namesAreTrimmedOrNormalized() throws Exception {
		Dict dict = new Dict();
		// The trailing ideographic space of the name is trimmed; SimpleDictLoader below also
		// lowercases the name.
		new ShowDictLoader('S').load(new StringReader("蜗居\u3000\tx\t1\n"), dict);
		assertEquals("蜗居", element(dict, "蜗居").getContent());
		new SimpleDictLoader('O').load(new StringReader("ABC\tx\t1\n"), dict);
		assertEquals("abc", element(dict, "abc").getContent());
	}

	@Test
	public void weightThatIsNoIntegerEndsTheLoad() throws Exception {
		Dict dict = new Dict();
		try {
			// The second line's weight, many, is not an integer. The first line stays loaded, the
			// exception escapes load, and the third line is never read.
			new PersonDictLoader('P').load(new StringReader("李念\tx\t1\n海清\tx\tmany\n卢伟\tx\t1\n"), dict);
			fail();
		} catch (NumberFormatException e) {
		}
		assertEquals(1, element(dict, "李念").getTimes());
		assertNull(element(dict, "卢伟"));
	}

	@Test
	public void directoryLoaderReadsEachFileWithItsType() throws Exception {
		Files.write(folder.newFile("person.txt").toPath(), "李念\t演员\t9\n".getBytes(StandardCharsets.UTF_8));
		Files.write(folder.newFile("show.txt").toPath(), "蜗居\t电视剧\t8\n".getBytes(StandardCharsets.UTF_8));
		DirectoryDictLoader loader = new DirectoryDictLoader(new Dict());
		// other.txt is missing: the other two files still load
		loader.load(folder.getRoot().getPath());
		// The file name gives the type: person.txt gives P and show.txt gives S.
		assertEquals('P', element(loader.getDict(), "李念").getType());
		assertEquals('S', element(loader.getDict(), "蜗居").getType());
		try {
			// A path with no directory behind it makes load throw FileNotFoundException.
			loader.load(new File(folder.getRoot(), "missing").getPath());
			fail();
		} catch (FileNotFoundException e) {
		}
	}
}
