/*
 * Holds a relation participator: a collection of relation nodes and a source script, each null
 * until parsed, set or read from JSON. On parsing, NodeCollection and RelationSource tags create
 * the matching child, store it in its field and preprocess it. getChildMetaObjects lists whichever
 * of the two exist, nodes first. clone copies both children by cloning them. The JSON form nests
 * them under node-collection and relation-source, writing each only when present.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Participators found by following a relation graph of data objects from the source formula.
 */
public class MetaRelation extends Participator {
	public static final String TAG_NAME = "Relation";

	private MetaRelationNodeCollection nodeCollection = null;
	private MetaBaseScript relationSource = null;

	public MetaRelationNodeCollection getNodeCollection() {
		return nodeCollection;
	}

	public void setNodeCollection(MetaRelationNodeCollection nodeCollection) {
		this.nodeCollection = nodeCollection;
	}

	public MetaBaseScript getRelationSource() {
		return relationSource;
	}

	public void setRelationSource(MetaBaseScript relationSource) {
		this.relationSource = relationSource;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaRelation newInstance() {
		return new MetaRelation();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		if (nodeCollection != null) {
			list.add(nodeCollection);
		}
		if (relationSource != null) {
			list.add(relationSource);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Tag matches ignore case. A repeated tag replaces the child made earlier.
		if (tagName.equalsIgnoreCase("NodeCollection")) {
			nodeCollection = new MetaRelationNodeCollection();
			child = nodeCollection;
		} else if (tagName.equalsIgnoreCase("RelationSource")) {
			// The script gets the name RelationSource, the same name fromJSON passes, so a parsed
			// source and a JSON-read source are built alike.
			relationSource = new MetaBaseScript("RelationSource");
			child = relationSource;
		}
		// Any other tag leaves child null, so nothing is preprocessed and null is returned.
		if (child != null) {
			child.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return child;
	}

	@Override
	public MetaRelation clone() {
		MetaRelation newObject = newInstance();
		// Each child is cloned rather than shared, and a missing child stays null in the copy.
		newObject.setNodeCollection(nodeCollection == null ? null : nodeCollection.clone());
		newObject.setRelationSource(relationSource == null ? null : relationSource.clone());
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		if (nodeCollection != null) {
			json.put("node-collection", nodeCollection.toJSON());
		}
		if (relationSource != null) {
			json.put("relation-source", relationSource.toJSON());
		}
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		JSONObject nodeCollectionJSON = json.optJSONObject("node-collection");
		// Absent keys leave the fields as they were; on a new object they stay null.
		if (nodeCollectionJSON != null) {
			nodeCollection = new MetaRelationNodeCollection();
			nodeCollection.fromJSON(nodeCollectionJSON);
		}
		JSONObject relationSourceJSON = json.optJSONObject("relation-source");
		if (relationSourceJSON != null) {
			relationSource = new MetaBaseScript("RelationSource");
			relationSource.fromJSON(relationSourceJSON);
		}
	}
}
