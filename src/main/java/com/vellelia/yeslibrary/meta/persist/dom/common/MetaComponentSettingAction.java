/*
 * Maps a component setting's Visible and Enable attributes between a DOM element and a
 * MetaComponentSetting, with load reading and save writing the same two attribute names.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaComponentSetting;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaComponentSettingAction extends BaseDomAction<MetaComponentSetting> {

    @Override
    public void load(Document doc, Element elm, MetaComponentSetting meta, int runType) {
        // Unlike the other mappers here, both attributes pass null rather than an empty string as
        // the default on both sides.
        meta.setVisible(DomHelper.readAttr(elm, "Visible", null));
        meta.setEnable(DomHelper.readAttr(elm, "Enable", null));
    }

    @Override
    public void save(Document doc, Element elm, MetaComponentSetting meta, int runType) {
        DomHelper.writeAttr(elm, "Visible", meta.getVisible(), null);
        DomHelper.writeAttr(elm, "Enable", meta.getEnable(), null);
    }
}
