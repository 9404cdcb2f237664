/*
 * Holds a single segmenter option: whether dictionary matches output the element's stored content
 * rather than the query text.
 */
package com.youku.aword;

public final class YkSegmenterConfig {
	
	private boolean useDictContent=false;

	/**
	 * 切词是否使用字典中定义的词
	 */
	public boolean isUseDictContent() {
		return useDictContent;
	}

	/**
	 * 切词是否使用字典中定义的词
	 */
	public void setUseDictContent(boolean useDictContent) {
		this.useDictContent = useDictContent;
	}
	
	
}
