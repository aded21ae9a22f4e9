/*
 * Describes a sub-form component in form metadata: a tag name, a fixed control type code, and a
 * properties object that holds the form key read and written by getFormKey and setFormKey. The
 * constructor builds the properties, setProperties can replace them, and clone copies them so the
 * copy is independent.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSubFormProperties;

/**
 * <SubForm>
 */
public class MetaSubForm extends MetaComponent {
    private MetaSubFormProperties properties;
	public static final String TAG_NAME = "SubForm";

    /**
     * Properties are built here because getFormKey and setFormKey delegate to them.
     */
    public MetaSubForm() {
        this.properties = new MetaSubFormProperties();
    }

	@Override
	public int getControlType() {
		return ControlType.SUBFORM;
	}

    /**
     * Writes straight through to the properties object, so after setProperties(null) this and
     * getFormKey throw a NullPointerException.
     */
    public void setFormKey(String formKey){
        this.properties.setFormKey(formKey);
    }

    public String getFormKey(){
        return this.properties.getFormKey();
    }

    public void setProperties(MetaSubFormProperties properties) {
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

	/**
	 * Returns an empty sub-form with fresh default properties, unlike clone, which carries over
	 * this one's form key.
	 */
	@Override
	public MetaSubForm newInstance() {
		return new MetaSubForm();
	}

	/**
	 * Copies the properties so the clone's form key can change on its own. Null properties stay
	 * null.
	 */
	@Override
	public MetaSubForm clone() {
        MetaSubForm newObject = (MetaSubForm) super.clone();
        newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}
}
