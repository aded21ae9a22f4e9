package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.Map;

/**
 * Hands the parameters a form pushed (PushPara) to the next form it opens.
 */
public class FormParasUtil {

    /**
     * Each call parameter of parent becomes a parameter of form, and parent's call parameters are
     * cleared, so they go to one form only. Nothing happens without a parent or call parameters.
     */
    public static void processCallParas(IForm parent, IForm form) {
        if (parent == null) {
            return;
        }
        Paras callParas = parent.getCallParameters();
        if (callParas == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : callParas.entrySet()) {
            form.setParameter(entry.getKey(), entry.getValue());
        }
        parent.setCallParameters(null);
    }
}
