/*
 * Defines a map event script as a MetaBaseScript built with its own tag name; needPreLoad always
 * returns true, and clone and newInstance keep the result typed as this class.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaMapEvent extends MetaBaseScript {
    public static final String TAG_NAME = "MapEvent";
    
    public MetaMapEvent() {
        super(TAG_NAME);
    }

    @Override
    public boolean needPreLoad(){
    	return true;
    }
    
    @Override
    public MetaMapEvent clone(){
    	return (MetaMapEvent)super.clone();
    }
	
	@Override
	public MetaMapEvent newInstance() {
		return new MetaMapEvent();
	}
    
}
