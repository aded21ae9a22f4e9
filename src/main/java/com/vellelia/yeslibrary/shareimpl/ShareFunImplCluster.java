/*
 * Provides a function table that binds the name "ShareForm" to a share implementation. Its only
 * override makes the inherited share function open ShareFormSelectAPIDialogFragment.
 */
package com.vellelia.yeslibrary.shareimpl;

import androidx.fragment.app.DialogFragment;

import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.function.DeviceFunctionImplCluster;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;

public class ShareFunImplCluster extends BaseFunImplCluster {

    @Override
    public Object[][] getImplTable() {
        return new Object[][]{
                {"ShareForm", new ShareFormImpl()},
        };
    }


    private static class ShareFormImpl extends DeviceFunctionImplCluster.ShareFormImpl {

        @Override
        protected DialogFragment newDialogFragment(IForm form, String shareFormKey, long shareOid, boolean onlyText, String title, String description, String thumbImage) {
            return ShareFormSelectAPIDialogFragment.newInstance(form, shareFormKey, shareOid, onlyText, title, description, thumbImage);
        }
    }


}
