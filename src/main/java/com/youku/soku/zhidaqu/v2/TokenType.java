package com.youku.soku.zhidaqu.v2;

/**
 * Declaration order sets how Elements sort inside Addinfo, so place new constants with that in
 * mind.
 */
public enum TokenType {
	MOVIE,//电影
	TELEPLAY,//电视剧
	ANIME,//动漫
	VARIETY,//综艺
	PERSON,//人物
	EDUCATION,//教育
	SPORT,//体育,
	MONDIFIER,//定语词
	NONSENCE,//无效成分
}
