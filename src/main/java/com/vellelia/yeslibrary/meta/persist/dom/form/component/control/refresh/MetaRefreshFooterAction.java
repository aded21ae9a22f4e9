/*
 * Binds MetaBaseScriptAction to MetaRefreshFooter, so all DOM loading and saving is inherited and
 * nothing is added.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.refresh;

import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshFooter;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

public class MetaRefreshFooterAction extends MetaBaseScriptAction<MetaRefreshFooter> {
}
