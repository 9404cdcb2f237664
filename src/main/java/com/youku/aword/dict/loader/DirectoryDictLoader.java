/*
 * Loads up to three fixed files from one directory into one shared Dict: person.txt with
 * PersonDictLoader, show.txt with ShowDictLoader and other.txt with SimpleDictLoader, each under
 * its own Constants type code.
 */
package com.youku.aword.dict.loader;

import com.youku.aword.Constants;
import com.youku.aword.dict.Dict;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 以目录形式呈现的词典
 * 
 */
public class DirectoryDictLoader {

	private Dict dict;

	public DirectoryDictLoader(Dict dict) {
		this.dict = dict;
	}

	/**
	 * Only a path that is not an existing directory raises FileNotFoundException; an IOException
	 * from any single file, such as that file being absent, is caught and dropped, so the
	 * remaining files still load and entries already added stay in the dict.
	 */
	public void load(String dictDir) throws FileNotFoundException {
                File baseDir = new File(dictDir);
		if (baseDir.exists() && baseDir.isDirectory()) {
                        PersonDictLoader personLoader = new PersonDictLoader(Constants.TYPE_PERSON);
                        try{
                            personLoader.load(new File(baseDir,"person.txt"), dict);
                        }catch(IOException e){
                            
                        }
                        
                        ShowDictLoader showLoader = new ShowDictLoader(Constants.TYPE_SHOW);
                        try{
                            showLoader.load(new File(baseDir,"show.txt"), dict);
                        }catch(IOException e){
                            
                        }
                        SimpleDictLoader areaLoader = new SimpleDictLoader(Constants.TYPE_OTHER);
                        try{
                            areaLoader.load(new File(baseDir,"other.txt"), dict);
                        }catch(IOException e){
                            
                        }
		} else {
			throw new FileNotFoundException("dictDir[" + dictDir
					+ "] not exists or not a Directory");
		}
	}

	public Dict getDict() {
		return dict;
	}
}
