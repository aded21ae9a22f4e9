/*
 * Parses XML text into an XmlTree with a hand-written parser. Util.getElements splits the text
 * into a flat list of Element tokens. parse skips DTD tokens, collects comments before the root,
 * rejects stray content, and then calls getEndTagElement, which recursively attaches children and
 * returns the matching end tag with its position. Comments after that end tag become the tree's
 * trailing comments. The static trimText and useComment flags are shared by every parse call in
 * the process.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml;

import com.vellelia.yeslibrary.common.util.StringUtil;
import com.vellelia.yeslibrary.meta.persist.dom.xml.ex.XmlSyntaxException;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.AbstractNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.CDataNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.CommentNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.DTDNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.TagNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.TextNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.XmlTree;
import com.vellelia.yeslibrary.meta.persist.dom.xml.parse.Element;
import com.vellelia.yeslibrary.meta.persist.dom.xml.parse.Util;

import java.util.ArrayList;
import java.util.List;

public class XmlParser {
	// 是否去除文本首尾的空白，只保留非空文本
	private static boolean trimText = false;
	// 是否解析标签内的注释
	private static boolean useComment = true;

	/**
	 * Changes a static flag, so the setting applies to all later parse calls, not just one.
	 */
	public static void setTrimText(boolean bool) {
		trimText = bool;
	}

	public static void setUseComment(boolean bool) {
		useComment = bool;
	}

	/**
	 * Returns null for empty input or when no start tag exists. It throws XmlSyntaxException for
	 * non-blank text or CDATA before the root, for any tag, CDATA or non-blank text after it, and
	 * for an unclosed root.
	 */
	public static XmlTree parse(String xml) {

		// 1、先把XML文本拆分成元素列表
		List<Element> list = Util.getElements(xml);

		if (list == null || list.size() == 0) {
			return null;
		}

		// 2、遍历元素，找到根节点
		// tagType: 结束标签为2，自封闭标签为3
		// type: 标签为0，文本为1，注释为2，CDATA为3，DTD为4
		int idx = -1;
		List<AbstractNode> listPreComment = new ArrayList<AbstractNode>();
		List<AbstractNode> listLastComment = new ArrayList<AbstractNode>();
		for (int i = 0; i < list.size(); ++i) {
			Element e = list.get(i);

			// 3、找到根节点之前，先把前面的注释都当成根节点所属的注释。
			if (e.type == 4) {
				continue;
			}

			if (e.type == 2) {
				listPreComment.add(new CommentNode(e.text));
				continue;
			}

			// Text (type 1) falls through to the blank check below. The first tag token becomes
			// the root, and any other type, such as CDATA, is rejected.
			if (e.type != 1) {
				if (e.type == 0) {
					idx = i;
					// 4、找到正确的根节点后，就退出循环
					break;
				}

				throw new XmlSyntaxException("标签开始之前不能有CDATA[" + e.text.trim() + "]");
			}

			// 如果是文本，都要求是空白字符
			if (!(StringUtil.isEmptyStr(e.text)))
				throw new XmlSyntaxException("标签开始之前不能有文本[" + e.text.trim() + "]");
		}

		if (idx == -1) {
			return null;
		}

		// 5、进行元素遍历，把它们组装成树形结构
		XmlTree tree = new XmlTree();
		TagNode node = new TagNode();
		tree.setRoot(node);

		Element ele = list.get(idx);
		node.setTagName(ele.tagName);
		if (ele.attrs != null) {
			node.setAttributes(ele.attrs);
		}
		// Fills the root with its children and returns its end token. If the root itself is an end
		// tag, getEndTagElement throws.
		Element endEle = getEndTagElement(list, idx, ele, node);
		if (endEle == null) {
			throw new XmlSyntaxException("root: <" + ele.tagName + "> 没有找到对应的endTag");
		}

		// 6、获取根尾部的注释
		for (int i = endEle.indexInTheList + 1; i < list.size(); ++i) {
			Element e = list.get(i);
			if (e.type == 2) {
				listLastComment.add(new CommentNode(e.text));
			}
			if (e.type == 0) {
				throw new XmlSyntaxException("root: </" + ele.tagName + "> 根标签的后面不能再有数据<" + e.tagName + ">");
			}

			if (e.type == 3) {
				throw new XmlSyntaxException("root: </" + ele.tagName + "> 根标签的后面不能再有数据CDATA[" + e.text + "]");
			}
			if ((e.type == 1) && (!(StringUtil.isEmptyStr(e.text)))) {
				throw new XmlSyntaxException(
						"root: </" + ele.tagName + "> 根标签的后面不能再有数据text[" + e.text.trim() + "]");
			}
		}

		// 7、加入首尾注释
		tree.addPreComment(listPreComment);
		tree.addLastComment(listLastComment);

		tree.updateMap();
		return tree;
	}

	/**
	 * 递归下钻的算法
	 * 
	 * @param list
	 *            解析出来的元素列表
	 * @param bg
	 *            开始标签元素所在的位置
	 * @param ele
	 *            开始标签元素
	 * @param node
	 *            开始标签对应的节点，子节点加入其中
	 * @return 对应的结束标签元素，找不到时返回null
	 */
	private static Element getEndTagElement(List<Element> list, int bg, Element ele, TagNode node) {
		// A self-closing tag has no children and serves as its own end. Its position is recorded
		// so the caller can resume after it.
		if (ele.tagType == 3) // 自封闭标签，结束
		{
			ele.indexInTheList = bg;
			return ele;
		}
		if (ele.tagType == 2) // 不能在这里找到tagType == 2的元素
		{
			throw new XmlSyntaxException("结尾标签</" + ele.tagName + "> 之前没有开始标签");
		}
		for (int i = bg + 1; i < list.size(); ++i) {
			Element tem = list.get(i);

			// Text, comment and CDATA tokens become children. With trimText on, "  abc  " is added
			// as "abc" and a blank token is dropped entirely.
			if ((tem.type == 1) || (tem.type == 2) || (tem.type == 3)) {
				if ((tem.type == 2) && (!(useComment))) {
					continue;
				}

				if (trimText) {
					String txt = tem.text.trim();
					if (txt.length() > 0) {
						node.addNode(makeNotTagNode(txt, tem.type));
					}
				} else {
					node.addNode(makeNotTagNode(tem.text, tem.type));
				}
				continue;
			}

			if (tem.tagType == 3) { // 把自封闭的标签加入到当前节点下面，结束本次循环
				node.addNode(makeTagNode(tem));

			} else if (tem.tagType == 2) {
				// Only the end tag matching ele closes the node. For <A><B></A>, the recursion for
				// B meets </A> and throws.
				if (tem.tagName.equals(ele.tagName)) {
					tem.indexInTheList = i;
					return tem;
				}
				throw new XmlSyntaxException("endTag </" + tem.tagName + " 之前没有开始节点");
			} else {
				TagNode newNode = makeTagNode(tem);
				node.addNode(newNode);

				// Recurses into the child, then jumps i to the child's end token, so the loop's
				// ++i resumes just after the child's subtree.
				Element newEd = getEndTagElement(list, i, tem, newNode);
				if (newEd == null) {
					throw new XmlSyntaxException("Tag <" + tem.tagName + "> 没有找到对应的endTag");
				}
				i = newEd.indexInTheList;
			}

		}
		// Reached when the list runs out before the matching end tag. Callers treat this as an
		// error.
		return null;
	}

	private static TagNode makeTagNode(Element ele) {
		TagNode node = new TagNode();
		node.setTagName(ele.tagName);
		if (ele.attrs != null) {
			node.setAttributes(ele.attrs);
		}
		return node;
	}

	/**
	 * 根据不同的节点类型，返回对应的节点对象
	 * 
	 * @param text
	 *            节点文本
	 * @param elemType
	 *            节点类型
	 * @return 对应的节点对象
	 */
	private static AbstractNode makeNotTagNode(String text, int elemType) {
		// Token types 1 to 4 map to text, comment, CDATA and DTD nodes. Any other type throws.
		if (1 == elemType) {
			return new TextNode(text);
		}

		if (2 == elemType) {
			return new CommentNode(text);
		}

		if (3 == elemType) {
			return new CDataNode(text);
		}

		if (4 == elemType) {
			return new DTDNode(text);
		}

		throw new XmlSyntaxException("节点类型:" + elemType + " 不存在！");
	}
}
