/*
 * Persists MetaRichEditor entirely through the inherited component action, with no properties
 * handler and no overrides.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaRichEditor;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

public class MetaRichEditorAction extends MetaComponentAction<MetaRichEditor> {

}
