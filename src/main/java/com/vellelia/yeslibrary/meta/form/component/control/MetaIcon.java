/*
 * Describes an icon control as metadata whose only setting here, the icon string, is stored in a
 * MetaIconProperties object. getProperties exposes that object, setProperties swaps it, and clone
 * gives the copy a clone of it or null.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaIconProperties;

public class MetaIcon extends MetaComponent
{
	/**
	 * getIcon and setIcon dereference this field, so it must stay non-null while they are used.
	 */
	private MetaIconProperties properties = new MetaIconProperties();

	public static final String TAG_NAME = "Icon";

	public MetaIcon()
	{

	}

	public String getIcon()
	{
		return this.properties.getIcon();
	}
	
	public void setIcon(String icon)
	{
		this.properties.setIcon(icon);
	}
	@Override
	public int getControlType()
	{
		return ControlType.ICON;
	}

	@Override
	public AbstractMetaObject getProperties()
	{
		return this.properties;
	}

	public void setProperties(MetaIconProperties properties)
	{
		this.properties = properties;
	}

	@Override
	public String getTagName()
	{
		return TAG_NAME;
	}

	@Override
	public MetaIcon newInstance()
	{
		return new MetaIcon();
	}
	
	@Override
	public MetaIcon clone(){
		MetaIcon newObject = (MetaIcon)super.clone();
		// A null properties stays null on the copy.
		newObject.setProperties(this.properties == null?null:this.properties.clone());
		return newObject;
	}
}
