/*
 * Holds the properties of an image control. These include the image, prompt image and mask image
 * strings and a file name, plus size limits, codes for scale, view and optimisation mode, a corner
 * radius and an upload progress value. It also holds flags for stretching, cutting, view options
 * and thumbnails, and an optional OnClick script. createChildMetaObject creates the script when
 * the OnClick tag is read, and getChildMetaObjects lists it as the single child. clone copies
 * everything else as plain values and gives the copy a clone of the script. No setter checks
 * ranges, so any int or string, including null, is stored as given.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaImageProperties extends AbstractMetaObject {
    private int sourceType =1;
    private String image = "";
    private MetaBaseScript onClick = null;
    private boolean stretch = false;
    private int imageScaleType=-1;
    /**
     * Starts at -1, the same starting value as imageScaleType, optiMode and radius.
     */
    private int maxSize = -1;
    private boolean imageCut = false;
    private String promptImage = "";
    private int radius = -1;
    private String fileName = "";
    private int viewMode=0;
    private boolean viewOpt=false;
    private String maskImage="";
    private int optiMode=-1;
    /**
     * Starts true, while every other boolean here starts false, so a new instance shows thumbnails
     * unless this is turned off.
     */
    private boolean showThumbnail = true;
    private int uploadProgress = 0;
    /**
     * Starts at 10000 and is separate from maxSize, which starts at -1; clone copies both.
     */
    private int maxShowSize = 10000;
    
    public int getUploadProgress() {
		return uploadProgress;
	}
	public void setUploadProgress(int uploadProgress) {
		this.uploadProgress = uploadProgress;
	}
	public boolean isShowThumbnail() {
		return showThumbnail;
	}
	public void setShowThumbnail(boolean showThumbnail) {
		this.showThumbnail = showThumbnail;
	}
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
    public void setStretch(boolean stretch) {
    	this.stretch = stretch;
    }
    public boolean isStretch() {
    	return this.stretch;
    }
    public int getMaxSize() {
		return maxSize;
	}
	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public int getImageScaleType() {
		return imageScaleType;
	}

	public void setImageScaleType(int imageScaleType) {
		this.imageScaleType = imageScaleType;
	}


	public boolean isImageCut() {
		return imageCut;
	}

	public void setImageCut(boolean imageCut) {
		this.imageCut = imageCut;
	}

	public String getPromptImage() {
		return promptImage;
	}

	public void setPromptImage(String promptImage) {
		this.promptImage = promptImage;
	}
	public int getRadius() {
		return radius;
	}
	
	public void setRadius(int radius) {
		this.radius = radius;
	}
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public int getViewMode() {
		return viewMode;
	}
	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}
	public boolean isViewOpt() {
		return viewOpt;
	}
	public void setViewOpt(boolean viewOpt) {
		this.viewOpt = viewOpt;
	}
	
	public String getMaskImage() {
		return maskImage;
	}
	public void setMaskImage(String maskImage) {
		this.maskImage = maskImage;
	}
	public int getOptiMode() {
		return optiMode;
	}
	public void setOptiMode(int optiMode) {
		this.optiMode = optiMode;
	}
	
	
	public int getMaxShowSize() {
		return maxShowSize;
	}
	public void setMaxShowSize(int maxShowSize) {
		this.maxShowSize = maxShowSize;
	}
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Lists the OnClick script as the only child. The array element is null until an OnClick
		// tag is read or setOnClick is called.
		this.addAll(list, new AbstractMetaObject[]{onClick});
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
		// Each OnClick tag builds a new script and replaces the stored one; any other tag returns
		// null and leaves the object unchanged.
		if ("OnClick".equals(tagName)) {
			this.onClick = new MetaBaseScript("OnClick");
			resultMetaObject = this.onClick;
		}
		return resultMetaObject;
	}

	@Override
	public MetaImageProperties clone() {
		// Copies all seventeen fields through their setters. Only the OnClick script is cloned
		// rather than shared, since every other field is a primitive or an immutable String.
		MetaImageProperties newObject = this.newInstance();
		newObject.setSourceType(this.sourceType);
        newObject.setImage(this.image);
        newObject.setStretch(this.stretch);
        newObject.setImageScaleType(this.imageScaleType);
        // A null script stays null instead of having clone called on it.
        newObject.setOnClick(this.onClick == null ? null : this.onClick.clone());
        newObject.setMaxSize(this.maxSize);
        newObject.setImageCut(this.imageCut);
        newObject.setPromptImage(this.promptImage);
        newObject.setRadius(this.radius);
        newObject.setFileName(this.fileName);
        newObject.setViewMode(this.viewMode);
        newObject.setViewOpt(this.viewOpt);
        newObject.setMaskImage(this.maskImage);
        newObject.setOptiMode(this.optiMode);
        newObject.setShowThumbnail(this.showThumbnail);
        newObject.setUploadProgress(this.uploadProgress);
        newObject.setMaxShowSize(this.maxShowSize);
		return newObject;
	}

	@Override
	public MetaImageProperties newInstance() {
		return new MetaImageProperties();
	}
}
