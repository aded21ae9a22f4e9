/*
 * Describes a status bar whose only own child is an AreaCollection. Every other child tag goes to
 * the MetaComponent base parsing, and clone gives the copy its own clone of the collection.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaStatusBar extends MetaComponent {

	private MetaAreaCollection areaCollection = null;
	public final static String TAG_NAME = "StatusBar";

	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.STATUSBAR;
	}

	/**
	 * Adds nothing to the list, so the area collection is not reported through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject metaObject;

		// Each AreaCollection tag creates a new, empty collection and replaces any earlier one,
		// which is then returned to the caller.
		if (MetaAreaCollection.TAG_NAME.equals(tagName)) {
			this.areaCollection = new MetaAreaCollection();
			metaObject = this.areaCollection;
		} else {
			metaObject = super.createChildMetaObject(metaEnv, doc, node, tagName, flag, runType);
		}

		return metaObject;
	}

	public void setAreaCollection(MetaAreaCollection areaCollection) {
		this.areaCollection = areaCollection;
	}

	public MetaAreaCollection getAreaCollection() {
		
		return areaCollection;
	}
	

	@Override
	public MetaStatusBar clone() {

		MetaStatusBar newObject = (MetaStatusBar) super.clone();
		// A null collection stays null in the copy; otherwise the copy receives a clone instead of
		// the same collection object.
		newObject.setAreaCollection(this.areaCollection == null ? null : this.areaCollection.clone());
		return newObject;
		
	}

	@Override
	public MetaStatusBar newInstance() {
		return new MetaStatusBar();
	}


	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
	
}
