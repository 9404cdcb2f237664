/*
 * Command-line driver that fills a DictManager from tab-separated files in a folder, builds a
 * ZhidaquFinder on the resulting Dict, and prints results for sample queries. The other static
 * methods measure speed and segmentation step counts over query log files. main runs initDict
 * before creating the finder.
 */
package com.youku.soku.zhidaqu;

import com.youku.aword.SegCollectorImpl;
import com.youku.aword.SegCollectorWrapPerformance;
import com.youku.aword.dict.Dict;
import com.youku.aword.util.Histogram;
import com.youku.aword.util.LongStatics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class Example {

	/**
	 * The first line is read and dropped as a header. Every tab-separated field on each later line
	 * is added as its own title, all with the non-reading Element of the given type.
	 */
	public static void loadMovieFromFile(Reader in, TokenType type, DictManager dm) throws IOException {
		BufferedReader reader = new BufferedReader(in);
		reader.readLine();
		String line = null;
		while ((line = reader.readLine()) != null) {
			StringTokenizer tokens = new StringTokenizer(line, "\t");
			while (tokens.hasMoreElements()) {
				dm.addMovie(tokens.nextToken(), Element.valueOf(type, false));
			}
		}
	}

	public static void loadPersonFromFile(Reader in, DictManager dm) throws IOException {
		BufferedReader reader = new BufferedReader(in);
		// Same layout as loadMovieFromFile: the header is skipped and each tab-separated field is
		// added as one person.
		reader.readLine();
		String line = null;
		while ((line = reader.readLine()) != null) {
			StringTokenizer tokens = new StringTokenizer(line, "\t");
			while (tokens.hasMoreElements()) {
				dm.addPerson(tokens.nextToken());
			}
		}
	}

	public static void initDict(String dictDir, DictManager dm) throws IOException {

		long start = System.currentTimeMillis();

		// Show files load in a fixed order: movie, teleplay, anime, variety. A title seen in an
		// earlier file is merged by addMovie into that entry with an extra Element rather than
		// added twice.
		InputStreamReader readerMovie = new InputStreamReader(new FileInputStream(new File(dictDir, "movie.txt")),
				"utf-8");
		loadMovieFromFile(readerMovie, TokenType.MOVIE, dm);
		readerMovie.close();

		InputStreamReader readerTel = new InputStreamReader(new FileInputStream(new File(dictDir, "teleplay.txt")),
				"utf-8");
		loadMovieFromFile(readerTel, TokenType.TELEPLAY, dm);
		readerTel.close();

		InputStreamReader readerAnime = new InputStreamReader(new FileInputStream(new File(dictDir, "anime.txt")),
				"utf-8");
		loadMovieFromFile(readerAnime, TokenType.ANIME, dm);
		readerAnime.close();

		InputStreamReader readerVar = new InputStreamReader(new FileInputStream(new File(dictDir, "variety.txt")),
				"utf-8");
		loadMovieFromFile(readerVar, TokenType.VARIETY, dm);
		readerVar.close();

		InputStreamReader readerPerson = new InputStreamReader(new FileInputStream(new File(dictDir, "person.txt")),
				"utf-8");
		loadPersonFromFile(readerPerson, dm);
		readerPerson.close();

		// Modifiers are opened as raw bytes here, since DictManager.loadModifiers does the UTF-8
		// decoding itself.
		FileInputStream inModifiers = new FileInputStream(new File(dictDir, "modifiers.dict"));
		dm.loadModifiers(inModifiers);
		inModifiers.close();

		System.out.println("load finished in " + (System.currentTimeMillis() - start) + " ms");
	}

	public static void testPerfomace(ZhidaquFinder finder) throws IOException {
		String path = "logs/log_2010_01_19.fmt2";
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "utf-8"));
		String line = null;
		List<String> testSeeds = new ArrayList<String>();
		// Collects at most 1000 seeds, keeping only first fields of 24 chars or more, and prints
		// each one's result as it goes.
		while ((line = reader.readLine()) != null && testSeeds.size() < 1000) {
			String keyword = new StringTokenizer(line, "\t").nextToken();
			if (keyword.length() < 24) {
				continue;
			}
			testSeeds.add(keyword);
			System.out.print((testSeeds.size()) + ":" + keyword);
			System.out.flush();
			System.out.println(finder.process(keyword));

		}
		reader.close();

		// Keyed by elapsed milliseconds, so seeds with equal totals keep only the last one seen.
		Map<Long, String> timemap = new HashMap<Long, String>();
		for (String string : testSeeds) {
			int count = 50;
			long start = System.currentTimeMillis();
			while (count-- > 0) {
				// A fresh wrapper each run, so step counts never carry over between calls.
				SegCollectorWrapPerformance impl = new SegCollectorWrapPerformance(new SegCollectorImpl());
				finder.process(string, impl);
			}
			long time = System.currentTimeMillis() - start;
			timemap.put(time, string);
		}

		// Sorts the times in descending order and prints up to 20 of the slowest seeds with their
		// total for 50 runs.
		Long[] time = timemap.keySet().toArray(new Long[timemap.size()]);
		Arrays.sort(time, Collections.reverseOrder());
		for (int i = 0; i < time.length && i < 20; i++) {
			System.out.println(time[i] + ":" + timemap.get(time[i]));
		}

	}

	protected static void testBestStep(ZhidaquFinder finder) throws IOException {

		String path = "logs/log_2010_01_19.fmt";
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "utf-8"));
		String line = null;
		LongStatics best = new LongStatics();
		LongStatics hasBest = new LongStatics();
		LongStatics total = new LongStatics();
		Histogram histBest = new Histogram(0L, 100 * 1000L, 5000L);
		Histogram histTotal = new Histogram(0L, 100 * 1000L, 5000L);

		int count = 0;
		while ((line = reader.readLine()) != null) {
			String keyword = new StringTokenizer(line, "\t").nextToken();

			SegCollectorWrapPerformance impl = new SegCollectorWrapPerformance(new SegCollectorImpl());

			// A fresh wrapper per keyword. hasBest is fed only when the finder returned tokens,
			// while the other stats and both histograms take every keyword.
			List<Token> r = finder.process(keyword, impl);

			if (r.size() > 0) {
				hasBest.feed(impl.getBestStep());
			}

			histBest.feed(impl.getBestStep());
			histTotal.feed(impl.getTotalSteps());

			best.feed(impl.getBestStep());
			total.feed(impl.getTotalSteps());

			count++;
			// Prints running stats after every 50000 keywords.
			if (count % 50000 == 0) {
				System.out.println("hasBest:" + hasBest);
				System.out.println("best:" + best);
				System.out.println("total:" + total);
			}

		}
		reader.close();

		System.out.println("hasBest:" + hasBest);
		System.out.println("best:" + best);
		System.out.println("total:" + total);

		System.out.println("histBest:" + histBest);
		System.out.println("histTotal:" + histTotal);

	}

	protected static void testPerfomance(ZhidaquFinder finder, List<String> testSeeds) {
		long start = System.currentTimeMillis();
		int count = 0;
		// The inner loop always finishes the whole seed list, so count can end above 100000.
		// Throughput is calls per ms times 1000, e.g. 100000 calls in 2000 ms prints 50000 per
		// sec.
		while (count < 100000) {
			for (String str : testSeeds) {
				finder.process(str);
				count++;
			}
		}

		long time2 = System.currentTimeMillis() - start;
		System.out.println("thout:" + ((count * 1.0 / time2) * 1000) + " per sec");
	}

	public static void main(String[] args) throws IOException {

		DictManager dm = new DictManager(new Dict());
		initDict(args.length > 0 ? args[0] : "E:/work/youku/search/jar/AWrods-0.5.0-sources", dm);
		ZhidaquFinder finder = new ZhidaquFinder(dm.getDict());

		System.out.println(finder.process("tcl\u8463\u4e8b\u957f\u674e\u4e1c\u751f\u5766\u9648\u56fd\u9645\u5316\u9053\u8def\u6210\u8d25\u300a\u5bf9\u8bdd\u300b - 56\u7f51\u89c6\u9891.flv"));
		System.out.println(finder.process("死神来了4"));
		System.out.println(finder.process("李亚鹏笑傲江湖"));
		System.out.println(finder.process("李幼斌电视剧"));
		System.out.println(finder.process("72家租客"));
		System.out.println(finder.process("2009"));
	}
}
