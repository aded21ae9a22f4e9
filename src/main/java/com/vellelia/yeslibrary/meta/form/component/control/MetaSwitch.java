/*
 * Describes a switch component: a tag name, a fixed control type code and a properties object of
 * its own type. getProperties returns that exact type, so callers get switch properties without a
 * cast. setProperties replaces the object, and clone gives the copy its own.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSwitchProperties;

/**
 * <Switch>
 */
public class MetaSwitch extends MetaComponent {
    public static final String TAG_NAME = "Switch";

    /**
     * Initialized at declaration, so getProperties returns non-null until setProperties replaces
     * it.
     */
    private MetaSwitchProperties properties = new MetaSwitchProperties();

    @Override
    public MetaSwitchProperties getProperties() {
        return properties;
    }

    public void setProperties(MetaSwitchProperties properties) {
        this.properties = properties;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Fixed code identifying a switch, the same for every instance and clone.
     */
    @Override
    public int getControlType() {
        return ControlType.SWITCH;
    }

    /**
     * Gives the clone its own properties copy. Null properties stay null.
     */
    @Override
    public MetaSwitch clone() {
        MetaSwitch newObject = (MetaSwitch) super.clone();
        newObject.setProperties(this.properties == null ? null : this.properties.clone());
        return newObject;
    }

    /**
     * Gives a blank switch with default properties, not a copy of this one's settings.
     */
    @Override
    public MetaSwitch newInstance() {
        return new MetaSwitch();
    }

}
