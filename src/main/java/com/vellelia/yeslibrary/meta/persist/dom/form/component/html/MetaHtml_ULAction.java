/*
 * Binds MetaHtml_UL to the inherited HTML element load and save logic.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.html;

import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_UL;

public class MetaHtml_ULAction extends MetaHtmlElementAction<MetaHtml_UL> {
}
