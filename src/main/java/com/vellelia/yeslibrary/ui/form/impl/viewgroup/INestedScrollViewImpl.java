/*
 * Nested scroll view contract adding nothing beyond the shared view-group methods.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

public interface INestedScrollViewImpl extends IViewGroupImpl {
}
