/*
 * Persists button groups using the inherited component load and save unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.buttongroup;

import com.vellelia.yeslibrary.meta.form.component.control.buttongroup.MetaButtonGroup;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

public class MetaButtonGroupAction extends MetaComponentAction<MetaButtonGroup> {
}
