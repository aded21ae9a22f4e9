/*
 * Gathers the source tables of a data map into a GenericKeyCollection and keeps the bounds of the
 * box the designer draws them in. For each SourceTable tag it creates a MetaSourceTable, lets it
 * read its node, and only then adds it, so the table's key is known when the collection keys it.
 * clone sets the four bounds on the copy made by super.clone().
 */
package com.vellelia.yeslibrary.meta.datamap.source;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The source tables of the map, keyed by table key, and where the designer draws them.
 */
public class MetaSourceTableCollection extends GenericKeyCollection<MetaSourceTable> {
	public static final String TAG_NAME = "SourceTableCollection";

	/**
	 * Each bound starts at -1 and keeps that value until it is read or set.
	 */
	private int x = -1;
	private int y = -1;
	private int width = -1;
	private int height = -1;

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

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaSourceTableCollection newInstance() {
		return new MetaSourceTableCollection();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaSourceTable child = null;
		// Other tags return null and add nothing.
		if ("SourceTable".equals(tagName)) {
			child = new MetaSourceTable();
			child.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(child);
		}
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public MetaSourceTableCollection clone() {
		// The copy's tables come from super.clone(); only the bounds are set here.
		MetaSourceTableCollection newObject = (MetaSourceTableCollection) super.clone();
		newObject.setX(x);
		newObject.setY(y);
		newObject.setWidth(width);
		newObject.setHeight(height);
		return newObject;
	}
}
