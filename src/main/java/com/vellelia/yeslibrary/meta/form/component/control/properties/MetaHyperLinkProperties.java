/*
 * Holds the properties of a hyperlink control: a URL, a target show type code that starts at 1,
 * and an optional OnClick script. createChildMetaObject creates the script when an OnClick tag is
 * read, and getChildMetaObjects lists it as the only child. clone gives the copy a clone of the
 * script, so the two objects do not share it.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaHyperLinkProperties extends AbstractMetaObject {
    private MetaBaseScript onClick = null;
    private String url = "";
    private int targetShowType = 1;
    
    public void setOnClick(MetaBaseScript onClick) {
    	this.onClick = onClick;
    }
    
    public MetaBaseScript getOnClick() {
    	return this.onClick;
    }
    
    public void setURL(String url) {
    	this.url = url;
    }
    
    public String getURL() {
    	return this.url;
    }
    
    public void setTargetShowType(int type) {
    	this.targetShowType = type;
    }
    
    public int getTargetShowType() {
    	return this.targetShowType;
    }

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The script passed here is null if no OnClick tag was read and setOnClick was never
		// called.
		this.addAll(list, new Object[]{onClick});
	}
	
	@Override
	public String getTagName() {
		// Returns null, so this object supplies no tag name of its own.
		return null;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// A later OnClick tag replaces the script built by an earlier one.
		if ("OnClick".equals(tagName)) {
			this.onClick = new MetaBaseScript("OnClick");
			resultMetaObject = this.onClick;
		}
		return resultMetaObject;
	}

	@Override
	public MetaHyperLinkProperties clone() {
		MetaHyperLinkProperties newObject = this.newInstance();
        // A null script stays null instead of having clone called on it.
        newObject.setOnClick(this.onClick == null ? null : this.onClick.clone());
        newObject.setURL(this.url);
        newObject.setTargetShowType(this.targetShowType);
		return newObject;
	}

	@Override
	public MetaHyperLinkProperties newInstance() {
		return new MetaHyperLinkProperties();
	}
}
