/*
 * Persists a list view column whose cells are an ordinary control stored on the same XML element
 * as the column. Load turns the ColumnType text into a control type, has the component factory
 * build a matching component, and hands the element to the form action registered for that
 * component's tag. The column then takes its key from the loaded component and picks up its
 * optional attributes. Save runs the component's action on the element first and then writes the
 * column attributes on the same element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumn;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormActionMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaListViewColumnAction extends BaseDomAction<MetaListViewColumn> {

    @Override
    public void load(Document doc, Element ele, MetaListViewColumn obj, int runType) {
        // Absent ColumnType means a Label column.
        String columnTypeTxt = DomHelper.readAttr(ele, "ColumnType", "Label");
        int columnType = ControlType.parse(columnTypeTxt);
        obj.setColumnType(columnType);

        // Null as the default tells an absent attribute apart from an explicit value.
        String isSelect = DomHelper.readAttr(ele, "IsSelect", null);
        if(isSelect != null){
            obj.setSelect(Boolean.parseBoolean(isSelect));
            // When IsSelect is present the type text is replaced by the name ControlType gives
            // back for the parsed type, so the factory below receives that name instead of the raw
            // attribute text.
            columnTypeTxt = ControlType.toString(obj.getColumnType());
        }

        // the column's component is loaded from the same element by its own action
        MetaComponent component = MetaComponentFactory.getInstance().newComponent(columnTypeTxt);
        // With no component the empty tag is used for the lookup, but the check below still fails
        // on the null component.
        String tagName = component == null ? "" : component.getTagName();
        IMetaAction action = MetaFormActionMap.getInstance().getAction(tagName);
        // All three conditions must hold: a component, its properties, and a DOM action for its
        // tag; otherwise loading stops with an unsupported control type error.
        if (component != null && component.getProperties() != null && action instanceof BaseDomAction) {
            ((BaseDomAction) action).load(doc, ele, component, runType);
            obj.setComponent(component);

            // The column's key comes from the component loaded out of the same element, not from a
            // separate column attribute.
            obj.setKey(component.getKey());

            // Each optional attribute below is set only when present, so an absent one leaves the
            // column's current value in place.
            String dataColumnKey = DomHelper.readAttr(ele, "DataColumnKey", null);
            if (dataColumnKey != null) {
                obj.setDataColumnKey(dataColumnKey);
            }

            String width = DomHelper.readAttr(ele, "Width", null);
            if (width != null) {
                // The Width text is parsed into a DefSize.
                obj.setWidth(DefSize.parse(width));
            }

            String dataTableKey = DomHelper.readAttr(ele, "TableKey", null);
            if (dataTableKey != null) {
                obj.setDataTableKey(dataTableKey);
            }

            String defaultValue = DomHelper.readAttr(ele, "DefaultValue", null);
            if (defaultValue != null) {
                obj.setDefaultValue(defaultValue);
            }

            String defaultFormulaValue = DomHelper.readAttr(ele, "DefaultFormulaValue", null);
            if (defaultFormulaValue != null) {
                obj.setDefaultFormulaValue(defaultFormulaValue);
            }

            String isSequence = DomHelper.readAttr(ele, "IsSequence", null);
            if (isSequence != null) {
                obj.setSequence(Boolean.parseBoolean(isSequence));
            }
        } else {
            // The error names ListViewColumn and the type text, which may be the normalized text
            // when IsSelect was present.
            throw new MetaException(MetaException.UNSUPPORTED_CONTROL_TYPE, new ErrorInfo(
                    R.string.UnsupportedControlType, "ListViewColumn", columnTypeTxt));
        }
    }

    @Override
    public void save(Document doc, Element ele, MetaListViewColumn obj, int runType) {
        // The action is looked up by the control type's name, while load looks it up by the
        // component's tag.
        int columnType = obj.getColumnType();
        IMetaAction<AbstractMetaObject> action = MetaFormActionMap.getInstance().getAction(ControlType.toString(columnType));
        MetaComponent component = obj.getComponent();
        // Without a matching DOM action or a component, no component attributes are written and
        // only the column attributes follow.
        if (action instanceof BaseDomAction && component != null) {
            ((BaseDomAction) action).save(doc, ele, component, runType);
        }
        // Column attributes are written after the component's own save on the same element.
        DomHelper.writeAttr(ele, "Key", obj.getKey(), "");
        DomHelper.writeAttr(ele, "DataColumnKey", obj.getDataColumnKey(), "");
        DefSize width = obj.getWidth();
        // Width is written only when set, passing 75px as the default.
        if (width != null) {
            DomHelper.writeAttr(ele, "Width", width.toString(), "75px");
        }
        DomHelper.writeAttr(ele, "TableKey", obj.getDataTableKey(), "");
        // ColumnType is written so load can rebuild the same component type, with Label as the
        // default just as load assumes.
        DomHelper.writeAttr(ele, "ColumnType", ControlType.toString(obj.getColumnType()), "Label");
        DomHelper.writeAttr(ele,"DefaultValue", obj.getDefaultValue(),"");
        DomHelper.writeAttr(ele,"DefaultFormulaValue", obj.getDefaultFormulaValue(),"");
        DomHelper.writeAttr(ele, "IsSequence", obj.isSequence(), false);
        DomHelper.writeAttr(ele, "IsSelect", obj.isSelect(), false);
    }
}
