/*
 * Turns an icon string into a drawable through the form's app proxy during progress, then places
 * it on a text view implementation at a stored location during load. The component load does
 * nothing. Progress must come first, because the drawable stays null until then.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.behavior;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;

/**
 * icon的处理
 */
public final class IconMetaDataBehavior<C extends IComponent, I extends ITextViewImpl> implements ComponentMetaDataBehavior<C, I> {
    @Nullable
    private final String iconStr;
    private final int iconLocation;
    @Nullable
    private Drawable icon;

    public IconMetaDataBehavior(@Nullable String icon) {
        // When no location is given, location 2 is used. ComponentHelper.setIconByLocation decides
        // where that puts the icon.
        this(icon, 2);
    }

    public IconMetaDataBehavior(@Nullable String icon, int iconLocation) {
        this.iconStr = icon;
        this.iconLocation = iconLocation;
    }

    @Override
    public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap attrsMap) throws Exception {
        // The icon string may be null. Each call replaces the drawable kept from any earlier call.
        this.icon = AppProxyHelper.getDrawable(componentMetaData.getAppProxy(), this.iconStr);
    }

    @Override
    public void load(ComponentMetaData componentMetaData, C comp) {

    }

    @Override
    public void load(ComponentMetaData componentMetaData, I impl) {
        // Uses whatever progress resolved, which may be null.
        ComponentHelper.setIconByLocation(impl, this.icon, this.iconLocation);
    }
}
