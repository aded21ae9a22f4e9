/*
 * Path-based access to meta resources: reading a stream for a run type, writing bytes, mapping a
 * key to a path, and listing entries under a path into parallel lists of keys, paths and directory
 * flags.
 */
package com.vellelia.yeslibrary.meta.base;

import java.io.InputStream;
import java.util.List;

public interface IMetaResolver {
	
	public boolean isListAbsolutePath();
	
	public InputStream read(String path, int runType) throws Exception;
	
	public boolean write(String path, byte[] data) throws Exception;
	
	public String getPath(String key);
	
	public int listResource(String path, String filter, List<String> keyList, List<String> pathList, List<Boolean> isDirectoryList) throws Exception;

}
