/*
 * Keeps the colour, alignment and font settings of one component. The colours are strings that are
 * empty when unset, and the alignments are ints using -1 for unset. The only nested element is
 * Font: createChildMetaObject builds a fresh MetaFont for it and stores it, and
 * getChildMetaObjects hands that font on for traversal. clone copies the scalar fields and clones
 * the font, so a copied format never shares its font object with the original.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Colours, alignment and font of a component, read from a "Format" element.
 */
public class MetaFormat extends AbstractMetaObject {
	public static final String TAG_NAME = "Format";

	private String foreColor = "";
	private String backColor = "";
	private String highlightBackColor = "";
	/**
	 * -1 means not set (HAlignment.parse and VAlignment.parse of "").
	 */
	private int hAlign = -1;
	private int vAlign = -1;
	/**
	 * Null until a Font element is read or setFont is called, so getFont may return null.
	 */
	private MetaFont font = null;

	public String getForeColor() {
		return foreColor;
	}

	public void setForeColor(String foreColor) {
		this.foreColor = foreColor;
	}

	public String getBackColor() {
		return backColor;
	}

	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}

	public String getHighlightBackColor() {
		return highlightBackColor;
	}

	public void setHighlightBackColor(String highlightBackColor) {
		this.highlightBackColor = highlightBackColor;
	}

	public int getHAlign() {
		return hAlign;
	}

	public void setHAlign(int hAlign) {
		this.hAlign = hAlign;
	}

	public int getVAlign() {
		return vAlign;
	}

	public void setVAlign(int vAlign) {
		this.vAlign = vAlign;
	}

	public MetaFont getFont() {
		return font;
	}

	public void setFont(MetaFont font) {
		this.font = font;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		addAll(list, new AbstractMetaObject[] { font });
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Only a "Font" child is known; other tags give null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		if (MetaFont.TAG_NAME.equals(tagName)) {
			// A second Font element replaces the first, so only the last one read is kept.
			this.font = new MetaFont();
			return this.font;
		}
		return null;
	}

	@Override
	public MetaFormat clone() {
		MetaFormat newObject = newInstance();
		newObject.setForeColor(foreColor);
		newObject.setBackColor(backColor);
		newObject.setHighlightBackColor(highlightBackColor);
		newObject.setHAlign(hAlign);
		newObject.setVAlign(vAlign);
		// A null font stays null in the copy instead of being cloned.
		newObject.setFont(font == null ? null : font.clone());
		return newObject;
	}

	@Override
	public MetaFormat newInstance() {
		return new MetaFormat();
	}
}
