/*
 * Holds a swimline's caption and direction, with direction defaulting to "Vertical". It also holds
 * an optional position and size, kept as separate plain objects that stay null until set. Parsing
 * creates no child elements. In JSON the position and size are flattened into x, y, width and
 * height beside caption and direction. Each pair is written only when its object is present, and
 * on reading the presence of x or width decides whether that object is rebuilt.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A swimline of the designer: caption, direction, position and size (position and size may be null).
 */
public class MetaSwimline extends AbstractMetaObject {
	public static final String TAG_NAME = "Swimline";

	private String caption = "";
	private String direction = "Vertical";

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaSwimline newInstance() {
		return new MetaSwimline();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	private MetaSwimlinePosition position = null;
	private MetaSwimlineSize size = null;

	public MetaSwimlinePosition getPosition() {
		return position;
	}

	public void setPosition(MetaSwimlinePosition position) {
		this.position = position;
	}

	public MetaSwimlineSize getSize() {
		return size;
	}

	public void setSize(MetaSwimlineSize size) {
		this.size = size;
	}

	@Override
	public MetaSwimline clone() {
		MetaSwimline newObject = newInstance();
		newObject.setCaption(caption);
		newObject.setDirection(direction);
		// Position and size are copied into new objects rather than shared, so moving or resizing
		// the copy leaves this swimline unchanged. A null stays null.
		newObject.setPosition(position == null ? null : new MetaSwimlinePosition(position.getX(), position.getY()));
		// MetaSwimlineSize takes height first, then width.
		newObject.setSize(size == null ? null : new MetaSwimlineSize(size.getHeight(), size.getWidth()));
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("caption", caption);
		json.put("direction", direction);
		// Without a position, neither x nor y is written, so fromJSON reads the position back as
		// null.
		if (position != null) {
			json.put("x", position.getX());
			json.put("y", position.getY());
		}
		if (size != null) {
			json.put("width", size.getWidth());
			json.put("height", size.getHeight());
		}
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// optString without a default gives the empty string when caption is absent.
		caption = json.optString("caption");
		direction = json.optString("direction", "Vertical");
		// Only x is tested, and y defaults to 0. For example, {"x":10} gives position (10, 0), and
		// JSON without x gives null even if y is present.
		position = json.has("x") ? new MetaSwimlinePosition(json.optInt("x"), json.optInt("y")) : null;
		// Only width is tested, and the constructor takes height first. For example, {"width":200}
		// gives height 0 and width 200.
		size = json.has("width") ? new MetaSwimlineSize(json.optInt("height"), json.optInt("width")) : null;
	}
}
