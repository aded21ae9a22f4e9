/*
 * Describes one node in the relation graph, keyed by its integer id. It holds a caption, a data
 * object key, a relation key, an x/y position and an optional MetaLineCollection of lines. During
 * parsing, a "LineCollection" tag creates and attaches a fresh line collection, and
 * getChildMetaObjects reports that collection only when it exists. clone copies the scalar fields
 * and clones the line collection instead of sharing it.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 节点,内包含线集合
 * 
 * 
 */
public class MetaRelationNode extends KeyPairMetaObject {

	public final static String TAG_NAME = "Node";

	private MetaLineCollection lineCollection = null;

	/**
	 * -1 marks a node with no id set yet; getKey turns it into the text "-1".
	 */
	private Integer id = -1;
	private String caption = "";
	private String dataObjectKey = "";
	private String relationKey = "";
	/**
	 * Both coordinates are -1 until set, as with id.
	 */
	private int x = -1;
	private int y = -1;

	/**
	 * 获取横坐标
	 * 
	 * @return
	 */
	public int getX() {
		return x;
	}

	/**
	 * 设置横坐标
	 * 
	 * @param x
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * 获取纵坐标
	 * 
	 * @return
	 */
	public int getY() {
		return y;
	}

	/**
	 * 设置纵坐标
	 * 
	 * @param y
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * 获取caption
	 * 
	 * @return
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * 设置Caption
	 * 
	 * @param txt
	 */
	public void setCaption(String txt) {
		this.caption = txt;
	}

	/**
	 * 获取id
	 * 
	 * @return
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * 设置 id
	 * 
	 * @param value
	 */
	public void setId(Integer value) {
		this.id = value;
	}

	/**
	 * 获取dataObjectKey
	 * 
	 * @return
	 */
	public String getDataObjectKey() {
		return dataObjectKey;
	}

	/**
	 * 设置 dataObjectKey
	 * 
	 * @param value
	 */
	public void setDataObjectKey(String value) {
		this.dataObjectKey = value;
	}

	/**
	 * 获取关联
	 * 
	 * @return
	 */
	public String getRelationKey() {
		return relationKey;
	}

	/**
	 * 设置关联
	 * 
	 * @param relationKey
	 */
	public void setRelationKey(String relationKey) {
		this.relationKey = relationKey;
	}

	/**
	 * 构造函数
	 */
	public MetaRelationNode() {
		// Sets the same defaults as the field initializers, so a new node has id -1, empty
		// strings, position (-1, -1) and no line collection.
		id = -1;
		caption = "";
		dataObjectKey = "";
		relationKey = "";
		x = -1;
		y = -1;
	}

	/**
	 * 获取 线集合
	 * 
	 * @return
	 */
	public MetaLineCollection getLineCollection() {
		return lineCollection;
	}

	/**
	 * 设置线集合
	 * 
	 * @param lineCollection
	 */
	public void setLineCollection(MetaLineCollection lineCollection) {
		this.lineCollection = lineCollection;
	}

	@Override
	public String getKey() {
		// The key is the id as text, e.g. 12 gives "12", so two nodes with the same id share a
		// key.
		return id.toString();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> allNodes) {
		// The collection exists only after a "LineCollection" tag was parsed or one was set, so a
		// node without one reports no children.
		if (lineCollection != null) {
			allNodes.add(lineCollection);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object parentNode, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// Case-sensitive match; a second "LineCollection" tag replaces the earlier collection
		// instead of merging into it.
		if (MetaLineCollection.TAG_NAME.equals(tagName)) {
			this.lineCollection = new MetaLineCollection();
			resultMetaObject = this.lineCollection;
		}
		return resultMetaObject;
	}

	@Override
	public MetaRelationNode clone() {
		MetaRelationNode newObject = newInstance();

		// Calls the collection's own clone instead of copying the reference; a null collection
		// stays null.
		newObject.setLineCollection(lineCollection == null ? null : lineCollection.clone());
		newObject.setId(id);
		newObject.setCaption(caption);
		newObject.setDataObjectKey(dataObjectKey);
		newObject.setRelationKey(relationKey);
		newObject.setX(x);
		newObject.setY(y);
		return newObject;
	}

	@Override
	public MetaRelationNode newInstance() {
		return new MetaRelationNode();
	}

}
