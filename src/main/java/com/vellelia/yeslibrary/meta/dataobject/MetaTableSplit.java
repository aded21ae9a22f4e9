/*
 * A leaf metadata object for the TableSplit tag that holds two column keys, an OID column and a
 * detail OID column. It accepts no child elements, and its clone copies both keys.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaTableSplit extends AbstractMetaObject {

	public static final String TAG_NAME = "TableSplit";

	/**
	 * Both keys default to the empty string, so the getters return "" rather than null unless a
	 * setter is given null.
	 */
	private String OIDColumnKey = "";
	private String detailOIDColumnKey = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public String getOIDColumnKey() {
		return OIDColumnKey;
	}

	public void setOIDColumnKey(String OIDColumnKey) {
		this.OIDColumnKey = OIDColumnKey;
	}

	public String getDetailOIDColumnKey() {
		return detailOIDColumnKey;
	}

	public void setDetailOIDColumnKey(String detailOIDColumnKey) {
		this.detailOIDColumnKey = detailOIDColumnKey;
	}

	@Override
	public MetaTableSplit clone() {
		// Copies both column keys; strings are immutable, so the clone shares no mutable state
		// with this object.
		MetaTableSplit newObject = new MetaTableSplit();
		newObject.setOIDColumnKey(OIDColumnKey);
		newObject.setDetailOIDColumnKey(detailOIDColumnKey);
		return newObject;
	}

	@Override
	public MetaTableSplit newInstance() {
		return new MetaTableSplit();
	}
}
