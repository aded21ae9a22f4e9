/*
 * Describes a search box control with a provider key, a provider formula key and a provider
 * dependency. All three are stored in a MetaSearchBoxProperties object that the accessors forward
 * to. The tag is SearchBox, and clone pairs super.clone with a clone of the properties object.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSearchBoxProperties;

public class MetaSearchBox extends MetaComponent {

    /**
     * Created eagerly. The provider accessors dereference it without a null check, while clone
     * tolerates null.
     */
    private MetaSearchBoxProperties properties = new MetaSearchBoxProperties();
    public static final String TAG_NAME = "SearchBox";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public int getControlType() {
        return ControlType.SEARCHBOX;
    }

    @Override
    public MetaSearchBox clone() {
        MetaSearchBox newObject = (MetaSearchBox)super.clone();

        // The copy gets properties.clone(), or null when the original has none, so later setter
        // calls on the copy go to that clone and not to the original's object.
        newObject.setProperties(properties == null ? null : properties.clone());

        return newObject;
    }

    @Override
    public MetaSearchBox newInstance() {
        return new MetaSearchBox();
    }

    @Override
    public MetaSearchBoxProperties getProperties() {
        return properties;
    }

    public void setProperties(MetaSearchBoxProperties properties) {
        this.properties = properties;
    }

    public String getProviderKey() {
        return this.properties.getProviderKey();
    }
    
    public void setProviderKey(String providerKey) {
        this.properties.setProviderKey(providerKey);
    }
    
    public void setProviderFormulaKey(String providerFormulaKey) {
    	this.properties.setProviderFormulaKey(providerFormulaKey);
    }
    
    public void setProviderDependency(String providerDependency) {
    	this.properties.setProviderDependency(providerDependency);
    }

	public String getProviderFormulaKey() {
		return this.properties.getProviderFormulaKey();
	}
	
	public String getProviderDependency() {
		return this.properties.getProviderDependency();
	}	
}
