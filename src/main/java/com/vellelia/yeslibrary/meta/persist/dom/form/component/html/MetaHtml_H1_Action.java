/*
 * Binds MetaHtml_H1 to the inherited HTML element load and save logic.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.html;

import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_H1;

public class MetaHtml_H1_Action extends MetaHtmlElementAction<MetaHtml_H1> {
}
