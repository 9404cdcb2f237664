/*
 * Grows a shared Dict with stop words, a postfix, modifiers, shows and persons, and attaches to
 * most entries an Addinfo holding a sorted array of Element values. The constructor seeds the stop
 * words and the postfix into the given Dict. addMovie and addPerson first segment the word against
 * the same Dict to find an existing entry of the wanted type and merge into its Addinfo, otherwise
 * they add a new entry. getElements later reads that Addinfo back from the Words a segmenter
 * returns.
 */
package com.youku.soku.zhidaqu.v2;

import com.youku.aword.Constants;
import com.youku.aword.SegCollectorFullDict;
import com.youku.aword.Word;
import com.youku.aword.YkSegmenter;
import com.youku.aword.dict.Dict;
import com.youku.aword.dict.DictElement;
import com.youku.aword.dict.loader.PersonDictLoader;
import com.youku.aword.dict.loader.SimpleShowDictLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DictManager {

	private static class Addinfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public static final Element[] EMPTY = new Element[0];

		/**
		 * Kept sorted by TokenType order because hasElement relies on binary search; since Element
		 * compares by type only, the array holds at most one Element per TokenType.
		 */
		private Element[] elements = EMPTY;// 排好序的TokenType

		public Addinfo(Element ele) {
			this.elements = new Element[] { ele };
		}

		public void addElement(Element ele) {
			if (!this.hasElement(ele)) {
				// The new element goes in front and the whole array is re-sorted, e.g. [TELEPLAY]
				// plus MOVIE becomes [MOVIE, TELEPLAY] by enum order.
				Element[] tmp = new Element[this.elements.length + 1];
				tmp[0] = ele;
				System.arraycopy(this.elements, 0, tmp, 1, this.elements.length);
				Arrays.sort(tmp);// 重新排序
				this.elements = tmp;
			}
		}

		public Element[] getElements() {
			// A copy is handed out so callers cannot reorder the array that binarySearch depends
			// on.
			return Arrays.copyOf(this.elements, this.elements.length);
		}

		private boolean hasElement(Element one) {
			// The search matches on TokenType alone, so a PERSON with another release year counts
			// as already present and is not added.
			if (Arrays.binarySearch(this.elements, one) >= 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	public static Element[] getElements(Word word) {
		Object addinfo = word.getAddtionInfo();
		// Words with no Addinfo, such as the stop words, get the shared empty array.
		if (addinfo != null && addinfo instanceof DictManager.Addinfo) {
			return ((DictManager.Addinfo) addinfo).getElements();
		} else {
			return Addinfo.EMPTY;
		}
	}

	// 底层字典
	private Dict dict;

	public DictManager(Dict dict) {
		this.dict = dict;
		this.addStopWords();
		this.addPostFix();
	}

	private void addStopWords() {
		for (String w : new String[] { "的", "之" }) {
			DictElement el = this.dict.createElement(Constants.TYPE_STOP_WORD, w);
			this.dict.addKey(el, w);
		}
	}

	private void addPostFix() {
		String w = "版";
		DictElement el = this.dict.createPostfixElement(Constants.TYPE_PERSON, Constants.TYPE_POSTFIX, w);
		this.dict.addKey(el, w);
	}

	/**
	 * 添加一个定语词
	 * 
	 * @param word
	 */
	public void addModifier(String word) {
		DictElement el = this.dict.createElement(Constants.TYPE_MODIFIER, word);
		// Each modifier gets its own Addinfo with a single MONDIFIER element, and no lookup for an
		// existing entry is made first.
		el.setAddtionInfo(new Addinfo(Element.valueOf(TokenType.MONDIFIER)));
		this.dict.addKey(el, word);
	}

	/**
	 * 添加一部作品
	 * 
	 * @param word
	 * @param ele
	 *           作品类型
	 */
	public void addMovie(String word, Element ele) {
		// Persons need a release year and a TYPE_PERSON lookup, which only addPerson provides.
		if (ele.getType() == TokenType.PERSON) {
			throw new IllegalArgumentException("please use addPerson method instead for PERSON TokenType");
		}
		Addinfo addinfo = null;
		DictElement el = this.findRightElement(word, Constants.TYPE_SHOW);
		if (el != null) {
			addinfo = (Addinfo) el.getAddtionInfo();
			if (addinfo != null) {
				// The element merges into whatever entry was found, even one whose type is not
				// TYPE_SHOW.
				addinfo.addElement(ele);
			}
		}
		if (addinfo == null) {
			addinfo = new Addinfo(ele);
		}

		// Only when nothing was found or the match is not of TYPE_SHOW is a new show entry added
		// and given addinfo; otherwise the change went into the existing entry's Addinfo.
		if (el == null || el.getType() != Constants.TYPE_SHOW) {
			DictElement elnew = SimpleShowDictLoader.addOneShow(this.dict, word, 1, Constants.TYPE_SHOW);
			elnew.setAddtionInfo(addinfo);
		}

	}

	/**
	 * 从字典中查找一个正确的字典元素
	 * @param word
	 * @param type
	 * @return
	 */
	private DictElement findRightElement(String word, char type) {
		// 先查找一遍
		YkSegmenter aword = new YkSegmenter(this.dict);
		// A fresh segmenter over the same Dict with a full-dictionary collector gathers every
		// entry matching the word; the first of the wanted type wins, else the first of any type,
		// else null.
		SegCollectorFullDict collector = new SegCollectorFullDict();
		aword.process(word, collector);
		List<DictElement> els = collector.getAllDictElements();
		for (DictElement el : els) {
			if (el.getType() == type) {
				return el;
			}
		}
		return els.isEmpty() ? null : els.get(0);
	}

	/**
	 * 添加一个人物
	 * 
	 * @param word
	 * @param realaseYear
	 */
	public void addPerson(String word, int realaseYear) {
		// Mirrors addMovie with TYPE_PERSON: the Element is PERSON, hasRight false, the release
		// year as releaseDate and zero for programId and series.
		Addinfo addinfo = null;
		DictElement el = this.findRightElement(word, Constants.TYPE_PERSON);
		if (el != null) {
			addinfo = (Addinfo) el.getAddtionInfo();
			if (addinfo != null) {
				addinfo.addElement(Element.valueOf(TokenType.PERSON, false, realaseYear, 0, 0));
			}
		}
		if (addinfo == null) {
			addinfo = new Addinfo(Element.valueOf(TokenType.PERSON, false, realaseYear, 0, 0));
		}

		// A new person entry is added only when nothing matched or the match has another type.
		if (el == null || el.getType() != Constants.TYPE_PERSON) {
			DictElement elnew = PersonDictLoader.addOnePerson(this.dict, word, 1, Constants.TYPE_PERSON);
			elnew.setAddtionInfo(addinfo);
		}
	}

	public Dict getDict() {
		return this.dict;
	}

	/**
	 * 装载修饰词
	 * 
	 * @param in
	 * @throws IOException
	 */
	public void loadModifiers(InputStream in) throws IOException {
		// Each non-empty UTF-8 line is added whole as one modifier; the reader is not closed here,
		// so the caller owns the stream.
		BufferedReader br = new BufferedReader(new InputStreamReader(in, "utf-8"));
		String line = null;
		while ((line = br.readLine()) != null) {
			if (line.isEmpty()) {
				continue;
			}
			this.addModifier(line);
		}
	}

}
