/*
 * Holds five image display settings (stretch flag, scale type code, prompt image, corner radius
 * and mask image) and copies them in clone. It has no child elements, so getChildMetaObjects adds
 * nothing and createChildMetaObject returns null for every tag.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Image list settings: stretching, the scale type (ImageScaleType, -1 when unset), the image shown
 * while empty, corner radius and mask image.
 */
public class MetaImageListProperties extends AbstractMetaObject {

	/**
	 * stretch and imageScaleType are kept side by side; this class does not decide which wins when
	 * both are set.
	 */
	private boolean stretch = false;
	/**
	 * -1 marks unset; other values are stored unchecked.
	 */
	private int imageScaleType = -1;
	private String promptImage = "";
	/**
	 * 0 by default; there is no range check here, so a negative value is stored as given.
	 */
	private int radius = 0;
	/**
	 * Empty when no mask is set.
	 */
	private String maskImage = "";

	public boolean isStretch() {
		return this.stretch;
	}

	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}

	public int getImageScaleType() {
		return this.imageScaleType;
	}

	public void setImageScaleType(int imageScaleType) {
		this.imageScaleType = imageScaleType;
	}

	public String getPromptImage() {
		return this.promptImage;
	}

	public void setPromptImage(String promptImage) {
		this.promptImage = promptImage;
	}

	public int getRadius() {
		return this.radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public String getMaskImage() {
		return this.maskImage;
	}

	public void setMaskImage(String maskImage) {
		this.maskImage = maskImage;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaImageListProperties clone() {
		// Every field is a primitive or a String, so the copy shares nothing changeable.
		MetaImageListProperties newObject = this.newInstance();
		newObject.setStretch(this.stretch);
		newObject.setImageScaleType(this.imageScaleType);
		newObject.setPromptImage(this.promptImage);
		newObject.setRadius(this.radius);
		newObject.setMaskImage(this.maskImage);
		return newObject;
	}

	@Override
	public MetaImageListProperties newInstance() {
		return new MetaImageListProperties();
	}
}
