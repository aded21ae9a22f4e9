/*
 * Holds the position, size, source type and path of an image embedded in a report, with no nested
 * elements. getCompositeType reports ReportEmbedType.Image. That separates it from the chart and
 * text embeds, which return their own constants. clone copies all six fields into a new instance
 * made by newInstance.
 */
package com.vellelia.yeslibrary.meta.report.embed;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * An image placed on the page: where it comes from and its path or formula.
 */
public class MetaReportImage extends AbstractCompositeObject {
	public static final String TAG_NAME = "Image";

	/**
	 * Position and size start at 0, so an image keeps zero width and height until sized.
	 */
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	private int sourceType = 0;
	/**
	 * One string serves for either a path or a formula; this class stores it without checking
	 * which one it holds.
	 */
	private String path = "";

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaReportImage newInstance() {
		return new MetaReportImage();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// An Image element has no child objects, so every tag yields null.
		return null;
	}

	@Override
	public MetaReportImage clone() {
		MetaReportImage newObject = newInstance();
		newObject.setX(x);
		newObject.setY(y);
		newObject.setWidth(width);
		newObject.setHeight(height);
		newObject.setSourceType(sourceType);
		newObject.setPath(path);
		return newObject;
	}

	@Override
	public int getCompositeType() {
		return ReportEmbedType.Image;
	}
}
