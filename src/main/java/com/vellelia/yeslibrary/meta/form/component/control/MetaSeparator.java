/*
 * Describes the Separator element as a component that reports its tag name and control type and
 * clones through the superclass copy. It has no properties object, so getProperties returns null.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

/*
 * <Separator/>
 */
public class MetaSeparator extends MetaComponent {
	public static final String TAG_NAME = "Separator";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.SEPARATOR;
	}

	@Override
	public MetaSeparator clone() {
		return (MetaSeparator) super.clone();
	}

	@Override
	public MetaSeparator newInstance() {
		return new MetaSeparator();
	}

    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }
}
