/*
 * Describes the source of a wizard item's entries: a table key, an int source type, a filter field
 * key, and three optional children, namely a FormulaItems script, a query definition and a root
 * component. createChildMetaObject matches FormulaItems and QueryDef in any letter case, then
 * offers the tag to MetaComponent. If that returns null, it hands the tag to MetaComponentFactory
 * and keeps the result as root. The root then takes part in child listing, post-processing and
 * cloning.
 */
package com.vellelia.yeslibrary.meta.form.component.control.wizardlist;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;

import java.util.LinkedList;

public class MetaWizardItemList extends MetaComponent {
    public static final String TAG_NAME = "WizardItemList";
    
    private String tableKey = "";
    private int sourceType = 0;
    /**
     * Built from whatever child tag no other branch claims. A later such tag overwrites an earlier
     * one, so only the last is kept.
     */
    private MetaComponent root;
    private MetaBaseScript formulaItems;
    private MetaQueryDef queryDef;
    private String filterFieldKey = "";
    
    public MetaWizardItemList() {
    	
    }
    
    @Override
    public String getTableKey() {
    	return tableKey;
    }
    
    public void setTableKey(String tableKey) {
    	this.tableKey = tableKey;
    }
    
    public int getSourceType() {
    	return sourceType;
    }
    
    public void setSourceType(int sourceType) {
    	this.sourceType = sourceType;
    }
    
    public MetaComponent getRoot() {
    	return this.root;
    }
    
    public void setRoot(MetaComponent root) {
        this.root = root;
    }
    
    public MetaBaseScript getFormulaItems() {
    	return this.formulaItems;
    }
    
    public void setFormulaItems(MetaBaseScript formulaItems) {
    	this.formulaItems = formulaItems;
    }
    
    public MetaQueryDef getQueryDef() {
    	return this.queryDef;
    }
    
    public void setQueryDef(MetaQueryDef queryDef) {
    	this.queryDef = queryDef;
    }
    
    public String getFilterFieldKey() {
    	return filterFieldKey;
    }
    
    public void setFilterFieldKey(String filterFieldKey) {
    	this.filterFieldKey = filterFieldKey;
    }
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> lst) {
    	super.getChildMetaObjects(lst);
    	// Fields left unset are passed as null. The table key, source type and filter key are not
    	// child objects and are not listed.
    	addAll(lst, new AbstractMetaObject[]{this.root, this.formulaItems, this.queryDef});
    }
    
    public String getTagName(){
		return TAG_NAME;
	}

    /**
     * Runs the list's own post-processing first, then the root's, with the same flag and
     * callback. With no root, only the first step runs.
     */
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
    	super.doPostProcess(flag, callback);
    	if (this.root != null) {
            this.root.doPostProcess(flag, callback);
        }
    }
    
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, 
            Object doc, 
            Object element, 
            String tagName, 
            Object flag, 
            int runType) throws MetaException {
		AbstractMetaObject resultMetaObject;
		// Because of equalsIgnoreCase, "formulaitems" or "FORMULAITEMS" match too, and the two
		// names here are checked before the superclass sees the tag.
		if (tagName.equalsIgnoreCase("FormulaItems")) {
			resultMetaObject = this.formulaItems = new MetaBaseScript(
					"FormulaItems");
		} else if (tagName.equalsIgnoreCase("QueryDef")) {
			resultMetaObject = this.queryDef = new MetaQueryDef();
		} else {
			resultMetaObject = super.createChildMetaObject(env, doc,
					element, tagName, flag, runType);
			if (resultMetaObject == null) {
				// Any tag reaching this point is treated as a component type name for the factory.
				// The new root is pre-processed with the same arguments that were passed to this
				// method.
				resultMetaObject = this.root = MetaComponentFactory.getInstance().newComponent(tagName);
                this.root.preProcessMetaObject(env, doc, element, flag, runType);
			}
		}
		return resultMetaObject;
    }
    
    @Override
    public MetaWizardItemList clone() {
    	MetaWizardItemList newObj = (MetaWizardItemList)super.clone();
    	newObj.setTableKey(this.tableKey);
    	newObj.setSourceType(this.sourceType);
    	// Each child object is cloned when present and left null otherwise, so the copy shares
    	// none of them; the strings and the int are copied directly.
    	newObj.setFormulaItems(this.formulaItems == null ? null : this.formulaItems.clone());
    	newObj.setQueryDef(this.queryDef == null ? null : this.queryDef.clone());
    	newObj.setRoot(this.root == null ? null : this.root.clone());
    	newObj.setFilterFieldKey(this.filterFieldKey);
    	return newObj;
    }
    
    @Override
    public MetaWizardItemList newInstance() {
    	return new MetaWizardItemList();
    }

	@Override
	public int getControlType() {
		return ControlType.OTHER;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

}
