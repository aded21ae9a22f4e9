/*
 * Describes one row of a table view: its row type and table key, layout, separator and color
 * settings, grouping and indicator flags, paging values, a single root component, a row-action
 * collection and event scripts. createChildMetaObject first maps the known event tag names to new
 * scripts. Any other tag goes to the parent class, and only when that returns null is the tag
 * treated as a component name and built into the row's root. doPostProcess checks the indicator
 * settings before passing post-processing down to the root.
 */
package com.vellelia.yeslibrary.meta.form.component.control.tableview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRowActionCollection;

import java.util.LinkedList;

public class MetaTableRow extends MetaComponent {
	public static final String TAG_NAME = "TableRow";
	/**
	 * Start value for promptRowCount.
	 */
	public static final int DEFAULT_PROMPT_ROW_COUNT = 2;
	// table row type
	private int rowType = TableViewRowType.Fix;
	private String tableKey = "";
	
	// row style
	private int style = 0;
	// column count
	private int columnCount = 3;

	/**
	 * At most one root component is held. Each tag that neither this class nor the parent class
	 * claims replaces it.
	 */
	private MetaComponent root = null;
	private MetaBaseScript rowClick = null;
	private MetaBaseScript rowDblClick = null;
	private MetaBaseScript focusRowChanged = null;
	private MetaRowActionCollection actionCollection;
	private String groupColumnKeys = "";

	private String separatorStyle = "";
	private String separatorColor = "";
	/**
	 * Starts as null. clone passes this same DefSize object to the copy, so both rows refer to one
	 * instance.
	 */
	private DefSize separatorOffset = null;
	private String topMargin = "";
	private boolean isShowFirstMargin = false;

	private String selectColor = "";
	private String highlightColor = "";
	private String backColor = "";
	private boolean indicator = false;
	private boolean hoverHead = false;
	private String indicatorKey = "";
	private boolean groupCollapse = false;
	private String promptImage = "";
	private int promptRowCount = DEFAULT_PROMPT_ROW_COUNT;
	private MetaBaseScript onCollapse;
	private MetaBaseScript onExpand;
	/**
	 * Paging starts at 50 rows with PageLoadType.NONE.
	 */
	private int pageRowCount = 50;
	private int pageLoadType = PageLoadType.NONE;

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The parent's children come first, then this row's in a fixed order: root, rowClick,
		// rowDblClick, actionCollection, focusRowChanged, onCollapse, onExpand.
		super.getChildMetaObjects(list);
		this.addAll(list, new AbstractMetaObject[]{this.root, this.rowClick, this.rowDblClick, this.actionCollection,
				this.focusRowChanged, this.onCollapse, this.onExpand});
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setRowClick(MetaBaseScript rowClick) {
		this.rowClick = rowClick;
	}

	public MetaBaseScript getRowClick() {
		return this.rowClick;
	}

	public MetaBaseScript getRowDblClick() {
		return this.rowDblClick;
	}

	public void setRowDblClick(MetaBaseScript rowDblClick) {
		this.rowDblClick = rowDblClick;
	}

	public MetaBaseScript getFocusRowChanged() {
		return this.focusRowChanged;
	}

	public void setFocusRowChanged(MetaBaseScript focusRowChanged) {
		this.focusRowChanged = focusRowChanged;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The parent's post-processing runs first. The root is processed only if the indicator
		// check below passes.
		super.doPostProcess(flag, callback);
		// An indicator needs an indicatorKey. TextUtils.isEmpty is true for both null and "", so
		// indicator true with indicatorKey "" throws a MetaException carrying this row's key. When
		// indicator is false, the key is never checked.
		if (this.indicator && TextUtils.isEmpty(this.indicatorKey)) {
			ErrorInfo errorInfo = new ErrorInfo(R.string.TableRowNoIndicatorKey, this.key);
			throw new MetaException(MetaException.TABLE_VIEW_ONLY_ALLOW_ONE_GROUP_ROW_HAS_INDICATOR, errorInfo);
		}
		// The root is null when no component tag was parsed for this row.
		if (this.root != null) {
			this.root.doPostProcess(flag, callback);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object parentNode,
			String tagName, Object flag, int runType) throws MetaException {

		AbstractMetaObject resultMetaObject;
		if ("RowClick".equals(tagName)) {
			this.rowClick = new MetaBaseScript("RowClick");
			resultMetaObject = this.rowClick;
		} else if ("RowDblClick".equals(tagName)) {
			this.rowDblClick = new MetaBaseScript("RowDblClick");
			resultMetaObject = this.rowDblClick;
		} else if (tagName.equalsIgnoreCase("RowActionCollection")) {
			this.actionCollection = new MetaRowActionCollection();
			resultMetaObject = this.actionCollection;
		} else if ("FocusRowChanged".equals(tagName)) {
			this.focusRowChanged = new MetaBaseScript("FocusRowChanged");
			resultMetaObject = this.focusRowChanged;
		} else if ("OnCollapse".equals(tagName)) {
			this.onCollapse = new MetaBaseScript("OnCollapse");
			resultMetaObject = this.onCollapse;
		} else if ("OnExpand".equals(tagName)) {
			this.onExpand = new MetaBaseScript("OnExpand");
			resultMetaObject = this.onExpand;
		} else {
			// The parent class gets the next chance at the tag. Only a null result turns the tag
			// into the root, so tags the parent understands never become the root.
			resultMetaObject = super.createChildMetaObject(env, document, parentNode, tagName, flag, runType);
			if (resultMetaObject == null) {
				// Any earlier root is replaced. The new component is preprocessed with the same
				// env, document, node, flag and runType before it is returned.
				this.root = MetaComponentFactory.getInstance().newComponent(tagName);
				this.root.preProcessMetaObject(env, document, parentNode, flag, runType);
				resultMetaObject = this.root;
			}
		}

		return resultMetaObject;
	}

	@Override
	public MetaTableRow clone() {
		MetaTableRow newObject = (MetaTableRow) super.clone();
		// Plain values are copied one by one below, while child objects are cloned further down.
		newObject.setRowType(this.rowType);
		newObject.setTableKey(this.tableKey);
		newObject.setGroupColumnKeys(this.groupColumnKeys);
		newObject.setStyle(this.style);
		newObject.setColumnCount(this.columnCount);
		newObject.setSeparatorStyle(this.separatorStyle);
		newObject.setSeparatorColor(this.separatorColor);
		newObject.setSeparatorOffset(this.separatorOffset);
		newObject.setTopMargin(this.topMargin);
		newObject.setShowFirstMargin(this.isShowFirstMargin);
		newObject.setSelectColor(this.selectColor);
		newObject.setHighlightColor(this.highlightColor);
		newObject.setBackColor(this.backColor);

		// The root, the scripts and the action collection are each cloned so the copy owns them,
		// and a null stays null.
		newObject.setRoot(this.root == null ? null : this.root.clone());
		newObject.setRowClick(this.rowClick == null ? null : this.rowClick.clone());
		newObject.setRowDblClick(this.rowDblClick == null ? null : this.rowDblClick.clone());
		newObject.setActionCollection(this.actionCollection == null ? null : this.actionCollection.clone());
		newObject.setFocusRowChanged(this.focusRowChanged == null ? null : this.focusRowChanged.clone());
		newObject.setIndicator(this.indicator);
		newObject.setHoverHead(this.hoverHead);
		newObject.setIndicatorKey(this.indicatorKey);
		newObject.setGroupCollapse(this.groupCollapse);
		newObject.setPromptImage(this.promptImage);
		newObject.setPromptRowCount(this.promptRowCount);
		newObject.setOnCollapse(this.onCollapse == null ? null : onCollapse.clone());
		newObject.setOnExpand(this.onExpand == null ? null : onExpand.clone());
		newObject.setPageRowCount(this.pageRowCount);
		newObject.setPageLoadType(this.pageLoadType);
		
		return newObject;
	}

	@Override
	public MetaTableRow newInstance() {
		return new MetaTableRow();
	}

	public void setRowType(int rowType) {
		this.rowType = rowType;
	}

	public int getRowType() {
		return this.rowType;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	@Override
	public String getTableKey() {
		return this.tableKey;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getStyle() {
		return this.style;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public int getColumnCount() {
		return this.columnCount;
	}

	public void setRoot(MetaComponent root) {
		this.root = root;
	}

	public MetaComponent getRoot() {
		return this.root;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	public String getGroupColumnKeys() {
		return this.groupColumnKeys;
	}

	public void setGroupColumnKeys(String groupColumnKeys) {
		this.groupColumnKeys = groupColumnKeys;
	}

	public String getSeparatorStyle() {
		return this.separatorStyle;
	}

	public void setSeparatorStyle(String separatorStyle) {
		this.separatorStyle = separatorStyle;
	}

	public String getSeparatorColor() {
		return this.separatorColor;
	}

	public void setSeparatorColor(String separatorColor) {
		this.separatorColor = separatorColor;
	}

	public DefSize getSeparatorOffset() {
		return this.separatorOffset;
	}

	public void setSeparatorOffset(DefSize separatorOffset) {
		this.separatorOffset = separatorOffset;
	}

	@Override
	public int getControlType() {
		return ControlType.OTHER;
	}

	@Override
	public String getTopMargin() {
		return this.topMargin;
	}

	@Override
	public void setTopMargin(String topMargin) {
		this.topMargin = topMargin;
	}

	public MetaRowActionCollection getActionCollection() {
		return this.actionCollection;
	}

	public void setActionCollection(MetaRowActionCollection actionCollection) {
		this.actionCollection = actionCollection;
	}

	public void setSelectColor(String selectColor) {

		this.selectColor = selectColor;
	}

	public String getSelectColor() {
		return this.selectColor;
	}

	public void setHighlightColor(String highlightColor) {

		this.highlightColor = highlightColor;
	}

	@Override
	public String getHighlightColor() {
		return this.highlightColor;
	}

	public void setShowFirstMargin(boolean isShowFirstMargin) {
		this.isShowFirstMargin = isShowFirstMargin;
	}

	public boolean isShowFirstMargin() {
		return this.isShowFirstMargin;
	}

	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}

	@Override
	public String getBackColor() {
		return this.backColor;
	}

	public boolean isIndicator() {
		return this.indicator;
	}

	public void setIndicator(boolean indicator) {
		this.indicator = indicator;
	}

	public boolean isHoverHead() {
		return this.hoverHead;
	}

	public void setHoverHead(boolean hoverHead) {
		this.hoverHead = hoverHead;
	}

	public String getIndicatorKey() {
		return this.indicatorKey;
	}

	public void setIndicatorKey(String indicatorKey) {
		this.indicatorKey = indicatorKey;
	}

	public boolean isGroupCollapse() {
		return this.groupCollapse;
	}

	public void setGroupCollapse(boolean groupCollapse) {
		this.groupCollapse = groupCollapse;
	}

	public String getPromptImage() {
		return this.promptImage;
	}

	public void setPromptImage(String promptImage) {
		this.promptImage = promptImage;
	}

	public int getPromptRowCount() {
		return this.promptRowCount;
	}

	public void setPromptRowCount(int promptRowCount) {
		this.promptRowCount = promptRowCount;
	}

	public MetaBaseScript getOnCollapse() {
		return this.onCollapse;
	}

	public void setOnCollapse(MetaBaseScript onCollapse) {
		this.onCollapse = onCollapse;
	}

	public MetaBaseScript getOnExpand() {
		return this.onExpand;
	}

	public void setOnExpand(MetaBaseScript onExpand) {
		this.onExpand = onExpand;
	}

	public int getPageRowCount() {
		return this.pageRowCount;
	}

	public void setPageRowCount(int pageRowCount) {
		this.pageRowCount = pageRowCount;
	}

	public int getPageLoadType() {
		return this.pageLoadType;
	}

	public void setPageLoadType(int pageLoadType) {
		this.pageLoadType = pageLoadType;
	}
}
