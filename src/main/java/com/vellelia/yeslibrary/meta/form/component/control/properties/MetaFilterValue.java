/*
 * Holds one filter operand made of a field key, a reference value and a parameter value, plus
 * integer codes for type, data type and sign. When type is 0 and a MetaFilter has been attached
 * through setFilter, setting the reference or parameter value also registers that value with the
 * filter through addDependedField. For that to happen, setType and setFilter must be called before
 * those setters. toJSON writes the three strings, type and dataType, but not sign. clone copies
 * every field through the setters.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaFilterValue extends AbstractMetaObject {
	private String fieldKey = "";
	private String refValue = "";
	private String paraValue = "";
    private int dataType = -1;
    /**
     * Starts at 1, so the dependency registration in setRefValue and setParaValue stays off until
     * setType(0) is called.
     */
    private int type = 1;
    private int sign = 0;
    
    @Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject obj = new JSONObject();
		JSONHelper.writeToJSON(obj, "fieldKey", this.fieldKey, "");
		JSONHelper.writeToJSON(obj, "refValue", this.refValue, "");
		JSONHelper.writeToJSON(obj, "paraValue", this.paraValue, "");
		JSONHelper.writeToJSON(obj, "type", this.type, -1);
		JSONHelper.writeToJSON(obj, "dataType", this.dataType, -1);
		return obj;
	}
    /**
     * Reports no children; this object has no nested metadata.
     */
    @Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	
	}
    
    public final static String TAG_NAME = "FilterValue";
    
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}
	public String getFieldKey() {
		return fieldKey;
	}
	public void setRefValue(String refValue) {
		this.refValue = refValue;
		// Registers the value only when type is 0 and a filter is attached; with the default type
		// of 1 or no filter, only the field changes.
		if((this.type == 0) && (this.filter != null))
			this.filter.addDependedField(refValue);
	}
	public String getRefValueKey() {
		return refValue;
	}
	public void setParaValue(String paraValue) {
		this.paraValue = paraValue;
		if((this.type == 0) && (this.filter != null))
			this.filter.addDependedField(paraValue);
	}
	public String getParaValue() {
		return paraValue;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getType() {
		return type;
	}
	public int getSign() {
		return sign;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	public int getDataType() {
		return dataType;
	}


	/**
	 * The owning filter, set only through setFilter; clone hands the same instance to the copy
	 * rather than a copy of it.
	 */
	private MetaFilter filter = null;
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Has no child elements, so null is returned for any tag.
		return null;
	}
	@Override
	public MetaFilterValue clone() {
		MetaFilterValue newObject = this.newInstance();
		newObject.setFieldKey(this.fieldKey);
		// The new object still has type 1 and no filter at this point, because setType and
		// setFilter come later. So cloning never calls addDependedField.
		newObject.setRefValue(this.refValue);
		newObject.setParaValue(this.paraValue);
		newObject.setType(this.type);
		newObject.setFilter(this.filter);
		newObject.setDataType(this.dataType);
		newObject.setSign(this.sign);
		return newObject;
	}
	@Override
	public MetaFilterValue newInstance() {
		return new MetaFilterValue();
	}
	
	public void setFilter(MetaFilter filter){
		this.filter = filter;
	}
}
