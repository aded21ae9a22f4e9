/*
 * Handles "ExtSysService" elements by inheriting the empty load and save of MetaExtServiceAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

public class MetaExtSysServiceAction extends MetaExtServiceAction {

}
