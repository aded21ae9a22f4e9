/*
 * Reuses MetaFlowLayoutPanelAction unchanged, inheriting its type binding and all of its attribute
 * handling.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

public class MetaFlexFlowLayoutPanelAction extends MetaFlowLayoutPanelAction {

}
