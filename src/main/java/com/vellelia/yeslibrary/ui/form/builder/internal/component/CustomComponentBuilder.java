/*
 * Creates custom components by reflection. If the metadata names an implementation class, that
 * class is loaded and its (MetaCustom, IForm, IListComponent) constructor is called. An empty name
 * or any failure yields a plain Custom instead.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaCustom;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.Custom;

public class CustomComponentBuilder<C extends Custom<I, ?>, I extends IComponentImpl> extends BaseComponentBuilder<C, MetaCustom, I> {

	@Override
	protected C create(MetaCustom meta, IForm form, IListComponent parent) {
		String impl = null;
		try {
			impl = meta.getImpl();
			if (!TextUtils.isEmpty(impl)) {
				Class<C> cls = (Class<C>) Class.forName(impl);
				return cls.getConstructor(MetaCustom.class, IForm.class, IListComponent.class).newInstance(meta, form, parent);
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
		return (C) new Custom<>(meta, form, parent);
	}
}
