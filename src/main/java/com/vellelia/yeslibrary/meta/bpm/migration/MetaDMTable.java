/*
 * A collection of MetaDMField children under the tag "DMTable", whose child factory decides which
 * tags yield a field.
 */
package com.vellelia.yeslibrary.meta.bpm.migration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

public class MetaDMTable extends AbstractBPMCollection<MetaDMField> {
	public static final String TAG_NAME = "DMTable";
	
	public MetaDMTable() {
		
	}
	
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	public AbstractMetaObject newInstance() {
		return new MetaDMTable();
	}
	
	@Override
	protected MetaDMField createChildMetaElement(String tagName) {
		MetaDMField child = null;
		// The tag is matched without regard to case, so "field" or "FIELD" also yields a field;
		// any other tag returns null.
		if(tagName.equalsIgnoreCase("Field")) {
			child = new MetaDMField();
		}
		return child;
	}
}
