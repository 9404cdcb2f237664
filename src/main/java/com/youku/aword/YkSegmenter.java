/*
 * Segments a query by building a tree of candidate words per character position, then searching
 * every path through it with depth-first backtracking and letting a SegCollector pick the best.
 * process fills the tree in order: jump tokens, the dictionary and jiqi map passes, normal
 * candidates cut at the resulting break points, the reduce passes, then joined CJK runs. The
 * search shares one list of candidates across recursion, and the chosen candidates are turned into
 * typed Word objects.
 */
package com.youku.aword;

import com.youku.aword.Word.Type;
import com.youku.aword.YkSegmenter.Candy.CandyType;
import com.youku.aword.dict.Dict;
import com.youku.aword.dict.DictElement;
import com.youku.aword.seg.DictSegmenter;
import com.youku.aword.seg.JiQiSegmenter;
import com.youku.aword.seg.SegTree;
import com.youku.aword.seg.SegTreeNode;
import com.youku.aword.tokenizer.NormalToken;
import com.youku.aword.tokenizer.NormalTokenizer;
import com.youku.aword.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class YkSegmenter {
	
	public static class Candy{
		
		public enum CandyType{
			DICT_EL,NUM,NUM_DATE,NUM_JISHU,JIBU,JIQIHUA,NORMAL
		}
		
		public NormalToken token;
		public CandyType type;
		public DictElement dictElement;
		public String normalValue;
		/**
		 * Start position of the next node the search visits after this candidate; it is set from
		 * the token's end, so every Candy needs a non-null token.
		 */
		public int nextIdx;
		
		public Candy(CandyType type,NormalToken token, DictElement dictElement) {
			super();
			this.token = token;
			this.type = type;
			this.dictElement=dictElement;
			this.nextIdx=token.getEndPos();
		}
		
		public Candy(CandyType type,NormalToken token, DictElement dictElement,String normalValue) {
			super();
			this.token = token;
			this.type = type;
			this.dictElement=dictElement;
			this.normalValue=normalValue;
			this.nextIdx=token.getEndPos();
		}
		
		@Override
		public String toString() {
			StringBuffer	sb=new StringBuffer();
			
			if(token!=null){
				
				sb.append('T').append('[').append(token.value()).append('/').append(token.getNativeType()).append(']');
				
			}
			
			if(dictElement!=null){
				sb.append('L').append('[').append(dictElement).append(']');
			}

			sb.append("/").append(type).append(">").append(nextIdx);
			
			return sb.toString();
		}
		
		
		
		
	}

	private final Word candy2word(Candy candy){
		
		Word word=null;
		switch (candy.type) {
			case DICT_EL:{
				// The element's content when useDictContent is on, else the matched query text.
				 String value=config.isUseDictContent()?candy.dictElement.getContent():candy.token.value().toString();
				// Quantifier, prefix and other codes all end up with the unknown type.
				switch (candy.dictElement.getType()) {
					case Constants.TYPE_MODIFIER:
						word=new Word(Type.描述词,value);
						break;
					case Constants.TYPE_OTHER:
						word=new Word(Type.未知,value);
						break;
					case Constants.TYPE_PERSON:
						word=new Word(Type.人物,value);
						break;
					case Constants.TYPE_SHOW:
						word=new Word(Type.剧集,value);
						break;
					case Constants.TYPE_STOP_WORD:
						word=new Word(Type.停用词,value);
						break;
					case Constants.TYPE_POSTFIX:
						word=new Word(Type.后缀词,value);
						break;
					default:
						word=new Word(Type.未知,value);
						break;
				}
				word.setAddtionInfo(candy.dictElement.getAddtionInfo());
				break;
			}
			case NUM:{
				word=new Word(Type.数字, candy.token.value().toString(),candy.normalValue);
				break;
			}
			case NUM_DATE: {
				word=new Word(Type.时间, candy.token.value().toString());
				break;
			}
			case JIQIHUA:
			case NUM_JISHU:{
				word=new Word(Type.集, candy.token.value().toString(),candy.normalValue);
				break;
			}
			case JIBU:{
				word=new Word(Type.季, candy.token.value().toString(),candy.normalValue);
				break;
			}
			case NORMAL:{
				word=new Word(Type.未知, candy.token.value().toString());
			}
				
			
		}
		
		return word;
	}
	
	private Dict dict;
	private YkSegmenterConfig config=new YkSegmenterConfig();
	private DictSegmenter dictSegmenter;
	private JiQiSegmenter jiqiSegmenter;
	
	public YkSegmenter(Dict dict){
		this.setDict(dict);
	}
	
	public YkSegmenterConfig getConfig() {
		return config;
	}
	
	public Dict getDict() {
		return dict;
	}
	
	/**
	 * Builds one NORMAL candidate covering cur and the first CJK or CN_NUM NORMAL candidate of the
	 * node nextNormalNode returns, or returns null when there is none.
	 */
	private Candy joinCNNormal(SegTree<Candy> segTree,Candy cur){
		
		SegTreeNode<Candy> next=segTree.nextNormalNode(cur.nextIdx);
		if(next==null){
			return null;
		}else{
			for(Candy candy:next){
				if(candy.type==CandyType.NORMAL&&candy.token!=null&&candy.token.ofType(NormalToken.NativeType.CN_NUM, NormalToken.NativeType.CJK)){
					NormalToken token=NormalToken.combinedToken(NormalToken.NativeType.CJK,cur.token, candy.token);
					return new Candy(CandyType.NORMAL, token,null);
				}
			}
			return null;
		}
	}
	
	public List<Word> process(String txt,SegCollector collector){
		
		char[] sz=StringUtils.normalize(txt);
		
		List<NormalToken> tokens = NormalTokenizer.process(String.valueOf(sz));
		
		SegTree<Candy> segTree=new SegTree<Candy>(sz.length);
		
		// Punctuation and space tokens mark their positions as jump nodes, which the search skips
		// over.
		for (NormalToken curToken : tokens) {
			
			if(curToken.ofType(NormalToken.NativeType.PUNCT, NormalToken.NativeType.SPACE)){
				segTree.setJumpToken(curToken);
				continue;
			}
		}

		dictSegmenter.map(tokens, segTree);
		
		jiqiSegmenter.map(tokens,segTree);
		
		// One slot past the end, since a candidate's nextIdx can equal the text length.
		boolean[] breakPoints = new boolean[sz.length+1];

		// Every node start and every candidate end becomes a cut point, so CJK text can later be
		// split to line up with existing candidates.
		for (int i = 0; i < segTree.size(); i++) {

			SegTreeNode<Candy> n = segTree.getNode(i);
			if (n != null) {
				// 生成分割点
				breakPoints[i] = true;
				for (Candy candy:n) {
					breakPoints[candy.nextIdx] = true;
				}
			}
		}

		
		for (ListIterator<NormalToken> it=tokens.listIterator();it.hasNext();) {
			NormalToken curToken = it.next();
			switch (curToken.getNativeType()) {
				case LETTER:
			
				case OTHERS: {
					Candy candy=new Candy(Candy.CandyType.NORMAL, curToken, null);
					segTree.addElement(candy, curToken.getStartPos());
					break;
				}
				// A CJK token spanning 3..7 with a break at 5 yields NORMAL pieces [3,5) and
				// [5,7).
				case CJK:{
					
					int pre=curToken.getStartPos();
					int end=curToken.getEndPos()   ;
					//尾部也可能没有分词，打点，防止丢失
					breakPoints[end]=true;
					for (int i = pre+1 ; i<= end; i++) {
						if (breakPoints[i]) {
							//切分CJK token
							NormalToken tempToken = curToken.subToken(pre,i);
							Candy candy = new Candy(Candy.CandyType.NORMAL,
									tempToken, null);
							segTree.addElement(candy, tempToken.getStartPos());
							pre = i;
						}
					}
					break;
				}
				case ARABIC_NUM:
				case ROMAN_NUM:{
					Candy candy=new Candy(CandyType.NUM, curToken, null);
					segTree.addElement(candy, curToken.getStartPos());
					break;
				}
				case CN_NUM:{
					Candy candy=new Candy(CandyType.NORMAL, curToken, null);
					segTree.addElement(candy, curToken.getStartPos());
					break;
				}
			}
		}
		dictSegmenter.reduce(segTree);
		jiqiSegmenter.reduce(segTree);

		for (int i = 0; i < sz.length; i++) {

			SegTreeNode<Candy> candy = segTree.getNode(i);
			if (candy == null) {
				continue;
			}
			if (candy.isJump()) {
				continue;
			}
			
			// After a join, previous() steps back so the new candidate is visited next and can
			// join again, e.g. pieces ab, c and d give abc, then abcd.
			for(ListIterator<Candy> itor=candy.iterator();itor.hasNext();){
				
				Candy cur=itor.next();
				switch (cur.type) {
					case DICT_EL:break;
					case NORMAL: {
						if(cur.token!=null&&cur.token.ofType(NormalToken.NativeType.CN_NUM, NormalToken.NativeType.CJK)){
							Candy next=joinCNNormal(segTree, cur);
							if(next!=null){
								itor.add(next);
								itor.previous();
							}
						}
						break;
					}
					case NUM_DATE:
					case NUM:
					case JIBU:
					case JIQIHUA:
					case NUM_JISHU:{
						
						
					}
				}
			}
		}
		
		LinkedList<Candy> tmp=new LinkedList<Candy>();
		
		// Pruning only ends the search early; whatever the collector has kept is still used.
		try {
			testAll(segTree, collector, 0, tmp);
		} catch (PruningException e) {
			
		}
		
		List<Candy> cs= collector.getBest();
		List<Word> words=new ArrayList<Word>();
		if(cs==null){
			return words;
		}
		for(Candy candy:cs){
			words.add(this.candy2word(candy));
		}
		
		return words;
	}
	

	
	/**
	 * Both sub-segmenters are rebuilt around the new dictionary, so process always uses the
	 * current one.
	 */
	public void setDict(Dict dict) {
		this.dict = dict;
		this.dictSegmenter=new DictSegmenter(dict);
		this.jiqiSegmenter=new JiQiSegmenter(this.dict);
	}

	/**
	 * A null node ends the path without collecting it; a jump node is skipped to its token's end;
	 * a last node hands the current path to the collector.
	 */
	private void testAll(SegTree<Candy> segTree,SegCollector collector,int pos,LinkedList<Candy> cs) throws PruningException{
		
		SegTreeNode<Candy> node=segTree.getNode(pos);
		
		if(node==null){
			return ;
		}
		
		if(node.isJump()){
			testAll(segTree, collector, node.jumpToken().getEndPos(),cs);
			return;
		}

		if(node.isLast()){
			collector.collect(cs);
			return;
		}
		
		// Each candidate is appended, explored and removed, so cs always matches the recursion
		// depth; on pruning it is removed before pruneMe decides whether to rethrow.
		for(Candy candy:node){
			
			cs.addLast(candy);
			try{
				testAll(segTree, collector, candy.nextIdx,cs);
				cs.removeLast();
			}catch(PruningException pe){
				cs.removeLast();
				pe.pruneMe();
			}
		}
		
	}
	
}
