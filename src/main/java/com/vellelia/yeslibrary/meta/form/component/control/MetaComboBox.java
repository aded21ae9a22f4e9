/*
 * Describes a combo box control as metadata: where its list items come from (fixed items, a query
 * definition, formula items or global items), an items dependency string, and its edit and display
 * settings. Every setting accessor reads or writes one MetaComboBoxProperties instance, so the
 * component holds no setting besides that reference. Cloning copies the base state and then gives
 * the copy its own properties. Post-processing walks the base component first and the properties
 * second.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaComboBoxProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaListBoxItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;

/**
 * 这个是ComboBox组件
 * 
 */
public class MetaComboBox extends MetaComponent implements IMetaDownPull {
    /**
     * Every setting lives in this properties object and the accessors below only forward to it, so
     * replacing it through setProperties swaps all settings at once.
     */
    public static final String TAG_NAME = "ComboBox";
    /**
     * Created with the instance, so a new combo box starts with the defaults of
     * MetaComboBoxProperties. If setProperties stores null, every forwarding accessor and
     * doPostProcess will throw NullPointerException.
     */
    private MetaComboBoxProperties properties = new MetaComboBoxProperties();

    public void setEditable(boolean isEditable) {
        properties.setEditable(isEditable);
    }

    @Override
    public boolean isEditable() {
        return properties.isEditable();
    }

    @Override
    public boolean isIntegerValue() {
        return properties.isIntegerValue();
    }

    /**
     * Stores the value that getItemsDependency reads back.
     */
    public void setItemsDenpendency(String dependency) {
        properties.setItemsDependency(dependency);
    }

    @Override
    public String getItemsDependency() {
        return properties.getItemsDependency();
    }

    public void setFormulaItems(MetaBaseScript formulaItems) {
        properties.setFormulaItems(formulaItems);
    }

    @Override
    public MetaBaseScript getFormulaItems() {
        return properties.getFormulaItems();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public int getControlType() {
        return ControlType.COMBOBOX;
    }

    @Override
    public int getItemCount() {
        // The count and the lookup in getItem come straight from the properties. Any index check,
        // such as for a negative or too-large index, is whatever MetaComboBoxProperties does.
        return properties.getItemCount();
    }

    @Override
    public MetaDefaultItem getItem(int index) {
        return properties.getItem(index);
    }

    public void setItems(MetaListBoxItemCollection items) {
        properties.setItems(items);
    }

    @Override
    public MetaListBoxItemCollection getItems() {
        return properties.getItems();
    }

    @Override
    public MetaQueryDef getQueryDef() {
        return properties.getQueryDef();
    }

    public void setQueryDef(MetaQueryDef query) {
        properties.setQueryDef(query);
    }

    @Override
    public String getGlobalItems() {
        // The component has no setter for this value, so it can only be changed through the object
        // returned by getProperties.
        return properties.getGlobalItems();
    }

    @Override
    public int getSourceType() {
        // Paired with setSourceType further down, and both act on the same properties object.
        return properties.getSourceType();
    }

    @Override
    public void setPromptText(String promptText) {
        properties.setPromptText(promptText);
    }

    @Override
    public String getPromptText() {
        return properties.getPromptText();
    }

    @Override
    public int getStyle() {
        return properties.getStyle();
    }

    public void setStyle(int style) {
        properties.setStyle(style);
    }

    @Override
    public int getEditType() {
        return properties.getEditType();
    }

    public void setEditType(int editType) {
        properties.setEditType(editType);
    }

    @Override
    public int getColumnCount() {
        return properties.getColumnCount();
    }

    public void setColumnCount(int columnCount) {
        properties.setColumnCount(columnCount);
    }

    public void setSourceType(int type) {
        properties.setSourceType(type);
    }

    @Override
    public String getGroupKey() {
        return properties.getGroupKey();
    }

    public void setGroupKey(String groupKey) {
        properties.setGroupKey(groupKey);
    }

    @Override
    public String getPopAnim() {
        return properties.getPopAnim();
    }

    public void setPopAnim(String popAnim) {
        properties.setPopAnim(popAnim);
    }

    @Override
    public MetaComboBox clone() {
        // The base clone is taken first, then given its own copy of the properties. A null
        // properties object stays null in the copy.
        MetaComboBox newObject = (MetaComboBox) super.clone();

        // 关键在这里，如果不用clone那这里就修改了源。
        newObject.setProperties(this.properties == null ? null : this.properties.clone());
        return newObject;
    }

    @Override
    public MetaComboBox newInstance() {
        // Returns a combo box with default properties, not a copy of this one's settings; clone is
        // the way to copy them.
        return new MetaComboBox();
    }

    @Override
    public MetaComboBoxProperties getProperties() {
        // Returns the live object, not a copy, so changes made through it alter this component.
        return this.properties;
    }

    /**
     * Keeps the reference as given without copying, so the caller and this component then share
     * one object. clone depends on this by passing in a fresh copy.
     */
    public void setProperties(MetaComboBoxProperties properties) {
        this.properties = properties;
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Base post-processing runs before the properties are processed. An exception from the
        // base call means the properties are not processed.
        super.doPostProcess(flag, callback);
        // Receives the same flag and callback that were passed to the base call.
        properties.doPostProcess(flag, callback);
    }
}
