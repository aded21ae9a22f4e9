/*
 * Describes a map control read from a Map element. createChildMetaObject turns a Paras child and a
 * map event collection child into fields and passes every other tag to MetaComponent.
 * getChildMetaObjects reports those two objects after the inherited children. Both children stay
 * null when the element lacks them, so getPara and clone check for null. getPara lets callers read
 * one map switch by key, with a fallback.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaPara;
import com.vellelia.yeslibrary.meta.common.MetaParas;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

/**
 * Map control (Map): which map provider draws it (MapDrawType), an optional URL, the map switches
 * given as Paras (for example TrafficEnabled, MyLocationEnabled, MinTime) and the map event
 * scripts.
 */
public class MetaMapDraw extends MetaComponent {

	public static final String TAG_NAME = "Map";

	/**
	 * -1 until a map provider type is set.
	 */
	private int type = -1;

	private String url = "";

	private MetaParas paras = null;

	private MetaMapEventCollection eventCollection = null;

	@Override
	public int getControlType() {
		return ControlType.MAP;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getURL() {
		return this.url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public MetaParas getParas() {
		return this.paras;
	}

	public void setParas(MetaParas paras) {
		this.paras = paras;
	}

	public MetaMapEventCollection getEventCollection() {
		return this.eventCollection;
	}

	public void setEventCollection(MetaMapEventCollection eventCollection) {
		this.eventCollection = eventCollection;
	}

	/**
	 * The value of the Para with this key, or null when there is none.
	 */
	public Object getPara(String key) {
		return this.getPara(key, null);
	}

	/**
	 * The value of the Para with this key, or defaultValue when there is none.
	 */
	public Object getPara(String key, Object defaultValue) {
		// Returns the stored value whenever a Para with the key exists, even if that value is
		// null. defaultValue is used only when paras is null or has no such key; for example,
		// getPara("MinTime", 0) gives 0 on a map that has no Paras element.
		MetaPara para = this.paras == null ? null : this.paras.get(key);
		return para == null ? defaultValue : para.getValue();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		addAll2(list, this.paras, this.eventCollection);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaParas.TAG_NAME.equals(tagName)) {
			// Each Paras element creates a new object, so a second Paras element replaces the
			// first instead of being merged with it.
			this.paras = new MetaParas();
			result = this.paras;
		} else if (MetaMapEventCollection.TAG_NAME.equals(tagName)) {
			this.eventCollection = new MetaMapEventCollection();
			result = this.eventCollection;
		} else {
			result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return result;
	}

	@Override
	public MetaMapDraw clone() {
		MetaMapDraw newObject = (MetaMapDraw) super.clone();
		newObject.setType(this.type);
		newObject.setURL(this.url);
		// The children are cloned rather than shared, so changing the copy's Paras or events
		// leaves the original unchanged.
		newObject.setParas(this.paras == null ? null : this.paras.clone());
		newObject.setEventCollection(this.eventCollection == null ? null : this.eventCollection.clone());
		return newObject;
	}

	@Override
	public MetaMapDraw newInstance() {
		return new MetaMapDraw();
	}
}
