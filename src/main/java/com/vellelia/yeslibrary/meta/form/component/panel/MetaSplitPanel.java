/*
 * Describes a panel whose child components are split side by side or stacked, with one SplitSize
 * entry per component giving its size. Reading the document appends SplitSize children to
 * splitSizeArray in document order, so entry i pairs with the i-th component of the panel's
 * component list. doPostProcess enforces that pairing by requiring a sized entry for every
 * component. newLayout turns the same pairing into a MetaSplitLayout with one item per component.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSplitItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaSplitLayout;

import java.util.ArrayList;
import java.util.LinkedList;

public class MetaSplitPanel extends MetaPanel {
	
	public static final String TAG_NAME = "SplitPanel";
	
	/**
	 * Defaults to OrientationType.Horizontal and is passed on to the layout built by newLayout.
	 */
	private int orientation = OrientationType.Horizontal;
	
    private ArrayList<MetaSplitSize> splitSizeArray = new ArrayList<MetaSplitSize>();
	
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
	
	public int getOrientation() {
		return this.orientation;
	}
	
	@Override
	public String getTagName() {
		return MetaSplitPanel.TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.SPLITPANEL;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> al) {
		super.getChildMetaObjects(al);
		// The whole list is added as a single entry, not one entry per SplitSize.
		if (this.splitSizeArray != null) {
		    al.add(this.splitSizeArray);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
        // SplitSize tags are checked before the superclass, so they are collected here rather than
        // handled as components, and any other tag falls through to the superclass.
        if (MetaSplitSize.TAG_NAME.equals(tagName)) {
            result = new MetaSplitSize(); 
            this.splitSizeArray.add((MetaSplitSize)result);
		}
        if (result == null) {
        	result = super.createChildMetaObject(context, doc, node, tagName, flag, runType);
        }
        return result;
	}
	
    public void setSplitSize(ArrayList<MetaSplitSize> splitSize) {
        this.splitSizeArray = splitSize;
    }
    
    public ArrayList<MetaSplitSize> getSplitSize() {
    	return this.splitSizeArray;
    }
	
	@Override
	public MetaSplitPanel clone() {
		MetaSplitPanel newObject = (MetaSplitPanel)super.clone();
		newObject.setOrientation(this.orientation);
		// Each entry is cloned into a fresh list, so the copy does not share the list or its
		// entries with this panel.
		ArrayList<MetaSplitSize> newSplitSizeArray = new ArrayList<MetaSplitSize>();
		for (MetaSplitSize splitSize : this.splitSizeArray) {
		    MetaSplitSize newSplitSize = splitSize.clone();
		    newSplitSizeArray.add(newSplitSize);
		}
		newObject.setSplitSize(newSplitSizeArray);
		return newObject;
	}

	@Override
	public MetaSplitPanel newInstance() {
		return new MetaSplitPanel();
	}
	
	@Override
	public MetaSplitLayout newLayout() {
		MetaSplitLayout splitLayout = new MetaSplitLayout();
		splitLayout.setKey(this.key);
		splitLayout.setOrientation(this.orientation);
		// One layout item is made per component and keyed by that component's key; a component
		// with no matching SplitSize gets an item with no size set.
		int count = this.componentArray.size();
		for (int i = 0; i < count; i++) {
			Object anyObj = this.componentArray.get(i);
			MetaComponent mobj = (MetaComponent)anyObj;
			MetaLayoutSplitItem layoutItem = new MetaLayoutSplitItem();
			layoutItem.setKey(mobj.getKey());		
			if (i < this.splitSizeArray.size()) {
                layoutItem.setSize(this.splitSizeArray.get(i).getSize());
            }
			
			splitLayout.add(layoutItem);
		}
		
		return splitLayout;
	}
	
	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
	
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		
		// For example, three components with two SplitSize entries pass for indexes 0 and 1, and
		// index 2 throws ROW_DEFINITION_OUT_RANGE naming the panel and the third component.
		for (int i = 0; i < this.componentArray.size(); i++) {
			try {
				// A missing entry makes the list throw IndexOutOfBoundsException, which is
				// reported through the same MetaException as an entry whose size is null.
				MetaSplitSize splitSize = this.splitSizeArray.get(i);
				if (splitSize != null && splitSize.getSize() != null) {
					continue;
				}
				throw new MetaException(MetaException.ROW_DEFINITION_OUT_RANGE, 
					new ErrorInfo(R.string.NoDefinitionOfSize, this.key, this.componentArray.get(i).getKey()));
			}
			catch (IndexOutOfBoundsException e) {
				throw new MetaException(MetaException.ROW_DEFINITION_OUT_RANGE, 
					new ErrorInfo(R.string.NoDefinitionOfSize, this.key, this.componentArray.get(i).getKey()));
			}
		}
		
	}
}
