/*
 * Contract for expanding one placeholder toolbar operation into zero or more concrete operations
 * for a form.
 */
package com.vellelia.yeslibrary.bpm;

import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.List;

public interface IInplaceToolBarCallback {

	public List<MetaOperation> replace(IForm form, MetaOperation placeholder) throws Exception;

}
