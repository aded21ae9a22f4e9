/*
 * Models one TabItem entry. Its text, icons, target form key, click animation, key and visibility
 * settings are plain strings, and it also has an optional Action script and Format child. While
 * the element is read, createChildMetaObject builds those two children by tag name and stores them
 * in the fields, and getChildMetaObjects later hands them back for traversal. doPostProcess
 * requires a key once any visibility setting is given. clone builds a fresh item, copies every
 * field and clones the two children.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaFormat;

import java.util.LinkedList;

/*
 * <TabItem/>
 */

public class MetaTabItem extends AbstractMetaObject {
    /**
     * String fields start empty. TextUtils.isEmpty in doPostProcess treats empty and null alike as
     * not set.
     */
    private String text = "";
    private String icon = "";
    private String formKey = "";
    private MetaBaseScript action = null;
    private String selectedIcon = "";
    private MetaFormat format = null;
    private String clickAnim = "";
    private String key = "";
    private String visible = "";
    private String visibleDependency = "";
    public static final String TAG_NAME = "TabItem";

    /**
     * Adds only the children that exist, action before format, so a tab item with neither adds
     * nothing to the list.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> objects) {
        if (this.action != null) {
            objects.add(this.action);
        }
        if (this.format != null) {
            objects.add(this.format);
        }
    }

    public String getClickAnim() {
        return clickAnim;
    }

    public void setClickAnim(String clickAnim) {
        this.clickAnim = clickAnim;
    }

    public String getTagName() {
        return TAG_NAME;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public String getFormKey() {
        return formKey;
    }

    public void setAction(MetaBaseScript action) {
        this.action = action;
    }

    public MetaBaseScript getAction() {
        return action;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setFormat(MetaFormat format) {
        this.format = format;
    }

    public MetaFormat getFormat() {
        return format;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getVisible() {
        return visible;
    }

    public String getVisibleDependency() {
        return visibleDependency;
    }

    public void setVisibleDependency(String visibleDependency) {
        this.visibleDependency = visibleDependency;
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // A tab item with a visible formula or a visibility dependency, but an empty or null key,
        // is rejected. With neither setting, a missing key passes.
        if ((!TextUtils.isEmpty(this.visible) || !TextUtils.isEmpty(visibleDependency))
            && TextUtils.isEmpty(this.key)) {
            throw new MetaException(MetaException.TAB_ITEM_HAS_VISIBLE_BUT_NO_KEY,
                new ErrorInfo(R.string.TabItemHasVisibleButNoKey));
        }
    }

    /**
     * Returns null and keeps nothing for any tag other than Action or Format. A second Action or
     * Format tag replaces the child stored earlier.
     */
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object document, Object parentNode, String tagName,
        Object flag, int runType) throws MetaException {
        AbstractMetaObject metaObject = null;
        if ("Action".equals(tagName)) {
            this.action = new MetaBaseScript("Action");
            metaObject = this.action;
        } else if (tagName.equals("Format")) {
            metaObject = new MetaFormat();
            this.format = (MetaFormat) metaObject;
        }
        return metaObject;
    }

    @Override
    public MetaTabItem clone() {
        // Starts from newInstance rather than super.clone, so each field has to be copied below;
        // any field not copied here keeps its default in the copy.
        MetaTabItem o = newInstance();
        o.setText(text);
        o.setIcon(icon);
        o.setFormKey(formKey);
        // The script and format are cloned so the copy owns its children, while the immutable
        // strings are shared.
        o.setAction(action == null ? null : action.clone());
        o.setSelectedIcon(selectedIcon);
        o.setFormat(format == null ? null : format.clone());
        o.setClickAnim(clickAnim);
        o.setKey(key);
        o.setVisible(visible);
        o.setVisibleDependency(visibleDependency);
        return o;
    }

    public MetaTabItem newInstance() {
        return new MetaTabItem();
    }

}
