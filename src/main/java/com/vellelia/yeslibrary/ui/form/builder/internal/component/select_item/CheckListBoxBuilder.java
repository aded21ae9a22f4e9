/*
 * Creates check list boxes as either a pop or a tag component depending on style, and adds a
 * second behavior after the one from BaseSelectItemBuilder. Its progress step resolves CSS class
 * attribute maps from the style and edit type. Its component load passes those maps to the pop or
 * tag component, and its impl load is empty, so view styling is left to the base behavior. For
 * example, style POP with edit type SIDESLIP yields a CheckListBoxPop that receives the sideslip
 * view info, the item info, a null cancel button and the sideslip confirm button.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckListBox;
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
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.CheckListBoxPop;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.CheckListBoxTag;

/**
 * Check list box builder. Dropdown styles POP and DROPDOWN produce a pop, and every other style
 * produces a tag.
 */
public class CheckListBoxBuilder extends BaseSelectItemBuilder<MetaCheckListBox> {

    @Override
    protected BaseSelectItem create(MetaCheckListBox metaComponent, IForm form, IListComponent parent) {
        if (metaComponent.getStyle() == SelectStyle.POP || metaComponent.getStyle() == SelectStyle.DROPDOWN) { // 下拉
            return new CheckListBoxPop(metaComponent, form, parent);
        } else { // 流式
            // TAG and TILED both reach this branch; for TILED the component's view is the grid
            // made by the base view handler.
            return new CheckListBoxTag(metaComponent, form, parent);
        }
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaCheckListBox meta, ComponentMetaData<BaseSelectItem<MetaCheckListBox, IComponentImpl>, IComponentImpl> cmd) throws Exception {
        // The base processing runs first, so the base behavior, with its view handler and prompt
        // handling, is registered before this one.
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseSelectItem<MetaCheckListBox, IComponentImpl>, IComponentImpl>() {

            // Filled in progress according to style; any field the chosen branch does not set
            // stays null and is passed on as null in load.
            private @Nullable AttrsMap viewInfo, listItem, cancelButtonInfo, confirmButtonInfo;
            private @Nullable CSSSelectListItem tagItem;


            @Override
            public void progress(ComponentMetaData cmd, IForm form, AttrsMap attrs) throws Exception {
                // The meta is read from cmd here, not from the enclosing method's meta argument.
                MetaCheckListBox mcb = (MetaCheckListBox) cmd.getMeta();
                // Style POP with edit type SIDESLIP (侧滑) uses the sideslip classes and sets no
                // cancel button. Any other edit type falls through into the DROPDOWN pop branch.
                // Styles outside -2..2 set nothing, so every field stays null.
                switch(mcb.getStyle()){
                    case SelectStyle.POP: { // 下拉
                        if (mcb.getEditType() == SelectEditType.SIDESLIP) { // 侧滑
                            viewInfo = CSSAttrsHelper.newAttrsMap(form, "check-list-box-sideslip");
                            listItem = CSSAttrsHelper.newAttrsMap(form, "check-list-box-item");
                            confirmButtonInfo = CSSAttrsHelper.newAttrsMap(form, "check-list-box-sideslip-confirm-button");
                            break;
                        }
                        // 否则按 pop 处理
                    }
                    case SelectStyle.DROPDOWN:{
                        // This branch also serves POP without sideslip, so both styles get the pop
                        // view, item, cancel and confirm classes.
                        viewInfo = CSSAttrsHelper.newAttrsMap(form, "check-list-box-pop");
                        listItem = CSSAttrsHelper.newAttrsMap(form, "check-list-box-item");
                        cancelButtonInfo = CSSAttrsHelper.newAttrsMap(form, "check-list-box-pop-cancel-button");
                        confirmButtonInfo = CSSAttrsHelper.newAttrsMap(form, "check-list-box-pop-confirm-button");
                        break;
                    }
                    case SelectStyle.TAG: // fall through
                    case SelectStyle.TILED: { // 流式，列表
                        // These tag item attributes serve only to build tagItem, which is what the
                        // tag component receives.
                        AttrsMap item = CSSAttrsHelper.newAttrsMap(form, "check-list-box-tag-item");
                        tagItem = CSSAttrsHelper.newSelectListItem(cmd.getAppProxy().getResourceManager(), item, true, true);
                        break;
                    }
                }
            }

            @Override
            public void load(ComponentMetaData cmd, BaseSelectItem<MetaCheckListBox, IComponentImpl> input) {
                // Pop items get their view and list info. Only control type CHECKLISTBOX also
                // receives the button info, and in the sideslip case cancelButtonInfo is null
                // there.
                if(input instanceof BaseSelectItemPop){
                    ((BaseSelectItemPop)input).setViewInfo(viewInfo, listItem);
                    if(input.getMetaComp().getControlType() == ControlType.CHECKLISTBOX){
                        ((BaseSelectItemPop)input).setMultiSelectViewInfo(cancelButtonInfo, confirmButtonInfo);
                    }
                } else if(input instanceof BaseSelectItemTag){
                    ((BaseSelectItemTag)input).setTagInfo(tagItem);
                }

            }

            // Nothing is applied here; text styling and read-only clicking come from the base
            // behavior's impl load.
            @Override
            public void load(ComponentMetaData cmd, IComponentImpl input) {

            }
        });
    }
}
