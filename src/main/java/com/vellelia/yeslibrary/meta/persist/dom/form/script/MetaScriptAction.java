package com.vellelia.yeslibrary.meta.persist.dom.form.script;

import com.vellelia.yeslibrary.meta.common.MetaScript;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

/**
 * A Script element of a ScriptCollection, read and written as any script.
 */
public class MetaScriptAction extends MetaBaseScriptAction<MetaScript> {
}
