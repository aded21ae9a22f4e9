/*
 * Moves the properties of a MetaDMSourceField between the object and attributes of its element.
 * Seven string or boolean attributes are copied directly, while five kinds are stored as names,
 * read through each type's parse and written through its toString. Load and save visit the
 * attributes in the same order and pass the same default to each, so changing a field's default
 * means editing both methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.DMFieldType;
import com.vellelia.yeslibrary.meta.datamigration.DMGroupingPolicyType;
import com.vellelia.yeslibrary.meta.datamigration.DMOpSign;
import com.vellelia.yeslibrary.meta.datamigration.DMPeriodGranularityType;
import com.vellelia.yeslibrary.meta.datamigration.DMPeriodValuePeekType;
import com.vellelia.yeslibrary.meta.datamigration.MetaDMSourceField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A source field: what it reads (DMFieldType), how it is accumulated (DMOpSign), its grouping and period, and the target field; the kinds are written by name.
 */
public class MetaDMSourceFieldAction extends BaseDomAction<MetaDMSourceField> {
    @Override
    public void load(Document doc, Element node, MetaDMSourceField meta, int runType) {
        // Definition defaults to null rather than "", so a source field without it keeps no
        // definition at all; save passes null as its default too.
        meta.setDefinition(DomHelper.readAttr(node, "Definition", null));
        // The attribute name keeps the IsNegtive spelling of the accessors, and a file that spells
        // it differently reads as false.
        meta.setIsNegtive(DomHelper.readAttr(node, "IsNegtive", false));
        meta.setMapFormula(DomHelper.readAttr(node, "MapFormula", ""));
        meta.setTargetTableKey(DomHelper.readAttr(node, "TargetTableKey", ""));
        meta.setTargetFieldKey(DomHelper.readAttr(node, "TargetFieldKey", ""));
        meta.setRefFieldKey(DomHelper.readAttr(node, "RefFieldKey", ""));
        meta.setTableKey(DomHelper.readAttr(node, "TableKey", ""));
        // Each kind reads its STR_ default name when absent, so a bare element parses STR_FIELD,
        // STR_OP_ADD_DELTA, STR_Discrete, STR_None and STR_Default in turn.
        meta.setType(DMFieldType.parse(DomHelper.readAttr(node, "Type", DMFieldType.STR_FIELD)));
        meta.setOpSign(DMOpSign.parse(DomHelper.readAttr(node, "OpSign", DMOpSign.STR_OP_ADD_DELTA)));
        meta.setGroupingPolicy(DMGroupingPolicyType.parse(DomHelper.readAttr(node, "GroupingPolicy", DMGroupingPolicyType.STR_Discrete)));
        meta.setDateGranularity(DMPeriodGranularityType.parse(DomHelper.readAttr(node, "DateGranularity", DMPeriodGranularityType.STR_None)));
        meta.setPeriodValue(DMPeriodValuePeekType.parse(DomHelper.readAttr(node, "PeriodValue", DMPeriodValuePeekType.STR_Default)));
    }

    @Override
    public void save(Document doc, Element node, MetaDMSourceField meta, int runType) {
        DomHelper.writeAttr(node, "Definition", meta.getDefinition(), null);
        DomHelper.writeAttr(node, "IsNegtive", meta.getIsNegtive(), false);
        DomHelper.writeAttr(node, "MapFormula", meta.getMapFormula(), "");
        DomHelper.writeAttr(node, "TargetTableKey", meta.getTargetTableKey(), "");
        DomHelper.writeAttr(node, "TargetFieldKey", meta.getTargetFieldKey(), "");
        DomHelper.writeAttr(node, "RefFieldKey", meta.getRefFieldKey(), "");
        DomHelper.writeAttr(node, "TableKey", meta.getTableKey(), "");
        // Each kind is turned back into its name before writing, and the same STR_ constant that
        // load falls back on is passed as the default.
        DomHelper.writeAttr(node, "Type", DMFieldType.toString(meta.getType()), DMFieldType.STR_FIELD);
        DomHelper.writeAttr(node, "OpSign", DMOpSign.toString(meta.getOpSign()), DMOpSign.STR_OP_ADD_DELTA);
        DomHelper.writeAttr(node, "GroupingPolicy", DMGroupingPolicyType.toString(meta.getGroupingPolicy()), DMGroupingPolicyType.STR_Discrete);
        DomHelper.writeAttr(node, "DateGranularity", DMPeriodGranularityType.toString(meta.getDateGranularity()), DMPeriodGranularityType.STR_None);
        DomHelper.writeAttr(node, "PeriodValue", DMPeriodValuePeekType.toString(meta.getPeriodValue()), DMPeriodValuePeekType.STR_Default);
    }
}
