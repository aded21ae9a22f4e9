/*
 * Recomputes a form's declared parameters from its metadata and stores each value on the form with
 * setParameter. Both methods return without change when the form has no parameter collection.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.common.util.ConstUtil;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaFormPara;
import com.vellelia.yeslibrary.meta.form.MetaFormParaCollection;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.Iterator;

public class ParameterUtil {
	private IForm form = null;

	public ParameterUtil(IForm form) {
		this.form = form;
	}

	/**
	 * Type 0 parameters take their constant value converted to the declared data type, and type 1
	 * parameters evaluate their formula on the form. Each result is stored under the parameter's
	 * key, in the collection's iteration order.
	 */
	public void refreshParameter() throws Exception {
		MetaForm metaForm = this.form.getMetaForm();
		MetaFormParaCollection paraCollection = metaForm.getFormParaCollection();
		if (paraCollection == null) {
			return;
		}

		MetaFormPara para = null;
		Object value = null;
		Iterator<MetaFormPara> iterator = paraCollection.iterator();
		while (iterator.hasNext()) {
			para = iterator.next();
			switch (para.getType()) {
			case 0:
				value = ConstUtil.getValue(para.getValue(), para.getDataType());
				break;
			case 1:
				value = this.form.eval(0, para.getFormula(), null, null, null, null);
				break;
			default:
				break;
			}
			form.setParameter(para.getKey(), value);
		}
	}

	/**
	 * Only type 0 is computed here; a formula parameter, or any other type, is stored as null. An
	 * unknown key leaves the form untouched.
	 */
	public void refreshParameter(String key) throws Exception {
		MetaForm metaForm = this.form.getMetaForm();
		MetaFormParaCollection paraCollection = metaForm.getFormParaCollection();
		if (paraCollection == null) {
			return;
		}

		MetaFormPara para = paraCollection.get(key);
		if (para == null) {
			return;
		}

		Object value = null;
		switch (para.getType()) {
		case 0:
			value = ConstUtil.getValue(para.getValue(), para.getDataType());
			break;
		default:
			break;
		}
		form.setParameter(para.getKey(), value);
	}

}
