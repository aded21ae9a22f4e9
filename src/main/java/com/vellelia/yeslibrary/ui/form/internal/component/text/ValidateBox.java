/*
 * Text input for a verification code, with an image fetched from a service shown beside the field.
 * Binding makes this component the click listener of the refresh control and the image, and the
 * focus and editor-action listener of the field; unbinding clears all four. Losing focus or an
 * editor action posts the trimmed text as the new value through a ChainTaskQueueEntry. Each click
 * and each refresh starts a LoadValidateTask, which fetches the bitmap in the background and puts
 * it on the bound impl. The right icon shows the required marker or, when the field is not
 * required, the check-rule pass or error icon.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.form.component.control.MetaValidateBox;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IValidateBoxImpl;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

public class ValidateBox extends BaseTextComponent<MetaValidateBox, IValidateBoxImpl, String> implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, IPromptTextComponent {
    /**
     * Latest image-loading task; each click or refresh replaces it with a new instance.
     */
    private LoadValidateTask loadValidateTask;

    public ValidateBox(MetaValidateBox meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected void onBindImpl(@NonNull IValidateBoxImpl impl) {
        super.onBindImpl(impl);
        // Tapping either the refresh control or the image reloads the image through onClick.
        impl.getValidateRefresh().setOnClickListener(this);
        impl.getValidateImageView().setOnClickListener(this);
        impl.setOnFocusChangeListener(this);
        impl.setOnEditorActionListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull IValidateBoxImpl impl) {
        super.onUnBindImpl(impl);
        // Detached listeners stop the old view from calling back into this component after
        // unbinding.
        impl.getValidateRefresh().setOnClickListener(null);
        impl.getValidateImageView().setOnClickListener(null);
        impl.setOnFocusChangeListener(null);
        impl.setOnEditorActionListener(null);
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    public int getComponentType() {
        return ControlType.VALIDATEBOX;
    }

    @Override
    public void onClick(View v) {
        // Loads only while a view is bound, because the task writes the bitmap straight into that
        // impl.
        IValidateBoxImpl impl = getImpl();
        if (impl != null) {
            loadValidateTask = new LoadValidateTask(getForm(), getForm().getAppProxy(), impl);
            loadValidateTask.executes();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String value = v.getText().toString();
        // Same commit path as losing focus: the converted text is set as this component's value
        // through a posted chain entry.
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
        entry.setValue(ValidateBox.this, dataConvert(value), true);
        entry.post(true);
        // Returning false leaves the action to the editor's own handling as well.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Base focus handling runs on both gain and loss; only a loss commits the text.
        onBaseFocusChange(v, hasFocus);
        if (!hasFocus) {
            // Skips committing once ComponentHelper reports that this component no longer exists.
            if (!ComponentHelper.isComponentExist(this)) {
                return;
            }
            //失去焦点时，修改值
            String value = ((TextView) v).getText().toString();
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
            entry.setValue(ValidateBox.this, dataConvert(value), true);
            entry.post(true);
        }
    }

    @Override
    protected void setImplValue(@NonNull IValidateBoxImpl impl, String value) {
        // A null value shows as empty text, and the caret moves to the end so typing continues
        // after the value.
        impl.setText(value == null ? "" : value);
        impl.setSelection(impl.getText().length());
    }

    @Override
    protected void onValueNotChange() {
        super.onValueNotChange();
        // The field can differ from the value even when the value did not change: typing " 1234 "
        // over a value of "1234" trims to "1234", which is unchanged, so the field is rewritten to
        // "1234".
        IValidateBoxImpl impl = getImpl();
        if (impl != null) {
            /*
            逻辑层对数据做出更改，但是UI层未更新时，执行需要的操作
            */
            String currentText = impl.getText().toString();
            String value = getValue();
            if (!currentText.equals(value)) {
                setImplValue(impl, value);
            }
        }
    }

    @Override
    protected String dataConvert(Object value) {
        String newValue = super.dataConvert(value);
        // Null or empty results pass through unchanged; otherwise surrounding whitespace is
        // stripped, so "  ab1 " becomes "ab1".
        if (!TextUtils.isEmpty(newValue)) {
            newValue = newValue.trim();
        }
        return newValue;
    }

    @Override
    protected void onRefreshImpl(@NonNull IValidateBoxImpl impl) {
        super.onRefreshImpl(impl);
        // Every refresh of the bound view also fetches a new image.
        loadValidateTask = new LoadValidateTask(form, form.getAppProxy(), impl);
        loadValidateTask.executes();
    }

    public static class LoadValidateTask extends AsyncTask<Void, Void, Bitmap> {
        private IForm form;
        private IAppProxy proxy;
        private IValidateBoxImpl impl;
        /**
         * Request count for this instance: executes adds one and starts the load only when the
         * count reaches 1; onPostExecute removes one and loads again if any remain.
         */
        int n = 0;

        void executes() {
            n++;
            if (n <= 1) {
                execute();
            }
        }

        public LoadValidateTask(IForm form, IAppProxy proxy, IValidateBoxImpl impl) {
            this.form = form;
            this.proxy = proxy;
            this.impl = impl;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Runs off the main thread; any exception is logged and yields null.
            try {
                return ServiceProxyFactory.newServiceProxy(form, proxy).QueryValidateImage();
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result keeps whatever image is already shown.
            if (result != null) {
                impl.setValidateImage(result);
            }
            n--;
            if (n > 0) {
                execute();
            }
        }
    }

    @Override
    protected void setImplRequiredError(@NonNull IValidateBoxImpl impl, @Nullable Boolean requiredError) {
        Drawable rightIcon = null;
        // Null counts as no error, so the icon is cleared.
        if (requiredError != null && requiredError) {
            rightIcon = ComponentHelper.getRequiredIcon(form, meta);
        }
        impl.setRightIcon(rightIcon);
    }

    @Override
    protected void setImplCheckRule(@NonNull IValidateBoxImpl impl, @Nullable Boolean checkRuleError) {
        if (isRequired()) {
            return; //必填时，角标显示的是是否必填的图标
        }
        Drawable rightIcon = null;
        // Null clears the icon; true shows the error icon, false the pass icon.
        if (checkRuleError != null) {
            rightIcon = checkRuleError ? ComponentHelper.getCheckRuleErrorIcon(form, meta) : ComponentHelper.getCheckRulePassIcon(form, meta);
        }
        impl.setRightIcon(rightIcon);
    }
}
