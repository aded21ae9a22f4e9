/*
 * Builds number editor components from number-editor metadata. Its added behavior's progress step
 * creates a view handler and localizes the prompt. It also builds the NumberFormat and rounding
 * mode, chooses a keyboard input type, and keeps a negative-value color for show-only components.
 * The component load gives the NumberEditor the handler together with the format, rounding mode,
 * color and currency locale. The view load applies the input type and IME options. progress must
 * run before either load, since both read the fields it fills.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.FormatStyle;
import com.vellelia.yeslibrary.common.util.NumericUtil;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberEditor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.BaseTextComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorOnlyShowImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.edit.NumberEditor;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberEditorBuilder extends BaseTextComponentBuilder<NumberEditor, MetaNumberEditor, ITextEditorImpl> {

    @Override
    protected NumberEditor create(MetaNumberEditor meta, IForm form, IListComponent parent) {
        return new NumberEditor(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaNumberEditor meta, final ComponentMetaData<NumberEditor, ITextEditorImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<NumberEditor, ITextEditorImpl>() {

            // Fields filled in progress and read by the two loads; currencyLocale is set only as a
            // side effect of initFormat.
            private IViewHandler<ITextEditorImpl, MetaNumberEditor> viewHandler;

            private int type;
            private NumberFormat format;
            private RoundingMode mode;

            @Nullable
            private String negtiveForeColor;

            @Nullable
            private Locale currencyLocale;

            @Override
            public void progress(ComponentMetaData publicComponentMetaData, IForm form, AttrsMap cssAttrsMap) throws Exception {
                this.viewHandler = new IViewHandler<ITextEditorImpl, MetaNumberEditor>() {
                    @Override
                    public ITextEditorImpl createImpl(Context context, MetaNumberEditor layout, ComponentMetaData componentMetaData) {
                        ITextEditorImpl impl;
                        if (componentMetaData.isOnlyShow()) {
                            impl = new TextEditorOnlyShowImpl(context);
                        } else {
                            impl = new TextEditorImpl(context);
                        }

                        impl.setSingleLine(true);

                        if (!componentMetaData.isOnlyShow()) {
                            impl.setHint(layout.getPromptText());
                            impl.setSelectAllOnFocus(layout.isSelectOnFocus());
                        }
                        return impl;
                    }
                };

                MetaNumberEditor meta = (MetaNumberEditor) publicComponentMetaData.getMeta();

                meta.setPromptText(ViewI18NUtil.checkString(form, "Prompt", meta.getKey(), meta.getPromptText()));

                // initFormat also sets currencyLocale for currency styles, so it must run before
                // the component load reads it.
                format = initFormat(meta);
                mode = NumericUtil.roundMode(meta.getRoundingMode());

                // Integer values get a signed-number keyboard; for example, non-integer metadata
                // adds the decimal flag, allowing "-12.5".
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
                if (!meta.isIntegerValue()) {
                    type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
                }

                // A negative-value color is kept only for show-only components; editable ones get
                // null.
                negtiveForeColor = publicComponentMetaData.isOnlyShow() ? meta.getNegtiveForeColor() : null;
            }

            @Override
            public void load(ComponentMetaData componentMetaData, NumberEditor target) {
                target.setViewHandler(this.viewHandler);
                // currencyLocale stays null unless format style DOLLARSTYLE or RMBSTYLE chose a
                // currency format.
                target.setInfo(format, mode, negtiveForeColor, currencyLocale);
            }

            @Override
            public void load(ComponentMetaData publicComponentMetaData, ITextEditorImpl impl) {
                // Input type comes from progress, while IME options are read from the metadata on
                // each load.
                impl.setInputType(type);
                MetaNumberEditor meta = (MetaNumberEditor) publicComponentMetaData.getMeta();

                int ime = meta.getImeOptions();
                // A negative IME value leaves the view's default action.
                if (ime >= 0) {
                    impl.setImeOptions(ime);
                }
            }

            /**
             * 初始化数字format
             *
             * @param meta 数字编辑器元数据
             */
            private NumberFormat initFormat(MetaNumberEditor meta) {
                NumberFormat numberFormat;

                // Currency and percent styles ignore the integer and scale settings, but still
                // take the precision and grouping settings applied after the switch.
                int formatStyle = meta.getFormatStyle();
                // Style DOLLARSTYLE formats as US currency, RMBSTYLE as China currency, and
                // PERCENTSTYLE as a percent in the default locale, so 0.25 shows as "25%". Any
                // other value uses a plain number format.
                switch (formatStyle) {
                    case FormatStyle.DOLLARSTYLE:
                        currencyLocale = Locale.US;
                        numberFormat = NumberFormat.getCurrencyInstance(currencyLocale);
                        break;
                    case FormatStyle.RMBSTYLE:
                        currencyLocale = Locale.CHINA;
                        numberFormat = NumberFormat.getCurrencyInstance(currencyLocale);
                        break;
                    case FormatStyle.PERCENTSTYLE:
                        numberFormat = NumberFormat.getPercentInstance();
                        break;
                    default:
                        // Integer metadata shows no fraction digits, so 12.7 is shown with none.
                        if (meta.isIntegerValue()) {
                            numberFormat = NumberFormat.getIntegerInstance();
                            numberFormat.setMaximumFractionDigits(0);
                            numberFormat.setMinimumFractionDigits(0);
                        } else {
                            NumberFormat decimalFormat = DecimalFormat.getInstance();
                            // With scale 2 and a '.' decimal locale, 1.5 shows as "1.50", or as
                            // "1.5" when trailing zeros are stripped.
                            if (meta.getScale() > 0) {
                                decimalFormat.setMaximumFractionDigits(meta.getScale());
                                if (meta.getStripTrailingZeros()) {
                                    decimalFormat.setMinimumFractionDigits(0);
                                } else {
                                    decimalFormat.setMinimumFractionDigits(meta.getScale());
                                }
                            } else {
                                // A scale of 0 or less puts no limit on fraction digits and adds
                                // no padding zeros.
                                decimalFormat.setMaximumFractionDigits(Integer.MAX_VALUE);
                                decimalFormat.setMinimumFractionDigits(0);
                            }

                            numberFormat = decimalFormat;
                        }
                        break;
                }

                // Precision caps the integer digits; with precision 3, NumberFormat keeps only the
                // low-order digits, so 12345 shows as "345".
                if (meta.getPrecision() > 0) {
                    numberFormat.setMaximumIntegerDigits(meta.getPrecision());
                }
                // Ensures a leading zero, so 0.5 shows as "0.5" and not ".5".
                numberFormat.setMinimumIntegerDigits(1);
                // Grouping applies to every style, currency and percent included.
                numberFormat.setGroupingUsed(meta.isUseGroupingSeparator());
                return numberFormat;
            }

        });
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metaData) {
        return Gravity.CENTER_VERTICAL;
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData metaData) {
        // Number editors align left (start) and center vertically by default.
        return Gravity.LEFT | Gravity.START;
    }

}
