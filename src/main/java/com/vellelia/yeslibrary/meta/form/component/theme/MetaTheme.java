/*
 * Describes one theme read from a Theme element: a keyed collection of Style entries plus the
 * theme key, a default flag, media, rule and a CSS file name. createChildMetaObject reads each
 * Style child and adds it to the collection. clone sets the five scalar settings on top of the
 * copy made by the superclass.
 */
package com.vellelia.yeslibrary.meta.form.component.theme;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A theme: styles by sub ID, the media rule it applies to, an optional CSS file and whether it is
 * the default theme.
 */
public class MetaTheme extends GenericKeyCollectionWithKey<MetaStyle> {
    public static final String TAG_NAME = "Theme";

    /**
     * getKey returns this field; it is empty until set.
     */
    private String key = "";
    private boolean isDefault = false;
    private String media = "";
    private String rule = "";
    private String cssFile = "";

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getCSSFile() {
        return cssFile;
    }

    public void setCSSFile(String cssFile) {
        this.cssFile = cssFile;
    }

    /**
     * Lists no child meta objects.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Each Style child reads its element through preProcessMetaObject and is then added, so it
        // enters the collection already read. Other tags give null.
        if (MetaStyle.TAG_NAME.equals(tagName)) {
            MetaStyle style = new MetaStyle();
            style.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(style);
            return style;
        }
        return null;
    }

    @Override
    public MetaTheme clone() {
        MetaTheme newObject = (MetaTheme) super.clone();
        // The scalars are set explicitly on the copy, so it keeps the key, the default flag,
        // media, rule and CSS file.
        newObject.setKey(key);
        newObject.setDefault(isDefault);
        newObject.setMedia(media);
        newObject.setRule(rule);
        newObject.setCSSFile(cssFile);
        return newObject;
    }

    @Override
    public MetaTheme newInstance() {
        return new MetaTheme();
    }
}
