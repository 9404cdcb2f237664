/*
 * Control-flow signal thrown by collectors to cut the backtracking search short; each search level
 * catches it and calls pruneMe, which rethrows while steps remain.
 */
package com.youku.aword;

public class PruningException extends Exception {

	private static final long serialVersionUID = -1082184461359178052L;
	
	/**
	 * 剪枝，i次不再继续
	 */
	private int steps;
	
	/**
	 * 获取到当前最好的结果
	 */
	private boolean best=false;
	
	private PruningException(int steps ){
		this.steps=steps;
	}

	public static PruningException pruneAll(){
		return new PruningException(-1);
	}
	
	public static PruningException pruneNSteps(int n){
		return new PruningException(n);
	}

	public static PruningException pruneBest(){
		PruningException pe=new PruningException(-1);
		pe.best=true;
		return pe;
	}
	
	/**
	 * With steps at -1 the count never reaches zero, so every level unwinds; at zero it returns
	 * and that level tries its next candidate.
	 */
	public void pruneMe() throws PruningException{
		
		if(steps!=0){
			steps--;
			throw this;
		}
		
	}
	
	public void ignoreMe() throws PruningException{
		if(steps!=0){
			throw this;
		}
	}
	
	public boolean isBest(){
		return best;
	}

	public int remainSteps(){
		return steps;
	}
}
