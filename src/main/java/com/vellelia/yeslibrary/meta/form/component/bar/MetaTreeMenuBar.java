/*
 * Describes a tree menu bar. It holds settings (type, data source, tag, a default-selection flag
 * and one of three menu layout codes) plus an optional TreeMenuItemCollection child. Parsing
 * recognises only that one child tag. clone copies every setting and gives the copy its own clone
 * of the collection.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaTreeMenuBar extends MetaComponent {
	
	public final static String TAG_NAME = "TreeMenuBar";
	
	// 类型
	private int type = -1;
	
	// 数据源
	private String source = "";
	
	// 表格分类
	private String tag = "";
	
	// 默认选择第一个菜单项
	private boolean isDefault = false;
	
	// Menu类型
	public final static int TREEMENU_TYPE_TREEMENU = 1;
	public final static int TREEMENU_TYPE_LISTTREEMENU = 2;
	public final static int TREEMENU_TYPE_ACCORDIONMENU = 3;
	/**
	 * Starts as the tree-menu code 1; setMenuType stores any int as given, without comparing it to
	 * the codes 1 to 3.
	 */
	private int menuType = TREEMENU_TYPE_TREEMENU;
	
	/**
	 * Null until a TreeMenuItemCollection tag is parsed or setItemCollection assigns one.
	 */
	private MetaTreeMenuItemCollection itemCollection = null;
	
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
		return ControlType.TREEMENUBAR;
	}

	/**
	 * Adds nothing to the list, so the item collection is not reported through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject metaObject = null;

		// Tags are not passed to the base class here, so every tag other than
		// TreeMenuItemCollection yields null; a repeated collection tag replaces the earlier
		// collection.
		if ("TreeMenuItemCollection".equals(tagName)) {
			this.itemCollection = new MetaTreeMenuItemCollection();
			metaObject = this.itemCollection;
		}
		return metaObject;
	}

	public int getMenuType() {
		return menuType;
	}

	public void setMenuType(int menuType) {
		this.menuType = menuType;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return this.source;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return this.tag;
	}

	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean getIsDefault() {
		return this.isDefault;
	}

	public void setItemCollection(MetaTreeMenuItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}

	public MetaTreeMenuItemCollection getItemCollection() {
		return this.itemCollection;
	}
	
	@Override
	public MetaTreeMenuBar clone() {
		// Each field is set explicitly on the copy; a null item collection stays null, otherwise
		// the copy gets a clone.
		MetaTreeMenuBar newObject = (MetaTreeMenuBar) super.clone();
		newObject.setType(this.type);
		newObject.setSource(this.source);
		newObject.setTag(this.tag);
		newObject.setIsDefault(this.isDefault);
		newObject.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());
		newObject.setMenuType(this.menuType);
		return newObject;
	}

	@Override
	public MetaTreeMenuBar newInstance() {
		return new MetaTreeMenuBar();
	}
	

}
