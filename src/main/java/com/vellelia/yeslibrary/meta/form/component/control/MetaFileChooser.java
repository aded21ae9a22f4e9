/*
 * Describes a file chooser control as metadata: its use type, whether several files may be picked
 * and its extension filter are stored in a MetaFileChooserProperties object, and each accessor
 * reads or writes that object. getTagName and getControlType return the fixed identifiers of this
 * control, and clone gives the copy its own properties clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFileChooserProperties;

public class MetaFileChooser extends MetaComponent {
    /**
     * Created eagerly so the accessors can be used at once; they dereference it and throw
     * NullPointerException if setProperties(null) was called.
     */
    private MetaFileChooserProperties properties = new MetaFileChooserProperties();
    public static final String TAG_NAME = "FileChooser";
    
    @Override
    public int getControlType() {
        return ControlType.FILECHOOSER;
    }
    
    public void setProperties(MetaFileChooserProperties properties) {
        this.properties = properties;
    }
    
    @Override
    public MetaFileChooserProperties getProperties() {
        return this.properties;
    }
    
    public void setUseType(String useType) {
        this.properties.setUseType(useType);
    }
    
    public String getUseType() {
        return this.properties.getUseType();
    }
    
    public void setAllowMulti(boolean allowMulti) {
        this.properties.setAllowMulti(allowMulti);
    }
    
    public boolean isAllowMulti() {
        return this.properties.isAllowMulti();
    }
    
    public void setExtFilter(String extFilter) {
        this.properties.setExtFilter(extFilter);
    }
    
    public String getExtFilter() {
        return this.properties.getExtFilter();
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
    
    @Override
    public MetaFileChooser clone(){
    	MetaFileChooser newObject = (MetaFileChooser)super.clone();
		// A null properties stays null on the copy.
		newObject.setProperties(this.properties == null?null:this.properties.clone());
		return newObject;
    }
	
	@Override
	public MetaFileChooser newInstance() {
		return new MetaFileChooser();
	}
    
}
