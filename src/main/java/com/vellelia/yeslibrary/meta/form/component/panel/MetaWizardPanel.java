package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

/**
 * Panel whose components are the steps of a wizard. It has no default layout of its own.
 */
public class MetaWizardPanel extends MetaPanel {
	public static final String TAG_NAME = "WizardPanel";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.WIZARDPANEL;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public MetaWizardPanel clone() {
		return (MetaWizardPanel) super.clone();
	}

	@Override
	public MetaWizardPanel newInstance() {
		return new MetaWizardPanel();
	}
}
