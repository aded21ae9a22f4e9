/*
 * Describes a grid designer control as metadata, holding a MetaGridDesignerProperties object that
 * getProperties exposes as an AbstractMetaObject. Only the tag name, control-type code, copying
 * and a fresh instance are defined here.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGridDesignerProperties;

public class MetaGridDesigner extends MetaComponent {
	private MetaGridDesignerProperties properties = new MetaGridDesignerProperties();
    public static final String TAG_NAME = "GridDesigner";
    
    @Override
    public int getControlType() {
        return ControlType.GRIDDESIGNER;
    }
    
	@Override
	public AbstractMetaObject getProperties() {
		return properties;
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public MetaGridDesigner clone(){
		// The cast relies on MetaComponent's clone returning an object of this class.
		return (MetaGridDesigner)super.clone();
	}
	
	@Override
	public MetaGridDesigner newInstance() {
		return new MetaGridDesigner();
	}
}
