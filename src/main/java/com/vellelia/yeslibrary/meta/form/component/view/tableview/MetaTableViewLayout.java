/*
 * Turns a layout description of a table view into real table rows by harvesting components from a
 * panel already loaded under the same key. replaceTableView drives it: initChildComponentsAndRows
 * walks that panel through the shared MetaFormLoadContext, removes visited components from the
 * form and sorts what it finds into plain components, detail rows and group rows. Each layout row
 * then builds a MetaTableRow from those maps. Finally findParent searches the form body for the
 * container holding this key and puts this object in its place. The load context must already hold
 * the form and the panel when this runs.
 */
package com.vellelia.yeslibrary.meta.form.component.view.tableview;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.MetaBlock;
import com.vellelia.yeslibrary.meta.form.MetaBody;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaPopView;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRowCollection;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRowCollection;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.form.component.view.MetaView;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormLoadContext;

import java.util.LinkedList;

public class MetaTableViewLayout extends MetaTableView {
	
	public static final String TAG_NAME = "TableViewLayout";
	
	/**
	 * Layout rows read from a TableRowLayoutCollection element; null until that element is parsed
	 * or setRows is called, and clone, doPostProcess and replaceTableView skip it while null.
	 */
	private MetaTableRowLayoutCollection rows = null;

	@Override
	public int getControlType() {
		return ControlType.OTHER;
	}

	/**
	 * Lists the inherited children first, then adds the layout rows after them.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> l) {
		super.getChildMetaObjects(l);
		addAll2(l, rows);
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaTableViewLayout newInstance() {
		return new MetaTableViewLayout();
	}

	/**
	 * The superclass gets the first chance at every tag. Only a tag it leaves unhandled (null
	 * result) and named TableRowLayoutCollection creates a layout row collection, which replaces
	 * any earlier one. Other unhandled tags still yield null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object domElement, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = super.createChildMetaObject(context, doc, domElement, tagName, flag, runType);
		if (resultMetaObject == null) {
			if ("TableRowLayoutCollection".equals(tagName)) {
				this.rows = new MetaTableRowLayoutCollection();
				resultMetaObject = this.rows;
			}
		}
		return resultMetaObject;
	}
	
	public void setRows(MetaTableRowLayoutCollection rows) {
		this.rows = rows;
	}

	/**
	 * Gives the copy its own clone of the layout rows, so the copy does not hold the original's
	 * collection object; a null collection stays null.
	 */
	@Override
	public MetaTableViewLayout clone() {
		MetaTableViewLayout newObject = (MetaTableViewLayout) super.clone();
		newObject.setRows(this.rows == null ? null : this.rows.clone());
		return newObject;
	}

	/**
	 * Post-processes the inherited parts first, then the layout rows with the same flag and
	 * callback.
	 */
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		if (this.rows != null) {
			this.rows.doPostProcess(flag, callback);
		}
	}
	
	/**
	 * The three maps are filled before any row is built because each createTableRow call receives
	 * them. The parent swap comes last, so the parent receives this object with its converted rows
	 * already in place.
	 */
	public void replaceTableView(MetaView metaView) throws MetaException {
		StringHashMap<MetaComponent> childComponents = new StringHashMap<MetaComponent>();
		StringHashMap<MetaComponent> detailRows = new StringHashMap<MetaComponent>();
		StringHashMap<MetaComponent> groupRows = new StringHashMap<MetaComponent>();
		// Throws if no panel is registered under this key. Afterwards the panel and every
		// component the walk recursed into have been removed from the form.
		this.initChildComponentsAndRows(childComponents, detailRows, groupRows);
		if (this.rows != null) {
			MetaTableRowCollection newRows = new MetaTableRowCollection();
			for (MetaTableRowLayout row : this.rows) {
				// Layout rows are converted in iteration order, so the new collection keeps their
				// sequence.
				MetaTableRow newRow = row.createTableRow(metaView, childComponents, detailRows, groupRows);
				newRows.add(newRow);
			}
			// With no layout rows this step is skipped and the existing rows stay as they are.
			this.setRows(newRows);
		}
		
		// Only four parent kinds are handled: a block or pop view takes this object as root, a
		// panel swaps out its child with the same key, a refresh control takes it as root
		// component. For any other parent, or none, nothing is replaced.
		MetaComponent parent = this.findParent();
		if (parent != null) {
			if (parent instanceof MetaBlock) {
				((MetaBlock)parent).setRoot(this);
			}
			else if (parent instanceof MetaPanel) {
				((MetaPanel)parent).replaceComponent(this.getKey(), this);
			}
			else if (parent instanceof MetaRefreshControl) {
				((MetaRefreshControl)parent).setRootComp(this);
			}
			else if (parent instanceof MetaPopView) {
				((MetaPopView)parent).setRoot(this);
			}
		}
	}

	/**
	 * Entry point of the walk. The component registered under this key must be a MetaPanel;
	 * anything else, a null result included, raises TABLE_VIEW_LAYOUT_NOT_FOUND naming the key.
	 */
	private void initChildComponentsAndRows(StringHashMap<MetaComponent> childComponents, StringHashMap<MetaComponent> detailRows, StringHashMap<MetaComponent> groupRows) throws MetaException {
		MetaComponent metaComponent = MetaFormLoadContext.getComponentByKey(this.key);
		if (!(metaComponent instanceof MetaPanel)) {
			throw new MetaException(MetaException.TABLE_VIEW_LAYOUT_NOT_FOUND, new ErrorInfo(R.string.TableViewLayoutNotFound, this.key));
		}
		this.initChildComponentsAndRows(metaComponent, childComponents, detailRows, groupRows);
	}

	/**
	 * Depth-first sort of a component tree in which every component passed in is first removed
	 * from the form. Example: a panel P holding text box T and list view L removes P, recurses
	 * into T (removed, then stored in childComponents) and stores L in detailRows without removing
	 * it.
	 */
	private void initChildComponentsAndRows(MetaComponent componentContainer, StringHashMap<MetaComponent> childComponents, StringHashMap<MetaComponent> detailRows, StringHashMap<MetaComponent> groupRows) throws MetaException {
		MetaFormLoadContext.getMetaForm().removeComponent(componentContainer.getKey());
		// Only panels are opened; any other component is treated as a leaf and stored under its
		// own key.
		if (componentContainer instanceof MetaPanel) {
			for (int i = 0; i < componentContainer.getComponentCount(); ++i) {
				MetaComponent childComponent = componentContainer.getComponent(i);
				switch (childComponent.getControlType()) {
					// Table view rows: Detail goes to detailRows, Group and GroupTail go to
					// groupRows. Any other row has its root component walked.
					case ControlType.TABLEVIEW: {
						// The table view itself is neither removed nor recorded; only its rows are
						// sorted.
						MetaTableRowCollection rows = ((MetaTableView)childComponent).getRows();
						if (rows != null) {
							for (MetaTableRow row : rows) {
								switch (row.getRowType()) {
									case TableViewRowType.Detail: {
										detailRows.put(row.getKey(), row);
										break;
									}
									case TableViewRowType.Group:
									case TableViewRowType.GroupTail: {
										groupRows.put(row.getKey(), row);
										break;
									}
									default: {
										MetaComponent rowChild = row.getRoot();
										this.initChildComponentsAndRows(rowChild, childComponents, detailRows, groupRows);
										break;
									}
								}
							}
						}
						break;
					}
					case ControlType.LISTVIEW:
					case ControlType.ROTATOR:
					case ControlType.GALLERY:
					case ControlType.TILEDLIST:
					case ControlType.WATERFALL:
					case ControlType.ROTATORLIST: {
						// These collection-style controls are stored whole as detail rows and are
						// not descended into.
						detailRows.put(childComponent.getKey(), childComponent);
						break;
					}
					case ControlType.REFRESHCONTROL: {
						// The refresh control itself is neither removed nor stored; only its root
						// component is walked.
						MetaComponent refreshComp = ((MetaRefreshControl)childComponent).getRootComp();
						this.initChildComponentsAndRows(refreshComp, childComponents, detailRows, groupRows);
						break;
					}
					// The grid itself is stored in detailRows. For grid rows only Group counts as
					// a group row, unlike table view rows, where GroupTail counts too.
					case ControlType.GRID: {
						MetaGridRowCollection rows = ((MetaGrid)childComponent).getRowCollection();
						detailRows.put(childComponent.getKey(), childComponent);
						if (rows != null) {
							for (MetaGridRow row : rows) {
								switch (row.getRowType()) {
									case RowType.Detail: {
										detailRows.put(row.getKey(), row);
										break;
									}
									case RowType.Group: {
										groupRows.put(row.getKey(), row);
										break;
									}
									default: {
										// Grid rows that are neither Detail nor Group have each
										// cell's root walked, in cell order.
										for (MetaGridCell cell : row) {
											this.initChildComponentsAndRows(cell.getRoot(), childComponents, detailRows, groupRows);
										}
										break;
									}
								}
							}
						}
						break;
					}
					// Every other child, nested panels included, recurses, so the whole tree is
					// flattened into the same three maps.
					default: {
						this.initChildComponentsAndRows(childComponent, childComponents, detailRows, groupRows);
						break;
					}
				}
			}
		}
		else {
			childComponents.put(componentContainer.getKey(), componentContainer);
		}
	}
	
	/**
	 * Searches only the top-level MetaBlock components of the form body, in body order, and
	 * returns the first container found. Returns null when the body is absent or no block holds
	 * this key.
	 */
	@Nullable
	private MetaComponent findParent() {
		MetaForm metaForm = MetaFormLoadContext.getMetaForm();
		MetaBody meta = metaForm.getMetaBody();
		if (meta != null) {
			for (MetaComponent component : meta) {
				if (component instanceof MetaBlock) {
					MetaComponent result = this.findParent(component, this.key);
					if (result != null) {
						return result;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the container whose direct child has the given key, searching depth-first; refresh
	 * controls and pop views are reached through their single root instead of by child index.
	 * Example: block B holding panel P holding layout K checks P (not K), recurses into P, finds K
	 * among P's children and returns P.
	 */
	@Nullable
	private MetaComponent findParent(MetaComponent component, String tableViewLayoutKey) {
		if (component instanceof MetaRefreshControl) {
			MetaComponent refreshRootComp = ((MetaRefreshControl)component).getRootComp();
			// Returns the refresh control itself when its root has the key; otherwise the search
			// continues inside that root.
			if (refreshRootComp.getKey().equals(tableViewLayoutKey)) {
				return component;
			}
			else {
				MetaComponent result = this.findParent(refreshRootComp, tableViewLayoutKey);
				if (result != null) {
					return result;
				}
			}
		}
		else if (component instanceof MetaPopView) {
			MetaComponent popViewRootComp = ((MetaPopView)component).getRoot();
			if (popViewRootComp.getKey().equals(tableViewLayoutKey)) {
				return component;
			}
			else {
				MetaComponent result = this.findParent(popViewRootComp, tableViewLayoutKey);
				if (result != null) {
					return result;
				}
			}
		}
		else {
			for (int i = 0; i < component.getComponentCount(); i++) {
				MetaComponent childComponent = component.getComponent(i);
				// The key match is tested before descending, so a direct child wins over a deeper
				// match inside that child.
				if (childComponent.getKey().equals(tableViewLayoutKey)) {
					return component;
				}
				MetaComponent result = this.findParent(childComponent, tableViewLayoutKey);
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}
}
