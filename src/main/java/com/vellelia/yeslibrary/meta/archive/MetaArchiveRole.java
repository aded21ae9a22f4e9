/*
 * One role within an archive, identified by key and carrying a caption, a prefix and an int role
 * type. Parsing fills its object and field collections through createChildMetaObject, which
 * follows the same pattern as MetaArchive: match the tag without regard to case, store the new
 * collection, then preprocess it. newInstance returns a fresh empty role.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaArchiveRole extends KeyPairMetaObject {

	public static final String TAG_NAME = "ArchiveRole";
	
	/**
	 * Both collections remain null unless the matching child element is parsed, so callers of
	 * getObjectCollection and getFieldCollection must handle null.
	 */
	private MetaArchiveObjectCollection objectCollection = null;
	private MetaFieldCollection fieldCollection = null;
	/**
	 * The key, caption and prefix start as empty strings, and the role type starts at 0.
	 */
	private String key = "";
	private String caption = "";
	private String prefix = "";
	private int roleType = 0;

    @Override
    public void getChildMetaObjects(LinkedList<Object> childNodes) {
    }

    @Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * "ObjectCollection" is matched through the collection's TAG_NAME constant and
	 * "FieldCollection" through a literal, both without regard to case. A repeated tag replaces
	 * the stored collection. The field is set before preprocessing, so it keeps the new object
	 * even if preprocessing throws. Unknown tags return null, and a null tagname throws.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object xmlElement, String tagname, Object flag, int runType) throws MetaException {
		AbstractMetaObject child ;
    	if(tagname.equalsIgnoreCase(MetaArchiveObjectCollection.TAG_NAME)){	
    		child = new MetaArchiveObjectCollection();
    		this.objectCollection = (MetaArchiveObjectCollection)child;
    	}
    	else if(tagname.equalsIgnoreCase("FieldCollection")){	
    		child = new MetaFieldCollection();
    		this.fieldCollection = (MetaFieldCollection)child;
    	}
    	else{
    		return null;
    	}
    	child.preProcessMetaObject(env, document, xmlElement, flag, runType);
    	return child;
	}
    
	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaArchiveRole();
	}
	
	public void setKey(String key){
		this.key = key;
	}
	
	@Override
	public String getKey(){
		return this.key;
	}
	
	public void setCaption(String caption){
		this.caption = caption;
	}
	
	public String getCaption(){
		return this.caption;
	}
	
	public MetaArchiveObjectCollection getObjectCollection(){
		return this.objectCollection;
	}
	
	public MetaFieldCollection getFieldCollection(){
		return this.fieldCollection;
	}
	
	public void setRoleType(int roleType){
		 this.roleType = roleType;
	 }
	 
	public int getRoleType(){
		 return this.roleType;
	 }
	
    public void setPrefix(String prefix) {
        this.prefix = prefix;   
    }
    
    public String getPrefix() {
    	return this.prefix;
    }
    
}
