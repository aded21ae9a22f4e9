/*
 * Holds one grid column's definition as read from metadata: key, captions, width, sort, visibility
 * and enable expressions, tree and column types, plus two optional children, a column-expand
 * definition and a nested collection of sub-columns. While loading, createChildMetaObject builds
 * those children from their tag names and preprocesses them. setVisible and setEnable derive the
 * macro flags from a leading '#'. clone copies the settings through the setters and deep-copies
 * the children, nested columns included.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;

public class MetaGridColumn extends AbstractMetaObject implements IMetaGridColumnObject {
	
	private String key;
	private String caption;
	private String formulaCaption;
	private DefSize width;
	private boolean sortable;
	private String visible;
	private String enable;
	private int columnType;
	private int treeType;
	private boolean expand;
	private MetaGridColumnCollection nestColumnCollection;
	private MetaColumnExpand metaColumnExpand;
	private String enableDependency;
    private String visibleDependency;
    private boolean autoCaption;
    private boolean macroVisible;
    private boolean macroEnable;
    
    public MetaGridColumn(){
    	this.key = "";
    	this.caption = "";
    	this.formulaCaption = "";
    	this.width = null;
    	this.sortable = false;
    	this.visible = "";
    	this.enable = "";
    	this.columnType = 0;
    	this.treeType = -1;
    	this.expand = false;
    	this.nestColumnCollection = null;
    	this.metaColumnExpand = null;
    	this.enableDependency = "";
    	this.visibleDependency = "";
    	this.autoCaption = false;
    	this.macroVisible = false;
    	this.macroEnable = false;
    	this.refColumn=null;
    }
    
    public MetaColumnExpand getColumnExpand() {
		return this.metaColumnExpand;
	}
	
	public void setMetaColumnExpand(MetaColumnExpand metaColumnExpand) {
		this.metaColumnExpand = metaColumnExpand;
	}
    
	public String getEnableDependency() {
		return this.enableDependency;
	}
	public void setEnableDependency(String enableDependency) {
		this.enableDependency = enableDependency;
	}
	
	public String getVisibleDependency(){
		return this.visibleDependency;
	}
	public void setVisibleDependency(String visibleDependency) {
		this.visibleDependency = visibleDependency;
	}
	
	public boolean isAutoCaption() {
		return this.autoCaption;
	}
	
	public void setAutoCaption(boolean autoCaption) {
		this.autoCaption = autoCaption;
	}

	public int getTreeType() {
		return this.treeType;
	}

	public void setTreeType(int treeType) {
		this.treeType = treeType;
	}
	
	public boolean isExpand() {
		return this.expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}
	
	public MetaGridColumnCollection getColumnCollection() {
		return this.nestColumnCollection;
	}
	
	public void setColumnCollection(MetaGridColumnCollection nestColumnCollection) {
		this.nestColumnCollection = nestColumnCollection;
	}

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * True once an expand definition exists, whether set through setMetaColumnExpand or created
	 * from a ColumnExpand child tag while loading.
	 */
	public boolean isColumnExpand(){
		return this.metaColumnExpand != null;
	}
	
	private MetaGridColumn refColumn;
	
	public MetaGridColumn getRefColumn(){
		return this.refColumn;
	}
	
	public void setRefColumn(MetaGridColumn refColumn){
		this.refColumn=refColumn;
	}
	
	/**
	 * Adds the expand definition first and then the nested collection; either entry is null when
	 * that child was never set.
	 */
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		metaObjects.add(this.metaColumnExpand);
		metaObjects.add(this.nestColumnCollection);
	}

	public static final String TAG_NAME = "GridColumn";
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * For a ColumnExpand or GridColumnCollection tag, creates the child, stores it in its field
	 * (replacing any earlier one), preprocesses it with the same context, document, node, flag and
	 * run type, then returns it. Any other tag returns null and stores nothing.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj = null;
		if (tagName.equals("ColumnExpand")){
			this.metaColumnExpand = new MetaColumnExpand();
			metaObj = this.metaColumnExpand;
		}
		else if (tagName.equals(MetaGridColumnCollection.TAG_NAME)){
			this.nestColumnCollection = new MetaGridColumnCollection();
			metaObj = this.nestColumnCollection;
		}
		if(metaObj!=null){
			metaObj.preProcessMetaObject(context, doc, node, flag, runType);
		}
		return metaObj;
	}
	
	public DefSize getWidth() {
		return this.width;
	}
	
	public void setWidth(DefSize width) {
		this.width = width;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	public boolean getSortable() {
		return this.sortable;
	}

	public boolean isMacroVisible() {
		return this.macroVisible;
		
	}
	
	/**
	 * A string starting with '#' counts as a macro: "#Expr" sets macroVisible true, while null, ""
	 * or "Expr" set it false. Assigning through this setter keeps the flag in step with the
	 * string.
	 */
	public void setVisible(String visible) {
		this.visible = visible;
		if ((visible != null) && (visible.isEmpty() == false) && (visible.charAt(0) == '#')){
			this.macroVisible = true;
		}
		else {
			this.macroVisible = false;
		}
	}
	
	public String getVisible() {
		return this.visible;
	}

	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}
	
	public int getColumnType() {
		return this.columnType;
	}
	
	@Override
	public void printDebugInfo(int indent) {
		LogUtils.println("column" + '\t' + indent);
	}

	@Override
	public int getObjectType() {
		return IMetaGridColumnObject.Column;
	}

	@Override
	public void getAll(int objectType, ArrayList<IMetaGridColumnObject> list) {
	}
	
	public boolean isMacroEnable() {
		return this.macroEnable;
	}
	
	public String getEnable() {
		return this.enable;
	}
	
	/**
	 * Same rule as setVisible: only a non-empty value whose first character is '#' sets
	 * macroEnable.
	 */
	public void setEnable(String enable) {
		this.enable = enable;
		if ((enable != null) && (enable.isEmpty() == false) && (enable.charAt(0) == '#')){
			this.macroEnable = true;
		}
		else {
			this.macroEnable = false;
		}
	}
	
	
	/**
	 * Builds the copy through setters, so the macro flags are recomputed from the copied strings
	 * rather than copied. The width object is passed as is, so both columns hold the same DefSize
	 * instance. The expand definition is cloned when present.
	 */
	@Override
    public MetaGridColumn clone() {
    	MetaGridColumn newObject = new MetaGridColumn();
    	newObject.setKey(this.key);
    	newObject.setCaption(this.caption);
    	newObject.setWidth(this.width);
    	newObject.setSortable(this.sortable);
    	newObject.setVisible(this.visible);
    	newObject.setEnable(this.enable);
    	newObject.setTreeType(this.treeType);
    	newObject.setColumnType(this.columnType);
    	newObject.setMetaColumnExpand(this.metaColumnExpand == null ? null : this.metaColumnExpand.clone());
		newObject.setEnableDependency(this.enableDependency);
		newObject.setVisibleDependency(this.visibleDependency);
		newObject.setFormulaCaption(this.formulaCaption);
		newObject.setExpand(this.expand);
		newObject.setAutoCaption(this.autoCaption);
		// The new collection is attached only when this column has nested columns; otherwise the
		// copy keeps the null it got from the constructor. Each nested column is cloned with this
		// same method, so a header tree of any depth is copied level by level.
		MetaGridColumnCollection newColumnCollection = new MetaGridColumnCollection();
		if (this.nestColumnCollection != null) {
			int length = this.nestColumnCollection.size();
			for (int i = 0; i < length; i++) {
				MetaGridColumn column = nestColumnCollection.get(i);
				MetaGridColumn obj = column.clone();
				newColumnCollection.add(obj);
			}
			newObject.setColumnCollection(newColumnCollection);
		}
		
		return newObject;
    }
	
	@Override
	public MetaGridColumn newInstance() {
		return new MetaGridColumn();
	}

	public String getFormulaCaption() {
		return formulaCaption;
	}

	public void setFormulaCaption(String formulaCaption) {
		this.formulaCaption = formulaCaption;
	}

}
