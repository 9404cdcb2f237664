/*
 * Scores each complete path of candidates, rejects paths that break its ordering rules, and keeps
 * the best so far by comparing against the metrics stored from the previous best. The winning list
 * is copied because the search keeps changing the list it passes in.
 */
package com.youku.aword;

import com.youku.aword.YkSegmenter.Candy;
import com.youku.aword.YkSegmenter.Candy.CandyType;

import java.util.ArrayList;
import java.util.List;

public class SegCollectorImpl implements SegCollector {
	private List<Candy> bestOne=null;
	private int unkownTokenCount=0;
	private int tokenCount=0;
	private int dictTokenCount=0;
	private int dictLen=0;
	private int unkownLen=0;
	private int score=0;
	
	public boolean collect(List<Candy> candyTokens ) throws PruningException{

		int unkown=0;
		int unkownLen=0;
		int smallDictTokenCount=0;
		int dictLen=0;
		int dictTokenCount=0;
		int showCount=0;
		int score=0;
		boolean canHaveUnkown=true;
		boolean canHaveShow=true;
		Candy preShow=null;
		Candy preCandy=null;
		int c=0;
		for(Candy candy:candyTokens){
			c++;
			switch (candy.type) {
				case DICT_EL: {
					
					switch (candy.dictElement.getType()) {
					
						case Constants.TYPE_PERSON: {
							if(candy.token.length()<2){
								smallDictTokenCount++;
							}
							score+=4;
							break;
						}
						// A second show is rejected unless it is the same dictionary element as
						// the previous show, or a 之 stop word came in between and allowed shows
						// again.
						case Constants.TYPE_SHOW: {
							if(!canHaveShow){
								if(preShow==null||preShow.dictElement!=candy.dictElement){
									return false;
								}
							}
							canHaveShow=false;
							preShow=candy;
							
							if(candy.token.length()<2){
								smallDictTokenCount++;
							}
							showCount++;
							score+=4;
							break;
						}
						// A one-character modifier before any show rejects the path; any modifier
						// then forbids later NORMAL tokens.
						case Constants.TYPE_MODIFIER:{
							if(candy.token.length()==1&&showCount==0){
								return false;
							}
							canHaveUnkown=false;
							score+=3;
							break;
						}	
						case Constants.TYPE_STOP_WORD:{
							if("之".equals(candy.dictElement.getContent())){
								canHaveShow=true;
							}
							score+=3;
							break;
						}
						// A postfix is kept only when the previous candidate is a dictionary
						// element of its prefix type; it then falls through to the default +3.
						case Constants.TYPE_POSTFIX:{
							if(preCandy!=null&&preCandy.type==CandyType.DICT_EL&&preCandy.dictElement.getType()==candy.dictElement.getPrefixType() ){//不允许没有前缀的后缀
								
							}else{
							  return  false;
							}
						}
						default: {
							score+=3;
						}
				
					}
					dictLen+=candy.token.length();
					dictTokenCount++;
					break;
				}
				case NUM:{
					score+=1;
					break;
				}
				// Date and episode numbers cannot open the path; after a show they also count as
				// dictionary text, e.g. a 2-char episode after one show adds 7 to score and 2 to
				// dictLen.
				case NUM_DATE:
				case NUM_JISHU:{
					if(c==1){
						return false;
					}
					score+=2;
					if(showCount>0){
						score+=5;
						dictLen+=candy.token.length();
						dictTokenCount++;
					}
					break;
				}
				case JIBU:
				case JIQIHUA:{
					score+=3*(showCount+1);
					canHaveUnkown=false;
					if(showCount>0){
						score+=5;
						dictLen+=candy.token.length();
						dictTokenCount++;
					}
					break;
				}
				case NORMAL:{
					unkown++;
					score-=2;
					if(!canHaveUnkown){
						return false;
					}
					unkownLen+=candy.token.length();
						
					break;
				}
				default:
					break;
			}
			preCandy=candy;
		}
		
		
		// Ranking order: longer dictionary text, then fewer dictionary tokens, fewer unknown
		// tokens, higher score, and shorter unknown text; a first path always wins.
		boolean better=false;
		
		if(bestOne==null){
			better=true;
		}else if(dictLen>this.dictLen){
			better=true;
		}else if(dictLen==this.dictLen){
			if(dictTokenCount<this.dictTokenCount){
				better=true;
			}else if(dictTokenCount==this.dictTokenCount){
				if(unkown<this.unkownTokenCount){
					better=true;
				}else if(unkown==this.unkownTokenCount){
						
						if(score>this.score){
							better=true;
						}else if(score==this.score){
							if(unkownLen<this.unkownLen){
									better=true;
							}
						}
					
				}
			}
		}
		
		if(better){
			copyBestOne(candyTokens);
			this.unkownTokenCount=unkown;
			this.tokenCount=candyTokens.size();
			this.dictTokenCount=dictTokenCount;
			this.dictLen=dictLen;
			this.score=score;
			this.unkownLen=unkownLen;
			// A new best that is a single dictionary token throws pruneBest, whose steps of -1
			// unwind and end the whole search.
			if(this.tokenCount==this.dictTokenCount&&this.dictTokenCount==1){
				throw PruningException.pruneBest();
			}
			
			return true;
		}
		return false;
	}

	private final void copyBestOne(List<Candy> candyTokens){
		bestOne=new ArrayList<Candy>(candyTokens.size());
		bestOne.addAll(candyTokens);
	}
	
	public List<Candy> getBest() {
		return bestOne;
	}

}
