/*
 * Holds the settings of a date picker: a date format string, a flag for date-only input, an edit
 * type and prompt text. It declares no tag name, creates no children and reports none, so its
 * state is set through the setters, and clone copies those values into a new instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Date picker properties with no child meta objects. editType defaults to 1.
 */
public class MetaDatePickerProperties extends AbstractMetaObject {
    /**
     * Starts empty, and setDateFormat stores any string without checking that it is a valid
     * pattern.
     */
    private String dateFormat = "";
    private boolean isOnlyDate = false;
    /**
     * Starts as DIALOG; setEditType stores any int without checking it against the SelectEditType
     * values.
     */
    private int editType = SelectEditType.DIALOG;
    /**
     * Starts empty rather than null, so readers get a non-null string unless a setter passes null.
     */
    private String promptText = "";
    
	/**
	 * This object has no children, so nothing is added.
	 */
	@Override
    public void getChildMetaObjects(LinkedList<Object> list) {
		
    }
	
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }
    public String getDateFormat() {
        return this.dateFormat;
    }
    
    public void setOnlyDate(boolean isOnlyDate) {
        this.isOnlyDate= isOnlyDate;
    }
    public boolean isOnlyDate() {
        return this.isOnlyDate;
    }
    
    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }
    
    public String getPromptText() {
        return promptText;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }
    
    @Override
    public String getTagName() {
        return null;
    }

    /**
     * No child tags are recognized here, so this always returns null.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv ctx, Object doc, Object domNode,
            String tag, Object flag, int runType) throws MetaException {
        return null;
    }

    /**
     * Copies all four fields into a fresh instance.
     */
    @Override
    public MetaDatePickerProperties clone() {
        MetaDatePickerProperties pro = this.newInstance();
        pro.setDateFormat(this.dateFormat);
        pro.setOnlyDate(this.isOnlyDate);
        pro.setEditType(this.editType);
        pro.setPromptText(this.promptText);
        return pro;
    }

    @Override
    public MetaDatePickerProperties newInstance() {
        // Used by clone to get a blank instance with the default field values.
        return new MetaDatePickerProperties();
    }
}
