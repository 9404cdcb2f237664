/*
 * Builds a dictionary entry by entry. Modifiers go in as plain keys, while persons and shows get
 * an Addinfo listing the Element kinds (type plus reading flag) they stand for. addMovie first
 * segments the title against the current dictionary, so a title already present as a show gains a
 * new Element instead of a second entry. getElements reads that list back from a segmented Word.
 */
package com.youku.soku.zhidaqu;

import com.youku.aword.Constants;
import com.youku.aword.SegCollector;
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
import java.util.List;

public class DictManager {

	private Dict dict;

	private static class Addinfo implements Serializable {

		private static final long serialVersionUID = 1L;

		public static final Element[] EMPTY = new Element[0];

		/**
		 * Kept sorted and free of duplicates so hasElement can use binary search.
		 */
		private Element[] elements = EMPTY;

		public Addinfo(Element ele) {
			elements = new Element[] { ele };
		}

		public void addElement(Element ele) {
			if (!hasElement(ele)) {
				// The new element goes first, then the whole copy is re-sorted. For example,
				// [MOVIE/F] plus TELEPLAY/F becomes [MOVIE/F, TELEPLAY/F] by the order of
				// Element.compareTo.
				Element[] tmp = new Element[elements.length + 1];
				tmp[0] = ele;
				System.arraycopy(elements, 0, tmp, 1, elements.length);
				Arrays.sort(tmp);
				elements = tmp;
			}
		}

		public Element[] getElements() {
			// Returns a copy so callers cannot reorder the sorted array.
			return Arrays.copyOf(elements, elements.length);
		}

		private boolean hasElement(Element one) {
			if (Arrays.binarySearch(elements, one) >= 0) {
				return true;
			}
			return false;
		}

	}

	public static Element[] getElements(Word word) {
		Object addinfo = word.getAddtionInfo();
		// Words whose extra info is missing or of another kind yield the shared empty array.
		if (addinfo == null || !(addinfo instanceof Addinfo)) {
			return Addinfo.EMPTY;
		}
		return ((Addinfo) addinfo).getElements();
	}

	public DictManager(Dict dict) {
		super();
		this.dict = dict;
	}

	public void addModifier(String word) {
		DictElement el = dict.createElement(Constants.TYPE_MODIFIER, word);
		dict.addKey(el, word);
	}

	public void addMovie(String word, Element ele) {
		if (ele.getType() == TokenType.PERSON) {
			throw new IllegalArgumentException("please use addPerson method instead for PERSON TokenType");
		}
		YkSegmenter aword = new YkSegmenter(dict);
		SegCollector collector = new SegCollectorFullDict();
		List<Word> res = aword.process(word, collector);
		Addinfo addinfo = null;
		// an already known show of the same name only gets the new element
		if (res != null && res.size() == 1) {
			Word w = res.get(0);
			// Only a single show word that equals the title ignoring case counts. Any other
			// segmentation creates a new entry.
			if (w.getType() == Word.Type.剧集 && word.equalsIgnoreCase(w.getValue())) {
				addinfo = (Addinfo) w.getAddtionInfo();
			}
		}
		if (addinfo == null) {
			DictElement el = SimpleShowDictLoader.addOneShow(dict, word, 1, Constants.TYPE_SHOW);
			el.setAddtionInfo(new Addinfo(ele));
		}
		else {
			addinfo.addElement(ele);
		}
	}

	public void addPerson(String word) {
		DictElement el = PersonDictLoader.addOnePerson(dict, word, 1, Constants.TYPE_PERSON);
		el.setAddtionInfo(new Addinfo(Element.valueOf(TokenType.PERSON, false)));
	}

	public Dict getDict() {
		return dict;
	}

	public void loadModifiers(InputStream in) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(in, "utf-8"));
		String line = null;
		while ((line = br.readLine()) != null) {
			if (line.isEmpty()) {
				continue;
			}
			addModifier(line);
		}
	}

}
