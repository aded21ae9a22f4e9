/*
 * Holds one filter's settings (item key, type, expression, query, op, dependency text and
 * condition) together with an ordered collection of MetaFilterValue children, and writes all of
 * them to a JSONObject. Children are created while metadata is loaded: createChildMetaObject
 * builds each value, links it back to this filter and appends it. The dependentFields list is
 * shared by reference with callers of its getter and setter. clone copies the scalar settings and
 * gives the copy its own dependentFields list.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter with its MetaFilterValue children. The dependentFields list is filled as a side effect of
 * setFilterDependency and of type-0 values' setRefValue/setParaValue.
 */
public class MetaFilter extends GenericNoKeyCollection<MetaFilterValue> {
	private String itemKey = "";
    private int type = -1;
    private String expression = "";
    private String query = "";
    private int op = 0; 
    private String filterDependency = "";
    /**
     * The getter returns this list itself and the setter stores the given list without copying, so
     * changes made through either reference show up in this filter.
     */
    private List<String> dependentFields = new ArrayList<String>();//带出字段依赖的字段.
    private String condition = "";
    
    @Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject obj = new JSONObject();
		JSONHelper.writeToJSON(obj, "itemKey", this.itemKey, "");
		JSONHelper.writeToJSON(obj, "type", this.type, -1);
		JSONHelper.writeToJSON(obj, "expression", this.expression, "");
		JSONHelper.writeToJSON(obj, "query", this.query, "");
		JSONHelper.writeToJSON(obj, "op", this.op, -1);
		JSONHelper.writeToJSON(obj, "filterDependency", this.filterDependency, "");
		
		JSONHelper.writeToJSON(obj, "condition", this.condition, "");
		
		{
            // Always written, even when empty, as a JSON array of plain strings in list order.
            JSONArray array = new JSONArray();
            for (String key : this.dependentFields) {
            	array.put(key);
            }
            obj.put("dependentFields", array);
        }
		{
            // Each child serializes itself through its own toJSON, in collection order;
            // "filterValues" is present even when there are no children.
            JSONArray array = new JSONArray();
            for (MetaFilterValue item : this) {
                array.put(item.toJSON());
            }
            obj.put("filterValues", array);
        }
		return obj;
	}
	
	public String getItemKey() {
		return itemKey;
	}
	
	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}
    
    public void setOp(int op) {
		this.op = op;
	}
	public int getOp() {
		return op;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	
	}
	
	public final static String TAG_NAME = "Filter";
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getType() {
		return type;
	}
	public void setExpression(String expression) {
		this.expression = expression;
	}
	public String getExpression() {
		return expression;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	public String getQuery() {
		return query;
	}
	public void setCondition(String cond){
		this.condition = cond;
	}
	public String getCondition(){
		return this.condition;
	}
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// Only tags matching MetaFilterValue.TAG_NAME create a child; any other tag returns null.
		if (MetaFilterValue.TAG_NAME.equals(tagName))
		{
			MetaFilterValue fieldValue = new MetaFilterValue();
			// The back-link is set before adding, so the value can reach its filter, for example
			// to record depended fields.
			fieldValue.setFilter(this);
			this.add(fieldValue);
			resultMetaObject = fieldValue;
		}
		return resultMetaObject;
	}
	@Override
	public MetaFilter clone() {
		MetaFilter newObject = (MetaFilter) super.clone();
		newObject.setItemKey(this.itemKey);
		newObject.setType(this.type);
		newObject.setExpression(this.expression);
		newObject.setQuery(this.query);
		newObject.setOp(this.op);
		newObject.setCondition(this.condition);
		// Assigned directly because setFilterDependency would split the string and append its
		// parts to whatever dependentFields list the copy currently holds.
		newObject.filterDependency = this.filterDependency;
		// Gives the copy an independent list with the same entries, so later additions to one
		// filter do not appear in the other.
		newObject.setDependentFields(new ArrayList<String>(this.dependentFields));
		return newObject;
	}
	@Override
	public MetaFilter newInstance() {
		return new MetaFilter();
	}
	
	/**
	 * Null, empty and already-listed names are ignored, so each field appears at most once through
	 * this path.
	 */
	protected void addDependedField(String fields){
		if(fields == null || fields.length() == 0)
			return;
		if(!this.dependentFields.contains(fields))
			this.dependentFields.add(fields);
	}
	public List<String> getDependedFields(){
		return this.dependentFields;
	}
	
	public void setDependentFields(List<String> dependentFields) {
		this.dependentFields = dependentFields;
	}
	public String getFilterDependency() {
		return filterDependency;
	}
	public void setFilterDependency(String dependency) {
		this.filterDependency = dependency;
		// Splits on commas and appends each part to the entries already in dependentFields.
		// Example: "A,B" adds "A" and "B". Null or empty only stores the string.
		if(dependency != null && dependency.length() > 0){
			// Unlike addDependedField, parts are neither trimmed nor checked for duplicates, so
			// "A, B" adds "A" and " B". String.split drops trailing empty parts, so "A," adds only
			// "A".
			String[] fields = filterDependency.split(",");
			for(String field:fields){
				this.dependentFields.add(field);
			}
		}
	}
}
