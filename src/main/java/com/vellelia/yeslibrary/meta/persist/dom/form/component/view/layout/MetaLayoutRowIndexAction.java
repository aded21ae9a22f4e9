/*
 * Adds nothing to MetaLayoutItemAction, so row-index items load and save exactly as their parent
 * does.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

public class MetaLayoutRowIndexAction extends MetaLayoutItemAction {

}
