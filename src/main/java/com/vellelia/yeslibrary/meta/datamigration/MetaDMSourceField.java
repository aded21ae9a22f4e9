/*
 * Describes one source field of a data migration as a leaf meta object. It owns no children, so
 * getChildMetaObjects adds nothing and createChildMetaObject returns null for every tag. Its state
 * is a set of plain properties whose int defaults come from DMFieldType, DMOpSign,
 * DMGroupingPolicyType and DMPeriodValuePeekType. clone copies each property into a fresh
 * instance.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDMSourceField extends AbstractMetaObject {
	/**
	 * Defaults to FIELD. setType stores any int as given, so a -1 from DMFieldType.parse is kept
	 * unchanged.
	 */
	private int type = DMFieldType.FIELD;
	private String definition = null;
	/**
	 * Defaults to AddDelta, code 0.
	 */
	private int opSign = DMOpSign.OP_ADD_DELTA;
	private boolean isNegtive = false;
	private int groupingPolicy = DMGroupingPolicyType.Discrete;
	/**
	 * Default peek kind, code 0. mapFormula starts as an empty string rather than null.
	 */
	private int periodValue = DMPeriodValuePeekType.Default;
	private String mapFormula = "";
	private String targetTableKey = "";
	private String targetFieldKey = "";
	private String refFieldKey = "";
	private String tableKey = "";
	private int groupType = -1;
    /**
     * Has no initializer, so it is null on a new instance until setConstValue is called.
     */
    private Object constValue;
    
    private boolean needTypeConvert = false;
    
    private int targetFieldDataType = -1;
    
    /**
     * The -1 default equals the code DMPeriodGranularityType uses for None.
     */
    private int dateGranularity = -1;//日期粒度
	/**
	 * Returned by getTagName. MetaDMSourceTable.createChildMetaObject compares incoming tag names
	 * against it to decide when to build this class.
	 */
	public static final String TAG_NAME = "SourceField";

	@Override
	public void getChildMetaObjects(LinkedList<Object> childObjects) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object element, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getDefinition() {
        return definition;
    }

    public void setOpSign(int opSign) {
        this.opSign = opSign;
    }

    public int getOpSign() {
        return opSign;
    }

    public void setIsNegtive(boolean isNegtive) {
        this.isNegtive = isNegtive;
    }

    public boolean getIsNegtive() {
        return isNegtive;
    }

    public void setGroupingPolicy(int groupingPolicy) {
        this.groupingPolicy = groupingPolicy;
    }

    public int getGroupingPolicy() {
        return groupingPolicy;
    }

	public void setPeriodValue(int periodValue) {
		this.periodValue = periodValue;
	}

	public int getPeriodValue() {
		return periodValue;
	}

	public void setMapFormula(String mapFormula) {
		this.mapFormula = mapFormula;
	}

	public String getMapFormula() {
		return mapFormula;
	}

    public void setTargetTableKey(String targetTableKey) {
        this.targetTableKey = targetTableKey;
    }

    public String getTargetTableKey() {
        return targetTableKey;
    }

    public void setTargetFieldKey(String targetFieldKey) {
        this.targetFieldKey = targetFieldKey;
    }

    public String getTargetFieldKey() {
        return targetFieldKey;
    }
    
    public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public Object getConstValue() {
        return constValue;
    }

    public void setConstValue(Object constValue) {
        this.constValue = constValue;
    }  
	
	public boolean isNeedTypeConvert() {
		return needTypeConvert;
	}

	public void setNeedTypeConvert(boolean needTypeConvert) {
		this.needTypeConvert = needTypeConvert;
	}

	public int getTargetFieldDataType() {
		return targetFieldDataType;
	}

	public void setTargetFieldDataType(int targetFieldDataType) {
		this.targetFieldDataType = targetFieldDataType;
	}

	/**
	 * @return the dateGranularity
	 */
	public int getDateGranularity() {
		return dateGranularity;
	}

	/**
	 * @param dateGranularity the dateGranularity to set
	 */
	public void setDateGranularity(int dateGranularity) {
		this.dateGranularity = dateGranularity;
	}

	@Override
	public AbstractMetaObject clone() {
        // Builds the copy through setters rather than super.clone. constValue is assigned by
        // reference, so both instances share the same Object. A newly added field must also be set
        // here, or copies will lose it.
        MetaDMSourceField newSourceField = new MetaDMSourceField();
        newSourceField.setType(type);
        newSourceField.setDefinition(definition);
        newSourceField.setOpSign(opSign);
        newSourceField.setIsNegtive(isNegtive);
        newSourceField.setGroupingPolicy(groupingPolicy);
        newSourceField.setPeriodValue(periodValue);
        newSourceField.setMapFormula(mapFormula);
        newSourceField.setTargetTableKey(targetTableKey);
        newSourceField.setTargetFieldKey(targetFieldKey);
        newSourceField.setRefFieldKey(refFieldKey);
        newSourceField.setTableKey(tableKey);
        newSourceField.setGroupType(groupType);
        newSourceField.setConstValue(constValue);
        newSourceField.setNeedTypeConvert(needTypeConvert);
        newSourceField.setTargetFieldDataType(targetFieldDataType);
        newSourceField.setDateGranularity(dateGranularity);
		return newSourceField;
	}

	@Override
	public AbstractMetaObject newInstance() {
		// Returns a fresh instance with default values, unlike clone, which carries over the
		// current settings.
		return new MetaDMSourceField();
	}

	public String getRefFieldKey() {
		return refFieldKey;
	}

	public void setRefFieldKey(String refFieldKey) {
		this.refFieldKey = refFieldKey;
	}
}
