/*
 * Converts tree menu bar styles between text names and int codes 0 to 4: Tree, ListTree,
 * GroupTree, GroupListTree and Custom.
 */
package com.vellelia.yeslibrary.common.def;

public class TreeMenuBarType {

	public static final int Tree = 0;
	public static final String STR_Tree = "Tree";
	
	public static final int ListTree = 1;
	public static final String STR_ListTree = "ListTree";
	
	public static final int GroupTree = 2;
	public static final String STR_GroupTree = "GroupTree";
	
	public static final int GroupListTree = 3;
	public static final String STR_GroupListTree = "GroupListTree";
	
	public static final int Custom = 4;
	public static final String STR_Custom = "Custom";
	
	/**
	 * Each name is compared whole and without regard to case, so "ListTree" does not match the
	 * "Tree" test and "GroupListTree" does not match "GroupTree"; null or unknown text gives -1.
	 */
	public static final int parse(String str) {
		int style = -1;
		if ("Tree".equalsIgnoreCase(str)) {
			style = Tree;
		} else if ("ListTree".equalsIgnoreCase(str)) {
			style = ListTree;
		} else if ("GroupTree".equalsIgnoreCase(str)) {
			style = GroupTree;
		} else if ("GroupListTree".equalsIgnoreCase(str)) {
			style = GroupListTree;
		} else if ("Custom".equalsIgnoreCase(str)) {
			style = Custom;
		}
		return style;
	}
	
	/**
	 * Codes outside 0 to 4, such as parse's -1, give null.
	 */
	public static final String toString(int style) {
		String s = null;
		switch (style) {
		case Tree:
			s = "Tree";
			break;
			
		case ListTree:
			s = "ListTree";
			break;
			
		case GroupTree:
			s = "GroupTree";
			break;
			
		case GroupListTree:
			s = "GroupListTree";
			break;
			
		case Custom:
			s = "Custom";
			break;
		}
		return s;
	}
}
