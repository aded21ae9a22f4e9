/*
 * Plain holder for one project's metadata under the "Project" tag. It stores a key, caption, data
 * path, parent project key, platform code and the owning solution, plus references to common,
 * enhance, mobile and security-filter definitions and a string table. It builds no children while
 * parsing: createChildMetaObject returns null for every tag and getChildMetaObjects adds nothing,
 * so every value arrives through its setter. MetaSolution.getProject reaches these objects through
 * the project profiles in its collection.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.enhance.MetaEnhance;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import com.vellelia.yeslibrary.meta.intf.IMetaSolution;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.path.MetaSecurityFilter;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.util.LinkedList;

public class MetaProject extends AbstractMetaObject implements IMetaProject {
	/**
	 * The string fields start as empty strings rather than null, so their getters return "" until
	 * a setter runs.
	 */
	private String key = "";
	private String caption = "";
	private String dataPath = "";
	/**
	 * Holds the parent project's key; empty means no parent was set.
	 */
	private String parentProject = ""; // 父工程的标识
	/**
	 * Defaults to 0 until setPlatform is called; getPlatform returns it to IMetaProject callers.
	 */
	private int platform;
	/**
	 * Back-reference to the owning solution; it stays null until a caller sets it.
	 */
	private IMetaSolution solution = null;
    private MetaCommonDef commonDef = null;
    private MetaSecurityFilter securityFilter = null;
    private MetaEnhance enhance = null;
    private MetaMobileDef mobileDef = null;
	/**
	 * Starts as true; only setCheckOptRights turns it off.
	 */
	private boolean checkOptRights = true;
	/**
	 * The string table, like the other definition references, is never filled by parsing here; it
	 * is only set from outside.
	 */
	private MetaStringTable strings = null;
	public static final String TAG_NAME = "Project";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType)
			throws MetaException {
		// No child tag is handled, so nested elements under a project produce nothing here.
		return null;
	}

	public void setSolution(IMetaSolution solution) {
		this.solution = solution;
	}

	public IMetaSolution getSolution() {
		return solution;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getKey() {
		return key;
	}

	public void setCheckOptRights(boolean checkOptRights) {
		this.checkOptRights = checkOptRights;
	}

	public boolean isCheckOptRights() {
		return checkOptRights;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}

	public void setParentProject(String parentProject) {
		this.parentProject = parentProject;
	}

	public String getParentProject() {
		return parentProject;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	@Override
	public int getPlatform() {
		return platform;
	}

    public void setCommonDef(MetaCommonDef commonDef){
    	this.commonDef = commonDef;
    }
    
    public MetaCommonDef getCommonDef(){
    	return this.commonDef;
    }

    public void setEnhance(MetaEnhance enhance){
    	this.enhance = enhance;
    }
    
    public MetaEnhance getEnhance(){
    	return this.enhance;
    }

	public MetaMobileDef getMobileDef() {
		return this.mobileDef;
	}

	public void setMobileDef(MetaMobileDef mobileDef) {
		this.mobileDef = mobileDef;
	}

    /**
     * 设置安全过滤对象
     */
    public void setSecurityFilter(MetaSecurityFilter securityFilter){
    	this.securityFilter = securityFilter;
    }
    
    /**
     * 获取安全过滤对象
     */
    public MetaSecurityFilter getSecurityFilter(){
    	return this.securityFilter;
    }

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	/**
	 * Implements IMetaProject together with getKey and getPlatform; returns "" until setDataPath
	 * is called.
	 */
	@Override
    public String getDataPath() {
	    return dataPath;
    }
	
	public void setDataPath(String dataPath) {
	    this.dataPath = dataPath;
    }

	public MetaStringTable getStrings() {
		return strings;
	}

	public void setStrings(MetaStringTable strings) {
		this.strings = strings;
	}
}
