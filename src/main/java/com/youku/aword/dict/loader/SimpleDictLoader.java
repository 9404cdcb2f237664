/*
 * Reads lines of three tab-separated fields (text, slash-separated sub-types, integer weight),
 * normalizes the text with StringUtils.normalize and adds it to a Dict under this loader's type
 * code with the sub-type array as extra info.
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
 * 用于读取最简单模式的词典
 * 
 */
public class SimpleDictLoader extends DictLoader {

	public SimpleDictLoader(char typeCode) {
        super(typeCode);
	}

	@Override
	public void load(Reader in, Dict dict) throws IOException {
		BufferedReader reader = new BufferedReader(in);
		String line=null;
                // Keyed by the raw sub-type field, so repeated values such as "a/b" reuse one
                // split array.
                Map<String,String[]> types = new HashMap<String,String[]>();
		while ((line = reader.readLine())!=null){
			line = line.trim();
			if (line.length() == 0) {
				continue;
			}
			StringTokenizer tokens = new StringTokenizer(line, "\t");
			if (tokens.countTokens() != 3) {
				continue;
			}

			String content = new String(StringUtils.normalize(tokens.nextToken())); // 原文部分
                        
                        String typeStr = new String(tokens.nextToken()); // 类型部分
                        if (!types.containsKey(typeStr)){
                            types.put(typeStr, typeStr.split(Pattern.quote("/")));
                        }
			String[] subTypes = types.get(typeStr);

			int times = Integer.valueOf(tokens.nextToken()); // 权重部分
                        
			// Unlike the person and show loaders, the text is not trimmed or checked for emptiness
			// before the element is created and keyed.
			DictElement el = dict.createElement(this.typeCode, content, times);
                        dict.addKey(el, content);
                        el.setAddtionInfo(subTypes);
		}
	}

}
