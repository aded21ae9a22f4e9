/*
 * Holds the settings of one archive: whether it is the default, a time type with its argument, a
 * cycle type and a real-time flag. It also holds two child collections, of exceptions and of
 * roles, that are created while the element is parsed. createChildMetaObject matches child tags
 * without regard to case, stores the new collection in its field, then preprocesses it.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaArchive extends AbstractMetaObject {

    public static final String TAG_NAME = "Archive";
    public static final String STR_DEFAULT_ARCHIVE = "DefaultArchive";
    public static final String STR_TIME_TYPE = "TimeType";
    public static final String STR_TIME_ARG = "TimeArg";
    public static final String STR_COLUMN_KEY = "ColumnKey";
    public static final String STR_REAL_TIME = "RealTime";
    public static final String STR_CONDITION_TYPE = "ConditionType";
    public static final String STR_CYCLE_TYPE = "CycleType";
    public static final String DEFAULT_ROLE = "Default";
    public static final String ROLE_TYPE = "RoleType";
    public static final String PREFIX = "Prefix";
    
    /**
     * Both collections stay null until their elements are parsed, so callers of the two getters
     * must allow for null.
     */
    private MetaArchiveExceptionCollection exceptionCollection = null;
    private MetaArchiveRoleCollection archiveRoleCollection = null;
    /**
     * An archive counts as the default unless setDefaultArchive(false) is called.
     */
    private boolean defaultArchive = true;
    /**
     * -1 marks timeType and cycleType as unset; timeArg starts empty and realTime false.
     */
    private int timeType = -1;
    private String timeArg = "";
    private int cycleType = -1;
    private boolean realTime = false;
    
    public void setTimeType(int timeType){
    	this.timeType = timeType;
    }
    public int getTimeType(){
    	return this.timeType;
    }
    
    public void setTimeArg(String timeArg){
    	this.timeArg = timeArg;
    }
    public String getTimeArg(){
    	return this.timeArg;
    }
    
    public void setRealTime(boolean realTime){
    	this.realTime = realTime;
    }
    
    public boolean getReadTime(){
    	return this.realTime;
    }
    
    public MetaArchiveExceptionCollection getExceptionCollection(){
    	return this.exceptionCollection;
    }
    
    public MetaArchiveRoleCollection getArchiveRoleCollection(){
    	return this.archiveRoleCollection;
    }
    
    public boolean getDefaultArchive(){
    	return this.defaultArchive;
    }
    
    public void setDefaultArchive(boolean defaultArchive){
    	this.defaultArchive = defaultArchive;
    }
    
    @Override
	public void getChildMetaObjects(LinkedList<Object> childNodes) {
	}
    

    @Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Tags match without regard to case, so "exceptioncollection" is accepted. tagname must not be
	 * null, because equalsIgnoreCase is called on it. The field is assigned before preprocessing,
	 * so if preProcessMetaObject throws, the field still holds the new collection. A repeated tag
	 * replaces the earlier collection. Unknown tags return null with no side effects.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object xmlElement, String tagname,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject child ;
    	if(tagname.equalsIgnoreCase(MetaArchiveExceptionCollection.TAG_NAME)){	
    		child = new MetaArchiveExceptionCollection();
    		this.exceptionCollection = (MetaArchiveExceptionCollection)child;
    	}
    	else if(tagname.equalsIgnoreCase("ArchiveRoleCollection")){	
    		child = new MetaArchiveRoleCollection();
    		this.archiveRoleCollection = (MetaArchiveRoleCollection)child;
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
		return null;
	}
	
	public void setCycleType(int cycleType){
		 this.cycleType = cycleType;
	}
	 
	public int getCycleType(){
		 return this.cycleType;
	}
}
