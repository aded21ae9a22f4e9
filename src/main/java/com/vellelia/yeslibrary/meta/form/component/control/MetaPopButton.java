/*
 * Describes a pop button: a MetaButton whose properties, typed as MetaPopButtonProperties, add a
 * location value and a root MetaComponent. Accessors go through getProperties, which casts the
 * inherited properties field. Post-processing covers the button first and then its root component,
 * and a missing root is an error.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaPopButtonProperties;

public class MetaPopButton extends MetaButton {

	public static final String TAG_NAME = "PopButton";
	
	public void setProperties(MetaPopButtonProperties properties) {
		this.properties = properties;
	}

	public int getLocation() {
		return this.getProperties().getLocation();
	}

	public void setLocation(int location) {
		this.getProperties().setLocation(location);
	}

	public MetaComponent getRoot() {
		return this.getProperties().getRoot();
	}

	public void setRoot(MetaComponent root) {
		this.getProperties().setRoot(root);
	}

    @Override
    public MetaPopButtonProperties getProperties() {
		return (MetaPopButtonProperties)properties;
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.POPBUTTON;
	}
	
	@Override
	public MetaPopButton clone() {
		MetaPopButton newObject = (MetaPopButton)super.clone();
		newObject.setProperties(properties == null ? null : ((MetaPopButtonProperties)properties).clone());
		return newObject;
	}
	
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Button-level post-processing runs first, so when the root is missing the exception comes
		// only after that work has been done.
		super.doPostProcess(flag, callback);
		
		MetaComponent root = ((MetaPopButtonProperties)properties).getRoot();		
		if (root != null) {
			root.doPostProcess(flag, callback);
		} else {
			// A pop button must have a root before post-processing. The error carries
			// NO_ROOT_CONTROL and this component's key.
			throw new MetaException(MetaException.NO_ROOT_CONTROL, new ErrorInfo(R.string.NoRootControl, this.key)); 
		}
	}

	@Override
	public MetaPopButton newInstance() {
		return new MetaPopButton();
	}

	@Override
	MetaPopButtonProperties newProperties() {
		return new MetaPopButtonProperties();
	}
}
