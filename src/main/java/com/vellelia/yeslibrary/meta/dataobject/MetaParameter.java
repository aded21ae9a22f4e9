/*
 * Describes one parameter as flat values: target table and column, source type, formula, field
 * key, literal value, data type and description. It has no child objects, copies itself field by
 * field in clone, and writes every value into a JSON object in toJSON.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaParameter extends AbstractMetaObject {
    public static final String TAG_NAME = "Parameter";
    private String targetTable = "";
    private String targetColumn = "";
    /**
     * Starts at 1, while dataType starts at -1. All string fields start empty rather than null.
     */
    private int sourceType = 1;
    private String formula = "";
    private String fieldKey = "";
    private String value = "";
    private int dataType = -1;
    private String description = "";

    @Override
    public void getChildMetaObjects(LinkedList<Object> result) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object xmlObj, String nodeName, Object flag, int runType) throws MetaException {

        return null;
    }

    @Override
    public MetaParameter newInstance() {
        return new MetaParameter();
    }

    @Override
    public MetaParameter clone() {
        // Builds the copy directly instead of through newInstance and sets all eight fields. Each
        // field is an int or an immutable String, so the copy shares no mutable state with this
        // parameter.
        MetaParameter newObject = new MetaParameter();

        newObject.setSourceType(this.sourceType);
        newObject.setFormula(this.formula);
        newObject.setTargetColumn(this.targetColumn);
        newObject.setTargetTable(this.targetTable);
        newObject.setDataType(this.dataType);
        newObject.setFieldKey(this.fieldKey);
        newObject.setValue(this.value);
        newObject.setDescription(this.description);

        return newObject;
    }

    public void setTargetTable(String targetTable) {
        this.targetTable = targetTable;
    }

    public String getTargetTable() {
        return this.targetTable;
    }

    public void setTargetColumn(String targetColumn) {
        this.targetColumn = targetColumn;
    }

    public String getTargetColumn() {
        return this.targetColumn;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getFieldKey() {
        return this.fieldKey;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getFormula() {
        return this.formula;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return this.dataType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public JSONObject toJSON() throws SerializationException, JSONException {
        // Each call passes the JSON key, the field value and a default. The default is an empty
        // string for the text fields and -1 for both integers, including sourceType, whose field
        // starts at 1.
        JSONObject obj = new JSONObject();
        JSONHelper.writeToJSON(obj, "targetTable", targetTable, "");
        JSONHelper.writeToJSON(obj, "targetColumn", targetColumn, "");
        JSONHelper.writeToJSON(obj, "sourceType", sourceType, -1);
        JSONHelper.writeToJSON(obj, "formula", formula, "");
        JSONHelper.writeToJSON(obj, "fieldKey", fieldKey, "");
        JSONHelper.writeToJSON(obj, "value", value, "");
        JSONHelper.writeToJSON(obj, "dataType", dataType, -1);
        JSONHelper.writeToJSON(obj, "description", description, "");
        return obj;
    }
}
