/*
 * Binds MetaHtml_P to the inherited HTML element load and save logic.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.html;

import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_P;

public class MetaHtml_PAction extends MetaHtmlElementAction<MetaHtml_P> {
}
