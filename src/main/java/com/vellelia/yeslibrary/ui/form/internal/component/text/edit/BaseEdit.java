/*
 * A base text-editor component that binds to an ITextEditorImpl, holds its value as String unit
 * data, and turns view events into posted chain task entries. Unless the component is
 * display-only, binding registers it as the focus listener and adds the text-changed watcher, and
 * unbinding removes both. Losing focus, or an editor action that counts as enter, converts the
 * text (optional trim, then the filters) and posts it as the value. Gaining focus posts the
 * onFocus script. setComponentInfo supplies the keyEnter switch and the filters, and the
 * right-side icon shows either the required state or the rule-check state.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.edit;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.TextChangedWatcher;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IEditTextImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.BaseEditKeyEventHandler;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

// 文本框基础组件
public abstract class BaseEdit<M extends MetaTextEditor> extends BaseTextComponent<M, ITextEditorImpl, String> implements TextView.OnEditorActionListener, View.OnFocusChangeListener, View.OnKeyListener, IPromptTextComponent {
    BaseEdit(M meta, IForm form, @Nullable IListComponent listComponent) {
        super(meta, form, listComponent);
    }
    /**
     * Set only by setComponentInfo; when false, onEditorAction still posts the value but skips the
     * keyEnter script.
     */
    boolean hasKeyEnterEvent;
    /**
     * The field is annotated as possibly null, so bind and unbind check it before adding or
     * removing the watcher.
     */
    @Nullable
    private final TextChangedWatcher textChangedWatcher = TextChangedWatcher.newInstance(this);

    /**
     * Applied in array order by dataConvert; null means no filtering.
     */
    @Nullable
    private InputFilter[] filters;

    /**
     * Removes a typed newline and posts the keyEnter script in its place, so a newline never stays
     * in the text.
     */
    class EditTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 遇到换行符时删除它并触发keyEnter事件
            int len = s.length();
            // The loop stops after the first newline, because len is stale once a character has
            // been deleted.
            for (int i = 0; i < len; i++) {
                char c = s.charAt(i);
                if (c == '\n') {
                    s.delete(i, i + 1);
                    // The entry is tied to this component's view and component, so the keyEnter
                    // script runs in its context.
                    ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(getView());
                    entry.setComponent(BaseEdit.this);
                    entry.addBaseScript(meta.getKeyEnter(), null, null);
                    entry.post();
                    break;
                }
            }
        }
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    protected void onBindImpl(@NonNull ITextEditorImpl impl) {
        super.onBindImpl(impl);

        // Display-only components get no focus or text listeners, so blur never posts a value for
        // them.
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnFocusChangeListener(this);
            if (textChangedWatcher != null) {
                impl.addTextChangedListener(textChangedWatcher);
            }
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ITextEditorImpl impl) {
        super.onUnBindImpl(impl);

        if (!componentMetaData.isOnlyShow()) {
            impl.setOnFocusChangeListener(null);
            if (textChangedWatcher != null) {
                impl.removeTextChangedListener(textChangedWatcher);
            }
        }
    }

    @Override
    protected void setImplValue(@NonNull ITextEditorImpl impl, String value) {
        // A null value is shown as empty text; for editable impls the cursor then moves to the
        // end, e.g. value "abc" gives selection 3.
        impl.setText(value == null ? "" : value);
        if (impl instanceof IEditTextImpl) {
            ((IEditTextImpl) impl).setSelection(impl.getText().length());
        }
    }

    @Override
    protected void onValueNotChange() {
        super.onValueNotChange();

        // If the view text differs from getValue, the view is rewritten; e.g. the view holds "  a
        // " while the trimmed value is "a", so the view becomes "a".
        ITextEditorImpl textNative = getImpl();
        if (textNative != null) {
            String strValue = textNative.getText().toString();
            String objValue = getValue();
            if (!(strValue.equals(objValue))) {
                setImplValue(textNative, objValue);
            }
        }
    }

    //去空格和不可见字符
    @Override
    protected String dataConvert(Object value) {
        // Each filter gets the whole string as source with an empty dest, and a null result keeps
        // the previous string; e.g. "  ab " trims to "ab", and a LengthFilter of 1 then returns
        // "a".
        String newValue = super.dataConvert(value);
        if (meta.isTrim()) {
            if (!TextUtils.isEmpty(newValue)) {
                newValue = newValue.trim();
            }
        }
        if (this.filters != null) {
            for (InputFilter filter: filters) {
                CharSequence filteredVal = filter.filter(newValue, 0, newValue.length(), EMPTY_SPANNED, 0, 0);
                if (filteredVal != null) {
                    newValue = filteredVal.toString();
                }
            }
        }
        return newValue;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Events with ACTION_DOWN are consumed at once, so the action is handled on the key-up or
        // event-less call.
        if(null != event) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                return true;
            }
        }
        boolean consume;
        if(ViewAttrsUtils.onEditorActionKeyEnter(actionId, event, this.meta.getImeOptions())) {
            String text = v.getText().toString();
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
            entry.setComponent(this);
            // The value and the optional keyEnter script share one entry, so the script runs after
            // the value is set.
            entry.setValue(this, dataConvert(text), true);

            if(hasKeyEnterEvent) {
                entry.addBaseScript(this.meta.getKeyEnter(), null, null);
            }
            entry.post(true);
            // Both branches return the holdFocus setting, so whether the action is consumed
            // depends only on the meta.
            consume = this.meta.isHoldFocus();
        } else {
            consume = this.meta.isHoldFocus();
        }
        return consume;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        BaseEditKeyEventHandler.doEvent(this, v, event);
        // Returning false lets the view still process the key after the handler runs.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        onBaseFocusChange(v, hasFocus);

        if (!hasFocus) {
            // On blur the converted text is posted only while the component still exists; no
            // script is attached.
            if(ComponentHelper.isComponentExist(this)) {
                String text = ((TextView) v).getText().toString();
                ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
                entry.setValue(this, dataConvert(text), true);
                entry.post(true);
            }
        } else {
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
            entry.setComponent(this);
            entry.addBaseScript(this.meta.getOnFocus(), null, null);
            entry.post(true);
        }
    }

    @Override
    protected void setImplRequiredError(@NonNull ITextEditorImpl impl, @Nullable Boolean iRequiredError) {
        Drawable icon = null;
        // A null or false flag clears the right icon.
        if (iRequiredError != null && iRequiredError) {
            icon = ComponentHelper.getRequiredIcon(form, meta);
        }
        impl.setRightIcon(icon);
    }

    @Override
    protected void setImplCheckRule(@NonNull ITextEditorImpl impl, @Nullable Boolean checkRuleError) {
        // Required components keep the required icon, so rule-check icons appear only on
        // non-required ones: null clears, true shows error, false shows pass.
        if (isRequired()) {
            return;
        }
        Drawable icon = null;
        if (checkRuleError != null) {
            if (checkRuleError) {
                icon = ComponentHelper.getCheckRuleErrorIcon(form, meta);
            } else {
                icon = ComponentHelper.getCheckRulePassIcon(form, meta);
            }
        }
        impl.setRightIcon(icon);
    }

    public void setComponentInfo(boolean hasKeyEnterEvent, @Nullable InputFilter[] filters) {
        this.hasKeyEnterEvent = hasKeyEnterEvent;
        this.filters = filters;
    }

    /**
     * Used as the empty dest for filters, so they treat the value as replacing empty text.
     */
    private static final Spanned EMPTY_SPANNED = new SpannedString("");
}
