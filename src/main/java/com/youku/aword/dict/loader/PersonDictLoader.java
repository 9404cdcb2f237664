/*
 * Reads person-name lines of three tab-separated fields (name, slash-separated tags, integer
 * weight) and adds each name to a Dict as an element of the loader's type code, with the split
 * tags attached as extra info.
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
 * 用于以给定的格式读入人名信息
 * 
 */
public class PersonDictLoader extends DictLoader {

	public PersonDictLoader(char typeCode) {
		super(typeCode);
	}

	@Override
	public void load(Reader in, Dict dict) throws IOException {
		BufferedReader reader = new BufferedReader(in);
		String line = null;
                // Caches each distinct tag string's split result, so lines with the same tags,
                // e.g. "a/b", share one array {"a","b"} instead of splitting again.
                Map<String,String[]> tagsMap = new HashMap<String,String[]>();
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0) {
				continue;
			}
			StringTokenizer tokens = new StringTokenizer(line, "\t");
			// StringTokenizer merges runs of tabs, so an empty field is not counted; lines with
			// more or fewer than three fields are skipped without notice.
			if (tokens.countTokens() != 3) {
				continue;
			}

			String content = tokens.nextToken(); // 姓名部分

			String tagsStr = new String(tokens.nextToken()); //标签部分
                        if(!tagsMap.containsKey(tagsStr)){
                            tagsMap.put(tagsStr, tagsStr.split(Pattern.quote("/")));
                        }
                        String[] tags = tagsMap.get(tagsStr);
			// A non-numeric weight throws NumberFormatException, which ends the whole load.
			int times = Integer.valueOf(tokens.nextToken()); // 权重部分
			DictElement el = addOnePerson(dict, content, times, typeCode);
                        if(el!=null){
                            el.setAddtionInfo(tags);
                        }
		}
	}

	/**
	 * 向词典中添加一条人名记录
	 * 
	 * @param dict
	 * @param content
	 * @param times
	 * @param typeCode
	 * @return
	 */
	public static DictElement addOnePerson(Dict dict, String content,
			int times, char typeCode) {
		content = StringUtils.trimSpaces(content);
		if (content == null || content.isEmpty()) {
			return null;
		}
		DictElement el = dict.createElement(typeCode, content, times);
		dict.addKey(el, content);
		return el;
	}
}
