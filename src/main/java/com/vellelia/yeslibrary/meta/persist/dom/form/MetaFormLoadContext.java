/*
 * Holds the current MetaForm in one static field shared by every caller and thread, and looks up
 * components on that form.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaFormLoadContext {

	private static MetaForm metaForm;

	public static MetaForm getMetaForm() {
		return metaForm;
	}

	public static void setMetaForm(MetaForm metaForm) {
		MetaFormLoadContext.metaForm = metaForm;
	}

	/**
	 * setMetaForm must run first, or metaForm is null and this call throws. Top-level components
	 * are searched before detail components.
	 */
	public static MetaComponent getComponentByKey(String key) {
		MetaComponent comp = metaForm.componentByKey(key);
		if (comp == null) {
			comp = metaForm.detailComponentByKey(key);
		}
		return comp;
	}
}
