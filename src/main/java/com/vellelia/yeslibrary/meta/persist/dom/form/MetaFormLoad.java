/*
 * Loads a form document by giving AbstractLoad a fresh MetaForm as the root object, together with
 * the form action map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaFormLoad extends AbstractLoad {

	public MetaFormLoad(int version) {
		super(version);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element root) {
		MetaForm form = new MetaForm();
		MetaFormLoadContext.setMetaForm(form);
		return form;
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaFormActionMap.getInstance();
	}

}
