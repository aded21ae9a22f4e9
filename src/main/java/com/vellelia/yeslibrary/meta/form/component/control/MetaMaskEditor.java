/*
 * Mask editor component with no fields or properties object of its own. getProperties returns
 * null, and cloning is left to MetaComponent.clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaMaskEditor extends MetaComponent {
    public static final String TAG_NAME = "MaskEditor";

    public MetaMaskEditor() {
    }

    @Override
    public int getControlType() {
        return ControlType.MASKEDITOR;
    }
    
    /**
     * Callers of getProperties must handle null for this control.
     */
    @Override
	public AbstractMetaObject getProperties() {
		return null;
	}

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
    
    /**
     * Adds no copying, since this class holds no state beyond MetaComponent.
     */
    @Override
    public MetaMaskEditor clone(){
    	return (MetaMaskEditor)super.clone();
    }
	
	@Override
	public MetaMaskEditor newInstance() {
		return new MetaMaskEditor();
	}
    
}
