/*
 * Persists a grid cell by delegating its editor to another component's action. On load, the
 * CellType attribute picks a component from MetaComponentFactory, the action registered for that
 * component's tag name loads it from the same element, and it becomes the cell's root before the
 * merge, group and sort attributes are applied.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.GroupType;
import com.vellelia.yeslibrary.common.def.SortType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormActionMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridCellAction extends BaseDomAction<MetaGridCell> {

	@Override
	public void load(Document document,Element node, MetaGridCell obj, int runType) {
		// An absent CellType means a Label cell.
		String cellType = DomHelper.readAttr(node, "CellType", "Label");
		obj.setCellType(ControlType.parse(cellType));

		// When IsSelect is present, the component name is rebuilt from the parsed cell type, so
		// the factory receives ControlType's own spelling rather than the raw attribute text.
		String isSelect = DomHelper.readAttr(node, "IsSelect", null);
		if (isSelect != null) {
			obj.setSelect(Boolean.parseBoolean(isSelect));
			cellType = ControlType.toString(obj.getCellType());
		}

		MetaComponent root = MetaComponentFactory.getInstance().newComponent(cellType);
		String elementName = root == null ? "" : root.getTagName();
		IMetaAction action = MetaFormActionMap.getInstance().getAction(elementName);

		// A cell type the factory cannot build, a component with no properties, or an action that
		// is not a BaseDomAction raises UNSUPPORTED_CONTROL_TYPE, reported with "ListViewColumn"
		// and the cell type.
		if (root == null || root.getProperties() == null || !(action instanceof BaseDomAction<?>)) {
			throw new MetaException(MetaException.UNSUPPORTED_CONTROL_TYPE,
					new ErrorInfo(R.string.UnsupportedControlType, "ListViewColumn", cellType));
		} else {
			((BaseDomAction<MetaComponent>) action).load(document, node, root, runType);

			// The cell's key comes from the loaded component, so the component's load must run
			// first.
			obj.setRoot(root);
			obj.setKey(root.getKey());

			// These attributes are applied only when present, so a missing one leaves the cell's
			// current value; the two span values go through Integer.parseInt, which throws
			// NumberFormatException on non-numeric text.
			String isMerged = DomHelper.readAttr(node, "IsMerged", null);
			if (isMerged != null) {
				obj.setIsMerged(Boolean.parseBoolean(isMerged));
			}

			String isMergedHead = DomHelper.readAttr(node, "IsMergedHead", null);
			if (isMergedHead != null) {
				obj.setIsMergedHead(Boolean.parseBoolean(isMergedHead));
			}

			String mergedRowSpan = DomHelper.readAttr(node, "MergedRowSpan", null);
			if (mergedRowSpan != null) {
				obj.setMergedRowSpan(Integer.parseInt(mergedRowSpan));
			}

			String mergedColumnSpan = DomHelper.readAttr(node, "MergedColumnSpan", null);
			if (mergedColumnSpan != null) {
				obj.setMergedColumnSpan(Integer.parseInt(mergedColumnSpan));
			}

			String cellGroupType = DomHelper.readAttr(node, "CellGroupType", null);
			if (cellGroupType != null) {
				obj.setCellGroupType(GroupType.parse(cellGroupType));
			}

			String cellSortType = DomHelper.readAttr(node, "CellSortType", null);
			if (cellSortType != null) {
				obj.setCellSortType(SortType.parse(cellSortType));
			}

			String cellGroupItemKey = DomHelper.readAttr(node, "CellGroupItemKey", null);
			if (cellGroupItemKey != null) {
				obj.setCellGroupItemKey(cellGroupItemKey);
			}
		}
	}

	@Override
	public void save(Document document,Element node, MetaGridCell obj, int runType) {
		// Save looks up the action by the cell type string, whereas load uses the component's tag
		// name; with no matching BaseDomAction or no root, only the cell attributes below are
		// written.
		String elementName = ControlType.toString(obj.getCellType());
	    IMetaAction<AbstractMetaObject>  action = MetaFormActionMap.getInstance().getAction(elementName);
	    MetaComponent root = obj.getRoot();
	    if (action instanceof BaseDomAction<?> && root != null) {
	      ((BaseDomAction<MetaComponent>)action).save(document, node, root, runType);
	    }
	    // Save passes defaults such as "Label", 1 for both spans, "None" and "Asc", while load
	    // supplies none for these and tests each for null instead.
	    DomHelper.writeAttr(node, "Key", obj.getKey(), "");
	    DomHelper.writeAttr(node, "CellType", ControlType.toString(obj.getCellType()), "Label");
	    DomHelper.writeAttr(node, "IsMerged", obj.isMerged(), false);
	    DomHelper.writeAttr(node, "IsMergedHead", obj.isMergedHead(), false);
	    DomHelper.writeAttr(node, "MergedRowSpan", obj.getMergedRowSpan(), 1);
	    DomHelper.writeAttr(node, "MergedColumnSpan", obj.getMergedColumnSpan(), 1);
	    DomHelper.writeAttr(node, "CellGroupType", GroupType.toString(obj.getCellGroupType()), "None");
	    DomHelper.writeAttr(node, "IsSelect", obj.isSelect(), false);
	    DomHelper.writeAttr(node, "CellSortType", SortType.toString(obj.getCellSortType()), "Asc");
	    DomHelper.writeAttr(node, "CellGroupItemKey", obj.getCellGroupItemKey(), "");
	}

}
