/*
 * Coordinator layout contract adding nothing beyond the shared view-group methods.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

public interface ICoordinatorLayoutImpl extends IViewGroupImpl {
}
