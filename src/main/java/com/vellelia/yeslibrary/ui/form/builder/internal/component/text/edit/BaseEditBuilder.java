/*
 * Shared builder for text editors that adds one behavior to the base text-component setup. Its
 * progress step prepares everything once per metadata. It localizes prompt and embed text,
 * resolves the leading icon and embed color, builds input filters, decides whether a key-enter
 * event applies, and reads the embed text style from CSS. The component load passes the key-enter
 * flag and filters to the editor. The view load applies hint, embed text, icon, IME options and
 * filters to the view. Show-only components skip every editing-only setting. Subclasses can supply
 * a CSS tag for the embed text.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.compat.InvalidCharsFilter;
import com.vellelia.yeslibrary.compat.LowerInputFilter;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.BaseTextComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.edit.BaseEdit;

import java.util.ArrayList;

abstract class BaseEditBuilder<C extends BaseEdit<M>, M extends MetaTextEditor> extends BaseTextComponentBuilder<C, M, ITextEditorImpl> {

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, M meta, final ComponentMetaData<C, ITextEditorImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<C, ITextEditorImpl>() {

            // Stay null for show-only components and when metadata gives no icon or no embed text,
            // so the view load skips them.
            private Drawable preIcon;

            @Nullable
            private InputFilter[] filters;

            private boolean hasKeyEnterEvent;

            private CSSTextInfo cssTextInfo;

            @Nullable
            private Integer embedTextColor;

            @Override
            public void progress(ComponentMetaData publicComponentMetaData, IForm form, AttrsMap cssAttrsMap) throws Exception {
                MetaTextEditor meta = (MetaTextEditor) publicComponentMetaData.getMeta();
                // Both texts are checked through ViewI18NUtil with a category and the metadata
                // key, and the result is written back onto the metadata, so the view load later
                // reads the checked text.
                meta.setPromptText(ViewI18NUtil.checkString(form, "Prompt", meta.getKey(), meta.getPromptText()));
                meta.setEmbedText(ViewI18NUtil.checkString(form, "Embed", meta.getKey(), meta.getEmbedText()));

                if (!publicComponentMetaData.isOnlyShow()) {
                    preIcon = AppProxyHelper.getDrawable(publicComponentMetaData.getAppProxy(), meta.getPreIcon());

                    if (!TextUtils.isEmpty(meta.getEmbedText())) {
                        embedTextColor = ViewAttrsUtils.parseColor(meta.getEmbedTextColor());
                    }
                }

                // Filters are built for show-only components too, and the view load applies them
                // in both cases.
                initInputFilters(meta);

                // True only for an editable component whose key-enter value is non-null and
                // non-empty.
                hasKeyEnterEvent = !publicComponentMetaData.isOnlyShow() && meta.getKeyEnter() != null && !meta.getKeyEnter().isEmpty();

                // Uses the subclass's CSS tag, null by default, with centered gravity on both axes
                // as the fallback for the embed text style.
                AttrsMap embedAttrsMap = CSSAttrsHelper.newAttrsMap(form, getEmbedCSSTag());
                cssTextInfo = CSSAttrsHelper.newTextInfo(embedAttrsMap, Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL);
            }

            @Override
            public void load(ComponentMetaData componentMetaData, C target) {
                target.setComponentInfo(hasKeyEnterEvent, filters);
            }

            @Override
            public void load(ComponentMetaData publicComponentMetaData, ITextEditorImpl impl) {
                MetaTextEditor meta = (MetaTextEditor) publicComponentMetaData.getMeta();

                // Hint, select-on-focus, embed text and icon matter only while editing, so
                // show-only views never get them.
                if (!publicComponentMetaData.isOnlyShow()) {
                    impl.setHint(meta.getPromptText());
                    impl.setSelectAllOnFocus(meta.isSelectOnFocus());

                    impl.setEmbedText(meta.getEmbedText());
                    if (!TextUtils.isEmpty(meta.getEmbedText())) {
                        CSSAttrsHelper.loadTextInfo(impl.getEmbedTextTv(), cssTextInfo);
                        if (embedTextColor != null) {
                            impl.setEmbedColor(embedTextColor);
                        }
                        // A size of 0 or less keeps the embed text view's own size.
                        if (meta.getEmbedTextSize() > 0) {
                            impl.setEmbedSize(meta.getEmbedTextSize());
                        }
                    }

                    if (preIcon != null) {
                        impl.setLeftIcon(preIcon);
                    }
                }

                int ime = meta.getImeOptions();
                // A negative value means no IME option was given, and the view keeps its default.
                if (ime >= 0) {
                    impl.setImeOptions(ime);
                }

                // Always an array, possibly empty when metadata sets no limits.
                impl.setFilters(filters);
            }

            /**
             * 初始化editor的过滤器
             */
            private void initInputFilters(MetaTextEditor meta) {
                // 输入过滤器
                ArrayList<InputFilter> list = new ArrayList<>();
                // editor的最大长度过滤, 仅当该属性值大于0时生效
                int maxLength = meta.getMaxLength();
                // For example, a max length of 10 adds a LengthFilter that stops input at 10
                // characters.
                if (maxLength > 0) {
                    list.add(new InputFilter.LengthFilter(maxLength));
                }
                // 不支持输入的字符
                String invalidChars = meta.getInvalidChars();
                if (!TextUtils.isEmpty(invalidChars)) {
                    list.add(new InvalidCharsFilter(invalidChars));
                }
                // 大小写控制
                switch (meta.getCaseType()) {
                    // Case type CASETYPE_LOWER lowercases input and CASETYPE_UPPER uppercases it.
                    // Any other value adds no case filter.
                    case MetaTextEditor.CASETYPE_LOWER:
                        list.add(new LowerInputFilter());
                        break;
                    case MetaTextEditor.CASETYPE_UPPER:
                        list.add(new InputFilter.AllCaps());
                        break;
                }
                // 构建InputFilter
                filters = new InputFilter[list.size()];
                list.toArray(filters);
            }

        });
    }

    /**
     * Default null; subclasses return a tag to style their embed text through CSS.
     */
    protected String getEmbedCSSTag() {
        return null;
    }

}
