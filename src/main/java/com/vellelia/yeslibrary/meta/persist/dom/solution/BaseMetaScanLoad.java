/*
 * Walks a resource folder tree through an IMetaResolver and hands each accepted file to a
 * subclass. load calls scan on resourcePath, starting with the object from getRoot. scan lists one
 * folder and recurses into each subfolder, using the object loadFolder returns as the new parent.
 * It sends each file to loadMetaData when its lower-cased path ends in fileFilter and the optional
 * IMetaResourceFilter, if set, accepts it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.IMetaResourceFilter;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseMetaScanLoad {
	// IMetaResolver meta资源解析包
	protected IMetaResolver resolver = null;
	// MetaProject对象
	protected MetaProject metaProject = null;
	// 当前索引的资源
	protected String resourcePath = null;
	// 文件扩展名过来条件
	private String fileFilter = ".xml";
	// 上下文对象
	protected Object context = null;
	// 自定义过滤器
	private IMetaResourceFilter filter = null;


	public BaseMetaScanLoad(IMetaResolver resolver, MetaProject metaProject, String resourcePath, Object context) {
		super();
		this.resolver = resolver;
		this.metaProject = metaProject;
		this.resourcePath = resourcePath;
		this.context = context;
	}

	public void setFilter(IMetaResourceFilter filter) {
		this.filter = filter;
	}

	public IMetaResourceFilter getFilter() {
		return filter;
	}

	/**
	 * 得到上下文根对象
	 */
	protected Object getRoot() {
		// Null by default, so the top-level parent is null unless a subclass overrides this.
		return null;
	}

	/**
	 * 加载整个文件夹
	 * 
	 * @throws Exception
	 */
	public void load() throws Exception {
		this.scan(this.getRoot(), this.resourcePath);
	}

	/**
	 * 加载某一个文件夹，使用上下文
	 * 
	 * @param parent
	 * @param path
	 * @throws Exception
	 */
	protected Object loadFolder(Object parent, String path, String filePath) throws Exception {
		return null;
	}

	/**
	 * 加载单个元数据
	 * 
	 * @param parent
	 * @throws Exception
	 */
	public abstract void loadMetaData(Object parent, String parentPath, String filePath, String fileName) throws Exception;

	/**
	 * 取某文件夹及子文件夹下的所有文件的名称和路径，取完整文件名
	 */
	protected void scan(Object parent, String filePath) throws Exception {

		List<String> resourceList = new ArrayList<String>();
		List<String> nameList = new ArrayList<String>();
		List<Boolean> flagList = new ArrayList<Boolean>();
		// The resolver fills three parallel lists, one entry per child: path, name and folder
		// flag; the loop reads them in lockstep, so their lengths must match.
		this.resolver.listResource(filePath, fileFilter, resourceList, nameList, flagList);

		Object foldObject = null;

		String path = null;
		String name = null;
		Boolean flag = null;
		Iterator<String> itPath = resourceList.iterator();
		Iterator<String> itName = nameList.iterator();
		Iterator<Boolean> itFlag = flagList.iterator();
		while (itPath.hasNext()) {
			path = itPath.next();
			name = itName.next();
			flag = itFlag.next();
			if (flag) {
				// With filePath "Form" and name "Sub" this gives "Form/Sub" on a system whose
				// separator is '/'.
				String foldPath = filePath + File.separatorChar + name;
				// 加载文件夹
				foldObject = loadFolder(parent, name, foldPath);
				// Files below this folder get the folder object as their parent, and continue
				// keeps the folder itself out of the file check.
				scan(foldObject, foldPath);
				continue;
			}

			// Case-insensitive extension test: "A.XML" becomes "a.xml" and matches ".xml".
			String tmpPath = path.toLowerCase();
			if (tmpPath.endsWith(this.fileFilter) && (this.filter == null || this.filter.isAccepted(name))) {
				if (this.resolver.isListAbsolutePath()) {
					this.loadMetaData(parent, filePath, path, name);
				}
				else {
					this.loadMetaData(parent, filePath, filePath + File.separatorChar + path, name);	
				}
			}
		}
	}

}
