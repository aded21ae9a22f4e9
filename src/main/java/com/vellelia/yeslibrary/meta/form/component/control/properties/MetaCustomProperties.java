/*
 * Holds custom-cell settings for a control: the name of a cell view factory, a config string for
 * it, and an optional MetaCellCustomData child. That custom data object is the only child this
 * class builds during loading or reports to callers; it is created when a "CellCustomData" tag
 * arrives. clone copies both strings and clones the child.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaCellCustomData;

import java.util.LinkedList;

/**
 * 自定义属性
 * 
 */
public class MetaCustomProperties extends AbstractMetaObject {
    private MetaCellCustomData customData = null;
    private String cellViewFactory = "";
    private String viewFactoryConfig = "";

    public MetaCellCustomData getCustomData() {
        return this.customData;
    }

    public void setCustomData(MetaCellCustomData customData) {
        this.customData = customData;
    }

    public String getCellViewFactory() {
        return this.cellViewFactory;
    }

    public void setCellViewFactory(String cellViewFactory) {
        this.cellViewFactory = cellViewFactory;
    }

    public String getViewFactoryConfig() {
        return viewFactoryConfig;
    }

    public void setViewFactoryConfig(String viewFactoryConfig) {
        this.viewFactoryConfig = viewFactoryConfig;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Only an existing custom data object is added; when none was loaded the list is left
        // unchanged.
        if (this.customData != null)
            list.add(this.customData);
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv ctx, Object doc, Object sourceNode, String tag, Object flag,
            int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        // The tag must match exactly, case included; any other tag yields null. A second matching
        // tag replaces the earlier custom data object.
        if ("CellCustomData".equals(tag)) {
            this.customData = new MetaCellCustomData();
            resultMetaObject = this.customData;
        }
        return resultMetaObject;
    }

    @Override
    public MetaCustomProperties clone() {
        MetaCustomProperties newObject = this.newInstance();

        newObject.setCellViewFactory(this.cellViewFactory);
        newObject.setViewFactoryConfig(this.viewFactoryConfig);
        newObject.setCustomData(this.customData == null ? null : this.customData.clone());

        return newObject;
    }

    @Override
    public MetaCustomProperties newInstance() {
        return new MetaCustomProperties();
    }
}
