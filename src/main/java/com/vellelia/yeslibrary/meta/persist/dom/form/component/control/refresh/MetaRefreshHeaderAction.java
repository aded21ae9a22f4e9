/*
 * Binds MetaBaseScriptAction to MetaRefreshHeader, so all DOM loading and saving is inherited and
 * nothing is added.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.refresh;

import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshHeader;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

public class MetaRefreshHeaderAction extends MetaBaseScriptAction<MetaRefreshHeader> {
}
