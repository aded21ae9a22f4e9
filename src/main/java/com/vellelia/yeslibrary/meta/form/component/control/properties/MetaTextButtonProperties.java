/*
 * Holds the settings of a text-button control. These are input limits and formatting (maximum
 * length, invalid characters, case type, mask, prompt and trimming), focus behaviour, icons,
 * embedded text, and two event scripts for a click and the Enter key. The two scripts are its only
 * child objects: createChildMetaObject builds them from the OnClick and KeyEnter tags, and
 * getChildMetaObjects reports them. clone copies the scripts by calling their own clone and sets
 * the other values directly on a fresh instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaTextButtonProperties extends AbstractMetaObject {

    private MetaBaseScript onClick = null;

    /**
     * Defaults to 255. The setter stores any int as given, with no range check.
     */
    private int maxLength = 255;

    private String invalidChars = "";

    /**
     * Case type defaults to 0, and the setter stores any other value unchanged.
     */
    private int caseType = 0;

    private String promptText = "";

    private boolean trim = false;

    /**
     * Selecting on focus is on by default, while trimming and holding focus are off.
     */
    private boolean selectOnFocus = true;

    private String mask = "";

    private String icon = "";

    private String preIcon = "";

    private String embedText = "";

    private boolean holdFocus = false;

    private MetaBaseScript keyEnter = null;

    public void setKeyEnter(MetaBaseScript keyEnter) {
        this.keyEnter = keyEnter;
    }

    public MetaBaseScript getKeyEnter() {
        return this.keyEnter;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setInvalidChars(String invalidChars) {
        this.invalidChars = invalidChars;
    }

    public String getInvalidChars() {
        return invalidChars;
    }

    public void setCaseType(int caseType) {
        this.caseType = caseType;
    }

    public int getCaseType() {
        return caseType;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    public String getPromptText() {
        return promptText;
    }

    public boolean isTrim() {
        return trim;
    }

    public void setTrim(boolean trim) {
        this.trim = trim;
    }

    public boolean isSelectOnFocus() {
        return selectOnFocus;
    }

    public void setSelectOnFocus(boolean selectOnFocus) {
        this.selectOnFocus = selectOnFocus;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Stores into preIcon even though the parameter is named icon. getIcon and setIcon use the
     * separate icon field.
     */
    public void setPreIcon(String icon) {
        this.preIcon = icon;
    }

    public String getPreIcon() {
        return preIcon;
    }

    public String getEmbedText() {
        return embedText;
    }

    public void setEmbedText(String embedText) {
        this.embedText = embedText;
    }


    public void setHoldFocus(boolean holdFocus) {
        this.holdFocus = holdFocus;
    }

    public boolean isHoldFocus() {
        return holdFocus;
    }

    public void setOnClick(MetaBaseScript onClick) {
        this.onClick = onClick;
    }

    public MetaBaseScript getOnClick() {
        return onClick;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Both scripts go into the array whether or not their tags were parsed.
        addAll(list, new AbstractMetaObject[] { onClick, keyEnter });
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tag, Object flag, int runType)
            throws MetaException {
        AbstractMetaObject _result = null;
        // Tags match case-sensitively. Each creates a new script named after its tag, replacing
        // any earlier one, and any other tag yields null.
        if ("OnClick".equals(tag)) {
            onClick = new MetaBaseScript("OnClick");
            _result = onClick;
        } else if ("KeyEnter".equals(tag)) {
            keyEnter = new MetaBaseScript("KeyEnter");
            _result = keyEnter;
        }

        return _result;
    }


    @Override
    public MetaTextButtonProperties clone() {
        MetaTextButtonProperties newObject = newInstance();
        // Scripts are cloned and a null script stays null. Strings, ints and booleans are assigned
        // directly.
        newObject.setOnClick(onClick == null ? null : onClick.clone());
        newObject.setMaxLength(maxLength);
        newObject.setInvalidChars(invalidChars);
        newObject.setCaseType(caseType);
        newObject.setPromptText(promptText);
        newObject.setTrim(trim);
        newObject.setSelectOnFocus(selectOnFocus);
        newObject.setMask(mask);
        newObject.setIcon(icon);
        newObject.setPreIcon(preIcon);
        newObject.setEmbedText(embedText);
        newObject.setHoldFocus(holdFocus);
        newObject.setKeyEnter(keyEnter == null ? null : keyEnter.clone());
        return newObject;
    }

    @Override
    public MetaTextButtonProperties newInstance() {
        return new MetaTextButtonProperties();
    }

}
