/*
 * Rebuilds an XmlTree from a DOM Document, using an earlier parsed tree (orgTree) to keep the old
 * attribute order and carry comments across. Elements are matched to orgTree nodes by a
 * tagName@primaryKeyValue key. Matched elements keep their old attribute order, while unmatched
 * ones follow the DefaultNodeDefine order. createXml first builds the whole tree, then walks the
 * path of each commented orgTree node down the new tree and copies that node's comments onto the
 * node it reaches.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.persist.dom.xml.defaultnode.DefaultNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.defaultnode.DefaultNodeDefine;
import com.vellelia.yeslibrary.meta.persist.dom.xml.defaultnode.LinkedData;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.AbstractNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.CDataNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.TagNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.XmlTree;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlCreator {
	private Document doc;

	/**
	 * May be null, in which case attribute order comes only from DefaultNodeDefine and no comments
	 * are copied.
	 */
	private XmlTree orgTree;

	private DefaultNodeDefine defualtDefine = DefaultNodeDefine.getInstance();

	public XmlCreator(Document doc, XmlTree orgTree) {
		this.doc = doc;
		this.orgTree = orgTree;
	}

	/**
	 * The root is built by createNewNodeByBaseNode. createTagNode is then called with isRoot true,
	 * so it fills that same node with children instead of creating a second root.
	 */
	public XmlTree createXmlTree() {
		XmlTree newTree = new XmlTree();
		Element elem = this.doc.getDocumentElement();
		String key = getKey(elem);
		TagNode node = this.orgTree == null ? null : this.orgTree.getTagNode(key);
		TagNode newRoot = createNewNodeByBaseNode(elem, node);
		createTagNode(elem, newRoot, true);
		if (this.orgTree != null) {
			// Root-level comments lying outside the root tag are copied here. Inner comments are
			// handled by createComments.
			newRoot.addPreComment(this.orgTree.getRoot().getPreComment());
			newRoot.addLastComment(this.orgTree.getRoot().getLastComment());
		}
		newTree.setRoot(newRoot);
		return newTree;
	}

	public String createXml() {
		XmlTree xmlTree = createXmlTree();
		// Must run after the tree is complete, because the comment paths are resolved against the
		// new tree's nodes.
		createComments(xmlTree);
		return xmlTree.getRoot().toXml(0);
	}

	private void createComments(XmlTree xmlTree) {
		if (this.orgTree == null) {
			return;
		}

		TagNode root = xmlTree.getRoot();
		// The unnamed wrapper lets the path walk begin one level above the root, since the first
		// node popped is orgTree's root, and it must be found as a child of this wrapper.
		TagNode virtual = new TagNode();
		virtual.addNode(root);

		TagNode tagNode = null;
		List<AbstractNode> listNode = this.orgTree.getNodesWithComment();
		for (AbstractNode nodeWithComment : listNode) {
			Stack<AbstractNode> stackPath = getCommentPath(nodeWithComment);
			TagNode levelNode = virtual;

			boolean bFind = false;
			AbstractNode pathNode = null;
			// Pops the path from root to the commented node, descending one matching child at a
			// time. For a path root, A, B the walk finds root under the wrapper, then A under
			// root, then B under A. A non-tag node on the path, or a missing child, leaves bFind
			// false and the comment is dropped.
			while (!stackPath.isEmpty() && levelNode != null) {
				pathNode = stackPath.pop();
				if (!(pathNode instanceof TagNode)) {
					bFind = false;
					break;
				}
				tagNode = (TagNode) pathNode;
				levelNode = levelNode.findChildByTagNode(tagNode);
				if (levelNode != null)
					bFind = true;
				else {
					bFind = false;
				}
			}
			if (!bFind)
				continue;
			// After a full match pathNode is the commented node itself, and levelNode is its
			// counterpart in the new tree.
			levelNode.addPreComment(pathNode.getPreComment());
			levelNode.addLastComment(pathNode.getLastComment());
		}
	}

	/**
	 * Pushes the node and then each ancestor in turn, so the root ends up on top and pops come out
	 * root-first.
	 */
	private Stack<AbstractNode> getCommentPath(AbstractNode nodeWithComment) {
		Stack<AbstractNode> stack = new Stack<AbstractNode>();
		for (AbstractNode parent = nodeWithComment; parent != null; parent = parent.getParent()) {
			stack.push(parent);
		}
		return stack;
	}

	/**
	 * Any element that is not the root gets a new TagNode appended to its parent, and the
	 * recursion continues into that node.
	 */
	private void createTagNode(Element elem, TagNode parentTagNode, boolean isRoot) {
		String key = getKey(elem);
		TagNode node = this.orgTree == null ? null : this.orgTree.getTagNode(key);
		TagNode newTagNode = null;
		if (!(isRoot)) {
			newTagNode = createNewNodeByBaseNode(elem, node);
			parentTagNode.addNode(newTagNode);
		} else {
			newTagNode = parentTagNode;
		}

		Node child = null;
		NodeList nodeList = elem.getChildNodes();
		for (int n = 0; n < nodeList.getLength(); ++n) {
			child = nodeList.item(n);
			// DOM node type 1 is an element and 4 is a CDATA section. Text and comment children
			// are not copied, because comments come back through createComments.
			if (1 == child.getNodeType())
				createTagNode((Element) child, newTagNode, false);
			else if (4 == child.getNodeType())
				newTagNode.addNode(new CDataNode(child.getNodeValue()));
		}
	}

	/**
	 * Keeps the old node's attribute order for attributes still present, then adds new ones. An
	 * attribute the default definition does not know is appended at the end. One it does know is
	 * added with an anchor: the last listed attribute that the definition also knows. For example,
	 * with list [Key, Caption, Tag] and a definition knowing Key and Width, adding Width scans
	 * back past Tag and Caption and anchors on Key.
	 */
	private TagNode createNewNodeByBaseNode(Element curElem, TagNode baseTagNode) {
		if (baseTagNode == null) {
			return createNewNodeByDefault(curElem);
		}

		String curNodeName = curElem.getNodeName();
		if ("Column".equalsIgnoreCase(curNodeName)) {
			LogUtils.println();
		}

		DefaultNode newElementAttrs = new DefaultNode(curNodeName);
		// Old attributes that no longer exist on the element are skipped, so they are dropped from
		// the output.
		Set<String> keySet = baseTagNode.getAttributes().keySet();
		for (Iterator<String> iter = keySet.iterator(); iter.hasNext();) {
			String attrName = iter.next();
			if (!(curElem.hasAttribute(attrName)))
				continue;
			newElementAttrs.addNode(new LinkedData(attrName));
		}

		DefaultNode defaultNode = this.defualtDefine.getDefaultNode(curNodeName);
		NamedNodeMap curAttrs = curElem.getAttributes();
		for (int i = 0; i < curAttrs.getLength(); ++i) {
			String attrName = curAttrs.item(i).getNodeName();
			if (!(newElementAttrs.hasAttribute(attrName))) {
				if ((defaultNode == null) || (!defaultNode.hasAttribute(attrName))) {
					newElementAttrs.addNode(new LinkedData(attrName));
				} else {
					LinkedData lastDefinedAttr = findLastDefinedAttr(newElementAttrs, defaultNode);
					newElementAttrs.addNode(new LinkedData(attrName), lastDefinedAttr);
				}
			}
		}
		// Values are read from the DOM element, walking the linked list in the order it has built
		// up.
		LinkedData firstAttr = newElementAttrs.first();
		TagNode newTagNode = new TagNode(curNodeName);
		for (LinkedData tmp = firstAttr; tmp != null; tmp = tmp.next) {
			String attrName = tmp.getValue();
			newTagNode.setAttribute(attrName, curElem.getAttribute(attrName));
		}
		return newTagNode;
	}

	/**
	 * Used when orgTree has no match. Attributes named in the default definition come first in
	 * that definition's order, followed by the element's remaining attributes in NamedNodeMap
	 * order, which the DOM does not fix.
	 */
	private TagNode createNewNodeByDefault(Element curElem) {
		String nodeName = curElem.getNodeName();
		TagNode newTagNode = new TagNode(nodeName);

		DefaultNode defaultNode = this.defualtDefine.getDefaultNode(nodeName);
		if (defaultNode != null) {
			for (LinkedData attrData : defaultNode.values()) {
				String attrName = attrData.getValue();
				if (curElem.hasAttribute(attrName)) {
					newTagNode.setAttribute(attrName, curElem.getAttribute(attrName));
				}
			}
		}

		NamedNodeMap curAttrs = curElem.getAttributes();
		for (int i = 0; i < curAttrs.getLength(); ++i) {
			String attrName = curAttrs.item(i).getNodeName();
			if (!(newTagNode.hasAttribute(attrName))) {
				newTagNode.setAttribute(attrName, curElem.getAttribute(attrName));
			}
		}

		return newTagNode;
	}

	/**
	 * Scans from the tail backwards and returns the nearest attribute the defaults also define, or
	 * null if none.
	 */
	private LinkedData findLastDefinedAttr(DefaultNode linkAttrs, DefaultNode defaultAttrs) {
		for (LinkedData tmpData = linkAttrs.last(); tmpData != null; tmpData = tmpData.previous) {
			if (defaultAttrs.hasAttribute(tmpData.getValue())) {
				return tmpData;
			}
		}
		return null;
	}

	/**
	 * Returns the first CDATA child only if it comes before any element child. Otherwise it
	 * returns null.
	 */
	private Node getCDataNode(Element elem) {
		Node node = null;

		NodeList nodeList = elem.getChildNodes();
		for (int n = 0; n < nodeList.getLength(); ++n) {
			node = nodeList.item(n);
			if (4 == node.getNodeType())
				return node;
			if (1 == node.getNodeType())
				return null;
		}
		return null;
	}

	/**
	 * Builds a key such as Field@Name for an element Field whose primary-key attribute holds Name.
	 * The key is used to look up the matching orgTree node.
	 */
	private String getKey(Element elem) {
		String tagName = elem.getTagName();
		String primaryKey = this.defualtDefine.getPrimaryKey(tagName);
		String attrKey = elem.getAttribute(primaryKey);
		return tagName.concat("@").concat(attrKey);
	}
}
