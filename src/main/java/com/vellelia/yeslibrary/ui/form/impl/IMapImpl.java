/*
 * Gives map components their own type; it adds nothing to IViewGroupImpl.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface IMapImpl extends IViewGroupImpl {
}
