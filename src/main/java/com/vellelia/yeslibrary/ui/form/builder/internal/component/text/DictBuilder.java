/*
 * Builds dictionary selection components in four variants: single or multiple selection, each
 * either only-show or editable, chosen from the meta and the form's metadata for the key. After
 * the inherited text behavior, another behavior prepares a view handler. For editable fields it
 * also fetches up to six CSS attribute maps that style the selection view, its list items, its
 * buttons and its text editor. load gives the handler to every component, the style maps only to
 * BaseDict components, and the editable flag only to IDictImpl views.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.TextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.DictImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IDictImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.BaseDict;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.BaseOnlyShowDict;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.MultiDict;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.MultiOnlyShowDict;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.SingleDict;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.SingleOnlyShowDict;

public class DictBuilder extends BaseTextComponentBuilder<BaseOnlyShowDict<ITextViewImpl, ?>, MetaDict, ITextViewImpl> {

    @Override
    protected BaseOnlyShowDict create(MetaDict meta, IForm form, IListComponent parent) {
        // The only-show flag comes from the metadata that the form's ID lookup holds for this key,
        // so that metadata must be registered before create runs.
        boolean onlyShow = form.getIDLookup().getMetaData(meta.getKey()).isOnlyShow();
        // Two flags give four classes: for example, multi-selection with only-show gives
        // MultiOnlyShowDict, and neither flag gives SingleDict.
        if (meta.isAllowMultiSelection()) {
            if (onlyShow) {
                return new MultiOnlyShowDict(meta, form, parent);
            }
            return new MultiDict(meta, form, parent);
        }
        if (onlyShow) {
            return new SingleOnlyShowDict(meta, form, parent);
        }
        return new SingleDict(meta, form, parent);
    }


    @Override
    protected void onProcessMetaData(@NonNull IForm form, @Nullable MetaComponent parent, MetaDict meta, @NonNull ComponentMetaData<BaseOnlyShowDict<ITextViewImpl, ?>, ITextViewImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseOnlyShowDict<ITextViewImpl, ?>, ITextViewImpl>() {

            // Set in progress and read in load. Any style map that the chosen branch does not
            // fetch stays null and is passed on as null.
            private IViewHandler<ITextViewImpl, MetaDict> viewHandler;

            @Nullable
            private AttrsMap viewInfo;
            @Nullable
            private AttrsMap listItem;
            @Nullable
            private AttrsMap cancelButtonInfo;
            @Nullable
            private AttrsMap confirmButtonInfo;
            @Nullable
            private AttrsMap textEditorInfo;
            @Nullable
            private AttrsMap clearButtonInfo;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                this.viewHandler = new IViewHandler<ITextViewImpl, MetaDict>() {

                    @Override
                    public ITextViewImpl createImpl(Context context, final MetaDict meta, ComponentMetaData metaData) {
                        // Only-show fields get a plain TextViewImpl and editable ones a DictImpl.
                        if (metaData.isOnlyShow()) {
                            return new TextViewImpl(context);
                        }

                        DictImpl dictImpl = new DictImpl(context);

                        return dictImpl;
                    }
                };

                MetaDict meta = (MetaDict) metadata.getMeta();
                // Style maps are fetched by CSS class name. Edit type SIDESLIP selects the sideslip
                // set and any other value selects the pop set.
                if (!metadata.isOnlyShow()) {
                    // Reached only for editable fields; only-show ones keep all six maps null.
                    // Multi-selection uses the multi-dict class names and single selection the
                    // dict names.
                    if (meta.isAllowMultiSelection()) {
                        this.listItem = CSSAttrsHelper.newAttrsMap(form, "multi-dict-item");
                        if (meta.getEditType() == SelectEditType.SIDESLIP) {
                            this.viewInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-sideslip");
                            this.cancelButtonInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-sideslip-cancel-button");
                            this.confirmButtonInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-sideslip-confirm-button");
                            this.textEditorInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-sideslip-text-editor");
                            this.clearButtonInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-sideslip-clear-button");
                        } else {
                            // The multi-selection pop style has cancel and confirm button maps but
                            // no text editor or clear button map.
                            this.viewInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-pop");
                            this.cancelButtonInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-pop-cancel-button");
                            this.confirmButtonInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-pop-confirm-button");
                        }
                    } else {
                        // Single selection fetches fewer maps: sideslip has no confirm button map,
                        // and pop fetches only the view map. So listItem and viewInfo are the only
                        // maps every editable branch sets.
                        this.listItem = CSSAttrsHelper.newAttrsMap(form, "dict-item");
                        if (meta.getEditType() == SelectEditType.SIDESLIP) {
                            this.viewInfo = CSSAttrsHelper.newAttrsMap(form, "dict-sideslip");
                            this.cancelButtonInfo = CSSAttrsHelper.newAttrsMap(form, "dict-sideslip-cancel-button");
                            this.textEditorInfo = CSSAttrsHelper.newAttrsMap(form, "dict-sideslip-text-editor");
                            this.clearButtonInfo = CSSAttrsHelper.newAttrsMap(form, "dict-sideslip-clear-button");
                        } else {
                            this.viewInfo = CSSAttrsHelper.newAttrsMap(form, "dict-pop");
                        }
                    }
                }
            }

            @Override
            public void load(ComponentMetaData metadata, BaseOnlyShowDict<ITextViewImpl, ?> comp) {
                comp.setViewHandler(this.viewHandler);

                // Components that are not BaseDict get only the view handler. BaseDict ones also
                // receive all six maps, in the order view, item, cancel, confirm, editor, clear.
                if (comp instanceof BaseDict) {
                    BaseDict baseDict = (BaseDict) comp;
                    baseDict.setViewInfo(this.viewInfo, this.listItem, this.cancelButtonInfo, this.confirmButtonInfo, this.textEditorInfo, this.clearButtonInfo);
                }
            }

            @Override
            public void load(ComponentMetaData metadata, ITextViewImpl impl) {
                // Views that are not IDictImpl are left alone; for the rest, the editable flag is
                // read from the meta each time load runs.
                if (impl instanceof IDictImpl) {
                    MetaDict meta = (MetaDict) metadata.getMeta();
                    ((IDictImpl)impl).setEditable(meta.isEditable());
                }
            }
        });
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metadata) {
        return Gravity.CENTER_VERTICAL;
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData metadata) {
        // Text starts at the leading edge and is vertically centred.
        return Gravity.START;
    }
}
