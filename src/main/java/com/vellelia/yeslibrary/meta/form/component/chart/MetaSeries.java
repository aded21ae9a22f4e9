/*
 * Describes one chart series: a data key, a title and a split data key, each starting as an empty
 * string. It has no children, so createChildMetaObject returns null for every tag and
 * getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.form.component.chart;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSeries extends AbstractMetaObject {
	private String dataKey = "";
	private String title = "";
	private String splitDataKey = "";

	public final static String TAG_NAME = "Series";

	public MetaSeries() {

	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> sons) {
		// NO SON
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}

	public String getDataKey() {
		return this.dataKey;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setSplitDataKey(String splitDataKey) {
		this.splitDataKey = splitDataKey;
	}

	public String getSplitDataKey() {
		return this.splitDataKey;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaSeries clone() {
		// Built with new rather than super.clone, so only the three strings copied below reach the
		// new series.
		MetaSeries newObject = new MetaSeries();
		newObject.setDataKey(this.dataKey);
		newObject.setTitle(this.title);
		newObject.setSplitDataKey(this.splitDataKey);
		return newObject;
	}

	@Override
	public MetaSeries newInstance() {
		return new MetaSeries();
	}
}
