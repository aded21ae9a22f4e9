/*
 * Hook attached to ComponentMetaData: progress gets the metadata, form and CSS attribute map, and
 * the two load overloads apply it to a component or to its implementation.
 */
package com.vellelia.yeslibrary.ui.base;

import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface ComponentMetaDataBehavior<C extends IComponent, I extends IComponentImpl> {

    void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception;

    void load(ComponentMetaData metaData, C component);

    void load(ComponentMetaData metaData, I componentImpl);
}
