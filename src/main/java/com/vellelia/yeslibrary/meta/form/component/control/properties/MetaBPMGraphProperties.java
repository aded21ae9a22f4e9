/*
 * Holds the settings of a process graph control as five strings: view tag, table key, process key,
 * process version and process path. It has no tag name, reads no child tags and reports no
 * children, so its values arrive only through setters. clone copies all five into a new instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class  MetaBPMGraphProperties extends AbstractMetaObject {
    private String viewTag;
    private String tableKey;
    private String processKey;
    private String processVer;
    private String processPath;

    /**
     * Each field starts as an empty string, so a fresh object returns "" rather than null from
     * every getter. The setters accept any value, including null.
     */
    public MetaBPMGraphProperties() {
        this.viewTag = "";
        this.tableKey = "";
        this.processKey = "";
        this.processVer = "";
        this.processPath = "";
    }

    public void setViewTag(String value) {
        this.viewTag = value;
    }

    public String getViewTag() {
        return this.viewTag;
    }

    public void setTableKey(String value) {
        this.tableKey = value;
    }

    public String getTableKey() {
        return this.tableKey;
    }

    public void setProcessKey(String value) {
        this.processKey = value;
    }

    public String getProcessKey() {
        return this.processKey;
    }

    public void setProcessVer(String value) {
        this.processVer = value;
    }

    public String getProcessVer() {
        return this.processVer;
    }

    public void setProcessPath(String value) {
        this.processPath = value;
    }

    public String getProcessPath() {
        return this.processPath;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {

    }

    /**
     * Returns null, because this object carries no tag of its own.
     */
    @Override
    public String getTagName() {
        return null;
    }

    /**
     * No child tag is recognised, so every tag returns null.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }
    /**
     * Copies field by field through setters. Strings are immutable, so sharing them with the copy
     * is enough.
     */
    @Override
    public MetaBPMGraphProperties clone() {
        MetaBPMGraphProperties newObject = this.newInstance();
        newObject.setViewTag(this.viewTag);
        newObject.setTableKey(this.tableKey);
        newObject.setProcessKey(this.processKey);
        newObject.setProcessVer(this.processVer);
        newObject.setProcessPath(this.processPath);
        return newObject;
    }

    @Override
    public MetaBPMGraphProperties newInstance() {
        return new MetaBPMGraphProperties();
    }
}
