/*
 * Describes a rich editor control with no settings of its own: it only reports its tag and control
 * type, and clone and newInstance return this same type.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaRichEditor extends MetaComponent {

	public static final String TAG_NAME = "RichEditor";
	
	@Override
	public int getControlType() {
		return ControlType.RICHEDITOR;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaRichEditor clone() {
		return (MetaRichEditor)super.clone();
	}

	@Override
	public MetaRichEditor newInstance() {
		return new MetaRichEditor();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
