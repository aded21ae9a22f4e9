/*
 * Builds step editor components: a number input with up and down buttons, carried by the view's
 * right and left text views. The behavior's progress derives the input type from the step's scale
 * and, for a fractional step, a decimal-places filter. It also resolves view and text styles for
 * the input and for both buttons, each from its own CSS selector. The view load applies the type,
 * the filter and those styles to the three child views. The component load passes the view handler
 * and the step value to the StepEditor. Progress must run before either load, since both only read
 * fields it sets.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.vellelia.yeslibrary.app.ResourceManager;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaStepEditor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IStepEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.StepEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor.StepEditor;

import java.math.BigDecimal;

public class StepEditorBuilder extends BaseTextComponentBuilder<StepEditor, MetaStepEditor, IStepEditorImpl> {
    @Override
    protected StepEditor create(MetaStepEditor meta, IForm form, IListComponent parent) {
        return new StepEditor(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMetaComp, MetaStepEditor meta, final ComponentMetaData<StepEditor, IStepEditorImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parentMetaComp, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<StepEditor, IStepEditorImpl>() {
            private IViewHandler<IStepEditorImpl, MetaStepEditor> viewHandler;
            // Input type bits for the edit text, computed once in progress.
            private int type;
            // Stays null when the step has no fractional digits, and then no filter is installed.
            private InputFilter[] inputFilter;
            // The step from the metadata; its scale sets how many decimal places may be typed.
            private BigDecimal stepValue;

            @Nullable
            private CSSViewInfo inputViewInfo;
            @Nullable
            private CSSTextInfo inputTextInfo;
            @Nullable
            private CSSViewInfo buttonUpViewInfo;
            @Nullable
            private CSSTextInfo buttonUpTextInfo;
            @Nullable
            private CSSViewInfo buttonDownViewInfo;
            @Nullable
            private CSSTextInfo buttonDownTextInfo;


            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap cssAttrs) throws Exception {
                this.viewHandler = new IViewHandler<IStepEditorImpl, MetaStepEditor>() {
                    @Override
                    public IStepEditorImpl createImpl(Context context, MetaStepEditor meta, ComponentMetaData metaData) {
                        return new StepEditorImpl(context);
                    }

                };

                // Read from the metadata argument, not from the outer meta parameter, which is not
                // final here.
                MetaStepEditor meta = (MetaStepEditor) metadata.getMeta();
                this.stepValue = meta.getStep();
                // BigDecimal scale counts fractional digits: a step of 0.05 gives 2, while a step
                // of 1 gives 0 and so no decimal support.
                int scale = stepValue.scale();
                // Signed numbers are always allowed; only the decimal flag depends on the step.
                this.type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
                if (scale > 0) {
                    type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
                    this.inputFilter = new InputFilter[]{
                            new InputFilter() {
                                @Override
                                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                    // Returning null tells Android to accept the edit unchanged.
                                    if ("".equals(source.toString())) { // Ignore deletion
                                        return null;
                                    }
                                    String dValue = dest.toString();
                                    // Builds the text as it would be after the edit: the untouched
                                    // prefix, then the new characters, then the untouched suffix.
                                    String nValue = dValue.substring(0, dstart) + source.subSequence(start, end) + dValue.substring(dend);
                                    // The limit is checked against the text after the edit. A
                                    // trailing dot gives no second part: "1.".split gives ["1"], so
                                    // nothing is trimmed.
                                    String[] splitArray = nValue.split("\\.");
                                    if (splitArray.length > 1) {
                                        String dotValue = splitArray[1];
                                        // With scale 2: result "1.23" gives diff 2-2 = 0, so the
                                        // input is kept. Result "1.234" gives diff 3-2 = 1, so one
                                        // character is cut from the end of the input, and a single
                                        // typed digit is dropped.
                                        int diff = dotValue.length() - scale;
                                        if (diff > 0) {
                                            // Cuts the excess from the end of the inserted text.
                                            // For example, pasting "45" after "1.2" with scale 2
                                            // gives "1.245", so diff is 1 and keep is 1; only "4"
                                            // goes in, giving "1.24". When keep is zero or less,
                                            // the whole input is rejected with an empty string.
                                            int keep = end - start - diff;
                                            return keep > 0 ? source.subSequence(start, start + keep) : "";
                                        }
                                    }
                                    // There is no fractional part, or it is within the limit, so
                                    // the edit is accepted unchanged.
                                    return null;
                                }
                            }
                    };
                }

                ResourceManager resourceManager = metadata.getAppProxy().getResourceManager();
                // Each child view has its own selector, and its text info is built with vertical
                // and horizontal centring passed as the gravity arguments.
                AttrsMap inputAttrs = CSSAttrsHelper.newAttrsMap(form, "step-editor-input");
                this.inputViewInfo = CSSAttrsHelper.newBaseViewInfo(resourceManager, inputAttrs);
                this.inputTextInfo = CSSAttrsHelper.newTextInfo(inputAttrs, Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL);

                AttrsMap buttonUpAttrs = CSSAttrsHelper.newAttrsMap(form, "step-editor-button-up");
                this.buttonUpViewInfo = CSSAttrsHelper.newBaseViewInfo(resourceManager, buttonUpAttrs);
                this.buttonUpTextInfo = CSSAttrsHelper.newTextInfo(buttonUpAttrs, Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL);

                AttrsMap buttonDownAttrs = CSSAttrsHelper.newAttrsMap(form, "step-editor-button-down");
                this.buttonDownViewInfo = CSSAttrsHelper.newBaseViewInfo(resourceManager, buttonDownAttrs);
                this.buttonDownTextInfo = CSSAttrsHelper.newTextInfo(buttonDownAttrs, Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL);
            }

            @Override
            public void load(ComponentMetaData metadata, IStepEditorImpl impl) {
                // The type and filter come from progress; for whole-number steps setFilters is
                // skipped, so no filter is set here.
                impl.setInputType(type);
                if (inputFilter != null) {
                    impl.setFilters(inputFilter);
                }


                AppCompatEditText inputEditText = impl.getInputEditText();
                // The last argument is whether this component's metadata has a parent metadata.
                CSSAttrsHelper.loadBaseViewInfo(inputEditText, this.inputViewInfo, metadata.getParentMetaData() != null);
                CSSAttrsHelper.loadTextInfo(inputEditText, this.inputTextInfo);

                // The up-button styles go to the right text view, and the down-button styles go to
                // the left one.
                AppCompatTextView buttonUpTv = impl.getRightTextView();
                CSSAttrsHelper.loadBaseViewInfo(buttonUpTv, this.buttonUpViewInfo, metadata.getParentMetaData() != null);
                CSSAttrsHelper.loadTextInfo(buttonUpTv, this.buttonUpTextInfo);

                AppCompatTextView buttonDownTv = impl.getLeftTextView();
                CSSAttrsHelper.loadBaseViewInfo(buttonDownTv, this.buttonDownViewInfo, metadata.getParentMetaData() != null);
                CSSAttrsHelper.loadTextInfo(buttonDownTv, this.buttonDownTextInfo);
            }

            @Override
            public void load(ComponentMetaData metadata, StepEditor comp) {
                comp.setViewHandler(this.viewHandler);
                // Hands the component the same step whose scale set the input rules above.
                comp.setInfo(this.stepValue);
            }
        });
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metadata) {
        return Gravity.CENTER_VERTICAL;
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData metadata) {
        return Gravity.CENTER_HORIZONTAL;
    }
}
