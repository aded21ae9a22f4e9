/*
 * Holds a rule string with two optional children, a MetaTableFilter and a MetaParameterCollection.
 * The parser creates the children through createChildMetaObject, getChildMetaObjects hands them
 * back in that order, and clone gives an independent copy of both.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRuleFilter extends AbstractMetaObject {
    public static final String TAG_NAME = "RuleFilter";
    private String rule = "";
    private MetaTableFilter filter = null;
    private MetaParameterCollection parameterCollection = null;

    @Override
    public void getChildMetaObjects(LinkedList<Object> result) {
        addAll(result, new AbstractMetaObject[]{filter, parameterCollection});
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaRuleFilter();
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object xmlObj, String nodeName, Object flag, int runType) throws MetaException {
        // A TableFilter or ParameterCollection node replaces the matching field with a new empty
        // child and returns it for the caller to fill. Repeated nodes keep only the last one.
        // Unknown names return null without touching either field.
        AbstractMetaObject result = null;
        if ("TableFilter".equals(nodeName)) {
            filter = new MetaTableFilter();
            result = filter;
        } else if ("ParameterCollection".equals(nodeName)) {
            parameterCollection = new MetaParameterCollection();
            result = parameterCollection;
        }
        return result;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getRule() {
        return this.rule;
    }

    public void setFilter(MetaTableFilter filter) {
        this.filter = filter;
    }

    public MetaTableFilter getFilter() {
        return this.filter;
    }

    public void setParameterCollection(MetaParameterCollection parameterCollection) {
        this.parameterCollection = parameterCollection;
    }

    public MetaParameterCollection getParameterCollection() {
        return this.parameterCollection;
    }

    @Override
    public AbstractMetaObject clone() {
        // The cast holds because newInstance here always builds a MetaRuleFilter. The rule string
        // is shared because it is immutable, while each non-null child is cloned, so the copy can
        // be edited without affecting this filter.
        MetaRuleFilter newObject = (MetaRuleFilter) newInstance();

        newObject.setRule(this.rule);
        newObject.setFilter((this.filter != null ? this.filter.clone() : null));
        newObject.setParameterCollection((this.parameterCollection != null ? this.parameterCollection
                .clone() : null));

        return newObject;
    }
}
