/*
 * Holds dictionary control settings: the item key the dictionary uses, selection and rights flags,
 * a state mask, an edit type, an editable flag and an optional collection of item filters. The
 * item key can be set directly or, when itemKeySourceType is 1, computed by calItemKey from the
 * project's parameter table. Every child tag read during loading is passed to the filter
 * collection, which is created on first need. doPostProcess copies typeDefKey into each filter,
 * then hands this object to the callback and turns any failure there into an item-key
 * MetaException.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DictStateMask;
import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.syspara.ParaTable;
import com.vellelia.yeslibrary.common.struct.syspara.ParaTableCollection;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Dictionary properties. editType defaults to SIDESLIP, stateMask to Enable and editable to true.
 */
public class MetaDictProperties extends AbstractMetaObject {

    private boolean isDynamic = false;
    private String itemKey = "";
    private String root = "";

    private boolean isAllowMultiSelection = false;
    private boolean independent = false;
    private boolean isIgnoreRights = false;


    private boolean isCompDict = false;
    /**
     * Starts as null, unlike the other string fields, which start empty.
     */
    private String refKey = null;
    private int stateMask = DictStateMask.Enable;
    private int editType = SelectEditType.SIDESLIP;
    private MetaItemFilterCollection filters = null;
    private String typeDefKey = "";
    /**
     * Only the value 1 makes calItemKey read the key from itemKeySource; any other value leaves
     * itemKey as set.
     */
    private int itemKeySourceType = 0;
    /**
     * Expected in the form "part1.part2"; calItemKey passes the two parts as the two arguments of
     * ParaTable.getPara.
     */
    private String itemKeySource = "";
    private boolean editable = true;

    public MetaDictProperties() {
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public String getRoot() {
        return this.root;
    }


    public void setRefKey(String key) {
        this.refKey = key;
    }
    public String getRefKey() {
        return this.refKey;
    }

    public String getTypeDefKey() {
        return typeDefKey;
    }

    public void setTypeDefKey(String typeDefKey) {
        this.typeDefKey = typeDefKey;
    }

    public void setDynamic(boolean isDynamic) {
        this.isDynamic = isDynamic;
    }

    public boolean isDynamic() {
        return this.isDynamic;
    }

    public void setItemKey(String key) {
        this.itemKey = key;
    }
    public String getItemKey() {
        return this.itemKey;
    }

    public void setAllowMultiSelection(boolean isAllowMultiSelection) {
        this.isAllowMultiSelection = isAllowMultiSelection;
    }
    public boolean isAllowMultiSelection() {
        return this.isAllowMultiSelection;
    }

    public void setIndependent(boolean independent) {
        this.independent = independent;
    }
    public boolean isIndependent() {
        return this.independent;
    }

    public void setIgnoreRights(boolean isIgnoreRights) {
        this.isIgnoreRights = isIgnoreRights;
    }
    public boolean isIgnoreRights() {
        return this.isIgnoreRights;
    }

    public void setStateMask(int stateMask) {
        this.stateMask = stateMask;
    }
    public int getStateMask() {
        return this.stateMask;
    }

    public int getEditType() {
        return this.editType;
    }
    public void setEditType(int value) {
        this.editType = value;
    }

    public void setCompDict(boolean isCompDict) {
        this.isCompDict = isCompDict;
    }

    public boolean isCompDict() {
        return isCompDict;
    }

    public void setFilters(MetaItemFilterCollection filters) {
        this.filters = filters;
    }

    public MetaItemFilterCollection getFilters() {
        return this.filters;
    }

    public void setItemKeySourceType(int value){
        this.itemKeySourceType = value;
    }
    public int getItemKeySourceType(){
        return this.itemKeySourceType;
    }

    public void setItemKeySource(String s){
        this.itemKeySource = s;
    }
    public String getItemKeySource(){
        return this.itemKeySource;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> metaList) {
        if (this.filters != null) {
            // Adds the filters' own children to the list, not the collection object itself.
            this.filters.getChildMetaObjects(metaList);
        }
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv ctx, Object doc, Object sourceNode, String tag, Object flag,
                                                    int runType) throws MetaException {
        // The collection is created on the first child tag, so after any child tag has been read
        // filters is non-null, even if the collection built nothing for that tag.
        if (this.filters == null) {
            this.filters = new MetaItemFilterCollection();
        }
        return this.filters.createChildMetaObject(ctx, doc, sourceNode, tag, flag,
                runType);
    }

    @Override
    public MetaDictProperties clone() {
        MetaDictProperties newObject = this.newInstance();
        newObject.setDynamic(this.isDynamic);
        newObject.setRefKey(this.refKey);
        newObject.setItemKey(this.itemKey);
        newObject.setAllowMultiSelection(this.isAllowMultiSelection);
        newObject.setIndependent(this.independent);
        newObject.setIgnoreRights(this.isIgnoreRights);
        newObject.setCompDict(this.isCompDict);
        newObject.setRoot(this.root);
        newObject.setStateMask(this.stateMask);
        newObject.setEditType(this.editType);
        newObject.setFilters(filters == null ? null : filters.clone());
        newObject.setTypeDefKey(this.typeDefKey);
        newObject.setItemKeySourceType(this.itemKeySourceType);
        newObject.setItemKeySource(this.itemKeySource);
        newObject.setEditable(this.editable);

        return newObject;
    }

    @Override
    public MetaDictProperties newInstance() {
        return new MetaDictProperties();
    }

    public void calItemKey(String projectKey){
        if(this.itemKeySourceType == 1){
            // The pattern "[.]" matches a literal dot, since a bare "." would match any character:
            // "Group.Key" gives Group and Key. With no dot there is no second part, and reading
            // s[1] throws ArrayIndexOutOfBoundsException.
            String[] s = this.itemKeySource.split("[.]");
            ParaTable paraTable = ParaTableCollection.getInstance().get(projectKey);
            // Overwrites itemKey with whatever the parameter table returns for the two parts.
            String key = paraTable.getPara(s[0],s[1]);
            this.itemKey = key;
        }
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        if(this.filters != null){
            // Each filter receives typeDefKey before the callback runs, so the callback sees
            // filters with the current key.
            for (MetaItemFilter filter : this.filters) {
                filter.setTypeDefKey(this.typeDefKey);
            }
        }

        try
        {
            // With no callback the method just returns after updating the filters.
            if (callback != null)
            {
                callback.call(this);
            }

            return;
        } catch (Exception e) {
            LogUtils.printStackTrace(e);

            throw new MetaException(MetaException.ITEMKEY_ERROR, new ErrorInfo(R.string.ItemKeyError));
        }
    }
}
