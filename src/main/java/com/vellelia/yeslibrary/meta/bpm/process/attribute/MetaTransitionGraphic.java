/*
 * Holds the drawing style of a transition line as a single LineStyle int code, and carries it
 * through clone and JSON. It has no child objects: child creation returns null and
 * getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路径间的线图形化
 * 
 *
 */
public class MetaTransitionGraphic extends AbstractMetaObject  {

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public final static String TAG_NAME = "TransitionGraphic";
	
	/**
	 * A LineStyle int code, 0 (STEAIGHT_LINE) until set or loaded.
	 */
	private int lineStyle = LineStyle.STEAIGHT_LINE;

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTransitionGraphic();
	}


	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childNodes) {
		
	}

	public int getLineStyle() {
		return lineStyle;
	}

	public void setLineStyle(int lineStyle) {
		this.lineStyle = lineStyle;
	}
	
	@Override
	public AbstractMetaObject clone() {
		// newInstance gives a fresh object, so lineStyle is the only state carried over.
		MetaTransitionGraphic newTransitionGraphic = (MetaTransitionGraphic) this.newInstance();
		newTransitionGraphic.setLineStyle(this.lineStyle);
		return newTransitionGraphic;
	}

	/**
	 * 将数据转化为json串
	 * @return
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json= new JSONObject();
		// Written as the int code, not the LineStyle tag, e.g. 3 rather than "ChamferCurveHTwo".
		json.put("line-style", lineStyle);
		return json;
	}

	/**
	 * 将json串转为数据
	 */
	@Override
	public void fromJSON( JSONObject json) {
		// optInt yields 0 when "line-style" is missing or not a number, so such JSON reads back as
		// STEAIGHT_LINE.
		this.lineStyle = json.optInt("line-style");
	}


}
