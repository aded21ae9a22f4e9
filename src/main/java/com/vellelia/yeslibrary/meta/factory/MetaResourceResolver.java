package com.vellelia.yeslibrary.meta.factory;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Resolves metadata paths against one folder. Paths are relative to it (an absolute path is
 * taken as is); a file that does not exist reads as null.
 */
public class MetaResourceResolver implements IMetaResolver {

	private final String rootPath;

	public MetaResourceResolver(String rootPath) {
		this.rootPath = rootPath;
	}

	private File toFile(String path) {
		File file = new File(path);
		if (file.isAbsolute() && path.startsWith(rootPath)) {
			return file;
		}
		return new File(rootPath, path);
	}

	@Override
	public boolean isListAbsolutePath() {
		return false;
	}

	@Override
	public InputStream read(String path, int runType) throws Exception {
		File file = toFile(path);
		if (!file.isFile()) {
			return null;
		}
		return new FileInputStream(file);
	}

	@Override
	public boolean write(String path, byte[] data) throws Exception {
		File file = toFile(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		return true;
	}

	@Override
	public String getPath(String key) {
		return toFile(key).getPath();
	}

	/**
	 * Lists the entries of the folder path in name order: keyList and pathList both get the entry
	 * name (paths are relative, see isListAbsolutePath), isDirectoryList whether it is a folder.
	 * Files are listed whatever their extension; the filter is left to the caller. A missing
	 * folder lists nothing.
	 */
	@Override
	public int listResource(String path, String filter, List<String> keyList, List<String> pathList, List<Boolean> isDirectoryList) throws Exception {
		File folder = toFile(path);
		File[] files = folder.listFiles();
		if (files == null) {
			return 0;
		}
		Arrays.sort(files);
		for (File file : files) {
			keyList.add(file.getName());
			pathList.add(file.getName());
			isDirectoryList.add(file.isDirectory());
		}
		return files.length;
	}
}
