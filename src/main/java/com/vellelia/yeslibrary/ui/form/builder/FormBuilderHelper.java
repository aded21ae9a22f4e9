/*
 * Finds the container that accepts new components by climbing the form hierarchy.
 */
package com.vellelia.yeslibrary.ui.form.builder;

import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;

public class FormBuilderHelper {
    /**
     * 返回activeContainer；当前容器不支持添加时，沿父窗体向上查找
     */
    public static IContainer getActiveContainer(IContainer curContainer, IForm curForm) {
        // A null container ends the search and is returned as is.
        if(curContainer == null || curContainer.supportAdd()){
            return curContainer;
        }else{
            // Tries the current form's container next, with its parent form for any further step;
            // curForm must be non-null here.
            return getActiveContainer(curForm.getContainer(), curForm.getParentForm());
        }
    }
}
