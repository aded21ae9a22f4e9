/*
 * Reads and writes the Count, Icon, SelectIcon and SupportHalf attributes of a score-bar
 * properties element. On load, each attribute that is present is copied into
 * MetaScoreBarProperties; on save, every property is written with a default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaScoreBarProperties;

import org.w3c.dom.Element;

public class MetaScoreBarPropertiesAction extends DomPropertiesAction<MetaScoreBarProperties> {

    @Override
    public void loadImpl(org.w3c.dom.Document document, Element element, MetaScoreBarProperties meta, int runType) {
        // A missing Count leaves the meta's count unchanged. Text such as 5.0 or an empty string
        // makes Integer.parseInt throw NumberFormatException, which aborts the rest of the load.
        String Count = DomHelper.readAttr(element, "Count", null);
        if (null != Count) {
            meta.setCount(Integer.parseInt(Count));
        }
        String Icon = DomHelper.readAttr(element, "Icon", null);
        if (null != Icon) {
            meta.setIcon(Icon);
        }
        String SelectIcon = DomHelper.readAttr(element, "SelectIcon", null);
        if (null != SelectIcon) {
            meta.setSelectIcon(SelectIcon);
        }
        String SupportHalf = DomHelper.readAttr(element, "SupportHalf", null);
        if (null != SupportHalf) {
            meta.setSupportHalf(Boolean.parseBoolean(SupportHalf));
        }
    }

    @Override
    public void saveImpl(org.w3c.dom.Document document, Element element, MetaScoreBarProperties meta, int runType) {
        // The save defaults are 5 for Count and true for SupportHalf. loadImpl applies no defaults
        // of its own.
        DomHelper.writeAttr(element, "Count", meta.getCount(), 5);
        DomHelper.writeAttr(element, "Icon", meta.getIcon(), "");
        DomHelper.writeAttr(element, "SelectIcon", meta.getSelectIcon(), "");
        DomHelper.writeAttr(element, "SupportHalf", meta.isSupportHalf(), true);
    }
}
