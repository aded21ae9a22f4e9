/*
 * Represents a TextButton element whose input limits, prompt text, and click and enter-key scripts
 * sit in a MetaTextButtonProperties object owned by the instance. Each accessor forwards to that
 * object. clone gives the copy its own cloned properties. Two static helpers turn case-type text
 * into the CASETYPE codes and back.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextButtonProperties;

/*
 * <TextButton/>
 */
public class MetaTextButton extends MetaComponent {

    public static final String TAG_NAME = "TextButton";

    /**
     * Case-type codes produced by parseCaseType and read back by getCaseTypeStr.
     */
    public static final int CASETYPE_NONE = 0;
    public static final int CASETYPE_LOWER = 1;
    public static final int CASETYPE_UPPER = 2;
    /**
     * Starts non-null. setProperties can replace it with null, after which the forwarding
     * accessors throw a NullPointerException.
     */
    private MetaTextButtonProperties properties = new MetaTextButtonProperties();

    public MetaTextButton() {
    }

    public void setProperties(MetaTextButtonProperties properties) {
        this.properties = properties;
    }

    public void setMaxLength(int length) {
        this.properties.setMaxLength(length);
    }

    public int getMaxLength() {
        return this.properties.getMaxLength();
    }

    public void setTrim(boolean trim) {
        this.properties.setTrim(trim);
    }

    public boolean trim() {
        return this.properties.isTrim();
    }

    public void setInvalidChars(String chars) {
        this.properties.setInvalidChars(chars);
    }

    public String getInvalidChars() {
        return this.properties.getInvalidChars();
    }

    public void setCaseType(int caseType) {
        this.properties.setCaseType(caseType);
    }

    public int getCaseType() {
        return properties.getCaseType();
    }

    /**
     * Matching ignores letter case: "upper" gives 2, "Lower" gives 1, and anything else, including
     * "None", gives 0. A null argument throws a NullPointerException.
     */
    public static int parseCaseType(String type) {
        if (type.equalsIgnoreCase("Lower")) {
            return 1;
        } else if (type.equalsIgnoreCase("Upper")) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Codes other than 1 and 2 come back as "None", so parsing the result returns 0 for them.
     */
    public static String getCaseTypeStr(int type) {
        return type == CASETYPE_LOWER ? "Lower" : (type == CASETYPE_UPPER ? "Upper" : "None");
    }

    public void setPromptText(String promptText) {
        this.properties.setPromptText(promptText);
    }

    public String getPromptText() {
        return this.properties.getPromptText();
    }

    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }
    
    public MetaBaseScript getKeyEnter() {
        return this.properties.getKeyEnter();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public int getControlType() {
        return ControlType.TEXTBUTTON;
    }

    @Override
    public MetaTextButton clone() {
        MetaTextButton o = (MetaTextButton) super.clone();
        // Gives the copy a cloned properties object, or null when this button has none, so edits
        // to one button do not reach the other.
        o.setProperties(properties == null ? null : properties.clone());
        return o;
    }

    @Override
    public MetaTextButton newInstance() {
        return new MetaTextButton();
    }

    @Override
    public AbstractMetaObject getProperties() {
        return this.properties;
    }
}
