package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaMidProcess;

/**
 * A MidProcess element is read and written like every other script element.
 */
public class MetaMidProcessAction extends MetaBaseScriptAction<MetaMidProcess> {
}
