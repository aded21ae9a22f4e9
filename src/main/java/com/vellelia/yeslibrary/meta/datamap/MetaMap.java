/*
 * Holds the settings of a "Map" tag and its parts: source tables, target tables, feedback, any
 * number of feedback objects, related maps, a split, a post-process script and error info.
 * createChildMetaObject builds each part from its tag, and getChildMetaObjects lists the parts
 * back in a fixed order. getDataMapParas works out the source-to-target table pairings once and
 * picks the primary one. It consults the factory only as a fallback. clone copies the settings and
 * clones each part, but leaves the pairings to be worked out again.
 */
package com.vellelia.yeslibrary.meta.datamap;

import android.text.TextUtils;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.datamap.calculate.MetaMapEdge;
import com.vellelia.yeslibrary.meta.datamap.calculate.MetaMapParas;
import com.vellelia.yeslibrary.meta.datamap.diagram.MetaFeedbackObject;
import com.vellelia.yeslibrary.meta.datamap.error.MetaDataMapErrorInfoCollection;
import com.vellelia.yeslibrary.meta.datamap.relatedatamap.MetaRelateDataMapCollection;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceField;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceTable;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceTableCollection;
import com.vellelia.yeslibrary.meta.datamap.split.MetaSplit;
import com.vellelia.yeslibrary.meta.datamap.target.MetaFeedbackCollection;
import com.vellelia.yeslibrary.meta.datamap.target.MetaTargetTable;
import com.vellelia.yeslibrary.meta.datamap.target.MetaTargetTableCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A data map (数据映射): how a document of the source data object is turned into a document of the
 * target data object. Source tables list the values to map and where each goes; target tables mark
 * the primary table; feedback writes values back to the source afterwards.
 */
public class MetaMap extends AbstractMetaObject {
	public static final String TAG_NAME = "Map";

	private String key = "";
	private String caption = "";
	private String description = "";
	private String srcDataObjectKey = "";
	private String tgtDataObjectKey = "";
	/**
	 * mapRelationValue, allowRemainderPush and markMapCount default to true. The other flags
	 * default to false, and the push values and condition default to empty strings.
	 */
	private boolean mapRelationValue = true;
	private String maxPushValue = "";
	private String minPushValue = "";
	private boolean allowSurplus = false;
	private String remainderPushValue = "";
	private boolean allowRemainderPush = true;
	private String mapCondition = "";
	private boolean pullDataOnly = false;
	private boolean markMapCount = true;
	/**
	 * clone copies this reference, so a map and its clone share one project.
	 */
	private IMetaProject project = null;

	private MetaSourceTableCollection sourceTableCollection = null;
	private MetaTargetTableCollection targetTableCollection = null;
	private MetaFeedbackCollection feedbackCollection = null;
	/**
	 * Final and never null. Each FeedbackObject tag appends to it, so several can exist, whereas
	 * every other part keeps only the last tag of its kind.
	 */
	private final ArrayList<MetaFeedbackObject> feedbackObjects = new ArrayList<MetaFeedbackObject>();
	private MetaRelateDataMapCollection relateDataMapCollection = null;
	private MetaSplit split = null;
	private MetaBaseScript postProcess = null;
	private MetaDataMapErrorInfoCollection errorInfoCollection = null;

	/**
	 * Worked out on first request; the definition does not change after loading.
	 */
	private MetaMapParas dataMapParas = null;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSrcDataObjectKey() {
		return srcDataObjectKey;
	}

	public void setSrcDataObjectKey(String srcDataObjectKey) {
		this.srcDataObjectKey = srcDataObjectKey;
	}

	public String getTgtDataObjectKey() {
		return tgtDataObjectKey;
	}

	public void setTgtDataObjectKey(String tgtDataObjectKey) {
		this.tgtDataObjectKey = tgtDataObjectKey;
	}

	public boolean getMapRelationValue() {
		return mapRelationValue;
	}

	public void setMapRelationValue(boolean mapRelationValue) {
		this.mapRelationValue = mapRelationValue;
	}

	public String getMaxPushValue() {
		return maxPushValue;
	}

	public void setMaxPushValue(String maxPushValue) {
		this.maxPushValue = maxPushValue;
	}

	public String getMinPushValue() {
		return minPushValue;
	}

	public void setMinPushValue(String minPushValue) {
		this.minPushValue = minPushValue;
	}

	public boolean getAllowSurplus() {
		return allowSurplus;
	}

	public void setAllowSurplus(boolean allowSurplus) {
		this.allowSurplus = allowSurplus;
	}

	public String getRemainderPushValue() {
		return remainderPushValue;
	}

	public void setRemainderPushValue(String remainderPushValue) {
		this.remainderPushValue = remainderPushValue;
	}

	public boolean getAllowRemainderPush() {
		return allowRemainderPush;
	}

	public void setAllowRemainderPush(boolean allowRemainderPush) {
		this.allowRemainderPush = allowRemainderPush;
	}

	public String getMapCondition() {
		return mapCondition;
	}

	public void setMapCondition(String mapCondition) {
		this.mapCondition = mapCondition;
	}

	public boolean isPullDataOnly() {
		return pullDataOnly;
	}

	public void setPullDataOnly(boolean pullDataOnly) {
		this.pullDataOnly = pullDataOnly;
	}

	public boolean isMarkMapCount() {
		return markMapCount;
	}

	public void setMarkMapCount(boolean markMapCount) {
		this.markMapCount = markMapCount;
	}

	public IMetaProject getProject() {
		return project;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public MetaSourceTableCollection getSourceTableCollection() {
		return sourceTableCollection;
	}

	public MetaTargetTableCollection getTargetTableCollection() {
		return targetTableCollection;
	}

	public MetaFeedbackCollection getFeedbackCollection() {
		return feedbackCollection;
	}

	/**
	 * The live list is returned, so changes made through it change this map.
	 */
	public ArrayList<MetaFeedbackObject> getFeedbackObjects() {
		return feedbackObjects;
	}

	public MetaRelateDataMapCollection getRelateDataMapCollection() {
		return relateDataMapCollection;
	}

	public MetaSplit getSplit() {
		return split;
	}

	public MetaBaseScript getPostProcess() {
		return postProcess;
	}

	public MetaDataMapErrorInfoCollection getErrorInfoCollection() {
		return errorInfoCollection;
	}

	/**
	 * The table pairings come from the source fields: a field in source table S that writes into
	 * target table T pairs S with T. The primary pairing is the one into the target table marked
	 * primary; when none is marked, the target data object's main table (looked up through the
	 * factory) is taken. Without a pairing into that table the first pairing is primary.
	 */
	public MetaMapParas getDataMapParas(IMetaFactory factory) throws Exception {
		// Once set, the cached result is returned whatever factory is passed, and later changes to
		// the tables are not seen. If an earlier call threw, nothing was cached and the work is
		// done again.
		if (dataMapParas != null) {
			return dataMapParas;
		}
		MetaMapParas paras = new MetaMapParas();
		// With no source tables there are no edges, and the primary pairing ends up null.
		if (sourceTableCollection != null) {
			for (MetaSourceTable sourceTable : sourceTableCollection) {
				for (MetaSourceField field : sourceTable) {
					String targetTableKey = field.getTargetTableKey();
					// Fields with no target table key are skipped. A pairing already recorded is
					// not added again, so edges stay in the order they were first met. Example:
					// source table H with two fields into TH, then D with one field into TD, gives
					// edges (H, TH) and (D, TD).
					if (!TextUtils.isEmpty(targetTableKey) && paras.getEdge(sourceTable.getKey(), targetTableKey) == null) {
						paras.addEdge(new MetaMapEdge(sourceTable.getKey(), targetTableKey));
					}
				}
			}
		}

		String primaryTableKey = null;
		if (targetTableCollection != null) {
			for (MetaTargetTable targetTable : targetTableCollection) {
				// The first target table marked primary wins; any later one is ignored.
				if (targetTable.isPrimary()) {
					primaryTableKey = targetTable.getKey();
					break;
				}
			}
		}
		// The factory lookup runs only when no target table is marked primary, a factory is given
		// and the target data object key is not empty. An unknown data object leaves the key null.
		if (primaryTableKey == null && factory != null && !TextUtils.isEmpty(tgtDataObjectKey)) {
			// If getDataObject throws, the exception reaches the caller and nothing is cached.
			MetaDataObject dataObject = factory.getDataObject(tgtDataObjectKey);
			if (dataObject != null) {
				primaryTableKey = dataObject.getMainTableKey();
			}
		}
		for (MetaMapEdge edge : paras.getEdges()) {
			// While primaryTableKey is still null, equals(null) is false for every edge, so no
			// edge matches and the fallback below decides.
			if (edge.getTargetTableKey().equals(primaryTableKey)) {
				paras.setPrimaryMapEdge(edge);
				break;
			}
		}
		// Example: edges (H, TH) and (D, TD) with main table TX give no match, so (H, TH) becomes
		// primary. With no edges at all, the primary pairing stays null.
		if (paras.getPrimaryMapEdge() == null && !paras.getEdges().isEmpty()) {
			paras.setPrimaryMapEdge(paras.getEdges().get(0));
		}
		// The result is cached only after the whole computation has succeeded.
		dataMapParas = paras;
		return paras;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Listing order is source, target and feedback collection, then every feedback object in
		// tag order, then related maps, split, post-process and error info.
		addAll2(list, sourceTableCollection, targetTableCollection, feedbackCollection);
		list.addAll(feedbackObjects);
		addAll2(list, relateDataMapCollection, split, postProcess, errorInfoCollection);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Tag names match case-sensitively. A repeated tag replaces the earlier part with a new
		// empty one, except FeedbackObject, which appends. An unknown tag returns null.
		if (MetaSourceTableCollection.TAG_NAME.equals(tagName)) {
			sourceTableCollection = new MetaSourceTableCollection();
			child = sourceTableCollection;
		} else if (MetaTargetTableCollection.TAG_NAME.equals(tagName)) {
			targetTableCollection = new MetaTargetTableCollection();
			child = targetTableCollection;
		} else if (MetaFeedbackCollection.TAG_NAME.equals(tagName)) {
			feedbackCollection = new MetaFeedbackCollection();
			child = feedbackCollection;
		} else if (MetaFeedbackObject.TAG_NAME.equals(tagName)) {
			MetaFeedbackObject feedbackObject = new MetaFeedbackObject();
			feedbackObjects.add(feedbackObject);
			child = feedbackObject;
		} else if (MetaRelateDataMapCollection.TAG_NAME.equals(tagName)) {
			relateDataMapCollection = new MetaRelateDataMapCollection();
			child = relateDataMapCollection;
		} else if (MetaSplit.TAG_NAME.equals(tagName)) {
			split = new MetaSplit();
			child = split;
		} else if ("PostProcess".equals(tagName)) {
			// The script is named after its tag, which here is always "PostProcess".
			postProcess = new MetaBaseScript(tagName);
			child = postProcess;
		} else if (MetaDataMapErrorInfoCollection.TAG_NAME.equals(tagName)) {
			errorInfoCollection = new MetaDataMapErrorInfoCollection();
			child = errorInfoCollection;
		}
		return child;
	}

	@Override
	public MetaMap newInstance() {
		return new MetaMap();
	}

	@Override
	public MetaMap clone() {
		// dataMapParas is not copied, so the clone works out its own pairings on its first
		// getDataMapParas call.
		MetaMap newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setDescription(description);
		newObject.setSrcDataObjectKey(srcDataObjectKey);
		newObject.setTgtDataObjectKey(tgtDataObjectKey);
		newObject.setMapRelationValue(mapRelationValue);
		newObject.setMaxPushValue(maxPushValue);
		newObject.setMinPushValue(minPushValue);
		newObject.setAllowSurplus(allowSurplus);
		newObject.setRemainderPushValue(remainderPushValue);
		newObject.setAllowRemainderPush(allowRemainderPush);
		newObject.setMapCondition(mapCondition);
		newObject.setPullDataOnly(pullDataOnly);
		newObject.setMarkMapCount(markMapCount);
		newObject.setProject(project);
		// The part fields have no setters, so they are assigned directly. Each non-null part is
		// cloned, and each null part stays null.
		newObject.sourceTableCollection = sourceTableCollection == null ? null : sourceTableCollection.clone();
		newObject.targetTableCollection = targetTableCollection == null ? null : targetTableCollection.clone();
		newObject.feedbackCollection = feedbackCollection == null ? null : feedbackCollection.clone();
		// Feedback objects are cloned one by one into the copy's own list, in the same order.
		for (MetaFeedbackObject feedbackObject : feedbackObjects) {
			newObject.feedbackObjects.add(feedbackObject.clone());
		}
		newObject.relateDataMapCollection = relateDataMapCollection == null ? null : (MetaRelateDataMapCollection) relateDataMapCollection.clone();
		newObject.split = split == null ? null : (MetaSplit) split.clone();
		newObject.postProcess = postProcess == null ? null : postProcess.clone();
		newObject.errorInfoCollection = errorInfoCollection == null ? null : errorInfoCollection.clone();
		return newObject;
	}
}
