/*
 * Represents a StateList element whose settings sit in its own MetaStateListProperties object.
 * Beyond its tag name and control type, it only exposes that object. clone gives the copy a cloned
 * properties object so the two lists do not share settings.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaStateListProperties;

/**
 * <StateList>
 */
public class MetaStateList extends MetaComponent {
    public static final String TAG_NAME = "StateList";

    /**
     * Starts non-null. setProperties may set it to null, and clone then keeps null for the copy.
     */
    private MetaStateListProperties properties = new MetaStateListProperties();

	public int getControlType() {
		return ControlType.STATELIST;
	}

    @Override
    public AbstractMetaObject getProperties() {
        return properties;
    }

    public void setProperties(MetaStateListProperties properties) {
        this.properties = properties;
    }

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaStateList clone() {
        MetaStateList newObject = (MetaStateList) super.clone();
        newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	@Override
	public MetaStateList newInstance() {
		return new MetaStateList();
	}
}
