/*
 * Holds the properties of a GIF image control: a source type code, an image string, a scale type
 * code and an optional OnClick script. While metadata is read, createChildMetaObject builds the
 * OnClick script when that tag is met and returns it for the caller to fill; any other tag gives
 * null. clone copies the plain values and gives the copy a clone of the script.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaGIFImageProperties extends AbstractMetaObject {
    private int sourceType =1;
    private String image = "";
    private MetaBaseScript onClick = null;
    private int imageScaleType=-1;

    public void setSourceType(int type) {
        this.sourceType = type;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return this.image;
    }
    
    public void setOnClick(MetaBaseScript onClick) {
    	this.onClick = onClick;
    }
    
    public MetaBaseScript getOnClick() {
    	return this.onClick;
    }
    
    public int getImageScaleType() {
		return imageScaleType;
	}

	public void setImageScaleType(int imageScaleType) {
		this.imageScaleType = imageScaleType;
	}

	/**
	 * Adds nothing to the list, so the OnClick script is not reported as a child even when it is
	 * set.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}
	
	/**
	 * Returns null, so this object supplies no tag name of its own.
	 */
	@Override
	public String getTagName() {
		return null;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// Each OnClick tag builds a new script and replaces any earlier one. Calling equals on the
		// literal means a null tagName simply returns null.
		if ("OnClick".equals(tagName)) {
			this.onClick = new MetaBaseScript("OnClick");
			resultMetaObject = this.onClick;
		}
		return resultMetaObject;
	}

	@Override
	public MetaGIFImageProperties clone() {
		MetaGIFImageProperties newObject = this.newInstance();
		newObject.setSourceType(this.sourceType);
        newObject.setImage(this.image);
        // A null script stays null; otherwise the copy gets the script's clone rather than the
        // same instance.
        newObject.setOnClick(this.onClick == null ? null : this.onClick.clone());
        newObject.setImageScaleType(this.imageScaleType);
		return newObject;
	}

	@Override
	public MetaGIFImageProperties newInstance() {
		return new MetaGIFImageProperties();
	}
}
