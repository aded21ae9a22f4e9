/*
 * Holds the rectangle of a node as boxed integers x, y, width and height, defaulting to 0, 0, 80
 * and 50. It has no child elements: createChildMetaObject returns null for every tag. clone,
 * toJSON and fromJSON each carry all four values.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Position and size of a node in the designer.
 */
public class MetaNodeGraphic extends AbstractMetaObject {
	public static final String TAG_NAME = "NodeGraphic";

	private Integer x = 0;
	private Integer y = 0;
	private Integer width = 80;
	private Integer height = 50;

	public Integer getX() {
		return x;
	}

	public void setX(Integer x) {
		this.x = x;
	}

	public Integer getY() {
		return y;
	}

	public void setY(Integer y) {
		this.y = y;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaNodeGraphic newInstance() {
		return new MetaNodeGraphic();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		if (child != null) {
			child.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return child;
	}

	@Override
	public MetaNodeGraphic clone() {
		MetaNodeGraphic newObject = newInstance();
		// The copy receives the same Integer references. Integer values cannot change, so later
		// setter calls on one object do not reach the other.
		newObject.setX(x);
		newObject.setY(y);
		newObject.setWidth(width);
		newObject.setHeight(height);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("x", x);
		json.put("y", y);
		json.put("width", width);
		json.put("height", height);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// Missing names fall back to the same defaults as the fields. For example, reading {}
		// gives origin 0,0 with an 80 by 50 size, and {"width":120} gives 0,0 with 120 by 50.
		x = json.optInt("x", 0);
		y = json.optInt("y", 0);
		width = json.optInt("width", 80);
		height = json.optInt("height", 50);
	}
}
