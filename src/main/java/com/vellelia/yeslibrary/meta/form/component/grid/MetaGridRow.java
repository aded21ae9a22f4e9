/*
 * One row of a grid definition: layout and colour settings, group head and tail flags, a link
 * between source and target field lists, optional UI check rules, and the row's cells. Cells are
 * held twice, in cellArray for order and index access and in cellMap for lookup by key.
 * addGridCell and clear keep the two in step. While loading, createChildMetaObject preprocesses
 * and adds each GridCell and creates the check-rule collection. clone deep-copies the cells and
 * check rules and reapplies every other setting through its setter.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MetaGridRow extends MetaComponent implements IMetaGridRowObject,Iterable<MetaGridCell> {
	
	private int rowType;
	private int rowHeight;
	private String tableKey;
	private String groupKey;
	private int defaultLayer;
	private MetaUICheckRuleCollection checkRuleCollection;
	
	private int linkType;
	private String source;
	/**
	 * Filled by splitting source in setSource. setSourceFields can put any list here, and that
	 * list then differs from source until setSource runs again.
	 */
	private List<String> sourceFields;
	private String target;
	private List<String> targetFields;

	/**
	 * 是否分组头行
	 */
	private boolean isGroupHead;
	/**
	 * 是否分组尾行
	 */
	private boolean isGroupTail;
	
	private String backColor;
    private String formulaColor;
    
    //将指定列的元素进行分组
    private String groupColumnKeys;
    
    private String separatorStyle;
    private String separatorColor;
    private DefSize separatorOffset;
    
    private String topMargin;
    private boolean isShowFirstMargin;
    
    //选中行、高亮显示行的颜色
    private String selectColor;
    private String highlightColor;
	
	/**
	 * Maps a cell's key, as read when the cell was added, to the cell.
	 */
	private StringHashMap<MetaGridCell> cellMap;
	private ArrayList<MetaGridCell> cellArray;
	
	public MetaGridRow(){
		this.rowType = RowType.Detail;
		this.rowHeight = 0;
		this.tableKey = "";
		this.groupKey = "";
		this.defaultLayer = -1;
		this.checkRuleCollection = null;
		this.linkType = 1;
		this.source = "";
		this.sourceFields = new ArrayList<String>();
		this.target = "";
		this.targetFields = new ArrayList<String>();
		this.isGroupHead = false;
		this.isGroupTail = false;
		this.backColor = "";
		this.formulaColor = "";
		this.groupColumnKeys = "";
		this.separatorStyle = "";
		this.separatorColor = "";
		this.separatorOffset = null;
		this.topMargin = "";
		this.isShowFirstMargin = false;
		this.selectColor = "";
		this.highlightColor = "";
		this.cellMap = new StringHashMap<MetaGridCell>();
		this.cellArray = new ArrayList<MetaGridCell>();
	}

	public void setDefaultLayer(int layer) {
		this.defaultLayer = layer;
	}
	
	public int getDefaultLayer() {
		return this.defaultLayer;
	}

	public String getGroupKey() {
		return this.groupKey;
	}
	
	public void setGroupKey(String key) {
		this.groupKey = key;
	}
	
	@Override
	public String getBackColor() {
		return this.backColor;
	}
	
	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}
	
	public String getFormulaColor() {
		return this.formulaColor;
	}
	
	public void setFormulaColor(String formulaColor) {
		this.formulaColor = formulaColor;
	}
	
	/**
	 * The cell list is added as one object, not cell by cell; the check rules are added only when
	 * present.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		super.getChildMetaObjects(metaObjects);
		if (this.cellArray != null) {
			metaObjects.add(this.cellArray);
		}
		if (this.checkRuleCollection != null) {
			metaObjects.add(checkRuleCollection);
		}
	}

	public static final String TAG_NAME = "GridRow";
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		// The cell is preprocessed before it is added, so the map key is read after preprocessing.
		// A later change to the key does not move the map entry.
		if ("GridCell".equals(tagName)) {
			MetaGridCell metaGridCell = new MetaGridCell();
			metaGridCell.preProcessMetaObject(context, doc, node, flag, runType);
			this.addGridCell(metaGridCell);
			metaObject = metaGridCell;
		} else if ("UICheckRuleCollection".equals(tagName)) {
			this.checkRuleCollection = new MetaUICheckRuleCollection();
			metaObject = this.checkRuleCollection;
		}
		return metaObject;
	}

	public void setRowType(int rowType) {
		this.rowType = rowType;
	}
	
	public int getRowType() {
		return this.rowType;
	}

	public int getLinkType() {
		return this.linkType;
	}
	
	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}
	
	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}
	
	public int getRowHeight() {
		return this.rowHeight;
	}
	
	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}
	
	@Override
	public String getTableKey() {
		return this.tableKey;
	}
	
	@Override
	public int getObjectType() {
		return IMetaGridRowObject.Row;
	}
	
	public String getSource() {
		return this.source;
	}
	/**
	 * Clears the held list and refills it by splitting on commas: "A,B" gives [A, B], "A," gives
	 * [A] because trailing empty parts are dropped, and "" gives one empty string. The list being
	 * refilled is whatever list is held, including one passed to setSourceFields.
	 */
	public void setSource(String source){
		this.source = source;
		this.sourceFields.clear();
		String [] sources = source.split(",");
		for (int i = 0;i < sources.length;i++){
			this.sourceFields.add(sources[i]);
		}
	}
	
	public String getTarget(){
		return this.target;
	}
	/**
	 * Same splitting rule as setSource, applied to targetFields.
	 */
	public void setTarget(String target){
		this.target = target;
		this.targetFields.clear();
		String [] targets = target.split(",");
		for (int i = 0;i < targets.length;i++){
			this.targetFields.add(targets[i]);
		}
	}
	
	public List<String> getSourceFields() {
		return this.sourceFields;
	}

	public List<String> getTargetFields(){
		return this.targetFields;
	}
	
	public void setSourceFields(List<String> sourceFields) {
		this.sourceFields = sourceFields;
	}

	public void setTargetFields(List<String> targetFields){
		this.targetFields = targetFields;
	}
	
	public void setCheckRuleCollection(MetaUICheckRuleCollection checkRuleCollection){
		this.checkRuleCollection = checkRuleCollection;
	}
	
	public MetaUICheckRuleCollection getCheckRuleCollection(){
		return this.checkRuleCollection;
	}
	
	public String getGroupColumnKeys() {
		return groupColumnKeys;
	}

	public void setGroupColumnKeys(String groupColumnKeys) {
		this.groupColumnKeys = groupColumnKeys;
	}	

	public String getSeparatorStyle() {
		return separatorStyle;
	}

	public void setSeparatorStyle(String separatorStyle) {
		this.separatorStyle = separatorStyle;
	}
	
	public String getSeparatorColor() {
		return separatorColor;
	}

	public void setSeparatorColor(String separatorColor) {
		this.separatorColor = separatorColor;
	}
	
	public DefSize getSeparatorOffset() {
		return separatorOffset;
	}

	public void setSeparatorOffset(DefSize separatorOffset) {
		this.separatorOffset = separatorOffset;
	}
	
	@Override
	public String getTopMargin() {
		return topMargin;
	}

	@Override
	public void setTopMargin(String topmargin) {
		this.topMargin = topmargin;
	}
	
	public void setSelectColor(String selectColor) {
		this.selectColor = selectColor;
	}
	
	public String getSelectColor() {
		return selectColor;
	}
	
	public void setHighlightColor(String highlightColor) {
		this.highlightColor = highlightColor;
	}
	
	@Override
	public String getHighlightColor() {
		return highlightColor;
	}

	public void setShowFirstMargin(boolean isShowFirstMargin) {
		this.isShowFirstMargin = isShowFirstMargin;
	}
	
	public boolean isShowFirstMargin() {
		return isShowFirstMargin;
	}
	
	@Override
	public void printDebugInfo(int indent) {
		// Logs the row's cell keys in order, separated by two tabs each.
		StringBuilder builder = new StringBuilder();
		for (MetaGridCell cell : cellArray) {
			builder.append(cell.getKey());
			builder.append('\t');
			builder.append('\t');
		}
		LogUtils.println("row" + '\t' + indent + '\t' + '\t' + builder.toString());
	}

    @Override
    public MetaGridRow clone() {
        MetaGridRow newObject = (MetaGridRow)super.clone();
        // Each cell is cloned and added through addGridCell, so the copy's array and map both
        // receive the new cells.
        for (MetaGridCell cell : this.cellArray) {
        	MetaGridCell newCell = cell.clone();
        	newObject.addGridCell(newCell);
        }
        newObject.setRowType(this.rowType);
        newObject.setRowHeight(this.rowHeight);
        newObject.setTableKey(this.tableKey);
        newObject.setGroupKey(this.groupKey);
        newObject.setDefaultLayer(this.defaultLayer);
        // Check rules are deep-copied when present. separatorOffset is passed as is, so both rows
        // share that DefSize instance.
        newObject.setCheckRuleCollection(this.checkRuleCollection == null ? null : this.checkRuleCollection.clone());
        newObject.setGroupHead(this.isGroupHead);
        newObject.setGroupTail(this.isGroupTail);
        newObject.setLinkType(this.linkType);
        // Reapplying source and target re-splits them into the copy's lists, so the field lists
        // come from the strings even if they were set separately through setSourceFields or
        // setTargetFields.
        newObject.setSource(this.source);
        newObject.setTarget(this.target);
        newObject.setBackColor(this.backColor);
        newObject.setFormulaColor(this.formulaColor);
        newObject.setGroupColumnKeys(this.groupColumnKeys);
        newObject.setSeparatorStyle(this.separatorStyle);
        newObject.setSeparatorColor(this.separatorColor);
        newObject.setSeparatorOffset(this.separatorOffset);
        newObject.setTopMargin(this.topMargin);
        newObject.setShowFirstMargin(this.isShowFirstMargin);
        newObject.setSelectColor(this.selectColor);
        newObject.setHighlightColor(this.highlightColor);
        return newObject;
    }	
	
	@Override
	public MetaGridRow newInstance() {
		return new MetaGridRow();
	}

	@Override
	public void getAll(int objectType, ArrayList<IMetaGridRowObject> list) {
	}

	public void setGroupHead(boolean isGroupHead) {
		this.isGroupHead = isGroupHead;
	}
	
	public boolean isGroupHead() {
		return this.isGroupHead;
	}
	
	public void setGroupTail(boolean isGroupTail) {
		this.isGroupTail = isGroupTail;
	}
	
	public boolean isGroupTail() {
		return this.isGroupTail;
	}

    /**
     * Reports no row objects whatever the cells; cells are reached through size, get and iterator
     * instead.
     */
    @Override
    public int getObjectCount() {
        return 0;
    }

    @Override
    public IMetaGridRowObject getObject(int index) {
        return null;
    }

    
	@Override
	public int getControlType() {
		return ControlType.OTHER;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
	
	/**
	 * 添加一列
	 * 
	 * @param metaGridCell
	 */
	public void addGridCell(MetaGridCell metaGridCell) {
		// contains scans the list and compares with equals, so null cells and cells already
		// present are ignored. A different cell with the same key is still appended, and the map
		// then points to the newer one, so get(key) returns the last cell added under that key.
		if (metaGridCell != null && !cellArray.contains(metaGridCell)) {
			this.cellArray.add(metaGridCell);
			this.cellMap.put(metaGridCell.getKey(), metaGridCell);
		}
	}
	
	/**
	 * 清空列集合
	 * 
	 */
	public void clear() {
		// Both structures are emptied together so index and key lookups stay consistent.
		this.cellArray.clear();
		this.cellMap.clear();
	}
	
	
	/**
	 * 通过索引获取列对象
	 * 
	 * @param index
	 * @return
	 */
	public MetaGridCell get(int index) {
		// Uses ArrayList indexing, so an index outside 0 to size()-1 throws
		// IndexOutOfBoundsException.
		return this.cellArray.get(index);
	}

	/**
	 * 通过Key获取列对象
	 * 
	 * @param key
	 * @return
	 */
	public MetaGridCell get(String key) {
		return this.cellMap.get(key);
	}
	
	/**
	 * Returns the live list; adding to it directly skips cellMap, and get(key) will not find those
	 * cells.
	 */
	public ArrayList<MetaGridCell> getCellArray(){
		return this.cellArray;
	}

	/**
	 * 返回列集合的迭代器
	 */
	@Override
	public Iterator<MetaGridCell> iterator() {
		// Iterates the live list; removing through this iterator leaves the cell in cellMap.
		return this.cellArray.iterator();
	}
	
	public int size() {
		return this.cellArray.size();
	}
	
}
