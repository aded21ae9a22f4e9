/*
 * Describes a BPM graph control whose settings sit in a MetaBPMGraphProperties object. clone
 * copies the component through super.clone and attaches a cloned properties object.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaBPMGraphProperties;

public class MetaBPMGraph extends MetaComponent {
	public static final String TAG_NAME = "BPMGraph";
	private MetaBPMGraphProperties properties = new MetaBPMGraphProperties();

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.BPM_GRAPH;
	}

	@Override
	public MetaBPMGraph newInstance() {
		return new MetaBPMGraph();
	}

	@Override
	public MetaBPMGraph clone() {
		MetaBPMGraph newObject = (MetaBPMGraph) super.clone();
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	/**
	 * Private, so within this class clone is its only caller, and the properties cannot be
	 * replaced from outside.
	 */
	private void setProperties(MetaBPMGraphProperties properties) {
		this.properties = properties;
	}

	@Override
	public MetaBPMGraphProperties getProperties() {
		return this.properties;
	}
}
