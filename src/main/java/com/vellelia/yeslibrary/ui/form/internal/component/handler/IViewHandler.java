package com.vellelia.yeslibrary.ui.form.internal.component.handler;

import android.content.Context;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface IViewHandler<I extends IComponentImpl, M extends MetaComponent> {
	I createImpl(Context context, M meta, ComponentMetaData componentMetaData);
}
