/*
 * Describes a dropdown button form control as metadata, a MetaComponent whose icon, item
 * collection and click script all live in one MetaDropdownButtonProperties object rather than in
 * fields of its own. Each accessor forwards to that object, so replacing it through setProperties
 * changes what every getter returns. getTagName and getControlType give the fixed tag and
 * control-type code for this control, and clone gives the copy a clone of the properties.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDropdownButtonProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDropdownItemCollection;

public class MetaDropdownButton extends MetaComponent{
    public static final String TAG_NAME = "DropdownButton";
    
    /**
     * Starts non-null so the forwarding accessors work on a new instance; after
     * setProperties(null) they would throw NullPointerException.
     */
    private MetaDropdownButtonProperties properties = new MetaDropdownButtonProperties();
    
    @Override
    public int getControlType() {
        return ControlType.DROPDOWNBUTTON;
    }
    
    public void setProperties(MetaDropdownButtonProperties properties) {
        this.properties = properties;
    }   
    
    @Override
    public AbstractMetaObject getProperties() {
        return this.properties;
    }
    
    public void setIcon(String icon) {
        this.properties.setIcon(icon);
    }
    
    public String getIcon() {
        return this.properties.getIcon();
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
    
    @Override
    public MetaDropdownButton clone(){
    	MetaDropdownButton newObject = (MetaDropdownButton)super.clone();
		// Replaces the properties reference on the copy with this object's properties.clone(), or
		// with null when this object has none.
		newObject.setProperties(this.properties == null?null:this.properties.clone());
		return newObject;
    }
	
	@Override
	public MetaDropdownButton newInstance() {
		return new MetaDropdownButton();
	}
	
    public void setItemCollection(MetaDropdownItemCollection itemCollection) {
        this.properties.setItemCollection(itemCollection);
    }
    
    public MetaDropdownItemCollection getItemCollection() {
        return this.properties.getItemCollection();
    }
    
    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }

    public void setOnClick(MetaBaseScript onClick) {
        this.properties.setOnClick(onClick);
    }

}
