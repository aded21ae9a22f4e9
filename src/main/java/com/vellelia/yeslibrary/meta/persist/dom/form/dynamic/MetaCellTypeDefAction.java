/*
 * Loads and saves one dynamic cell type definition. The Key, CellType and DefaultValue attributes
 * are handled here; the type code then selects a properties action from a map built in the
 * constructor. That action reads or writes the type-specific attributes on the same element, into
 * the definition's properties object. A type code with no entry in the map gets only the three
 * common attributes. Dictionary types DICT and COMPDICT also receive the definition's Key as their
 * type-definition key after loading.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.dynamic;

import com.vellelia.yeslibrary.common.def.CellType;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDynamicPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaButtonPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCheckBoxPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCheckListBoxPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaComboBoxPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCountDownViewPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCountUpPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCustomPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDatePickerPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDictPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaGIFImagePropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaHyperLinkPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaImagePropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaLabelPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaNumberEditorPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaPopButtonPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaProgressBarPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaProgressIndicatorPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaScoreBarPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSearchBoxPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSliderPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSwitchPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaTextButtonPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaTextEditorPropertiesAction;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCellTypeDefAction extends BaseDomAction<MetaCellTypeDef> {
    /**
     * Maps a control type code to the action for that type's properties. The constructor fills it
     * once per instance, and it is only read afterwards. DICT, COMPDICT and DYNAMICDICT each get a
     * separate MetaDictPropertiesAction, and NUMBEREDITOR and NUMBERINFOEDITOR both use
     * number-editor actions.
     */
    private HashMap<Integer, BaseDomAction<AbstractMetaObject>> actionMap = null;

    /**
     * The suppression covers the unchecked cast in the loop below, which lets actions of differing
     * generic types share one map keyed by code.
     */
    @SuppressWarnings("unchecked")
	public MetaCellTypeDefAction() {
        this.actionMap = new HashMap<>();

        // Cell type code -> properties action; a later entry with the same code replaces the earlier one
        Object[][] actionLookupTable = new Object[][]{
                {ControlType.LABEL, new MetaLabelPropertiesAction()},
                {ControlType.BUTTON, new MetaButtonPropertiesAction<>()},
                {ControlType.TEXTEDITOR, new MetaTextEditorPropertiesAction<>()},
                {ControlType.TEXTBUTTON, new MetaTextButtonPropertiesAction()},
                {ControlType.NUMBEREDITOR, new MetaNumberEditorPropertiesAction()},
                {ControlType.CHECKBOX, new MetaCheckBoxPropertiesAction()},
                {ControlType.DICT, new MetaDictPropertiesAction()},
                {ControlType.DATEPICKER, new MetaDatePickerPropertiesAction<>()},
                {ControlType.COMBOBOX, new MetaComboBoxPropertiesAction()},
                {ControlType.CHECKLISTBOX, new MetaCheckListBoxPropertiesAction()},
                {ControlType.IMAGE, new MetaImagePropertiesAction()},
                {ControlType.HYPERLINK, new MetaHyperLinkPropertiesAction()},
                {ControlType.COMPDICT, new MetaDictPropertiesAction()},
                {ControlType.DYNAMICDICT, new MetaDictPropertiesAction()},
                {ControlType.CUSTOM, new MetaCustomPropertiesAction()},
                {ControlType.DYNAMIC, new MetaDynamicPropertiesAction()},
                {ControlType.SEARCHBOX, new MetaSearchBoxPropertiesAction()},
                {ControlType.SCOREBAR, new MetaScoreBarPropertiesAction()},
                {ControlType.SWITCH, new MetaSwitchPropertiesAction()},
                {ControlType.POPBUTTON, new MetaPopButtonPropertiesAction()},
                {ControlType.SLIDER, new MetaSliderPropertiesAction()},
                {ControlType.PROGRESSBAR, new MetaProgressBarPropertiesAction()},
                {ControlType.POPBUTTON, new MetaPopButtonPropertiesAction()},
                {ControlType.NUMBERINFOEDITOR, new MetaNumberEditorPropertiesAction()},
                {ControlType.COUNTDOWNVIEW, new MetaCountDownViewPropertiesAction()},
                {ControlType.GIFIMAGE, new MetaGIFImagePropertiesAction()},
                {ControlType.PROGRESSINDICATOR, new MetaProgressIndicatorPropertiesAction()},
                {ControlType.COUNTUP, new MetaCountUpPropertiesAction()},
        };

        int len = actionLookupTable.length;
        for (int i = 0; i < len; ++i) {
            Object[] objects = actionLookupTable[i];
            // Keys are Integer type codes. A key of any other type would throw ClassCastException
            // here, while this action is still being constructed.
            Integer type = (Integer) objects[0];
            BaseDomAction<AbstractMetaObject> v = (BaseDomAction<AbstractMetaObject>) objects[1];
            actionMap.put(type, v);
        }
    }

    @Override
    public void load(Document doc, Element ele, MetaCellTypeDef metaObj, int runType) {
        metaObj.setKey(DomHelper.readAttr(ele, "Key", ""));
        // Label is the default text handed to readAttr before parsing; save writes the type back
        // through CellType.toString with that same default.
        metaObj.setType(CellType.parse(DomHelper.readAttr(ele, "CellType", "Label")));
        metaObj.setDefaultValue(DomHelper.readAttr(ele, "DefaultValue", ""));
	    // ensureProperties runs before getProperties is handed to any action, both here and again
	    // in save.
	    metaObj.ensureProperties();
        // The code produced by CellType.parse is looked up among ControlType keys. A cell type is
        // handled only when its code equals one of the constants in the table; POPBUTTON, listed
        // twice, resolves to the second action instance.
        BaseDomAction<AbstractMetaObject> action = this.actionMap.get(metaObj.getType());
        // Without a matching action, the properties stay as ensureProperties left them and no
        // type-specific attribute is read.
        if(action != null) {
            // The properties action reads from the same element ele, so type-specific attributes
            // sit on the CellTypeDef element beside Key and CellType.
            action.load(doc, ele, metaObj.getProperties(), runType);
            // For DICT and COMPDICT the properties are cast to MetaDictProperties and given this
            // definition's Key as TypeDefKey. This relies on Key having been read above.
            if(metaObj.getType() == ControlType.DICT || metaObj.getType() == ControlType.COMPDICT) {
                ((MetaDictProperties)metaObj.getProperties()).setTypeDefKey(metaObj.getKey());
            }
        }
    }

    @Override
    public void save(Document doc, Element ele, MetaCellTypeDef metaObj, int runType) {
        // Write order matches load: the common attributes go first, then the properties action
        // adds its attributes to the same element.
        DomHelper.writeAttr(ele, "Key", metaObj.getKey(), "");
        DomHelper.writeAttr(ele, "CellType", CellType.toString(metaObj.getType()), "Label");
        DomHelper.writeAttr(ele, "DefaultValue", metaObj.getDefaultValue(), "");
	    metaObj.ensureProperties();
        // An unmapped type code saves only Key, CellType and DefaultValue. Nothing in this method
        // itself writes the TypeDefKey that load assigned.
        BaseDomAction<AbstractMetaObject> action = this.actionMap.get(metaObj.getType());
        if(action != null) {
            action.save(doc, ele, metaObj.getProperties(), runType);
        }
    }
}
