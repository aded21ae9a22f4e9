/*
 * Holds one business-process definition: a keyed collection of MetaNode steps, several side
 * collections (swimlines, custom info, data migration table, permissions, attachments,
 * participators, events, data hooks) and process-wide settings. It is filled either tag by tag
 * through createChildMetaObject or from JSON through fromJSON. doPostProcess must then run. It
 * links transitions to their target nodes, builds the ID and assistance lookup maps and the
 * predecessor lists, counts join inputs, and assigns nesting depths by a breadth-first walk from
 * the begin node. getNodeByID and getPreNodesById read those derived maps, and release clears the
 * marks and join counts so the post-processing can run again.
 */
package com.vellelia.yeslibrary.meta.bpm.process;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.migration.MetaDMTable;
import com.vellelia.yeslibrary.meta.bpm.process.attachment.MetaAttachmentCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaAssistanceCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMInfoCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaSwimlineCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaParticipatorCollection;
import com.vellelia.yeslibrary.meta.bpm.process.datahook.MetaDataHookCollection;
import com.vellelia.yeslibrary.meta.bpm.process.event.MetaEventCollection;
import com.vellelia.yeslibrary.meta.bpm.process.expand.MetaExpand;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaAudit;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaBegin;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaBranchEnd;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaComplexJoin;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaCountersign;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaDataMap;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaDecision;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaEnd;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaEvent;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaExclusiveFork;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaFork;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaGateWay;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaInline;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaJoin;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaManualTask;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaMultiAudit;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaMultiUserTask;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaNode;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaServiceTask;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaState;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaStateAction;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaSubProcess;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaTimer;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaUserTask;
import com.vellelia.yeslibrary.meta.bpm.process.node.NodeType;
import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaPermCollection;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaSequenceFlow;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaTransition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nodes live in the inherited elementMap, keyed by node key as a string; the ID-based maps below
 * are views derived from it.
 */
public class MetaProcess extends GenericKeyCollection<MetaNode> {
	public static final String TAG_NAME = "Process";

	private String key = "";
	private String caption = "";
	private int idSeed = 0;
	/**
	 * Starts at 1 for a new process, but fromJSON sets it to 0 when the "version" entry is absent,
	 * since optInt falls back to zero.
	 */
	private int version = 1;
	private String formKey = "";
	private String templateKey = "";
	/**
	 * Boxed so it can stay null as a third state beside true and false; clone passes a null
	 * through unchanged.
	 */
	private Boolean ignoreFormState = null;
	private boolean queryRetreatWorkitem = true;
	private String killInstanceTrigger = "";
	private MetaExpand expand = null;
	private boolean defaultCheck = true;
	private MetaSwimlineCollection swimlineCollection = new MetaSwimlineCollection();
	private MetaBPMInfoCollection BPMInfoCollection = new MetaBPMInfoCollection();
	private MetaDMTable dataMigrationTable = new MetaDMTable();
	private MetaPermCollection permCollection = new MetaPermCollection();
	private MetaAttachmentCollection attachmentCollection = new MetaAttachmentCollection();
	private MetaParticipatorCollection globalptorCollection = new MetaParticipatorCollection();
	/**
	 * Unlike the collections above, these two start null and are only created when their tag is
	 * met while loading or when a setter is called.
	 */
	private MetaEventCollection eventCollection = null;
	private MetaDataHookCollection dataHookCollection = null;

	/**
	 * Built fresh by each doPostProcess from the nodes in elementMap, ordered by node ID; stays
	 * null until then.
	 */
	private TreeMap<Integer, MetaNode> nodeMapByID = null;
	/**
	 * Maps an assistance node's ID to the ID of the user task that lists it, e.g. 12 -> 5 when
	 * task 5 holds assistance node 12.
	 */
	private TreeMap<Integer, Integer> assistanceMapByID = null;
	/**
	 * Same owner relation as assistanceMapByID but by key, from the assistance node's key to the
	 * owning user task's key.
	 */
	private HashMap<String, String> assistanceMapByKey = null;

	/**
	 * MetaExpand
	 * 
	 * @return the expand
	 */
	public MetaExpand getExpand() {
		return expand;
	}

	/**
	 * 流程扩展
	 * 
	 * @param expand the expand to set
	 */
	public void setExpand(MetaExpand expand) {
		this.expand = expand;
	}

	/**
	 * 泳道定义
	 * 
	 * @return the swimlineCollection
	 */
	public MetaSwimlineCollection getSwimlineCollection() {
		return swimlineCollection;
	}

	/**
	 * 泳道定义
	 * 
	 * @param swimlineCollection the swimlineCollection to set
	 */
	public void setSwimlineCollection(MetaSwimlineCollection swimlineCollection) {
		this.swimlineCollection = swimlineCollection;
	}

	/**
	 * 自定义属性的定义
	 * 
	 * @return the bpminfoCollection
	 */
	public MetaBPMInfoCollection getBPMInfoCollection() {
		return BPMInfoCollection;
	}

	/**
	 * 自定义属性的定义
	 * 
	 * @param bpmInfoCollection the BPMInfoCollection to set
	 */
	public void setBPMInfoCollection(MetaBPMInfoCollection bpmInfoCollection) {
		BPMInfoCollection = bpmInfoCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
		metaObjectList.add(this.expand);
		metaObjectList.add(this.swimlineCollection);
		metaObjectList.add(this.BPMInfoCollection);
		metaObjectList.add(this.dataMigrationTable);
		metaObjectList.add(this.permCollection);
		metaObjectList.add(this.attachmentCollection);
		metaObjectList.add(this.globalptorCollection);
		metaObjectList.add(this.eventCollection);
		metaObjectList.add(this.dataHookCollection);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Matching is case-insensitive, so "usertask" and "UserTask" both give a MetaUserTask. Any tag
	 * outside this list yields null, which createChildMetaObject uses to tell nodes apart from
	 * other children.
	 */
	private MetaNode createNode(String tagName) {
		MetaNode child = null;
		if (tagName.equalsIgnoreCase("Audit")) {
			child = new MetaAudit();
		}
		else if (tagName.equalsIgnoreCase("Begin")) {
			child = new MetaBegin();
		}
		else if (tagName.equalsIgnoreCase("Countersign")) {
			child = new MetaCountersign();
		}
		else if (tagName.equalsIgnoreCase("Decision")) {
			child = new MetaDecision();
		}
		else if (tagName.equalsIgnoreCase("End")) {
			child = new MetaEnd();
		}
		else if (tagName.equalsIgnoreCase("Event")) {
			child = new MetaEvent();
		}
		else if (tagName.equalsIgnoreCase("Fork")) {
			child = new MetaFork();
		}
		else if (tagName.equalsIgnoreCase("Join")) {
			child = new MetaJoin();
		}
		else if (tagName.equalsIgnoreCase("State")) {
			child = new MetaState();
		}
		else if (tagName.equalsIgnoreCase("SubProcess")) {
			child = new MetaSubProcess();
		}
		else if (tagName.equalsIgnoreCase("UserTask")) {
			child = new MetaUserTask();
		}
		else if (tagName.equalsIgnoreCase("Timer")) {
			child = new MetaTimer();
		}
		else if (tagName.equalsIgnoreCase("Inline")) {
			child = new MetaInline();
		}
		else if (tagName.equalsIgnoreCase("DataMap")) {
			child = new MetaDataMap();
		}
		else if (tagName.equalsIgnoreCase("ComplexJoin")) {
			child = new MetaComplexJoin();
		}
		else if (tagName.equalsIgnoreCase("ExclusiveFork")) {
			child = new MetaExclusiveFork();
		}
		else if (tagName.equalsIgnoreCase("ManualTask")) {
			child = new MetaManualTask();
		}
		else if (tagName.equalsIgnoreCase("ServiceTask")) {
			child = new MetaServiceTask();
		}
		else if (tagName.equalsIgnoreCase("BranchEnd")) {
			child = new MetaBranchEnd();
		}
		else if (tagName.equalsIgnoreCase("StateAction")) {
			child = new MetaStateAction();
		}
		else if (tagName.equalsIgnoreCase("MultiUserTask")) {
			child = new MetaMultiUserTask();
		}
		else if (tagName.equalsIgnoreCase("MultiAudit")) {
			child = new MetaMultiAudit();
		}
		else if (tagName.equalsIgnoreCase("GateWay")) {
			child = new MetaGateWay();
		}
		return child;
	}

	/**
	 * Node tags are tried first: a node is preprocessed and then added to this collection.
	 * Otherwise each known collection tag replaces the current field with a fresh instance before
	 * preprocessing it, so when a tag repeats, only the last one is kept.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaNode child = createNode(tagName);
		if (child != null) {
			child.preProcessMetaObject(env, doc, node, flag, runType);
			add(child);
			return child;
		}

		// amo stays null, and null is returned, when the tag is neither a node type nor one of the
		// collection tags below.
		AbstractMetaObject amo = null;
		if (tagName.equalsIgnoreCase("SwimlineCollection")) {
			swimlineCollection = new MetaSwimlineCollection();
			amo = swimlineCollection;
			amo.preProcessMetaObject(env, doc, node, flag, runType);
		}
		else if (tagName.equalsIgnoreCase("BPMInfoCollection")) {
			BPMInfoCollection = new MetaBPMInfoCollection();
			amo = BPMInfoCollection;
			amo.preProcessMetaObject(env, doc, node, flag, runType);
		}
		else if (tagName.equalsIgnoreCase("DMTable")) {
			dataMigrationTable = new MetaDMTable();
			amo = dataMigrationTable;
			amo.preProcessMetaObject(env, doc, node, flag, runType);
		}
		else if (tagName.equalsIgnoreCase("PermCollection")) {
			permCollection = new MetaPermCollection();
			amo = permCollection;
			amo.preProcessMetaObject(env, doc, node, flag, runType);
		}
		else if (tagName.equalsIgnoreCase("AttachmentCollection")) {
			attachmentCollection = new MetaAttachmentCollection();
			amo = attachmentCollection;
			amo.preProcessMetaObject(env, doc, node, flag, runType);
		}
		else if (tagName.equalsIgnoreCase("ParticipatorCollection")) {
			globalptorCollection = new MetaParticipatorCollection();
			amo = globalptorCollection;
			amo.preProcessMetaObject(env, doc, node, flag, runType);
		}
		else if (tagName.equalsIgnoreCase("Expand")) {
			expand = new MetaExpand();
			amo = expand;
			amo.preProcessMetaObject(env, doc, node, flag, runType);
		}
		else if (tagName.equalsIgnoreCase("EventCollection")) {
			eventCollection = new MetaEventCollection();
			amo = eventCollection;
			amo.preProcessMetaObject(env, doc, node, flag, runType);
		}
		else if (tagName.equalsIgnoreCase("DataHookCollection")) {
			dataHookCollection = new MetaDataHookCollection();
			amo = dataHookCollection;
			amo.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return amo;
	}

	public String getKey() {
		return key;
	}

	public void setKey(final String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(final String caption) {
		this.caption = caption;
	}

	@Override
	public MetaProcess newInstance() {
		return new MetaProcess();
	}

	/**
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * @return the idSeed
	 */
	public int getIdSeed() {
		return idSeed;
	}

	/**
	 * @param idSeed the idSeed to set
	 */
	public void setIdSeed(int idSeed) {
		this.idSeed = idSeed;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * @return the formKey
	 */
	public String getFormKey() {
		return formKey;
	}

	/**
	 * @param formKey the formKey to set
	 */
	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	/**
	 * @return the templateKey
	 */
	public String getTemplateKey() {
		return templateKey;
	}

	/**
	 * @param templateKey the templateKey to set
	 */
	public void setTemplateKey(String templateKey) {
		this.templateKey = templateKey;
	}

	/**
	 * @return the ignoreFormState
	 */
	public Boolean getIgnoreFormState() {
		return ignoreFormState;
	}

	/**
	 * @param ignoreFormState the ignoreFormState to set
	 */
	public void setIgnoreFormState(Boolean ignoreFormState) {
		this.ignoreFormState = ignoreFormState;
	}

	/**
	 * @return the queryRetreatWorkitem
	 */
	public boolean getQueryRetreatWorkitem() {
		return queryRetreatWorkitem;
	}

	/**
	 * @param queryRetreatWorkitem the queryRetreatWorkitem to set
	 */
	public void setQueryRetreatWorkitem(boolean queryRetreatWorkitem) {
		this.queryRetreatWorkitem = queryRetreatWorkitem;
	}

	/**
	 * @return the defaultCheck
	 */
	public boolean isDefaultCheck() {
		return defaultCheck;
	}

	/**
	 * @param defaultCheck the defaultCheck to set
	 */
	public void setDefaultCheck(boolean defaultCheck) {
		this.defaultCheck = defaultCheck;
	}

	/**
	 * @return the killInstanceTrigger
	 */
	public String getKillInstanceTrigger() {
		return killInstanceTrigger;
	}

	/**
	 * @param killInstanceTrigger the killInstanceTrigger to set
	 */
	public void setKillInstanceTrigger(String killInstanceTrigger) {
		this.killInstanceTrigger = killInstanceTrigger;
	}

	/**
	 * Precondition: doPostProcess must have run, since both maps are null until then. The method
	 * looks first among top-level nodes. Failing that, it uses assistanceMapByID to find the
	 * owning user task and scans that task's assistance collection for the same ID. It returns
	 * null when neither path finds the ID.
	 */
	public MetaNode getNodeByID(final int nodeID) {
		MetaNode node = this.nodeMapByID.get(nodeID);
		if (node != null) {
			return node;
		}
		Integer mainNodeID = this.assistanceMapByID.get(nodeID);
		if (mainNodeID != null) {
			// The cast holds because doPostProcess fills assistanceMapByID only with owners that
			// are MetaUserTask instances.
			MetaUserTask ut = (MetaUserTask) this.nodeMapByID.get(mainNodeID);
			MetaAssistanceCollection ass = ut.getAssistanceCollection();
			if (ass != null && ass.size() > 0) {
				for (MetaNode assNode : ass) {
					if (assNode.getID() == nodeID) {
						return assNode;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 获取数据迁移表
	 * 
	 * @return the dataMigrationTable
	 */
	public MetaDMTable getDataMigrationTable() {
		return dataMigrationTable;
	}

	/**
	 * @param dataMigrationTable the dataMigrationTable to set
	 */
	public void setDataMigrationTable(MetaDMTable dataMigrationTable) {
		this.dataMigrationTable = dataMigrationTable;
	}

	/**
	 * @return the permCollection
	 */
	public MetaPermCollection getPermCollection() {
		return permCollection;
	}

	/**
	 * @param permCollection the permCollection to set
	 */
	public void setPermCollection(MetaPermCollection permCollection) {
		this.permCollection = permCollection;
	}

	/**
	 * @return the attachmentCollection
	 */
	public MetaAttachmentCollection getAttachmentCollection() {
		return attachmentCollection;
	}

	/**
	 * @param attachmentCollection the attachmentCollection to set
	 */
	public void setAttachmentCollection(MetaAttachmentCollection attachmentCollection) {
		this.attachmentCollection = attachmentCollection;
	}

	/**
	 * @return the globalptorCollection
	 */
	public MetaParticipatorCollection getGlobalptorCollection() {
		return globalptorCollection;
	}

	/**
	 * @param globalptorCollection the globalptorCollection to set
	 */
	public void setGlobalptorCollection(MetaParticipatorCollection globalptorCollection) {
		this.globalptorCollection = globalptorCollection;
	}

	public MetaEventCollection getEventCollection() {
		return eventCollection;
	}

	public void setEventCollection(final MetaEventCollection eventCollection) {
		this.eventCollection = eventCollection;
	}

	public MetaDataHookCollection getDataHookCollection() {
		return dataHookCollection;
	}

	public void setDataHookCollection(final MetaDataHookCollection dataHookCollection) {
		this.dataHookCollection = dataHookCollection;
	}

	/**
	 * Rebuilds the lookup maps and predecessor lists from scratch on each call. Join counts,
	 * however, are added to rather than reset, so release must run between calls to get the same
	 * counts again. A MetaBegin must be among the nodes, because the final traversal starts from
	 * it.
	 */
	public void doPostProcess() throws MetaException {
		this.nodeMapByID = new TreeMap<Integer, MetaNode>();
		this.assistanceMapByID = new TreeMap<Integer, Integer>();
		this.assistanceMapByKey = new HashMap<String, String>();
		// If several nodes are MetaBegin, the one kept is the last met in elementMap's iteration
		// order.
		MetaBegin begin = null;
		this.preNodesMap = new HashMap<Integer, ArrayList<Integer>>();
		for (MetaNode n : this.elementMap.values()) {
			this.nodeMapByID.put(n.getID(), n);
			if (n instanceof MetaBegin) {
				begin = (MetaBegin) n;
			}

			// Assistance nodes of user tasks are indexed only here. Their own IDs never enter
			// nodeMapByID, which is why getNodeByID has a second lookup path.
			if (n instanceof MetaUserTask) {
				MetaUserTask ut = (MetaUserTask) n;
				MetaAssistanceCollection ass = ut.getAssistanceCollection();
				if (ass != null && ass.size() > 0) {
					for (MetaNode node : ass) {
						this.assistanceMapByID.put(node.getID(), n.getID());
						this.assistanceMapByKey.put(node.getKey(), n.getKey());
					}
				}
			}
			// Resolves each transition's target key through elementMap and stores the node on the
			// transition. The STATE check below and the traversal both read getTargetNode, so this
			// linking must come first.
			for (MetaTransition t : n.getTransitionCollection()) {
				String nodeKey = t.getTargetNodeKey();
				MetaNode node = elementMap.get(nodeKey);
				// 计算and-join汇总分支数量
				if (node.getNodeType() == NodeType.JOIN) {
					// The count rises by one for each incoming transition from a top-level node: a
					// join fed by three transitions ends with 3 after one run. Transitions of
					// assistance nodes are not counted here.
					MetaJoin mj = (MetaJoin) node;
					mj.setJoinCount(mj.getJoinCount() + 1);
				}

				t.setTargetNode(node);
			}
			// This relies on the loop above having already set the target nodes of this node's
			// transitions. Only MetaSequenceFlow transitions are checked. The flag stays true only
			// if every such target has type STATE_ACTION, and also when there are none. Targets
			// seen before the first non-matching one still get linked back to this state.
			if (n.getNodeType() == NodeType.STATE) {
				boolean useStateTask = true;
				for (MetaTransition t : n.getTransitionCollection()) {
					if (t instanceof MetaSequenceFlow == false)
						continue;
					MetaNode node = t.getTargetNode();
					if (node.getNodeType() != NodeType.STATE_ACTION) {
						useStateTask = false;
						break;
					}

					((MetaStateAction) node).setStateNode((MetaState) n);
				}

				((MetaState) n).setUseStateTask(useStateTask);
			}

			// Gives each state action's operation the node's own key as its custom key.
			if (n.getNodeType() == NodeType.STATE_ACTION) {
				MetaStateAction node = ((MetaStateAction) n);
				node.getOperation().setCustomKey(n.getKey());
			}
			// Records this node as a predecessor of each of its targets. For user tasks the same
			// is done below for each assistance node, so assistance nodes also show up in their
			// targets' predecessor lists.
			calPreNodes(n);
			if (n instanceof MetaUserTask) {
				MetaUserTask ut = (MetaUserTask) n;
				MetaAssistanceCollection ass = ut.getAssistanceCollection();
				if (ass != null && ass.size() > 0) {
					for (MetaNode node : ass) {
						calPreNodes(node);
					}
				}
			}
		}

		// Runs only after every node has been linked, because the walk follows getTargetNode on
		// each transition.
		traversal(begin);
	}

	// Breadth-first walk from the begin node, assigning each reachable node its nesting depth
	private void traversal(MetaBegin begin) {

		// Depth rule: a FORK or EXCLUSIVE_FORK raises its targets' depth by one, and a JOIN or
		// COMPLEX_JOIN lowers it by one, but not below 0. Any other node passes its own depth on.
		// Example: begin 0 -> fork 0 -> tasks A and B at 1 -> join at 1 (reached from A) -> node
		// after the join at 0.
		begin.setDeep(0);
		begin.setMarked();
		// Each queue entry is a map of the nodes found in one step. A node is marked when first
		// reached, so it keeps the depth given by the first predecessor to reach it. It is never
		// queued twice, which also stops the walk on cycles.
		Queue<Map<Integer, MetaNode>> queue = new LinkedList<Map<Integer, MetaNode>>();
		Map<Integer, MetaNode> map = new HashMap<Integer, MetaNode>();
		map.put(begin.getID(), begin);
		queue.offer(map);
		while (queue.size() > 0) {
			map = queue.poll();
			for (MetaNode node : map.values()) {
				Map<Integer, MetaNode> loop = new HashMap<Integer, MetaNode>();
				for (MetaTransition t : node.getTransitionCollection()) {
					MetaNode tNode = t.getTargetNode();
					if (tNode.isMarked()) {
						continue;
					}
					if (node.getNodeType() == NodeType.FORK || node.getNodeType() == NodeType.EXCLUSIVE_FORK) {
						tNode.setDeep(node.getDeep() + 1);
					}
					else if (node.getNodeType() == NodeType.JOIN || node.getNodeType() == NodeType.COMPLEX_JOIN) {
						tNode.setDeep(node.getDeep() - 1 < 0 ? 0 : node.getDeep() - 1);
					}
					else {
						tNode.setDeep(node.getDeep());
					}
					tNode.setMarked();
					loop.put(tNode.getID(), tNode);
				}
				// A map is queued even when all targets were already marked. It is then polled and
				// yields nothing, so the loop ends once no new nodes appear.
				queue.add(loop);
			}
		}

	}

	/**
	 * Clears the visit marks set by traversal and the join counts so a later doPostProcess can walk
	 * every node again.
	 */
	public void release() {
		// Only NodeType.JOIN nodes get their count reset here; marks are cleared on every node
		// that has one.
		for (MetaNode node : this.elementMap.values()) {
			if (node.isMarked()) {
				node.setUnMarked();
			}
			if (node.getNodeType() == NodeType.JOIN) {
				((MetaJoin) node).setJoinCount(0);
			}
		}
	}

	/**
	 * Maps a node ID to the IDs of nodes that have a transition into it; filled by calPreNodes
	 * during doPostProcess.
	 */
	private HashMap<Integer, ArrayList<Integer>> preNodesMap = null;

	/**
	 * Resolves each target by key in elementMap and appends this node's ID to that target's list.
	 * Two transitions from the same node to the same target add its ID twice.
	 */
	private void calPreNodes(MetaNode node) {
		for (MetaTransition t : node.getTransitionCollection()) {
			String nodeKey = t.getTargetNodeKey();
			MetaNode n = elementMap.get(nodeKey);
			ArrayList<Integer> preNodes = preNodesMap.get(n.getID());
			if (preNodes == null) {
				preNodes = new ArrayList<Integer>();
				preNodesMap.put(n.getID(), preNodes);
			}
			preNodes.add(node.getID());
		}
	}

	/**
	 * Returns null, never an empty list, when the node has no recorded predecessors. Otherwise it
	 * returns the stored list itself, so changes made by the caller also change this map.
	 */
	public ArrayList<Integer> getPreNodesById(Integer nodeId) {
		ArrayList<Integer> preNodes = this.preNodesMap.get(nodeId);
		if (preNodes == null || preNodes.isEmpty())
			return null;
		else {
			return preNodes;
		}
	}

	/**
	 * @return the assistanceMapByKey
	 */
	public HashMap<String, String> getAssistanceMapByKey() {
		return assistanceMapByKey;
	}

	/**
	 * @return the assistanceMapByID
	 */
	public TreeMap<Integer, Integer> getAssistanceMapByID() {
		return assistanceMapByID;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("key", this.key);
		obj.put("caption", this.caption);
		obj.put("idSeed", this.idSeed);
		obj.put("version", this.version);

		// Nodes
		JSONArray nodeArray = new JSONArray();
		// Nodes are written in elementMap's iteration order, each through its own toJSON.
		Iterator<Map.Entry<String, MetaNode>> itNode = this.elementMap.entrySet().iterator();
		Map.Entry<String, MetaNode> entryNode = null;
		MetaNode node = null;
		while (itNode.hasNext()) {
			entryNode = itNode.next();
			node = entryNode.getValue();
			JSONObject objNode = node.toJSON();
			nodeArray.put(objNode);
		}
		obj.put("nodes", nodeArray);

		if (this.swimlineCollection != null) {
			JSONObject objSwinlines = this.swimlineCollection.toJSON();
			// fromJSON reads back this same "swinlines" key, so the two spellings must stay in
			// step.
			obj.put("swinlines", objSwinlines);
		}

		if (this.BPMInfoCollection != null) {
			JSONObject objBPMInfos = this.BPMInfoCollection.toJSON();
			obj.put("bpminfos", objBPMInfos);
		}

		if (this.dataMigrationTable != null) {
			JSONObject objDataMigrations = this.dataMigrationTable.toJSON();
			obj.put("datamigrations", objDataMigrations);
		}

		return obj;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		this.key = json.optString("key");
		this.caption = json.optString("caption");
		this.idSeed = json.optInt("idSeed");
		this.version = json.optInt("version");

		// nodes
		JSONArray nodeArray = json.optJSONArray("nodes");
		if (nodeArray != null) {
			int length = nodeArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject objNode = (JSONObject) nodeArray.get(i);
				// Each node entry needs a "tag-name" string naming one of the types createNode
				// knows; getString throws JSONException when that entry is absent.
				String tagName = objNode.getString("tag-name");
				MetaNode node = createNode(tagName);
				node.fromJSON(objNode);
				this.add(node);
			}
		}

		// Each collection is replaced only when its entry is present; otherwise the current
		// instance stays as it was.
		if (json.has("swinlines")) {
			this.swimlineCollection = new MetaSwimlineCollection();
			this.swimlineCollection.fromJSON(json.getJSONObject("swinlines"));
		}

		if (json.has("bpminfos")) {
			this.BPMInfoCollection = new MetaBPMInfoCollection();
			this.BPMInfoCollection.fromJSON(json.getJSONObject("bpminfos"));
		}

		if (json.has("datamigrations")) {
			this.dataMigrationTable = new MetaDMTable();
			this.dataMigrationTable.fromJSON(json.getJSONObject("datamigrations"));
		}
	}
	
	@Override
	public MetaProcess clone() {
		MetaProcess newProcess = (MetaProcess)super.clone();
		newProcess.setKey(this.key);
		newProcess.setCaption(this.caption);
		newProcess.setIdSeed(this.idSeed);
		newProcess.setVersion(this.version);
		newProcess.setFormKey(formKey);
		newProcess.setTemplateKey(templateKey);
		newProcess.setIgnoreFormState(ignoreFormState);
		newProcess.setQueryRetreatWorkitem(queryRetreatWorkitem);
		newProcess.setKillInstanceTrigger(killInstanceTrigger);
		newProcess.setExpand(this.expand == null ? null : this.expand.clone());
		newProcess.setDefaultCheck(defaultCheck);
		newProcess.setSwimlineCollection(this.swimlineCollection == null ? null : this.swimlineCollection.clone());
		newProcess.setBPMInfoCollection(this.BPMInfoCollection == null ? null : this.BPMInfoCollection.clone());
		newProcess.setDataMigrationTable(this.dataMigrationTable == null ? null : (MetaDMTable) this.dataMigrationTable.clone());
		newProcess.setPermCollection(this.permCollection == null ? null : this.permCollection.clone());
		newProcess.setAttachmentCollection(this.attachmentCollection == null ? null : this.attachmentCollection.clone());
		newProcess.setGlobalptorCollection(this.globalptorCollection == null ? null : (MetaParticipatorCollection) this.globalptorCollection.clone());
		newProcess.setEventCollection(this.eventCollection == null ? null : this.eventCollection.clone());
		newProcess.setDataHookCollection(this.dataHookCollection == null ? null : this.dataHookCollection.clone());
		return newProcess;
	}
	
}
