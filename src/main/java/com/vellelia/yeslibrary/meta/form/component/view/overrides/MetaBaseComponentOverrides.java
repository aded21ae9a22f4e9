package com.vellelia.yeslibrary.meta.form.component.view.overrides;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

/**
 * Base of the per-view component overrides; getType gives an OverridesType code.
 */
public abstract class MetaBaseComponentOverrides extends AbstractMetaObject {

    public abstract int getType();

    @Override
    public MetaBaseComponentOverrides clone() {
        return (MetaBaseComponentOverrides) newInstance();
    }
}
