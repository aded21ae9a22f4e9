/*
 * Holds what is known of one template: its key, caption, resource path, owning project and
 * workbook object. It reads no child elements and returns null as its tag name. clone copies every
 * field, but the project and workbook are shared references, so a clone and its source point at
 * the same workbook object. A later setWorkbook on one does not change the other.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import java.util.LinkedList;

/**
 * What the scan learns of a template file; the workbook is loaded on first request and kept here.
 */
public class MetaExcelTemplateProfile extends KeyPairMetaObject {
    /**
     * Returned by getKey, so this is the key a keyed collection files the profile under.
     */
    private String key = "";
    private String caption = "";

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public MetaExcelTemplateProfile newInstance() {
        return new MetaExcelTemplateProfile();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public MetaExcelTemplateProfile clone() {
        MetaExcelTemplateProfile newObject = newInstance();
        newObject.setKey(key);
        newObject.setCaption(caption);
        // Resource, project and workbook are copied by reference, not cloned.
        newObject.setResource(resource);
        newObject.setProject(project);
        newObject.setWorkbook(workbook);
        return newObject;
    }

    /**
     * Starts as null, unlike key and caption which start as "", so a check for an unset resource
     * must test for null.
     */
    private String resource = null;
    private IMetaProject project = null;
    /**
     * Null until setWorkbook is called; clone carries over whatever is held at that moment.
     */
    private MetaExcelWorkbook workbook = null;

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public IMetaProject getProject() {
        return project;
    }

    public void setProject(IMetaProject project) {
        this.project = project;
    }

    public MetaExcelWorkbook getWorkbook() {
        return workbook;
    }

    public void setWorkbook(MetaExcelWorkbook workbook) {
        this.workbook = workbook;
    }

    @Override
    public String getTagName() {
        return null;
    }
}
