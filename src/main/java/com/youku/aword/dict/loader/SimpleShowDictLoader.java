/*
 * Reads show-title lines with three tab-separated fields (title, slash-separated tags, integer
 * weight) and adds each title to a Dict under the type code given to the constructor, with the
 * split tags set as the element's extra info; its parsing matches ShowDictLoader.
 */
package com.youku.aword.dict.loader;

import com.youku.aword.dict.Dict;
import com.youku.aword.dict.DictElement;
import com.youku.aword.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * 用于读取以节目名称为单行的词典
 * 
 */
public class SimpleShowDictLoader extends DictLoader {

	public SimpleShowDictLoader(char typeCode) {
		super(typeCode);
	}

	@Override
	public void load(Reader in, Dict dict) throws IOException {
		BufferedReader reader = new BufferedReader(in);
		String line = null;
                // Local to one load call, so the cache of split tag arrays is not shared between
                // files.
                Map<String,String[]> tagsMap = new HashMap<String,String[]>();
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0) {
				continue;
			}
			StringTokenizer ts = new StringTokenizer(line, "\t");
			// A line is kept only with exactly three tab-separated fields; consecutive tabs count
			// as one separator.
			if (ts.countTokens() != 3) {
				continue;
			}

			String content = ts.nextToken(); // 节目名称

			String tagsStr = new String(ts.nextToken());  //标签部分
                        if(!tagsMap.containsKey(tagsStr)){
                            tagsMap.put(tagsStr, tagsStr.split(Pattern.quote("/")));
                        }
                        String[] tags = tagsMap.get(tagsStr);
                        
			int times = Integer.valueOf(ts.nextToken()); // 权重
			DictElement el = addOneShow(dict, content, times, typeCode);
                        if(el!=null){
                            el.setAddtionInfo(tags);
                        }
		}

	}

	/**
	 * 向词典中添加一条节目记录
	 * 
	 * @param dict
	 * @param content
	 * @param times
	 * @param typeCode
	 * @return
	 */
	public static DictElement addOneShow(Dict dict, String content, int times,
			char typeCode) {
		// StringUtils.trimSpaces may leave an empty or null string, in which case no element is
		// made and null is returned.
		content = StringUtils.trimSpaces(content); // 去除无用的空白字符
                
		if (content == null || content.isEmpty()) {
			return null;
		}
		DictElement el = dict.createElement(typeCode, content, times);
		dict.addKey(el, content);
		return el;
	}
}
