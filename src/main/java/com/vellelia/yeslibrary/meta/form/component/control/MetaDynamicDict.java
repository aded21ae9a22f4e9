/*
 * Describes a dynamic dictionary control as metadata by extending MetaDict and reusing its
 * inherited properties field, a MetaDictProperties. The constructor marks that properties object
 * as dynamic, and the other methods forward the ref key, item key, multi-selection, independence,
 * rights and filter settings to it. Tag name and control-type code are overridden so the control
 * is identified separately from a plain MetaDict.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;

public class MetaDynamicDict extends MetaDict {

    public static final String TAG_NAME = "DynamicDict";
    
    public MetaDynamicDict() {
    	// Only the properties object present at construction gets the dynamic flag; one passed
    	// later to setProperties keeps whatever flag it already has.
    	properties.setDynamic(true);
    }
    
    public void setRefKey(String refKey) {
        this.properties.setRefKey(refKey);
    }
    
    public void setItemKey(String itemKey) {
        this.properties.setItemKey(itemKey);
    }
    
    public String getItemKey() {
        return this.properties.getItemKey();
    }
    
    public void setAllowMultiSelection(boolean allowMultiSelection) {
        this.properties.setAllowMultiSelection(allowMultiSelection);
    }
    
    public boolean isAllowMultiSelection() {
        return this.properties.isAllowMultiSelection();
    }
    
    public void setIndependent(boolean independent) {
        this.properties.setIndependent(independent);
    }
    
    public boolean isIndependent() {
        return this.properties.isIndependent();
    }
    
    public void setIgnoreRights(boolean isIgnoreRights) {
        this.properties.setIgnoreRights(isIgnoreRights);
    }
    
    public boolean isIgnoreRights() {
        return this.properties.isIgnoreRights();
    }
    
    public MetaItemFilterCollection getFilters() {
    	return this.properties.getFilters();
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
    
    @Override
    public int getControlType() {
        return ControlType.DYNAMICDICT;
    }
    
    @Override
    public MetaDynamicDict clone() {
    	// Copying of the properties is left to MetaDict's clone; nothing extra is done here.
    	return (MetaDynamicDict)super.clone();
    }
    
    @Override
    public MetaDynamicDict newInstance() {
        return new MetaDynamicDict();
	}
    
    @Override
    public MetaDictProperties getProperties() {
        return this.properties;
    }
    
    @Override
    public void setProperties(MetaDictProperties properties) {
        this.properties = properties;
    }
}
