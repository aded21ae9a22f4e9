/*
 * Keeps the columns of a tree view in a collection without keys, filling it from "TreeViewColumn"
 * elements as they are read.
 */
package com.vellelia.yeslibrary.meta.form.component.control.treeview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTreeViewColumnCollection extends GenericNoKeyCollection<MetaTreeViewColumn> {
	public static final String TAG_NAME = "TreeViewColumnCollection";
    
	/**
	 * Adds nothing to lst, so the columns held here are not reported as child objects through this
	 * call.
	 */
	public void getChildMetaObjects(LinkedList<Object> lst) {
	}
	
    public String getTagName() {
    	return "TreeViewColumnCollection";
    }
    
   public AbstractMetaObject createChildMetaObject(IMetaEnv env, 
	                                              Object doc, 
	                                              Object element, 
	                                              String tagName, 
	                                              Object flag, 
	                                              int runType) throws MetaException {
	   AbstractMetaObject resultMetaObject = null;
       // Exact, case-sensitive match: any other tag yields null, with no superclass fallback. The
       // new column joins the collection as soon as it is created, before the caller sees it.
       if ("TreeViewColumn".equals(tagName)) {
    	   resultMetaObject = new MetaTreeViewColumn();
    	   this.add((MetaTreeViewColumn)resultMetaObject);
       }
       return resultMetaObject;
   }
   
   public MetaTreeViewColumnCollection clone() {
	   return (MetaTreeViewColumnCollection)super.clone();
   }

   public MetaTreeViewColumnCollection newInstance() {
	   return new MetaTreeViewColumnCollection();
   }  
  
}
