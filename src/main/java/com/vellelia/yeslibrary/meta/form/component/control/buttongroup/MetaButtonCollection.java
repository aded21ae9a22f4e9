/*
 * Collection of toggle buttons, plus an optional OnClick script, that is filled while the metadata
 * is read: createChildMetaObject makes an empty child for each recognised tag and hands it back
 * for the caller to populate. clone copies the collection through the superclass and gives the
 * copy its own clone of the script.
 */
package com.vellelia.yeslibrary.meta.form.component.control.buttongroup;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.control.MetaToggleButton;

import java.util.LinkedList;

public class MetaButtonCollection extends GenericNoKeyCollection<MetaToggleButton> {

	public final static String TAG_NAME = "ButtonCollection";

	public void setOnClick(MetaBaseScript onClick) {
		this.onClick = onClick;
	}

	public MetaBaseScript getOnClick() {
		return onClick;
	}

	private MetaBaseScript onClick = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv formMetaEnv, Object doc, Object childNode,
			String childTagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// Each ToggleButton tag adds a new button to this collection; an OnClick tag replaces any
		// earlier script, and any other tag returns null.
		if ("ToggleButton".equals(childTagName)) {
			MetaToggleButton metaToogleButton = new MetaToggleButton();
			this.add(metaToogleButton);
			resultMetaObject = metaToogleButton;
		}
		if ("OnClick".equals(childTagName)) {
			this.onClick = new MetaBaseScript("OnClick");
			resultMetaObject = this.onClick;
		}
		return resultMetaObject;
	}

	@Override
	public MetaButtonCollection clone() {
		MetaButtonCollection newObject = (MetaButtonCollection) super.clone();
		newObject.setOnClick(this.onClick == null ? null : this.onClick.clone());
		return newObject;
	}

	@Override
	public MetaButtonCollection newInstance() {
		return new MetaButtonCollection();
	}
}
