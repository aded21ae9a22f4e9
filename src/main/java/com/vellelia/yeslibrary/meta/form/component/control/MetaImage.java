/*
 * Describes an image control as metadata. Every setting, from source type, image and click script
 * to thumbnail, stretch, size limits, scale type, prompt and mask images, radius, file name, view
 * options, cut flag and optimisation mode, is stored in one MetaImageProperties object, and each
 * accessor forwards to it. Because nothing is cached, replacing that object with setProperties
 * changes all values at once. clone gives the copy a clone of it, and getTagName and
 * getControlType return the fixed identifiers.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaImageProperties;

public class MetaImage extends MetaComponent {
	
    /**
     * Created with the instance; the accessors dereference it and would throw NullPointerException
     * after setProperties(null).
     */
    private MetaImageProperties properties = new MetaImageProperties();
    public static final String TAG_NAME = "Image";
    
    /**
     * uploadProgress is overloaded: with no argument it reads the stored progress, with an int
     * argument it writes it.
     */
    public int uploadProgress() {
        return this.properties.getUploadProgress();
    }
    
    public void uploadProgress(int uploadProgress) {
        this.properties.setUploadProgress(uploadProgress);
    }
    
    public boolean isShowThumbnail() {
        return this.properties.isShowThumbnail();
    }
    
    public void setShowThumbnail(boolean showThumbnail) {
        this.properties.setShowThumbnail(showThumbnail);
    }
    
    /**
     * Source type is an int passed unchanged to the properties object.
     */
    public void setSourceType(int sourceType) {
        this.properties.setSourceType(sourceType);
    }
    
    public int getSourceType() {
        return this.properties.getSourceType();
    }
    
    public void setImage(String image) {
        this.properties.setImage(image);
    }
    
    public String getImage() {
        return this.properties.getImage();
    }
    
    public void setOnClick(MetaBaseScript onClick) {
        this.properties.setOnClick(onClick);
    }
    
    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }
    
    /**
     * setStrectch writes the same stretch flag that isStretch reads.
     */
    public void setStrectch(boolean stretch) {
        this.properties.setStretch(stretch);
    }
    
    public boolean isStretch() {
        return this.properties.isStretch();
    }
    
    /**
     * Size limits and radius are plain ints passed through unchanged; no bounds are applied in
     * this class.
     */
    public int getMaxSize() {
        return this.properties.getMaxSize();
    }
    
    public void setMaxSize(int maxSize) {
        this.properties.setMaxSize(maxSize);
    }
    
    public int getImageScaleType() {
        return this.properties.getImageScaleType();
    }
    
    public void setImageScaleType(int imageScaleType) {
        this.properties.setImageScaleType(imageScaleType);
    }
    
    public String getPromptImage() {
        return this.properties.getPromptImage();
    }
    
    public void setPromptImage(String promptImage) {
        this.properties.setPromptImage(promptImage);
    }
    
    public int getRadius() {
        return this.properties.getRadius();
    }
   
    public void setRadius(int radius) {
        this.properties.setRadius(radius);
    }
    
    public String getFileName() {
        return this.properties.getFileName();
    }
    
    public void setFileName(String fileName) {
        this.properties.setFileName(fileName);
    }
    
    /**
     * View mode is an int code stored as given; the class defines no constants for it.
     */
    public int getViewMode() {
        return this.properties.getViewMode();
    }

    public void setViewMode(int viewMode) {
        this.properties.setViewMode(viewMode);
    }
    
    public boolean isViewOpt() {
        return this.properties.isViewOpt();
    }

    public void setViewOpt(boolean viewOpt) {
        this.properties.setViewOpt(viewOpt);
    }
    
    public String getMaskImage() {
        return this.properties.getMaskImage();
    }

    public void setMaskImage(String maskImage) {
        this.properties.setMaskImage(maskImage);
    }
    
    /**
     * isCut and setCut map onto the properties' imageCut flag.
     */
    public boolean isCut() {
        return this.properties.isImageCut();
    }

    public void setCut(boolean cut) {
        this.properties.setImageCut(cut);
    }
	
	/**
	 * getOptiMode and setOptiMode, like getMaxShowSize and setMaxShowSize, pass their values
	 * straight through to the properties object.
	 */
	public int getOptiMode() {
        return this.properties.getOptiMode();
    }

    public void setOptiMode(int OptiMode) {
    	this.properties.setOptiMode(OptiMode);
    }
	public int getMaxShowSize() {
        return this.properties.getMaxShowSize();
    }
    public void setMaxShowSize(int MaxShowSize) {
		this.properties.setMaxShowSize(MaxShowSize);
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
    
    @Override
    public int getControlType() {
        return ControlType.IMAGE;
    }
    
    @Override
    public MetaImage clone(){
    	MetaImage newObject = (MetaImage)super.clone();
		// A null properties is carried over as null rather than cloned.
		newObject.setProperties(this.properties == null?null:this.properties.clone());
		return newObject;
    }
	
	@Override
	public MetaImage newInstance() {
		return new MetaImage();
	}
	@Override
	public MetaImageProperties getProperties() {
		return properties;
	}

	public void setProperties(MetaImageProperties properties) {
		this.properties = properties;
	}
}
