package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.path.line.MetaRelationItem;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A node of a relation path: a data object, the relation it is reached by, and the lines (relation items) leading on from it.
 * MetaRelationNodeB is the same node holding relation sets instead.
 */
public class MetaRelationNode extends KeyPairMetaObject {
	public static final String TAG_NAME = "Node";

	private String caption = "";
	private String dataobjectkey = "";
	private String relationkey = "";
	private Integer id = -1;
	private int x = -1;
	private int y = -1;

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDataobjectkey() {
		return dataobjectkey;
	}

	public void setDataobjectkey(String dataobjectkey) {
		this.dataobjectkey = dataobjectkey;
	}

	public String getRelationkey() {
		return relationkey;
	}

	public void setRelationkey(String relationkey) {
		this.relationkey = relationkey;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaRelationNode newInstance() {
		return new MetaRelationNode();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		list.addAll(items);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject item = newItem(tagName);
		if (item != null) {
			items.add(item);
		}
		return item;
	}

	/** The child for the tag, or null when this node holds no such child. */
	protected AbstractMetaObject newItem(String tagName) {
		return MetaRelationItem.TAG_NAME.equals(tagName) ? new MetaRelationItem() : null;
	}

	@Override
	public MetaRelationNode clone() {
		MetaRelationNode newObject = newInstance();
		newObject.setCaption(caption);
		newObject.setDataobjectkey(dataobjectkey);
		newObject.setRelationkey(relationkey);
		newObject.setId(id);
		newObject.setX(x);
		newObject.setY(y);
		for (AbstractMetaObject item : items) {
			newObject.items.add(item.clone());
		}
		return newObject;
	}

	private final ArrayList<AbstractMetaObject> items = new ArrayList<AbstractMetaObject>();

	/**
	 * Read before it is added to its collection, which keys it by the key read here.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}

	/**
	 * The key is the node ID as text.
	 */
	@Override
	public String getKey() {
		return String.valueOf(id);
	}
}
