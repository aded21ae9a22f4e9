/*
 * Maps one grid designer property between its element and metadata object. Text attributes are
 * copied with empty defaults, while DataType is optional: load parses it only when the attribute
 * exists, and save writes it only when the stored type is not -1.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGridDesignerProp;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads one property of a grid designer: Key, Caption, DataType, EditorType, EditorImpl and
 * ItemKey.
 */
public class MetaGridDesignerPropAction extends BaseDomAction<MetaGridDesignerProp> {

	@Override
	public void load(Document doc, Element element, MetaGridDesignerProp meta, int runType) {
		meta.setKey(DomHelper.readAttr(element, "Key", ""));
		meta.setCaption(DomHelper.readAttr(element, "Caption", ""));
		// Reading with a null default tells an absent attribute apart from any given text; for
		// example, no DataType attribute leaves the meta's current type untouched instead of
		// parsing a default.
		String dataType = DomHelper.readAttr(element, "DataType", null);
		if (dataType != null) {
			meta.setDataType(DataType.parse(dataType));
		}
		meta.setEditorType(DomHelper.readAttr(element, "EditorType", ""));
		meta.setEditorImpl(DomHelper.readAttr(element, "EditorImpl", ""));
		meta.setItemKey(DomHelper.readAttr(element, "ItemKey", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaGridDesignerProp meta, int runType) {
		DomHelper.writeAttr(element, "Key", meta.getKey(), "");
		DomHelper.writeAttr(element, "Caption", meta.getCaption(), "");
		// -1 marks an unset data type, so such a property saves without a DataType attribute.
		if (meta.getDataType() != -1) {
			DomHelper.writeAttr(element, "DataType", DataType.toString(meta.getDataType()), "");
		}
		DomHelper.writeAttr(element, "EditorType", meta.getEditorType(), "");
		DomHelper.writeAttr(element, "EditorImpl", meta.getEditorImpl(), "");
		DomHelper.writeAttr(element, "ItemKey", meta.getItemKey(), "");
	}
}
