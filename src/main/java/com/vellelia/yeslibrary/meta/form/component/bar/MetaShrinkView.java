/*
 * Describes a shrinkable view: a scrollable body (root) paired with an optional collapse view,
 * collapsed and expanded toolbars, and an operation bar. createChildMetaObject fills one field for
 * each recognised child tag. Any tag that neither the base class nor those four cases handles
 * becomes the root. doPostProcess then requires the root to be a vertically scrollable control
 * before it post-processes the root and each part that is present. getChildMetaObjects and clone
 * cover the same five parts, so a new part needs handling in each of them.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationList;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;

import java.util.LinkedList;

/**
 * 收缩窗口控件
 */
public class MetaShrinkView extends MetaComponent {

	public static final String TAG_NAME = "ShrinkView";
	/**
	 * Like the toolbars and operation bar below, this stays null unless its own tag appears or a
	 * setter assigns it.
	 */
	private MetaCollapseView collapseView;
	private DefSize toolBarHeight;
	private String toolBarBackColor;
	private MetaToolBarCollapse toolBarCollapse;
	private MetaToolBarExpand toolBarExpand;
	private MetaOperationBar operationBar;
	/**
	 * Scrollable body, taken from whichever child tag is not one of the four named parts, so a
	 * later such tag replaces an earlier one; a null root fails the check in doPostProcess because
	 * instanceof is false for null.
	 */
	private MetaComponent root;

	public DefSize getToolBarHeight() {
		return toolBarHeight;
	}

	public void setToolBarHeight(DefSize toolBarHeight) {
		this.toolBarHeight = toolBarHeight;
	}

	public String getToolBarBackColor() {
		return toolBarBackColor;
	}

	public void setToolBarBackColor(String toolBarBackColor) {
		this.toolBarBackColor = toolBarBackColor;
	}

	public MetaComponent getRoot() {
		return root;
	}

	public void setRoot(MetaComponent root) {
		this.root = root;
	}

	@Nullable
	public MetaCollapseView getCollapseView() {
		return collapseView;
	}

	public void setCollapseView(@Nullable MetaCollapseView collapseView) {
		this.collapseView = collapseView;
	}

	@Nullable
	public MetaToolBarCollapse getToolBarCollapse() {
		return toolBarCollapse;
	}

	public void setToolBarCollapse(@Nullable MetaToolBarCollapse toolBarCollapse) {
		this.toolBarCollapse = toolBarCollapse;
	}

	@Nullable
	public MetaToolBarExpand getToolBarExpand() {
		return toolBarExpand;
	}

	public void setToolBarExpand(@Nullable MetaToolBarExpand toolBarExpand) {
		this.toolBarExpand = toolBarExpand;
	}

	@Nullable
	public MetaOperationBar getOperationBar() {
		return operationBar;
	}

	public void setOperationBar(@Nullable MetaOperationBar operationBar) {
		this.operationBar = operationBar;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public int getControlType() {
		return ControlType.SHRINKVIEW;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
		super.getChildMetaObjects(metaObjectList);
		
		// Parts that were never set are passed as null entries in this array.
		AbstractMetaObject[] components = new AbstractMetaObject[] { root, collapseView, toolBarCollapse, toolBarExpand,
				operationBar };
		addAll(metaObjectList, components);
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The base post-processing runs before the root check, so it has already happened when the
		// check throws.
		super.doPostProcess(flag, callback);
		// root必须是可纵向滚动的控件
		if (this.root instanceof MetaRecyclerView
				&& ((MetaRecyclerView) this.root).getOrientation() == OrientationType.Vertical) {
			// 满足要求
		} else if (this.root instanceof MetaGrid) {
			// 满足要求
		} else if (this.root instanceof MetaTableView) {
			// 满足要求
		} else if (this.root instanceof MetaRefreshControl
				&& ((MetaRefreshControl) this.root).getOrientation() == OrientationType.Vertical) {
			// 满足要求
		} else if (this.root instanceof MetaNavigationList) {
			// 满足要求
		} else if (this.root instanceof MetaPanel
				&& ((MetaPanel) this.root).getOverflowY() == 1) {
			// 满足要求
		} else {
			// Reached when root is null or matches none of the kinds above. For example, a
			// MetaRecyclerView with horizontal orientation or a MetaPanel whose getOverflowY() is
			// not 1 ends here, and the error carries this component's key.
			throw new MetaException(MetaException.SHRINK_VIEW_VERTICAL_SCROLL_COMPONENT_NOT_FOUND,
					new ErrorInfo(R.string.ShrinkViewVerticalScrollComponentNotFound,
							this.key));
		}
		// root is non-null here, since otherwise the checks above would have thrown; the optional
		// parts follow, each only when present.
		root.doPostProcess(flag, callback);
		if (null != collapseView) {
			collapseView.doPostProcess(flag, callback);
		}
		if (null != toolBarCollapse) {
			toolBarCollapse.doPostProcess(flag, callback);
		}
		if (null != toolBarExpand) {
			toolBarExpand.doPostProcess(flag, callback);
		}
		if (null != operationBar) {
			operationBar.doPostProcess(flag, callback);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// The base class gets the first chance at every tag, and the shrink-view tags are
		// considered only when it returns null.
		AbstractMetaObject ret = super.createChildMetaObject(metaEnv, doc, node, tagName, flag, runType);
		if (null == ret) {
			switch (tagName) {
			case "CollapseView":
				this.collapseView = new MetaCollapseView();
				ret = this.collapseView;
				break;
			case "ToolBarCollapse":
				this.toolBarCollapse = new MetaToolBarCollapse();
				ret = this.toolBarCollapse;
				break;
			case "ToolBarExpand":
				this.toolBarExpand = new MetaToolBarExpand();
				ret = this.toolBarExpand;
				break;
			case "OperationBar":
				this.operationBar = new MetaOperationBar();
				ret = this.operationBar;
				break;
			default:
				// The factory builds the root, and preProcessMetaObject runs on it at once with
				// the same arguments; this method makes no such call for the four named parts.
				this.root = MetaComponentFactory.getInstance().newComponent(tagName);
				this.root.preProcessMetaObject(metaEnv, doc, node, flag, runType);
				ret = this.root;
				break;
			}
		}
		return ret;
	}

	@Override
	public MetaShrinkView clone() {
		MetaShrinkView newObject = (MetaShrinkView) super.clone();
		// Height and back color are assigned by reference; each component part below is cloned,
		// and a null part stays null in the copy.
		newObject.setToolBarHeight(toolBarHeight);
		newObject.setToolBarBackColor(toolBarBackColor);
		newObject.setRoot(this.root == null ? null : this.root.clone());
		newObject.setCollapseView(this.collapseView == null ? null : this.collapseView.clone());
		newObject.setToolBarCollapse(
				this.toolBarCollapse == null ? null : this.toolBarCollapse.clone());
		newObject.setToolBarExpand(this.toolBarExpand == null ? null : this.toolBarExpand.clone());
		newObject.setOperationBar(this.operationBar == null ? null : this.operationBar.clone());
		return newObject;
	}

	@Override
	public MetaShrinkView newInstance() {
		return new MetaShrinkView();
	}
}
