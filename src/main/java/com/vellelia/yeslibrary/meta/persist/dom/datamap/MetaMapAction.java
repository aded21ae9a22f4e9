/*
 * Reads and writes the top-level attributes of a data map element: key, caption and description,
 * the source and target data object keys, the push values, the surplus and remainder flags, the
 * map condition and two further boolean switches. MetaMapLoad and MetaMapSave reach it through
 * MetaMapActionMap under the "Map" tag. Load and save pair each attribute with the same default,
 * so string properties default to "" and each boolean to the value given in load.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMapAction extends BaseDomAction<MetaMap> {

    @Override
    public void load(Document doc, Element element, MetaMap meta, int runType) {
        // Key, Caption and Description use literal attribute names rather than entries from
        // MetaMapConstants.
        meta.setKey(DomHelper.readAttr(element, "Key", ""));
        meta.setCaption(DomHelper.readAttr(element, "Caption", ""));
        meta.setDescription(DomHelper.readAttr(element, "Description", ""));
        meta.setSrcDataObjectKey(DomHelper.readAttr(element, MetaMapConstants.SRC_DATA_OBJECT_KEY, ""));
        meta.setTgtDataObjectKey(DomHelper.readAttr(element, MetaMapConstants.TGT_DATA_OBJECT_KEY, ""));
        // MapRelationValue defaults to true, so a map element that omits it loads with the flag
        // set; AllowSurplus, read below, defaults to false instead.
        meta.setMapRelationValue(DomHelper.readAttr(element, MetaMapConstants.MAP_RELATION_VALUE, true));
        // Push values are kept as strings rather than numbers, with "" when the attribute is
        // absent.
        meta.setMaxPushValue(DomHelper.readAttr(element, MetaMapConstants.MAX_PUSH_VALUE, ""));
        meta.setMinPushValue(DomHelper.readAttr(element, MetaMapConstants.MIN_PUSH_VALUE, ""));
        meta.setAllowSurplus(DomHelper.readAttr(element, MetaMapConstants.ALLOW_SURPLUS, false));
        meta.setRemainderPushValue(DomHelper.readAttr(element, MetaMapConstants.REMAINDER_PUSH_VALUE, ""));
        meta.setAllowRemainderPush(DomHelper.readAttr(element, MetaMapConstants.ALLOW_REMAINDER_PUSH, true));
        meta.setMapCondition(DomHelper.readAttr(element, MetaMapConstants.MAP_CONDITION, ""));
        // PullDataOnly defaults to false and MarkMapCount to true; save reads them back through
        // isPullDataOnly and isMarkMapCount rather than get-style getters.
        meta.setPullDataOnly(DomHelper.readAttr(element, MetaMapConstants.MAP_PULL_DATA_ONLY, false));
        meta.setMarkMapCount(DomHelper.readAttr(element, MetaMapConstants.MAP_MARK_MAP_COUNT, true));
    }

    @Override
    public void save(Document doc, Element element, MetaMap meta, int runType) {
        DomHelper.writeAttr(element, "Key", meta.getKey(), "");
        DomHelper.writeAttr(element, "Caption", meta.getCaption(), "");
        DomHelper.writeAttr(element, "Description", meta.getDescription(), "");
        DomHelper.writeAttr(element, MetaMapConstants.SRC_DATA_OBJECT_KEY, meta.getSrcDataObjectKey(), "");
        DomHelper.writeAttr(element, MetaMapConstants.TGT_DATA_OBJECT_KEY, meta.getTgtDataObjectKey(), "");
        DomHelper.writeAttr(element, MetaMapConstants.MAP_RELATION_VALUE, meta.getMapRelationValue(), true);
        DomHelper.writeAttr(element, MetaMapConstants.MAX_PUSH_VALUE, meta.getMaxPushValue(), "");
        DomHelper.writeAttr(element, MetaMapConstants.MIN_PUSH_VALUE, meta.getMinPushValue(), "");
        DomHelper.writeAttr(element, MetaMapConstants.ALLOW_SURPLUS, meta.getAllowSurplus(), false);
        DomHelper.writeAttr(element, MetaMapConstants.ALLOW_SURPLUS, meta.getAllowSurplus(), false);
        DomHelper.writeAttr(element, MetaMapConstants.REMAINDER_PUSH_VALUE, meta.getRemainderPushValue(), "");
        DomHelper.writeAttr(element, MetaMapConstants.ALLOW_REMAINDER_PUSH, meta.getAllowRemainderPush(), true);
        DomHelper.writeAttr(element, MetaMapConstants.MAP_CONDITION, meta.getMapCondition(), "");
        DomHelper.writeAttr(element, MetaMapConstants.MAP_PULL_DATA_ONLY, meta.isPullDataOnly(), false);
        DomHelper.writeAttr(element, MetaMapConstants.MAP_MARK_MAP_COUNT, meta.isMarkMapCount(), true);
    }

}
