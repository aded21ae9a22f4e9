/*
 * Holds the settings of a combo box control as a meta object: where its items come from (a fixed
 * item collection, a formula script or a query definition, plus source type, group key and global
 * items), which fields its items depend on, and display options such as prompt text, style, edit
 * type, column count and pop animation. During loading, createChildMetaObject first offers each
 * tag to the item collection and only then builds a formula or query child. doPostProcess later
 * merges the query's depended fields into the dependency list. setItemsDependency rewrites both
 * the raw comma string and its parsed list, and clone copies each value and clones each child.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDefaultItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * ComboBox的属性类
 * 
 *
 */
public class MetaComboBoxProperties extends AbstractMetaObject {

    /**
     * Starting value of columnCount for a new object.
     */
    public static final int DEFAULT_COLUMN_COUNT = 3;

    private boolean isEditable = false;
    private MetaBaseScript formulaItems = null;
    private MetaListBoxItemCollection items;
    private String itemsDependency = "";
    /**
     * Parsed form of itemsDependency. doPostProcess also appends the query's depended fields, so
     * this list can hold more names than the raw string.
     */
    private List<String> dependentFields = new ArrayList<String>();
    private MetaQueryDef query = null;
    private int sourceType = 0;
    private String groupKey = "";
    private String globalItems = "";
    private boolean integerValue = false;
    private String promptText = "";
    private int style = 0;
    private int editType = SelectEditType.DIALOG;
    private int columnCount = DEFAULT_COLUMN_COUNT;
    private String popAnim = "";

    public MetaComboBoxProperties() {
        // The item collection exists from construction on, so getItemCount, getItem and
        // createChildMetaObject can use it at once on a new object.
        items = new MetaListBoxItemCollection();
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public boolean isEditable() {
        return this.isEditable;
    }

    public String getGlobalItems() {
        return globalItems;
    }

    public void setGlobalItems(String globalItems) {
        this.globalItems = globalItems;
    }

    public void setFormulaItems(MetaBaseScript formulaItems) {
        this.formulaItems = formulaItems;
    }

    public MetaBaseScript getFormulaItems() {
        return this.formulaItems;
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes this object.
     */
    public List<String> getDependedFields() {
        return this.dependentFields;
    }

    public String getItemsDependency() {
        return itemsDependency;
    }

    public void setItemsDependency(String itemsDependency) {
        // Both forms are reset first, so null or empty input clears any earlier dependency instead
        // of keeping it.
        this.itemsDependency = "";
        this.dependentFields.clear();
        if (itemsDependency != null && itemsDependency.length() > 0) {
            this.itemsDependency = itemsDependency;
            // Split on commas with no trimming: "A,B" gives A and B, while "A, B" gives A and " B"
            // with its leading space, and "A," gives only A because trailing empty parts are
            // dropped.
            String[] fields = this.itemsDependency.split(",");
            for (String field : fields) {
                this.dependentFields.add(field);
            }
        }
    }

    /**
     * Replaces the parsed list without touching the itemsDependency string, so after this call the
     * two can disagree.
     */
    public void setDependentFields(List<String> dependentFields) {
        this.dependentFields = dependentFields;
    }

    public boolean isIntegerValue() {
        return integerValue;
    }

    public void setIntegerValue(boolean integerValue) {
        this.integerValue = integerValue;
    }

    public int getItemCount() {
        return items.size();
    }

    public MetaDefaultItem getItem(int index) {
        return items.get(index);
    }

    public void setItems(MetaListBoxItemCollection items) {
        this.items = items;
    }

    public MetaListBoxItemCollection getItems() {
        return this.items;
    }

    public void setQueryDef(MetaQueryDef query) {
        this.query = query;
    }

    public MetaQueryDef getQueryDef() {
        return this.query;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupkey) {
        this.groupKey = groupkey;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    public String getPromptText() {
        return this.promptText;
    }

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getEditType() {
        return this.editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public int getColumnCount() {
        return this.columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public String getPopAnim() {
        return this.popAnim;
    }

    public void setPopAnim(String popAnim) {
        this.popAnim = popAnim;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        addAll(list, new AbstractMetaObject[]{items, this.formulaItems, this.query});
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Base post-processing runs first, then the query is post-processed so that its depended
        // fields are in place before they are merged below.
        super.doPostProcess(flag, callback);
        if (this.query != null) {
            this.query.doPostProcess(flag, callback);
            List<String> list = this.query.getDependedFields();
            if (list != null) {
                for (String field : list) {
                    // The contains check keeps names unique: with dependentFields A and query
                    // fields A and C, the result is A, C, and running the merge again adds
                    // nothing.
                    if (!this.dependentFields.contains(field)) {
                        this.dependentFields.add(field);
                    }
                }
            }
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv ctx, Object doc, Object sourceNode, String tag, Object flag,
            int runType) throws MetaException {
        // The item collection gets the first chance at every tag; only when it returns null are
        // FormulaItems and QueryDef matched, ignoring case. Any other tag yields null, and a
        // repeated tag replaces the earlier formula or query.
        AbstractMetaObject resultMetaObject = this.items.createChildMetaObject(ctx, doc, sourceNode, tag, flag, runType);
        if (resultMetaObject == null) {
            if (tag.equalsIgnoreCase("FormulaItems")) {
                this.formulaItems = new MetaBaseScript("FormulaItems");
                resultMetaObject = this.formulaItems;
            } else if (tag.equalsIgnoreCase("QueryDef")) {
                this.query = new MetaQueryDef();
                resultMetaObject = this.query;
            }
        }

        return resultMetaObject;
    }

    @Override
    public MetaComboBoxProperties clone() {
        MetaComboBoxProperties newObject = this.newInstance();

        newObject.setEditable(this.isEditable);
        newObject.setItems(this.items == null ? null : this.items.clone());
        newObject.setFormulaItems(this.formulaItems == null ? null : this.formulaItems.clone());
        newObject.setItemsDependency(this.itemsDependency);
        newObject.setQueryDef(this.query == null ? null : this.query.clone());
        newObject.setSourceType(this.sourceType);
        newObject.setGroupKey(this.groupKey);
        newObject.setGlobalItems(this.globalItems);
        newObject.setIntegerValue(this.integerValue);
        // This replaces the list that setItemsDependency just parsed, so the copy also keeps names
        // that doPostProcess merged in from the query. A new ArrayList is made so later changes to
        // either object's list do not reach the other.
        newObject.setDependentFields(this.dependentFields == null ? null : new ArrayList<String>(this.dependentFields));
        newObject.setPromptText(this.promptText);
        newObject.setStyle(this.style);
        newObject.setEditType(this.editType);
        newObject.setColumnCount(this.columnCount);
        newObject.setPopAnim(this.popAnim);

        return newObject;
    }

    @Override
    public MetaComboBoxProperties newInstance() {
        return new MetaComboBoxProperties();
    }
}
