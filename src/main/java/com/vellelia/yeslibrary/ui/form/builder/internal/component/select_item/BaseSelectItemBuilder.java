/*
 * Builds select-style form components whose view depends on the meta's style, as the shared base
 * for the combo box and check list box builders. onProcessMetaData runs the parent processing and
 * then registers one behavior. That behavior's progress step localises the prompt text, prepares
 * text styling and creates a view handler. Its two load steps then hand that handler to the
 * component and style the view the handler produced. Both loads read fields that only progress
 * fills, so progress has to run first on the same behavior instance, or the component gets a null
 * view handler.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaDownPull;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.TextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.FlexboxLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.GridLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IFlexboxLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IGridLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.BaseSelectItem;

/**
 * M must be both a MetaComponent and an IMetaDownPull; the code below reads style, prompt text and
 * column count from it.
 */
abstract class BaseSelectItemBuilder<M extends MetaComponent & IMetaDownPull> extends BaseComponentBuilder<BaseSelectItem<M, IComponentImpl>, M, IComponentImpl> {

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, M meta, ComponentMetaData<BaseSelectItem<M, IComponentImpl>, IComponentImpl> cmd) throws Exception {
        // Calling super first keeps the parent processing ahead of this behavior; subclasses call
        // this method through super and then add their own behavior, so theirs is registered after
        // this one.
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseSelectItem<M, IComponentImpl>, IComponentImpl>() {
            // Set in progress and handed to the component in the first load; it is null until
            // progress runs.
            private IViewHandler<IComponentImpl, M> viewHandler;
            private @Nullable CSSTextInfo textInfo;

            @Override
            public void progress(ComponentMetaData cmd, IForm form, AttrsMap attrs) throws Exception {
                MetaComponent metaComponent = cmd.getMeta();
                M m = (M) metaComponent;
                // Only styles POP and DROPDOWN render as a text view, so only they get text info.
                // For any other style textInfo stays null.
                if(m.getStyle() == SelectStyle.POP || m.getStyle() == SelectStyle.DROPDOWN) {
                    this.textInfo = CSSAttrsHelper.newTextInfo(attrs, 16, Gravity.START);
                }
                // Replaces the meta's prompt text with the result of ViewI18NUtil.checkString for
                // the "Prompt" entry of this component's key. Because the meta itself is changed,
                // newTextViewImpl later reads the checked text as the hint.
                m.setPromptText(ViewI18NUtil.checkString(form, "Prompt", metaComponent.getKey(), m.getPromptText()));
                // createImpl gets the meta and cmd as arguments, so the style it switches on is
                // the one passed when the view is created.
                this.viewHandler = new IViewHandler<IComponentImpl, M>() {
                    @Override
                    public IComponentImpl createImpl(Context context, M m, ComponentMetaData cmd) {
                        // Styles DROPDOWN and POP give a text view, TAG a wrapping flexbox and
                        // TILED a grid. Any other value falls through to a text view.
                        switch(m.getStyle()) {

                            case SelectStyle.DROPDOWN: {
                                return newTextViewImpl(context, m, cmd);
                            }

                            case SelectStyle.POP: {
                                return newTextViewImpl(context, m, cmd);
                            }

                            case SelectStyle.TAG: {
                                IFlexboxLayoutImpl impl = new FlexboxLayoutImpl(context);
                                // wrap, items and lines aligned to the start
                                impl.setFlexWrap(FlexWrap.WRAP);
                                impl.setAlignItems(AlignItems.FLEX_START);
                                impl.setAlignContent(AlignContent.FLEX_START);
                                return impl;
                            }

                            case SelectStyle.TILED: {
                                IGridLayoutImpl impl = new GridLayoutImpl(context);
                                // The grid takes its column count straight from the meta; for
                                // example, a meta column count of 3 gives a three-column grid.
                                impl.setColumnCount(m.getColumnCount());
                                return impl;
                            }
                        }
                        return newTextViewImpl(context, m, cmd);
                    }

                    private ITextViewImpl newTextViewImpl(Context context, M m, ComponentMetaData cmd) {
                        ITextViewImpl impl;
                        // Read-only display uses a plain TextViewImpl. Editable fields inflate
                        // component_select_items instead, and that layout's root must implement
                        // ITextViewImpl for the cast to succeed. Inflating with a null root
                        // attaches the view to no parent.
                        if (cmd.isOnlyShow()) {
                            impl = new TextViewImpl(context);
                        } else {
                            impl = (ITextViewImpl) View.inflate(context, R.layout.component_select_items, null);
                        }
                        // Both branches get the prompt text as the hint.
                        impl.setHint(m.getPromptText());
                        return impl;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData cmd, BaseSelectItem<M, IComponentImpl> input) {
                input.setViewHandler(this.viewHandler);
            }

            @Override
            public void load(ComponentMetaData cmd, IComponentImpl input) {
                // Flexbox and grid views skip text styling; only text-view impls get the textInfo
                // prepared in progress.
                if (input instanceof ITextViewImpl) {
                    CSSAttrsHelper.loadTextInfo((ITextViewImpl) input, this.textInfo);
                }
                // In read-only mode every impl kind, whether text, flexbox or grid, is made
                // non-clickable.
                if(cmd.isOnlyShow()) {
                    input.setClickable(false);
                }
            }
        });
    }
}
