/*
 * Button group control holding a button type string and at most one MetaButtonCollection. While
 * metadata is read, createChildMetaObject first offers each child tag to the superclass and only
 * builds a collection for a ButtonCollection tag the superclass did not claim. It has no
 * properties object, so getProperties returns null; clone copies the type and clones the
 * collection.
 */
package com.vellelia.yeslibrary.meta.form.component.control.buttongroup;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaButtonGroup extends MetaComponent {

	private MetaButtonCollection buttonCollection = null;

	public final static String TAG_NAME = "ButtonGroup";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	private String buttonType = "";

	@Override
	public int getControlType() {
		return ControlType.BUTTON_GROUP;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv formMetaEnv, Object doc, Object childNode,
			String childTagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = super.createChildMetaObject(formMetaEnv, doc, childNode, childTagName,
				flag, runType);
		// Only a tag the superclass left unhandled reaches this check, so the superclass's tags
		// take priority; a repeated ButtonCollection tag replaces the earlier collection, and an
		// unknown tag returns null.
		if (resultMetaObject == null) {
			if (MetaButtonCollection.TAG_NAME.equals(childTagName)) {
				this.buttonCollection = new MetaButtonCollection();
				resultMetaObject = this.buttonCollection;
			}
		}
		return resultMetaObject;
	}

	public void setButtonCollection(MetaButtonCollection buttonCollection) {
		this.buttonCollection = buttonCollection;
	}

	public MetaButtonCollection getButtonCollection() {
		return buttonCollection;
	}

	public String getButtonType() {
		return buttonType;
	}

	public void setButtonType(String buttonType) {
		this.buttonType = buttonType;
	}

	@Override
	public MetaButtonGroup clone() {
		MetaButtonGroup newObject = (MetaButtonGroup) super.clone();
		// A null collection stays null in the copy.
		newObject.setButtonCollection(this.buttonCollection == null ? null : this.buttonCollection.clone());
		newObject.setButtonType(this.buttonType);
		return newObject;
	}

	@Override
	public MetaButtonGroup newInstance() {
		return new MetaButtonGroup();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
