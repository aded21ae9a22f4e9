/*
 * Handles MetaMapEvent through MetaBaseScriptAction and inherits all of its loading and saving
 * unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaMapEvent;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

public class MetaMapEventAction extends MetaBaseScriptAction<MetaMapEvent> {

}
