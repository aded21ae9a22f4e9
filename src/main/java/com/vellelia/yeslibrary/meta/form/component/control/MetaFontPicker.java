/*
 * Describes a font picker control as metadata, keeping its initial font name and size directly in
 * fields rather than in a properties object, so getProperties returns null. clone therefore copies
 * both fields onto the copy itself.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaFontPicker extends MetaComponent {
    public static final String TAG_NAME = "FontPicker";

    /**
     * Defaults to an empty name and a size of 12 until a setter replaces them.
     */
    private String initFontName = "";
	private int initFontSize = 12;

    public void setInitFontName(String initFontName) {
        this.initFontName = initFontName;
    }
    public String getInitFontName() {
        return this.initFontName;
    }
    
    public void setInitFontSize(int initFontSize) {
        this.initFontSize = initFontSize;
    }
    public int getInitFontSize() {
        return this.initFontSize;
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
    
    @Override
    public int getControlType(){
    	return ControlType.FONTPICKER;
    }
    
    public MetaFontPicker() {
    }
   
    
    @Override
	public MetaFontPicker clone(){
		MetaFontPicker newObject = (MetaFontPicker)super.clone();
		// Both fields are set explicitly after super.clone() because no properties object carries
		// them.
		newObject.setInitFontName(this.initFontName);
		newObject.setInitFontSize(this.initFontSize);
		return newObject;
	}
	
	@Override
	public MetaFontPicker newInstance() {
		return new MetaFontPicker();
	}
	
	@Override
    public AbstractMetaObject getProperties() {
        return null;
    }
	
}
