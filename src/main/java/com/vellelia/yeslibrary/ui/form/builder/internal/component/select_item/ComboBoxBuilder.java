/*
 * Creates combo boxes as a pop or a tag component depending on style, and adds a behavior after
 * the base select-item behavior. In progress it resolves combo box CSS class attribute maps from
 * style and edit type. The component load hands view and item info to pop components or the tag
 * item to tag components, and the impl load is empty. Unlike the check list box, no cancel or
 * confirm button info is prepared. For example, style DROPDOWN yields a ComboBoxPop with the
 * combo-box-pop view info and the combo-box-item list info.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.BaseSelectItem;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.BaseSelectItemPop;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.BaseSelectItemTag;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.ComboBoxPop;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.ComboBoxTag;

/**
 * Combo box builder. Dropdown styles POP and DROPDOWN produce a pop, and every other style produces
 * a tag.
 */
public class ComboBoxBuilder extends BaseSelectItemBuilder<MetaComboBox> {

    @Override
    protected BaseSelectItem create(MetaComboBox metaComponent, IForm form, IListComponent parent) {
        if (metaComponent.getStyle() == SelectStyle.POP || metaComponent.getStyle() == SelectStyle.DROPDOWN) { // 下拉
            return new ComboBoxPop(metaComponent, form, parent);
        } else { // 流式
            // TAG and TILED both land here; for TILED the view is the grid from the base view
            // handler.
            return new ComboBoxTag(metaComponent, form, parent);
        }
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaComboBox meta, ComponentMetaData<BaseSelectItem<MetaComboBox, IComponentImpl>, IComponentImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseSelectItem<MetaComboBox, IComponentImpl>, IComponentImpl>() {

            // Set only by the matching style branch in progress; any field it skips is null when
            // passed in load.
            private @Nullable AttrsMap viewInfo, listItem;
            private @Nullable CSSSelectListItem tagItem;


            @Override
            public void progress(ComponentMetaData cmd, IForm form, AttrsMap attrs) throws Exception {
                MetaComboBox mcb = (MetaComboBox) cmd.getMeta();
                // Style POP with edit type SIDESLIP (侧滑) uses the sideslip classes. Any other edit
                // type falls through into the DROPDOWN pop branch. Unlisted styles leave all fields
                // null.
                switch(mcb.getStyle()){
                    case SelectStyle.POP: { // 下拉
                        if (mcb.getEditType() == SelectEditType.SIDESLIP) { // 侧滑
                            // Sideslip keeps the shared combo-box-item list class and swaps only
                            // the view class.
                            viewInfo = CSSAttrsHelper.newAttrsMap(form, "combo-box-sideslip");
                            listItem = CSSAttrsHelper.newAttrsMap(form, "combo-box-item");
                            break;
                        }
                        // 否则按 pop 处理
                    }
                    case SelectStyle.DROPDOWN:{
                        viewInfo = CSSAttrsHelper.newAttrsMap(form, "combo-box-pop");
                        listItem = CSSAttrsHelper.newAttrsMap(form, "combo-box-item");
                        break;
                    }
                    case SelectStyle.TAG: // fall through
                    case SelectStyle.TILED: { // 流式，列表
                        AttrsMap item = CSSAttrsHelper.newAttrsMap(form, "combo-box-tag-item");
                        // The tag item is built from the combo-box-tag-item class together with
                        // the app's resource manager.
                        tagItem = CSSAttrsHelper.newSelectListItem(cmd.getAppProxy().getResourceManager(), item, true, true);
                        break;
                    }
                }
            }

            @Override
            public void load(ComponentMetaData cmd, BaseSelectItem<MetaComboBox, IComponentImpl> input) {
                // A pop receives only view and item info; combo boxes pass no button info.
                if(input instanceof BaseSelectItemPop){
                    ((BaseSelectItemPop)input).setViewInfo(viewInfo, listItem);
                } else if(input instanceof BaseSelectItemTag){
                    ((BaseSelectItemTag)input).setTagInfo(tagItem);
                }

            }

            // Empty: impl-level text styling and read-only clicking come from the base behavior.
            @Override
            public void load(ComponentMetaData cmd, IComponentImpl input) {

            }
        });
    }
}
