/*
 * Percent linear layout contract, inheriting every linear-layout method and adding none.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

public interface IPercentLinearLayoutImpl extends ILinearLayoutImpl {
}
