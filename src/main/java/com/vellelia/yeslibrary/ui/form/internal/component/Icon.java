/*
 * Image component that holds no value (its value type is Void) and only maps a badge number onto
 * its image view.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaIcon;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;

public class Icon extends BaseComponent<MetaIcon, IImageViewImpl, Void> {

	public Icon(MetaIcon meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	public int getComponentType() {
		// ImageButton and ImageList use the same image view type but report their own type codes,
		// so this code alone marks a plain icon.
		return ControlType.ICON;
	}

	/**
	 * A null badge removes it. Any number is passed on to addBadge.
	 */
	@Override
	protected void setImplBadge(@NonNull IImageViewImpl impl, @Nullable Integer badgeNumber) {
		if(badgeNumber==null){
			impl.removeBadge();
		}else{
			impl.addBadge(badgeNumber);
		}
	}

}
