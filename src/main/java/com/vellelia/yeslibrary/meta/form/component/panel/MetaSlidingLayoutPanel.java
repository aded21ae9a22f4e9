/*
 * Describes a sliding layout panel built from up to three child components: a required main one
 * and optional first and second ones. It also holds a style, a slip position and left and right
 * widths. While the document is read, createChildMetaObject hands child tags the superclass does
 * not recognize to the component factory and fills the empty slots in the order main, first,
 * second. doPostProcess then checks that a main component exists and post-processes each child
 * that is present. getChildMetaObjects and clone walk the same three slots in the same order.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

public class MetaSlidingLayoutPanel  extends MetaComponent {
	public final static String TAG_NAME = "SlidingLayoutPanel";
	
	/**
	 * Filled by the first child element the superclass does not recognize; doPostProcess throws if
	 * it is still null.
	 */
	private MetaComponent mainComponent;
	private MetaComponent firstComponent;
	private MetaComponent secondComponent;
	
	/**
	 * Both style and slipPosition default to 2 and are only stored and copied by this class.
	 */
	private int style = 2;
	private int slipPosition = 2;
    /**
     * Null until set; clone passes the same DefSize objects to the copy.
     */
    private DefSize leftWidth = null;
    private DefSize rightWidth = null;
    
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);

		// The main slot is required, so a panel without one fails here before any child is
		// post-processed.
		if (this.mainComponent == null) {
			throw new MetaException(MetaException.SLIDING_LAYOUT_PANEL_MUST_CONTAIN_MAIN_PANEL, new ErrorInfo(R.string.SlidingLayoutPanelMustContainAMainPanel, this.key));
		}
		
		// Children are post-processed in slot order main, first, second, and empty optional slots
		// are skipped.
		this.mainComponent.doPostProcess(flag, callback);
	       
        if (this.firstComponent != null) {
		    this.firstComponent.doPostProcess(flag, callback);
		}
        
        if (this.secondComponent != null) {
		    this.secondComponent.doPostProcess(flag, callback);
		}
	}
    public DefSize getLeftWidth() {
        return this.leftWidth;
    }

    public void setLeftWidth(DefSize leftWidth) {
        this.leftWidth = leftWidth;
    }
    
    public DefSize getRightWidth() {
        return this.rightWidth;
    }

    public void setRightWidth(DefSize rightWidth) {
        this.rightWidth = rightWidth;
    }
	
    public int getSlipPosition() {
    	return this.slipPosition;
    }
    
    public void setSlipPosition(int value) {
    	this.slipPosition = value;
    }
    
    public int getStyle() {
    	return this.style;
    }
	
    public void setStyle(int value) {
    	this.style = value;
    }
	
	@Override
	public String getTagName() {
		return MetaSlidingLayoutPanel.TAG_NAME;
	}
	
	@Override
	public MetaSlidingLayoutPanel clone() {
		// Each non-null child is cloned through its own clone, so the copy gets its own component
		// objects, while the two widths are handed over as the same references.
		MetaSlidingLayoutPanel newObject = (MetaSlidingLayoutPanel)super.clone();
		newObject.setMainComponent(this.mainComponent == null ? null : this.mainComponent.clone());
		newObject.setFirstComponent(this.firstComponent == null ? null : this.firstComponent.clone());
		newObject.setSecondComponent(this.secondComponent == null ? null : this.secondComponent.clone());
		newObject.setStyle(this.style);
		newObject.setSlipPosition(this.slipPosition);
		newObject.setLeftWidth(this.leftWidth);
		newObject.setRightWidth(this.rightWidth);
		return newObject;
	}

	@Override
	public MetaSlidingLayoutPanel newInstance() {
		return new MetaSlidingLayoutPanel();
	}
	
	@Override
	public int getControlType() {
		return ControlType.SLIDINGLAYOUTPANEL;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> al) {
		// Slot entries are appended after whatever the superclass adds, in the order main, first,
		// second, with empty slots left out.
		super.getChildMetaObjects(al);
		if (this.mainComponent != null) {
			al.add(this.mainComponent);
		}
		if (this.firstComponent != null) {
			al.add(this.firstComponent);
		}
		if (this.secondComponent != null) {
			al.add(this.secondComponent);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Tags the superclass recognizes take precedence, and only otherwise is a component built
		// from the tag name.
		AbstractMetaObject result = super.createChildMetaObject(context, doc, node, tagName, flag, runType);
		if (result != null) {
			return result;
		}
		
		MetaComponentFactory componentFactory = MetaComponentFactory.getInstance();
		MetaComponent component = componentFactory.newComponent(tagName);
		// The new component takes the first empty slot and is pre-processed with the same
		// arguments. For example, three unrecognized children become main, first and second in
		// document order, and a fourth is still built and returned but goes into no slot.
		if (this.mainComponent == null) {
			this.mainComponent = component;
			this.mainComponent.preProcessMetaObject(context, doc, node, flag, runType);
		}
		else if (this.firstComponent == null) {
			this.firstComponent = component;
			this.firstComponent.preProcessMetaObject(context, doc, node, flag, runType);
		}
		else if (this.secondComponent == null) {
			this.secondComponent = component;
			this.secondComponent.preProcessMetaObject(context, doc, node, flag, runType);
		}
		
		return component;
	}

	/**
	 * Non-null once doPostProcess has passed, since that method throws when this slot is empty.
	 */
	@NonNull
	public MetaComponent getMainComponent() {
		return mainComponent;
	}

	public void setMainComponent(MetaComponent mainComponent) {
		this.mainComponent = mainComponent;
	}

	public MetaComponent getFirstComponent() {
		return firstComponent;
	}

	public void setFirstComponent(MetaComponent firstComponent) {
		this.firstComponent = firstComponent;
	}

	public MetaComponent getSecondComponent() {
		return secondComponent;
	}

	public void setSecondComponent(MetaComponent secondComponent) {
		this.secondComponent = secondComponent;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
