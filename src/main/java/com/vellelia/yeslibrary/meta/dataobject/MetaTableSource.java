/*
 * Holds the settings of a table source: key, description, database table name, source type,
 * statement, formula, impl, rule, filter, parameter collection and link table. While a document is
 * read, createChildMetaObject builds the filter, parameter collection or statement for a matching
 * child tag and stores it in its field. getChildMetaObjects then returns those same three objects.
 * clone copies the plain fields and deep-clones the three child objects.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaStatement;

import java.util.LinkedList;

public class MetaTableSource extends AbstractMetaObject {

    @Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
    	// The three children go in the order filter, parameter collection, statement. Any of them
    	// stays null until its tag is parsed or a setter supplies it.
    	addAll(collection, new AbstractMetaObject[]{filter, this.parameterCollection, this.statement});
    }

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// An unrecognised tag name leaves this null, so only the three listed tags produce
		// children. A repeated tag replaces the earlier child in its field.
		AbstractMetaObject resultMetaObject = null;
		
		if ("TableFilter".equals(tagName)) {
			filter = new MetaTableFilter();
			resultMetaObject = filter;
		} else if ("ParameterCollection".equals(tagName)) {
			this.parameterCollection = new MetaParameterCollection();
			resultMetaObject = this.parameterCollection;
		} else if ("Statement".equals(tagName)) {
			this.statement = new MetaStatement();
			resultMetaObject = this.statement;
		}
		
		return resultMetaObject;
	}
	
	private String key = "";
	private String description = "";
	private String dbTableName = "";
	private int sourceType = 0;
	private MetaStatement statement = null;
	private String formula = "";
	private String impl = "";
	private String rule = "";
	private MetaTableFilter filter = null;
	private MetaParameterCollection parameterCollection = null;
	private String linkTable = "";
	
	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
	
	public void setDBTableName(String dbTableName) {
		this.dbTableName = dbTableName;
	}
	
	public String getDBTableName() {
		return dbTableName;
	}
	
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setStatement(MetaStatement statement) {
		this.statement = statement;
	}

	public MetaStatement getStatement() {
		return statement;
	}
	
	public void setRule(String rule) {
		this.rule = rule;
	}
	
	public String getRule() {
		return this.rule;
	}
	
	public void setFilter(MetaTableFilter filter) {
		this.filter = filter;
	}

	public MetaTableFilter getFilter() {
		return filter;
	}
	
	public void setFormula(String formula) {
		this.formula = formula;
	}
	
	public String getFormula() {
		return this.formula;
	}
	
	public void setImpl(String impl) {
		this.impl = impl;
	}
	
	public String getImpl() {
		return this.impl;
	}

	public void setParameterCollection(MetaParameterCollection parameterCollection) {
		this.parameterCollection = parameterCollection;
	}
	
	public MetaParameterCollection getParameterCollection() {
		return parameterCollection;
	}

	public void setLinkTable(String tableKey) {
		this.linkTable = tableKey;
	}
	
	public String getLinkTable() {
		return this.linkTable;
	}
	
	/**
	 * This returns null, not an empty string, when no statement exists, unlike the string fields,
	 * which default to "".
	 */
	public String getStringStatement() {
		return this.statement!=null?this.statement.getContent():null;
	}
	
	@Override
	public MetaTableSource clone() {
		// Going through newInstance lets a subclass that overrides it receive an instance of its
		// own type. Only the fields declared here are copied into it.
		MetaTableSource obj = this.newInstance();

		obj.setKey(this.key);
		obj.setDescription(this.description);
		obj.setDBTableName(this.dbTableName);
		obj.setSourceType(this.sourceType);
		// The statement, filter and parameter collection are cloned, so the copy never shares
		// mutable children with this object. Strings and the int are immutable and are assigned
		// directly.
		obj.setStatement((this.statement == null ? null : this.statement.clone()));
		obj.setFormula(this.formula);
		obj.setImpl(this.impl);
		obj.setRule(this.rule);
		obj.setFilter((this.filter != null ? this.filter.clone() : null));
		obj.setParameterCollection(this.parameterCollection != null ? this.parameterCollection.clone() : null);
		obj.setLinkTable(this.linkTable);
		
		return obj;
	}

	@Override
	public MetaTableSource newInstance() {
		return new MetaTableSource();
	}

	/**
	 * This name, returned by getTagName, identifies the element.
	 */
	public static final String TAG_NAME = "TableSource";

}
