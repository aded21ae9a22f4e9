/*
 * Holds the text of a watermark together with the font name, size, color and angle it is drawn
 * with, all as plain values. It has no nested elements. clone copies all five values into a fresh
 * instance made by newInstance.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Text printed across every page of the report.
 */
public class MetaReportWaterprint extends AbstractMetaObject {
	public static final String TAG_NAME = "Waterprint";

	private String text = "";
	private String fontName = "";
	/**
	 * Font size and angle start at 0, and text, font name and color start empty, until their
	 * setters are called.
	 */
	private int fontSize = 0;
	private String color = "";
	/**
	 * The angle is stored as a bare int; nothing in this class fixes its unit or range.
	 */
	private int angle = 0;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public int getAngle() {
		return angle;
	}

	public void setAngle(int angle) {
		this.angle = angle;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaReportWaterprint newInstance() {
		return new MetaReportWaterprint();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Nested tags under a Waterprint element produce no object.
		return null;
	}

	@Override
	public MetaReportWaterprint clone() {
		MetaReportWaterprint newObject = newInstance();
		newObject.setText(text);
		newObject.setFontName(fontName);
		newObject.setFontSize(fontSize);
		newObject.setColor(color);
		newObject.setAngle(angle);
		return newObject;
	}
}
