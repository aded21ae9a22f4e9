/*
 * Carries one source value of a data map. It records what the value is (type and definition), when
 * it applies (condition), how it is written (opSign, negtive) and where it goes (targetTableKey,
 * targetFieldKey, refFieldKey), along with edgeType and an editable flag. It has no key of its
 * own, and MetaSourceTable creates it and adds it to a table. clone copies each of its ten fields
 * one by one.
 */
package com.vellelia.yeslibrary.meta.datamap.source;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A source value of the map: a field, formula or constant (FieldType) and the target field it goes to, with how it is written (assign or add delta).
 */
public class MetaSourceField extends AbstractMetaObject {
	public static final String TAG_NAME = "SourceField";

	private int type = 0;
	private String definition = "";
	/**
	 * Starts at 1, and edgeType at 0; this class stores these numbers as given and checks no
	 * range.
	 */
	private int opSign = 1;
	private int edgeType = 0;
	private String condition = "";
	/**
	 * True by default, so a field is editable unless the definition says otherwise.
	 */
	private boolean editable = true;
	private String targetTableKey = "";
	private String targetFieldKey = "";
	private String refFieldKey = "";
	private boolean negtive = false;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public int getOpSign() {
		return opSign;
	}

	public void setOpSign(int opSign) {
		this.opSign = opSign;
	}

	public int getEdgeType() {
		return edgeType;
	}

	public void setEdgeType(int edgeType) {
		this.edgeType = edgeType;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getTargetTableKey() {
		return targetTableKey;
	}

	public void setTargetTableKey(String targetTableKey) {
		this.targetTableKey = targetTableKey;
	}

	public String getTargetFieldKey() {
		return targetFieldKey;
	}

	public void setTargetFieldKey(String targetFieldKey) {
		this.targetFieldKey = targetFieldKey;
	}

	public String getRefFieldKey() {
		return refFieldKey;
	}

	public void setRefFieldKey(String refFieldKey) {
		this.refFieldKey = refFieldKey;
	}

	public boolean isNegtive() {
		return negtive;
	}

	public void setNegtive(boolean negtive) {
		this.negtive = negtive;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaSourceField newInstance() {
		return new MetaSourceField();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Returns null for every tag, so a SourceField node has no child objects.
		return null;
	}

	@Override
	public MetaSourceField clone() {
		// The copy is built from newInstance() and each setter, so a field added to this class
		// keeps its default in the copy unless a line is added here.
		MetaSourceField newObject = newInstance();
		newObject.setType(type);
		newObject.setDefinition(definition);
		newObject.setOpSign(opSign);
		newObject.setEdgeType(edgeType);
		newObject.setCondition(condition);
		newObject.setEditable(editable);
		newObject.setTargetTableKey(targetTableKey);
		newObject.setTargetFieldKey(targetFieldKey);
		newObject.setRefFieldKey(refFieldKey);
		newObject.setNegtive(negtive);
		return newObject;
	}
}
