/*
 * Loads a dictionary folder into a segmenter once, then splits text into words and keeps only
 * those typed 剧集 or 人物. Each kept word's normal value is paired with its extra info as a string
 * array. init must run before process, since process uses the segmenter that init builds.
 */
package com.youku.juji;

import com.youku.aword.SegCollector;
import com.youku.aword.SegCollectorImpl;
import com.youku.aword.Word;
import com.youku.aword.YkSegmenter;
import com.youku.aword.dict.Dict;
import com.youku.aword.dict.loader.DirectoryDictLoader;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JujiFinder {
	
	public static class JujiInfo {
		
		private String name;
		private String[] types;
		/**
		 * @param name
		 * @param types
		 */
		public JujiInfo(String name, String[] types) {
			super();
			this.name = name;
			this.types = types;
		}
		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}
		/**
		 * @param name the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}
		/**
		 * @return the types
		 */
		public String[] getTypes() {
			return types;
		}
		/**
		 * @param types the types to set
		 */
		public void setTypes(String[] types) {
			this.types = types;
		}
		@Override
		public String toString() {
			return name + "/" + Arrays.toString(types);
		}
		
	}
	
	/**
	 * Null until init succeeds, and process dereferences it.
	 */
	private YkSegmenter awrod = null;
	
	/**
	 * A missing dictionary folder or file is rethrown as IllegalArgumentException.
	 */
	public void init(String dictDir) {
		DirectoryDictLoader loader;
		try {
			loader = new DirectoryDictLoader(new Dict());
			loader.load(dictDir);
			awrod = new YkSegmenter(loader.getDict());
		} catch (FileNotFoundException e) {
			// Wraps the checked FileNotFoundException so callers of init need no throws clause.
			throw new IllegalArgumentException(e);
		}
	}
	
	public List<JujiInfo> process(String txt) {
		SegCollector collector = new SegCollectorImpl();
		List<Word> wrods = awrod.process(txt, collector);
		List<JujiInfo> jujis = new ArrayList<JujiFinder.JujiInfo>();
		for (Word word : wrods) {
			if(word.getType() == Word.Type.剧集 || word.getType() == Word.Type.人物) {
				// The extra info of these word types is cast to String[] and handed on as the same
				// array, not a copy.
				jujis.add(new JujiInfo(word.getNormalValue(), (String[])word.getAddtionInfo()));
			}
		}
		return jujis;
	}
	
	public static void main(String[] args) {
		JujiFinder jujiFinder = new JujiFinder();
		jujiFinder.init("resource/dict");
		System.out.println(jujiFinder.process("蜗居李念"));
	}
}
