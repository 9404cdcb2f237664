package com.youku.aword.dict.loader;

import com.youku.aword.dict.Dict;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 词典加载器，加载将给定的文件加载到词典
 * 
 */
public abstract class DictLoader {
	/**
	 * Every element this loader creates gets this type, so all entries from one loader share it.
	 */
	protected char typeCode; // 当前加载的词典对应的类型

	/**
	 * Constructor <br>
	 * 
	 * @param typeCode
	 *            在加载这种类型的词典时为其指定type
	 */
	public DictLoader(char typeCode) {
		this.typeCode = typeCode;
	}

	/**
	 * 装载词典
	 * 
	 * @param path
	 *            词典文件
	 * @param dict
	 *            要装载到的词典（已有的内容会保留）
	 * @throws IOException
	 */
	public void load(String path, Dict dict) throws IOException {
		load(new FileInputStream(path), dict);
	}
        
        /**
	 * 装载词典
	 * 
	 * @param file
	 *            词典文件
	 * @param dict
	 *            要装载到的词典（已有的内容会保留）
	 * @throws IOException
	 */
	public void load(File file, Dict dict) throws IOException {
		load(new FileInputStream(file), dict);
	}

	/**
	 * 装载词典
	 * 
	 * @param in
	 *            包含词典的输入流(一行表示一个定义)
	 * @param dict
	 *            要装载到的词典（已有的内容会保留）
	 * @throws IOException
	 */
	public void load(InputStream in, Dict dict) throws IOException {
		// Bytes are always decoded as UTF-8, whatever the platform default, so files in another
		// encoding load garbled.
		load(new InputStreamReader(in, "utf-8"), dict);
	}

	/**
	 * 装载词典
	 * 
	 * @param in
	 *            包含词典的字符输入流(一行表示一个定义)
	 * @param dict
	 *            要装载到的词典（已有的内容会保留）
	 * @throws IOException
	 */
	public abstract void load(Reader in, Dict dict) throws IOException;
}
