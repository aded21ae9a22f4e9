/*
 * Represents one group node in the grid row tree: an ordered list of rows and nested groups, plus
 * a key, a parent link, a row span and a few flags set from outside. addObject, add and setObject
 * do not set a child's parentGroup, so callers link parents themselves. clone is the one method
 * here that does this, for the nested groups it copies. getAll collects matching objects from the
 * whole subtree. toJSON writes the key, the leaf flag and the children as nested JSON.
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
 * A group node (type Group) whose children are rows and nested groups. topRow and bottomRow stay -1
 * until set. leaf is set by MetaGridRowArea.extract.
 */
public class MetaGridRowGroup extends AbstractMetaObject implements IMetaGridRowObject {
	private String groupKey = null;
	private ArrayList<IMetaGridRowObject> objectArray = null;
	/**
	 * Null for a top-level group, and for a fresh clone until a caller sets it.
	 */
	private MetaGridRowGroup parentGroup = null;
	/**
	 * A plain flag for callers; nothing in this class changes it apart from setProcessed.
	 */
	private boolean processed = false;
	/**
	 * -1 means unset. With both bounds at -1, isInRange is true only for row -1.
	 */
	private int topRow = -1;
	private int bottomRow = -1;
	private MetaGridCell groupCell = null;
	private boolean leaf = false;
	
	public MetaGridRowGroup(String groupKey) {
		this.groupKey = groupKey;
		this.objectArray = new ArrayList<IMetaGridRowObject>();
	}
	
	public void setParentGroup(MetaGridRowGroup parentGroup) {
		this.parentGroup = parentGroup;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> nodeList) {
	}
	
	public static final String TAG_NAME = "RowGroup";
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object objXmlDoc, Object objXmlNode, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}
	
	@Override
	public int getObjectType() {
		// 1 = group
		return IMetaGridRowObject.Group;
	}
	
	public String getGroupKey() {
		return groupKey;
	}
	
	public void setGroupKey(String key) {
		this.groupKey = key;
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
	
	public void add(int index, IMetaGridRowObject row) {
		objectArray.add(index, row);
	}
	
	public void setObject(int index, IMetaGridRowObject row) {
		objectArray.set(index, row);
	}
	
	public Iterator<IMetaGridRowObject> iterator() {
		return objectArray.iterator();
	}
	
	public MetaGridRowGroup getParentGroup() {
		return this.parentGroup;
	}
	
	public boolean isProcessed() {
		return processed;
	}
	
	public void setProcessed(boolean processed) {
		this.processed = processed;
	}
	
	public void setTopRow(int topRow) {
		this.topRow = topRow;
	}
	
	public int getTopRow() {
		return topRow;
	}
	
	public void setBottomRow(int bottomRow) {
		this.bottomRow = bottomRow;
	}
	
	public int getBottomRow() {
		return this.bottomRow;
	}
	
	/**
	 * Both bounds are inclusive: with topRow 3 and bottomRow 5, rows 3, 4 and 5 are in range and
	 * row 6 is not.
	 */
	public boolean isInRange(int row) {
		return row >= this.topRow && row <= this.bottomRow;
	}
	
	public void setGroupCell(MetaGridCell groupCell) {
		this.groupCell = groupCell;
	}
	
	public MetaGridCell getGroupCell() {
		return this.groupCell;
	}
	
	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}
	
	public boolean isLeaf() {
		return this.leaf;
	}
	
	@Override
	public void printDebugInfo(int level) {
		LogUtils.println("group\t" + level + "");
		Iterator<IMetaGridRowObject> it = objectArray.iterator();
		IMetaGridRowObject rowObject = null;
		while (it.hasNext()) {
			rowObject = it.next();
			rowObject.printDebugInfo(level + 1);
		}
	}
	
	/**
	 * The copy gets the group key from newInstance and deep copies of the children. processed,
	 * topRow, bottomRow, groupCell, leaf and the copy's own parent link are not copied and start
	 * at their defaults. Children of any other type are dropped.
	 */
	public MetaGridRowGroup clone() {
		MetaGridRowGroup rowGroup = this.newInstance();
		Iterator<IMetaGridRowObject> it = objectArray.iterator();
		IMetaGridRowObject obj = null;
		MetaGridRow metaRow = null;
		MetaGridRowGroup group = null;
		while (it.hasNext()) {
			obj = it.next();
			if (obj.getObjectType() == IMetaGridRowObject.Row) {
				metaRow = (MetaGridRow)obj;
				rowGroup.addObject(metaRow.clone());
			} else if (obj.getObjectType() == IMetaGridRowObject.Group) {
				// Nested groups are copied too, and the copy's parent link points to this copy.
				group = ((MetaGridRowGroup)obj).clone();
				group.setParentGroup(rowGroup);
				rowGroup.addObject(group);
			}
		}
		return rowGroup;
	}
	
	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		// Only the key, leaf flag and children are written. The row span, group cell, parent and
		// processed flag are left out, and children of other types are skipped.
		JSONObject object = new JSONObject();
		object.put("groupKey", this.groupKey);
		object.put("leaf", this.leaf);
		
		JSONArray array = new JSONArray();
		MetaGridRow metaRow = null;
		MetaGridRowGroup group = null;
		for (IMetaGridRowObject row : objectArray) {
			if (row.getObjectType() == IMetaGridRowObject.Row) {
				metaRow = (MetaGridRow)row;
				array.put(metaRow.toJSON());
			} else if (row.getObjectType() == IMetaGridRowObject.Group) {
				group = (MetaGridRowGroup)row;
				array.put(group.toJSON());
			}
		}
		
		object.put("objectArray", array);
		return object;
	}
	
	@Override
	public MetaGridRowGroup newInstance() {
		return new MetaGridRowGroup(this.groupKey);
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
}
