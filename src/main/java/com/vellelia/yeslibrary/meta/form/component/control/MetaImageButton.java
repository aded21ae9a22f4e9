/*
 * Describes an image button as a MetaButton with its own tag name and control-type code; all
 * settings and copying come from MetaButton, whose clone result is cast to this class.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;

public class MetaImageButton extends MetaButton {
    public static final String TAG_NAME = "ImageButton";
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }     

    @Override
    public int getControlType() {
        return ControlType.IMAGEBUTTON;
    }
    
    @Override
    public MetaImageButton clone(){
    	return (MetaImageButton)super.clone();
    }
	
	@Override
	public MetaImageButton newInstance() {
		return new MetaImageButton();
	}
    
}
