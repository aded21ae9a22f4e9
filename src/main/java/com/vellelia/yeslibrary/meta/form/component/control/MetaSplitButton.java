/*
 * Represents a SplitButton element whose drop-down items, click script and icon live in a
 * MetaSplitButtonProperties object. The item, click and icon accessors all forward to that object.
 * clone hands the copy a cloned properties object, or null when this button has none.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDropdownItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSplitButtonProperties;

/**
 * <SplitButton>
 */
public class MetaSplitButton extends MetaComponent {
    private MetaSplitButtonProperties properties;
	public static final String TAG_NAME = "SplitButton";

    /**
     * Creating the properties here lets the forwarding accessors work on a new instance. After
     * setProperties(null), those accessors would throw a NullPointerException.
     */
    public MetaSplitButton() {
        this.properties = new MetaSplitButtonProperties();
    }

	@Override
	public int getControlType() {
		return ControlType.SPLITBUTTON;
	}

    public void setProperties(MetaSplitButtonProperties properties) {
        this.properties = properties;
    }

    @Override
    public AbstractMetaObject getProperties() {
        return this.properties;
    }

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaSplitButton clone() {
        MetaSplitButton newObject = (MetaSplitButton) super.clone();
        newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	@Override
	public MetaSplitButton newInstance() {
		return new MetaSplitButton();
	}

    public void setItemCollection(MetaDropdownItemCollection itemCollection) {
        this.properties.setItemCollection(itemCollection);
    }

    public MetaDropdownItemCollection getItemCollection() {
        return this.properties.getItemCollection();
    }

    public void setOnClick(MetaBaseScript onClick) {
        this.properties.setOnClick(onClick);
    }

    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }

    public void setIcon(String icon) {
        this.properties.setIcon(icon);
    }

    public String getIcon() {
        return this.properties.getIcon();
    }
}
