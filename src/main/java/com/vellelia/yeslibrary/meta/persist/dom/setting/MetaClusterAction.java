/*
 * Round-trips a cluster setting: Type is turned into a ClusterType by ClusterType.parse on load
 * and back to text by ClusterType.toString on save, while RefItemKey and Impl are plain strings;
 * all three use an empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.setting.ClusterType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaCluster;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaClusterAction extends BaseDomAction<MetaCluster> {

	@Override
	public void load(Document doc, Element node, MetaCluster o, int runType) {
		// Which spellings parse, and what an empty string becomes, is decided by ClusterType.
		o.setType(ClusterType.parse(DomHelper.readAttr(node, "Type", "")));
		o.setRefItemKey(DomHelper.readAttr(node, "RefItemKey", ""));
		o.setImpl(DomHelper.readAttr(node, "Impl", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaCluster o, int runType) {
		DomHelper.writeAttr(node, "Type", ClusterType.toString(o.getType()), "");
		DomHelper.writeAttr(node, "RefItemKey", o.getRefItemKey(), "");
		DomHelper.writeAttr(node, "Impl", o.getImpl(), "");
	}
}
