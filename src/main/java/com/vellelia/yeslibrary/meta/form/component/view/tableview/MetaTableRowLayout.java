/*
 * A table-view row whose content is described by layouts, stored in a map keyed by each layout's
 * key. createChildMetaObject builds the layouts from child tags. Traversal and post-processing
 * visit them in map iteration order. createTableRow turns the row into a component tree. The first
 * layout's key names a new panel root. The row type decides whether the components come from a
 * matching group or detail row or from the shared child components. The components are registered
 * on the form from MetaFormLoadContext, and every layout is attached to a new component view added
 * to the given view.
 */
package com.vellelia.yeslibrary.meta.form.component.view.tableview;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.struct.StringLinkedHashMap;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumn;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumnCollection;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaGeneralPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.MetaView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaBorderLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaColumnLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlexFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFluidTableLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaGridLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaSplitLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTabLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTableLayout;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormLoadContext;

import java.util.Iterator;

public class MetaTableRowLayout extends MetaTableRow implements Iterable<MetaComponentLayout<?>> {

	/**
	 * Keyed by MetaComponentLayout.getKey(). The first value in iteration order becomes the root
	 * key in createTableRowRoot.
	 */
	private final StringLinkedHashMap<MetaComponentLayout<?>> elementMap = new StringLinkedHashMap<>();

	public static final String TAG_NAME = "TableRowLayout";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {

		AbstractMetaObject retValue;
		// Each known layout tag is built, pre-processed, then added under its key. Tab and Table
		// layouts match their TAG_NAME constants. Any other tag is handled by MetaTableRow.
		if ("ColumnLayout".equals(tagName)) {
			MetaColumnLayout layout = new MetaColumnLayout();
			layout.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			retValue = layout;
			add(layout);
		} else if ("BorderLayout".equals(tagName)) {
			MetaBorderLayout layout = new MetaBorderLayout();
			layout.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			retValue = layout;
			add(layout);
		} else if ("FlowLayout".equals(tagName)) {
			MetaFlowLayout layout = new MetaFlowLayout();
			layout.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			retValue = layout;
			add(layout);
		} else if ("FlexFlowLayout".equals(tagName)) {
			MetaFlexFlowLayout layout = new MetaFlexFlowLayout();
			layout.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			retValue = layout;
			add(layout);
		} else if (MetaTabLayout.TAG_NAME.equals(tagName)) {
			MetaTabLayout layout = new MetaTabLayout();
			layout.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			retValue = layout;
			add(layout);
		} else if ("SplitLayout".equals(tagName)) {
			MetaSplitLayout layout = new MetaSplitLayout();
			layout.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			retValue = layout;
			add(layout);
		} else if ("GridLayout".equals(tagName)) {
			MetaGridLayout layout = new MetaGridLayout();
			layout.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			retValue = layout;
			add(layout);
		} else if (MetaTableLayout.TAG_NAME.equals(tagName)) {
			MetaTableLayout layout = new MetaTableLayout();
			layout.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			retValue = layout;
			add(layout);
		} else if ("FluidTableLayout".equals(tagName)) {
			MetaFluidTableLayout layout = new MetaFluidTableLayout();
			layout.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			retValue = layout;
			add(layout);
		} else if ("LinearLayout".equals(tagName)) {
			MetaLinearLayout layout = new MetaLinearLayout();
			layout.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			retValue = layout;
			add(layout);
		} else {
			// Tags that are not layouts go to MetaTableRow's own handling.
			retValue = super.createChildMetaObject(metaEnv, doc, node, tagName, flag, runType);
		}
		return retValue;
	}

	@Override
	public MetaTableRowLayout clone() {
		MetaTableRowLayout metaTableRowLayout = (MetaTableRowLayout) super.clone();
		// Each layout is cloned and added to the copy under its key, so the copy holds its own
		// layout objects.
		for (MetaComponentLayout<?> metaComponentLayout : this) {
			metaTableRowLayout.add((MetaComponentLayout<?>) metaComponentLayout.clone());
		}
		return metaTableRowLayout;
	}

	@Override
	public MetaTableRowLayout newInstance() {
		return new MetaTableRowLayout();
	}

	@Override
	public AbstractMetaObject getProperties() {
		// This row exposes no properties object; callers get null.
		return null;
	}

	public void add(MetaComponentLayout<?> element) {
		// The layout's key is the map key, so a second layout with the same key is stored under
		// the same entry.
		this.elementMap.put(element.getKey(), element);
	}

	public int size() {
		return this.elementMap.size();
	}

	public void remove(String key) {
		this.elementMap.remove(key);
	}

	public void clear() {
		this.elementMap.clear();
	}

	public MetaComponentLayout<?> get(String key) {
		return this.elementMap.get(key);
	}

	@NonNull
	@Override
	public Iterator<MetaComponentLayout<?>> iterator() {
		return this.elementMap.values().iterator();
	}

	public boolean containsKey(String key) {
		return this.elementMap.containsKey(key);
	}

	@Override
	public void traversalCollectionObjects(IMetaEnv metaEnv, Object doc, Object node, Object flag, int runType)
			throws MetaException {
		for (MetaComponentLayout<?> metaComponent : this) {
			if (!metaComponent.isAutoGen()) {
				Object componentNode = metaEnv.prepare(metaComponent, node);
				metaComponent.traversal(metaEnv, doc, componentNode, flag, runType);
			}
		}
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The base row is post-processed first, then each layout in turn with the same flag and
		// callback.
		super.doPostProcess(flag, callback);
		for (MetaComponentLayout<?> metaComponent : this.elementMap.values()) {
			metaComponent.doPostProcess(flag, callback);
		}
	}

	/**
	 * Sets the built tree as this row's root and returns this row. The row needs at least one
	 * layout, and a Group, GroupTail or Detail row needs an entry under its own key in the
	 * matching map, which is removed from that map.
	 */
	MetaTableRow createTableRow(MetaView view, StringHashMap<MetaComponent> childComponents,
			StringHashMap<MetaComponent> detailRows, StringHashMap<MetaComponent> groupRows) throws MetaException {
		setRoot(createTableRowRoot(view, childComponents, detailRows, groupRows));
		return this;
	}

	private MetaComponent createTableRowRoot(MetaView view, StringHashMap<MetaComponent> childComponents,
			StringHashMap<MetaComponent> detailRows, StringHashMap<MetaComponent> groupRows) throws MetaException {
		// Only the first layout is used here, and only for its key; all layouts are attached
		// further down.
		Iterator<MetaComponentLayout<?>> iterator = this.elementMap.values().iterator();
		MetaComponentLayout<?> rootLayout = null;
		if (iterator.hasNext()) {
			rootLayout = iterator.next();
		}

		if (rootLayout == null) {
			// A row with no layouts cannot name a root, so building it fails.
			throw new MetaException(MetaException.TABLE_VIEW_LAYOUT_ROW_NO_LAYOUT, new ErrorInfo(R.string.TableViewLayoutRowNoLayout, this.key));
		}

		String rootLayoutKey = rootLayout.getKey();

		MetaGeneralPanel root = new MetaGeneralPanel();
		root.setKey(rootLayoutKey);

		// Row types Group and GroupTail take their components from a group row, Detail from a
		// detail row
		StringHashMap<MetaComponent> children = null;
		switch (getRowType()) {
		case TableViewRowType.Group:
		case TableViewRowType.GroupTail: {
			MetaComponent comp = groupRows.get(this.key);
			if (comp == null) {
				throw new MetaException(MetaException.TABLE_VIEW_LAYOUT_GROUP_ROW_NOT_FOUND, new ErrorInfo(R.string.TableViewLayoutGroupRowNotFound, this.key));
			}
			// Removing the matched entry means a second row with the same key finds nothing and
			// throws the not-found error.
			groupRows.remove(comp.getKey());
			children = getChildComponents(comp);
		}
			break;
		case TableViewRowType.Detail: {
			MetaComponent comp = detailRows.get(this.key);
			if (comp == null) {
				throw new MetaException(MetaException.TABLE_VIEW_LAYOUT_DETAIL_ROW_NOT_FOUND, new ErrorInfo(R.string.TableViewLayoutDetailRowNotFound, this.key));
			}
			detailRows.remove(comp.getKey());
			children = getChildComponents(comp);
		}
			break;
		default:
			// Other row types use the shared map as given; nothing is removed from it.
			children = childComponents;
		}

		// children can be null only when the shared map passed in was null. In that case the empty
		// root panel is returned and no component view is added.
		if (children != null) {
			MetaComponentView metaComponentView = new MetaComponentView();
			metaComponentView.setKey(rootLayoutKey);

			// The component view carries the root layout's key, the same key as the root panel.
			view.add(metaComponentView);

			for (MetaComponent child : children.values()) {
				// Each child joins the root panel. Group, Detail and GroupTail children are
				// registered as detail components; the rest are registered as ordinary form
				// components.
				root.addComponent(child);
				switch (getRowType()) {
				case TableViewRowType.Group:
				case TableViewRowType.Detail:
				case TableViewRowType.GroupTail: {
					MetaFormLoadContext.getMetaForm().addDetailComponent(child);
				}
					break;
				default:
					MetaFormLoadContext.getMetaForm().addComponent(child);
				}
			}
			// Every layout of the row is attached, not only the first one.
			for (MetaComponentLayout<?> layout : this) {
				metaComponentView.add(layout);
			}
		}
		return root;
	}

	/**
	 * Flattens comp into a key-to-component map: a recycler view gives its columns' components; a
	 * table row gives the leaves of its root; a grid row gives its cells' roots; a grid gives its
	 * detail row's cell roots. Each component taken is removed from the form's detail components.
	 * Any other type gives an empty map, and a later duplicate key replaces an earlier entry.
	 */
	private StringHashMap<MetaComponent> getChildComponents(MetaComponent comp) {
		StringHashMap<MetaComponent> componentMap = new StringHashMap<>();

		if (comp instanceof MetaRecyclerView) {
			MetaListViewColumnCollection columnCollection = ((MetaRecyclerView) comp).getColumnCollection();
			if (columnCollection != null) {
				for (MetaListViewColumn column : columnCollection) {
					MetaComponent root = column.getComponent();
					componentMap.put(root.getKey(), root);
					MetaFormLoadContext.getMetaForm().removeDetailComponent(root.getKey());
				}
			}
		} else if (comp instanceof MetaTableRow) {
			addChildComponents(componentMap, ((MetaTableRow) comp).getRoot());
		} else if (comp instanceof MetaGridRow) {
			addGridRowChildComponents(componentMap, (MetaGridRow) comp);
		} else if (comp instanceof MetaGrid) {
			MetaGridRow row = ((MetaGrid) comp).getDetailMetaRow();
			if (row != null) {
				addGridRowChildComponents(componentMap, row);
			}
		}
		return componentMap;
	}

	private void addChildComponents(StringHashMap<MetaComponent> componentMap, MetaComponent comp) {
		MetaFormLoadContext.getMetaForm().removeDetailComponent(comp.getKey());
		// Panels are walked but never stored. For panel P holding A and panel Q with B, the map
		// gets A and B, while P, A, Q and B are all removed from the detail components.
		if (comp instanceof MetaPanel) {
			int size = comp.getComponentCount();
			for (int i = 0; i < size; i++) {
				addChildComponents(componentMap, comp.getComponent(i));
			}
		} else {
			componentMap.put(comp.getKey(), comp);
		}
	}

	private void addGridRowChildComponents(StringHashMap<MetaComponent> componentMap, MetaGridRow gridRow) {
		// Each cell is removed from the form's grid cells, and its root is moved into the map and
		// removed from the detail components.
		for (MetaGridCell metaGridCell : gridRow) {
			MetaComponent root = metaGridCell.getRoot();
			componentMap.put(root.getKey(), root);
			MetaFormLoadContext.getMetaForm().removeGridCell(metaGridCell.getKey());
			MetaFormLoadContext.getMetaForm().removeDetailComponent(root.getKey());
		}
	}
}
