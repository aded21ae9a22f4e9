/*
 * Holds the position, size and text of a text block embedded in a report, with no nested elements.
 * getCompositeType reports ReportEmbedType.Text, which separates it from the chart and image
 * embeds. clone copies all five fields into a new instance.
 */
package com.vellelia.yeslibrary.meta.report.embed;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Text placed on the page.
 */
public class MetaReportText extends AbstractCompositeObject {
	public static final String TAG_NAME = "Text";

	/**
	 * Position and size start at 0 and the text starts empty until set.
	 */
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	private String text = "";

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

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaReportText newInstance() {
		return new MetaReportText();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// A Text element has no child objects, so every tag yields null.
		return null;
	}

	@Override
	public MetaReportText clone() {
		MetaReportText newObject = newInstance();
		newObject.setX(x);
		newObject.setY(y);
		newObject.setWidth(width);
		newObject.setHeight(height);
		newObject.setText(text);
		return newObject;
	}

	@Override
	public int getCompositeType() {
		return ReportEmbedType.Text;
	}
}
