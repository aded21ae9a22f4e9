/*
 * Holds one OID filter definition: an integer type, formula and impl strings, and two optional
 * children, a MetaStatement and a MetaParameterCollection. The parser creates the children through
 * createChildMetaObject, getChildMetaObjects reports them back, and clone copies the whole
 * definition with fresh copies of both children.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaStatement;

import java.util.LinkedList;

public class MetaOIDFilter extends AbstractMetaObject {
    public static final String TAG_NAME = "OIDFilter";
    /**
     * Reads -1 until setType is called. Formula and impl start empty rather than null.
     */
    private int type = -1;
    private String formula = "", impl = "";
    private MetaStatement statement = null;
    private MetaParameterCollection parameterCollection = null;

    @Override
    public void getChildMetaObjects(LinkedList<Object> result) {
        // Passes the statement and then the parameter collection, whether or not either one has
        // been created yet.
        addAll(result, new AbstractMetaObject[]{statement, parameterCollection});
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaOIDFilter();
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object xmlObj, String nodeName, Object flag, int runType) throws MetaException {
        // A matching node replaces the stored child with a new empty object, so a second Statement
        // node discards the first. The child is returned unfilled and is neither pre-processed nor
        // added to a collection here. Any other name gives null.
        AbstractMetaObject result = null;
        if ("Statement".equals(nodeName)) {
            statement = new MetaStatement();
            result = statement;
        } else if ("ParameterCollection".equals(nodeName)) {
            parameterCollection = new MetaParameterCollection();
            result = parameterCollection;
        }
        return result;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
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

    public void setStatement(MetaStatement statement) {
        this.statement = statement;
    }

    public MetaStatement getStatement() {
        return this.statement;
    }

    public void setParameterCollection(MetaParameterCollection parameterCollection) {
        this.parameterCollection = parameterCollection;
    }

    public MetaParameterCollection getParameterCollection() {
        return this.parameterCollection;
    }

    @Override
    public MetaOIDFilter clone() {
        // The children are cloned rather than shared, so edits to the copy's statement or
        // parameters do not reach this filter. Null children stay null.
        MetaOIDFilter newObject = (MetaOIDFilter) newInstance();

        newObject.setType(this.type);
        newObject.setFormula(this.formula);
        newObject.setImpl(this.impl);
        newObject.setStatement((this.statement != null ? this.statement.clone() : null));
        newObject.setParameterCollection((this.parameterCollection != null ? this.parameterCollection
                .clone() : null));

        return newObject;
    }

}
