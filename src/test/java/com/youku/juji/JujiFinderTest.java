/*
 * Runs JujiFinder on the dictionary folder shipped in resource/dict and expects the shows and
 * persons in text order, each with its tags.
 */
package com.youku.juji;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JujiFinderTest {

	@Test
	public void findsShowsAndPersonsWithTheirTagsFromTheShippedFolder() {
		JujiFinder finder = new JujiFinder();
		finder.init("resource/dict");
		// 高清 comes from other.txt and is not returned
		assertEquals("[蜗居/[电视剧, 都市], 李念/[演员, 女]]", finder.process("蜗居高清李念").toString());
	}
}
