/*
 * Holds the top level of a grid's row tree as an ordered list of row and group objects, plus a
 * flat list of the groups found at any depth. Callers fill the tree through addObject or add, then
 * call extract to build the flat group list and set each group's leaf flag. getGroup reads only
 * that flat list. clone copies the tree and runs extract on the copy, and toJSON writes the tree
 * as nested JSON.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-level container of grid row objects. objectArray keeps rows (type Row) and groups (type
 * Group) in insertion order. groupArray is a flat list of every group and is filled only by
 * extract.
 */
public class MetaGridRowArea extends AbstractMetaObject implements IMetaGridRowObject {
	/**
	 * Holds direct children only; nested groups keep their own children.
	 */
	private ArrayList<IMetaGridRowObject> objectArray = null;
	/**
	 * Stays empty until extract runs, and each extract call appends to it.
	 */
	private ArrayList<MetaGridRowGroup> groupArray = null;
	
	public MetaGridRowArea() {
		this.objectArray = new ArrayList<IMetaGridRowObject>();
		this.groupArray = new ArrayList<MetaGridRowGroup>();
	}
	
	@Override
	public int getObjectType() {
		// 2 = row area
		return IMetaGridRowObject.Area;
	}

	@Override
	public void printDebugInfo(int level) {
		LogUtils.println("row area ----> " + level);
		Iterator<IMetaGridRowObject> it = objectArray.iterator();
		IMetaGridRowObject row = null;
		while (it.hasNext()) {
			row = it.next();
			row.printDebugInfo(level + 1);
		}
	}
	
	public static final String TAG_NAME = "RowArea";
	
	/**
	 * Adds nothing to nodeList, so the rows and groups held here are not reported as children.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> nodeList) {
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	/**
	 * No XML tag yields a child here; contents arrive only through addObject and add.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object objXmlDoc, Object objXmlNode, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}
	
	public void addObject(IMetaGridRowObject gridRowObject) {
		objectArray.add(gridRowObject);
	}
	
	@Override
	public int getObjectCount() {
		return objectArray.size();
	}
	
	@Override
	public IMetaGridRowObject getObject(int index) {
		return objectArray.get(index);
	}
	
	public void remove(int index) {
		objectArray.remove(index);
	}
	
	public void add(int index, IMetaGridRowObject gridRowObject) {
		objectArray.add(index, gridRowObject);
	}
	
	/**
	 * Rows and groups are cloned one by one, and an object of any other type is left out of the
	 * copy. Top-level group copies keep a null parent. extract then rebuilds the copy's flat group
	 * list and leaf flags, which a fresh instance lacks.
	 */
	public MetaGridRowArea clone() {
		MetaGridRowArea rowArea = this.newInstance();
		Iterator<IMetaGridRowObject> it = objectArray.iterator();
		IMetaGridRowObject obj = null;
		MetaGridRow metaRow = null;
		MetaGridRowGroup rowGroup = null;
		while (it.hasNext()) {
			obj = it.next();
			if (obj.getObjectType() == IMetaGridRowObject.Row) {
				metaRow = (MetaGridRow)obj;
				rowArea.addObject(metaRow.clone());
			} else if (obj.getObjectType() == IMetaGridRowObject.Group) {
				rowGroup = (MetaGridRowGroup)obj;
				rowArea.addObject(rowGroup.clone());
			}
		}
		rowArea.extract();
		return rowArea;
	}
	
	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject object = new JSONObject();
		object.put("objectType", this.getObjectType());
		
		JSONArray array = new JSONArray();
		MetaGridRow metaRow = null;
		MetaGridRowGroup rowGroup = null;
		for (IMetaGridRowObject obj : objectArray) {
			if (obj.getObjectType() == IMetaGridRowObject.Row) {
				metaRow = (MetaGridRow)obj;
				array.put(metaRow.toJSON());
			} else if (obj.getObjectType() == IMetaGridRowObject.Group) {
				rowGroup = (MetaGridRowGroup)obj;
				array.put(rowGroup.toJSON());
			}
		}
		
		object.put("objectArray", array);
		return object;
	}
	
	@Override
	public MetaGridRowArea newInstance() {
		return new MetaGridRowArea();
	}
	
	@Override
	public void getAll(int objectType, ArrayList<IMetaGridRowObject> collection) {
		Iterator<IMetaGridRowObject> it = objectArray.iterator();
		IMetaGridRowObject rowObject = null;
		while (it.hasNext()) {
			rowObject = it.next();
			if (rowObject.getObjectType() == objectType) {
				collection.add(rowObject);
			}
			rowObject.getAll(objectType, collection);
		}
	}
	
	/**
	 * Passes 1 as the type and casts every match to MetaGridRowGroup, so it relies on 1 being the
	 * Group type. Only the last group in the pre-order list is marked leaf. Example: children [G1
	 * holding [R, G2], G3] give the list [G1, G2, G3], so G3 gets leaf true and G1 and G2 get
	 * false.
	 */
	public void extract() {
		ArrayList<IMetaGridRowObject> groupArray = new ArrayList<IMetaGridRowObject>();
		getAll(1, groupArray);
		
		MetaGridRowGroup group = null;
		int groupCount = groupArray.size();
		for (int i = 0; i < groupCount; i ++) {
			group = (MetaGridRowGroup)groupArray.get(i);
			if (i == groupCount - 1) {
				group.setLeaf(true);
			} else {
				group.setLeaf(false);
			}
			this.groupArray.add(group);
		}
	}
	
	/**
	 * The index is into the flat pre-order list from extract. Before extract runs, that list is
	 * empty and any index throws IndexOutOfBoundsException.
	 */
	public MetaGridRowGroup getGroup(int index) {
		return this.groupArray.get(index);
	}
}
