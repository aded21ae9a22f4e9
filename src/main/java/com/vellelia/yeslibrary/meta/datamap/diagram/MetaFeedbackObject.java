/*
 * Describes one feedback data object as a node on the designer diagram: its key, its position and
 * size, and the MetaFeedbackTable children it holds. While the definition is read,
 * createChildMetaObject builds a table for each FeedbackTable tag, lets the table read its own
 * node first and then appends it. clone copies the fields declared here onto the result of
 * super.clone().
 */
package com.vellelia.yeslibrary.meta.datamap.diagram;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A data object that feedback is written to, as the designer draws it, with its tables.
 */
public class MetaFeedbackObject extends GenericNoKeyCollection<MetaFeedbackTable> {
	public static final String TAG_NAME = "FeedbackObject";

	private String key = "";
	/**
	 * Position and size start at -1 and keep that value until it is read from the definition or
	 * set.
	 */
	private int x = -1;
	private int y = -1;
	private int width = -1;
	private int height = -1;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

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
	public MetaFeedbackObject newInstance() {
		return new MetaFeedbackObject();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaFeedbackTable child = null;
		// Any other tag yields null, so no child is made or added for it.
		if ("FeedbackTable".equals(tagName)) {
			child = new MetaFeedbackTable();
			// The table reads its node before it joins this collection.
			child.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(child);
		}
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public MetaFeedbackObject clone() {
		// Only the key and bounds are set here; the copy gets everything else from super.clone().
		MetaFeedbackObject newObject = (MetaFeedbackObject) super.clone();
		newObject.setKey(key);
		newObject.setX(x);
		newObject.setY(y);
		newObject.setWidth(width);
		newObject.setHeight(height);
		return newObject;
	}
}
