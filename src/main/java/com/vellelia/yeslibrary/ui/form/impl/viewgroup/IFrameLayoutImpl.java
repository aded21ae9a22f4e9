/*
 * Frame layout contract that extends IComponentImpl directly rather than the view-group contract.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface IFrameLayoutImpl extends IComponentImpl {
}
