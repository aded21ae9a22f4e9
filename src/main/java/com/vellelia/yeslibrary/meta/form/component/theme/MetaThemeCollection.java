/*
 * Collects the themes read from a ThemeCollection element. Each Theme child reads its element
 * through preProcessMetaObject and is then added under its key, and any other child tag gives
 * null.
 */
package com.vellelia.yeslibrary.meta.form.component.theme;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Themes by key.
 */
public class MetaThemeCollection extends GenericKeyCollection<MetaTheme> {
    public static final String TAG_NAME = "ThemeCollection";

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
        // Only the exact tag "Theme" matches. Case counts here, unlike the case-insensitive match
        // for column definitions.
        if (MetaTheme.TAG_NAME.equals(tagName)) {
            MetaTheme theme = new MetaTheme();
            theme.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(theme);
            return theme;
        }
        return null;
    }

    @Override
    public MetaThemeCollection newInstance() {
        return new MetaThemeCollection();
    }
}
