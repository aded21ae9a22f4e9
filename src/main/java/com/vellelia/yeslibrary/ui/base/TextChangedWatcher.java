/*
 * Runs a component's text-changed script after each edit. The factory reads the script from the
 * component's data binding and builds a watcher only when that script is non-empty and, unless the
 * check is turned off, the component is not read-only; afterTextChanged posts the script on a new
 * chain task entry bound to the component.
 */
package com.vellelia.yeslibrary.ui.base;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

public class TextChangedWatcher implements TextWatcher {
    private final IComponent comp;
    private final String textChanged;

    private TextChangedWatcher(IComponent comp, String textChanged) {
        this.comp = comp;
        this.textChanged = textChanged;
    }

    @Nullable
    public static TextChangedWatcher newInstance(IComponent comp) {
        return newInstance(comp, true);
    }

    /**
     * Returns null in both skip cases, so callers must check before registering it. Passing false
     * lets a read-only component still get a watcher when it has a script.
     */
    @Nullable
    public static TextChangedWatcher newInstance(IComponent comp, boolean checkOnlyShow) {
        if (checkOnlyShow && comp.getComponentMetaData().isOnlyShow()) {
            return null;
        }
        String textChanged = null;
        MetaDataBinding metaDataBinding = comp.getMetaComp().getDataBinding();
        if (metaDataBinding != null) {
            MetaBaseScript metaBaseScript = metaDataBinding.getTextChanged();
            if (metaBaseScript != null) {
                textChanged = metaBaseScript.getContent();
            }
        }
        TextChangedWatcher textChangedWatcher = null;
        if (!TextUtils.isEmpty(textChanged)) {
            textChangedWatcher = new TextChangedWatcher(comp, textChanged);
        }
        return textChangedWatcher;
    }

    /**
     * Left empty: only the finished edit triggers the script.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void afterTextChanged(Editable s) {
        ChainTaskQueueEntry chainTaskQueueEntry = new ChainTaskQueueEntry();
        chainTaskQueueEntry.setComponent(comp);
        chainTaskQueueEntry.addScript(textChanged, null, null);
        chainTaskQueueEntry.post(true);
    }


}
