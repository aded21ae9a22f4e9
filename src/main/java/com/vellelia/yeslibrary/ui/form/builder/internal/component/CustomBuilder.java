/*
 * Picks a builder for custom components by the metadata's tag and forwards work to it. A static
 * registry maps tags to builders; build and processMetaData each look up the tag and delegate the
 * same arguments. A tag with no registered builder falls back to a new CustomComponentBuilder.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaCustom;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.IComponentBuilder;

import java.util.HashMap;

public class CustomBuilder implements IComponentBuilder<MetaCustom> {

	/**
	 * Static, so registrations are shared by every CustomBuilder and last for the process;
	 * registering the same tag again replaces the earlier builder.
	 */
	private static final HashMap<String, IComponentBuilder<MetaCustom>> loadActionMap = new HashMap<>();

	public static void regBuilder(String tag, IComponentBuilder<MetaCustom> builder) {
		loadActionMap.put(tag, builder);
	}

	@Override
	public IComponent build(MetaCustom metaComp, IForm form, IListComponent parentComp) {
		return getCustomBuilder(metaComp).build(metaComp, form, parentComp);
	}

	@Override
	public ComponentMetaData processMetaData(IForm form, MetaComponent parentComp, MetaCustom metaComp) throws Exception {
		return getCustomBuilder(metaComp).processMetaData(form, parentComp, metaComp);
	}

	@NonNull
	private IComponentBuilder getCustomBuilder(MetaCustom meta) {
		IComponentBuilder<MetaCustom> customBuilder = loadActionMap.get(meta.getTag());
		if (customBuilder == null) {
			customBuilder = new CustomComponentBuilder<>();
		}
		return customBuilder;
	}
}
