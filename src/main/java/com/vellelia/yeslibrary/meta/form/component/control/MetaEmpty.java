/*
 * Describes an empty placeholder control as metadata, holding its settings in a
 * MetaEmptyProperties object that getProperties returns and setProperties replaces. clone gives
 * the copy a clone of that object, or null when this one has none.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaEmptyProperties;

public class MetaEmpty extends MetaComponent {
    public static final String TAG_NAME = "Empty";      

    private MetaEmptyProperties properties = new MetaEmptyProperties();

    public MetaEmpty() {
    }

    @Override
    public int getControlType() {
        return ControlType.EMPTY;
    }

    @Override
    public MetaEmptyProperties getProperties() {
        return this.properties;
    }
    
    public void setProperties(MetaEmptyProperties properties) {
        this.properties = properties;
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
    
    @Override
    public MetaEmpty clone(){
    	MetaEmpty newObject = (MetaEmpty)super.clone();
		// The null check lets an instance whose properties were set to null still be cloned.
		newObject.setProperties(this.properties == null?null:this.properties.clone());
		return newObject;
    }
	
	@Override
	public MetaEmpty newInstance() {
		return new MetaEmpty();
	}
}
