/*
 * Describes an operation through its key, caption, action script and icon, and through enable and
 * visible expressions that each have a matching dependency string. MetaOperation in this document
 * implements it.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public interface IMetaOperation {

	public String getKey();
	
	public void setKey(String key);
	
	public String getCaption();
	
	public void setCaption(String caption);
	
	public void setAction(MetaBaseScript action);
	
	public MetaBaseScript getAction();
	
	
	public void setEnable(String enable);
	
	public String getEnable();
	
	public void setVisible(String visible);
	
	public String getVisible();
	
	public void setIcon(String icon);
	
	public String getIcon();
	
	/**
	 * Each dependency string is read and written on its own, apart from the enable or visible
	 * expression it sits beside.
	 */
	public String getEnableDependency();
	
	public void setEnableDependency(String enableDependency);
	
	public String getVisibleDependency();
	
	public void setVisibleDependency(String visibleDependency);
}
