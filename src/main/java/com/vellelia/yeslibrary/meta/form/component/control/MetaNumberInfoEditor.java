/*
 * Describes a number-info editor control, tagged NumberInfoEditor, whose IME options, edit format
 * and focus script are kept in a MetaNumberInfoEditorProperties object. Each accessor forwards to
 * that object, and clone gives the copy its own clone of it, or null when there is none.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaNumberInfoEditorProperties;

public class MetaNumberInfoEditor extends MetaComponent {
	/**
	 * Created eagerly so the forwarding accessors can be used right after construction; they
	 * assume it stays non-null.
	 */
	private MetaNumberInfoEditorProperties properties = new MetaNumberInfoEditorProperties();
    public static final String TAG_NAME = "NumberInfoEditor";

    public MetaNumberInfoEditor() {
    	super();
    }

    public int getImeOptions() {
        return this.properties.getImeOptions();
    }

    public void setImeOptions(int imeOptions) {
        this.properties.setImeOptions(imeOptions);
    }

    public String getEditFormat() {
        return this.properties.getEditFormat();
    }

    public void setEditFormat(String editFormat) {
    	this.properties.setEditFormat(editFormat);
    }

    public void setProperties(MetaNumberInfoEditorProperties properties) {
    	this.properties = properties;
    }

    public MetaBaseScript getOnFocus() {
        return properties.getOnFocus();
    }

    public void setOnFocus(MetaBaseScript onFocus) {
        this.properties.setOnFocus(onFocus);
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaNumberInfoEditor();
    }

    @Override
    public int getControlType() {
        return ControlType.NUMBERINFOEDITOR;
    }

    @Override
    public AbstractMetaObject getProperties() {
        return properties;
    }
    
	@Override
	public MetaNumberInfoEditor clone() {
		MetaNumberInfoEditor newObject = (MetaNumberInfoEditor)super.clone();
		newObject.setProperties(properties == null ? null : properties.clone());
		return newObject;
	}
}
