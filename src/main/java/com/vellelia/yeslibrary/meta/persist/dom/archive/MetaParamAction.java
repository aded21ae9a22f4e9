/*
 * Action for the Param tag that adds nothing to what MetaBaseScriptAction does.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.archive.MetaParam;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

public class MetaParamAction extends MetaBaseScriptAction<MetaParam> {

}
