/*
 * Describes an attachment control whose settings all live in one MetaAttachmentProperties object.
 * Each accessor here, including getTableKey, forwards to that object, which getProperties also
 * exposes, so both views see the same values. clone copies the component through super.clone and
 * then gives the copy its own cloned properties.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaAttachmentProperties;

public class MetaAttachment extends MetaComponent {

	/**
	 * Created with the control so the forwarding accessors work on a new instance; they
	 * dereference it, so it must be non-null while they are used.
	 */
	private MetaAttachmentProperties properties = new MetaAttachmentProperties();
	public static final String TAG_NAME = "Attachment";

	@Override
	public int getControlType() {
		return ControlType.ATTACHMENT;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return properties;
	}

	public void setProperties(MetaAttachmentProperties properties) {
		this.properties = properties;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setImpl(String impl) {
		this.properties.setImpl(impl);
	}

	public String getImpl() {
		return this.properties.getImpl();
	}

	public int getMaxSize() {
		return this.properties.getMaxSize();
	}

	public void setMaxSize(int size) {
		this.properties.setMaxSize(size);
	}

	public String getProvider() {
		return this.properties.getProvider();
	}

	public void setProvider(String provider) {
		this.properties.setProvider(provider);
	}

	public boolean isPreview() {
		return this.properties.isPreview();
	}

	public void setPreview(boolean flag) {
		this.properties.setPreview(flag);
	}

	@Override
	public String getTableKey() {
		// Overrides MetaComponent's table key and reads it from the properties object instead.
		return this.properties.getTableKey();
	}
	
	public void setTableKey(String tableKey) {
		this.properties.setTableKey(tableKey);
	}

	@Override
	public MetaAttachment newInstance() {
		return new MetaAttachment();
	}

	@Override
	public MetaAttachment clone() {
		MetaAttachment newObject = (MetaAttachment) super.clone();
		// A null properties object stays null; any other is cloned, so changing max size or
		// provider on the copy leaves this control unchanged.
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

}
