/*
 * Describes an animated GIF image control as metadata. Source type, image, click script and image
 * scale type are all kept in a MetaGIFImageProperties object; every accessor forwards to it, so
 * swapping that object with setProperties changes every value the accessors report. clone gives
 * the copy its own properties clone, and getTagName and getControlType return the fixed
 * identifiers.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGIFImageProperties;

public class MetaGIFImage extends MetaComponent {
	public static final String TAG_NAME = "GIFImage";
	
    /**
     * Non-null from construction so the forwarding accessors can be called right away.
     */
    private MetaGIFImageProperties properties = new MetaGIFImageProperties();
	
    /**
     * The int source type is passed on as given; no range is checked here.
     */
    public void setSourceType(int sourceType) {
        this.properties.setSourceType(sourceType);
    }
    
    public int getSourceType() {
        return this.properties.getSourceType();
    }
    
    public void setImage(String image) {
        this.properties.setImage(image);
    }
    
    public String getImage() {
        return this.properties.getImage();
    }
    
    public void setOnClick(MetaBaseScript onClick) {
        this.properties.setOnClick(onClick);
    }
    
    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }
	
	public int getImageScaleType() {
        return this.properties.getImageScaleType();
    }

    public void setImageScaleType(int imageScaleType) {
        this.properties.setImageScaleType(imageScaleType);
    }
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public MetaGIFImage newInstance() {
		return new MetaGIFImage();
	}
	
	@Override
	public int getControlType() {
		return ControlType.GIFIMAGE;
	}
	
	@Override
	public MetaGIFImageProperties getProperties() {
		return properties;
	}

	public void setProperties(MetaGIFImageProperties properties) {
		this.properties = properties;
	}

	@Override
	public MetaGIFImage clone() {
		MetaGIFImage newObject = (MetaGIFImage) super.clone();
		// A null properties stays null on the copy instead of being cloned.
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}
}
