/*
 * Defines one dynamic cell type: a key, a ControlType code, a default value and a properties
 * object whose class depends on that code. setType drops the properties when the code changes, and
 * ensureProperties creates them lazily for the current code. Child elements are not kept here:
 * createChildMetaObject forwards them to the properties, and getChildMetaObjects lists the
 * properties' children as if they were this object's own. needPreLoad returning true lets the type
 * be known before the first child arrives.
 */
package com.vellelia.yeslibrary.meta.form.component.grid.dynamic;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaButtonProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCheckBoxProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCheckListBoxProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaComboBoxProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCountDownViewProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCountUpProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCustomProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDatePickerProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGIFImageProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaHyperLinkProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaImageProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaLabelProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaNumberEditorProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaPopButtonProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaProgressBarProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaProgressIndicatorProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaScoreBarProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSearchBoxProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSliderProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSwitchProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextButtonProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextEditorProperties;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDynamicProperties;

import java.util.LinkedList;

/**
 * One cell type of a dynamic cell (CellTypeDef): a key, the cell type code (CellType) and the
 * properties of that type, which MetaCellTypeDefAction reads from the same element.
 */
public class MetaCellTypeDef extends KeyPairMetaObject {

	public static final String TAG_NAME = "CellTypeDef";

	private String key = "";

	/**
	 * Defaults to LABEL, so calling ensureProperties before any type is set gives
	 * MetaLabelProperties.
	 */
	private int type = ControlType.LABEL;

	/**
	 * Stored and copied by clone only; nothing in this class reads it.
	 */
	private String defaultValue = "";

	/**
	 * Null until ensureProperties or setProperties fills it; setProperties stores any object
	 * without checking it against type.
	 */
	private AbstractMetaObject properties = null;

	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * A new type drops properties made for another type; ensureProperties makes them again.
	 */
	public void setType(int type) {
		// For example, a LABEL def holding MetaLabelProperties that gets setType(BUTTON) drops
		// them, and the next ensureProperties makes MetaButtonProperties. setType(LABEL) again
		// keeps the existing object.
		if (this.type != type) {
			this.properties = null;
		}
		this.type = type;
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public AbstractMetaObject getProperties() {
		return this.properties;
	}

	public void setProperties(AbstractMetaObject properties) {
		this.properties = properties;
	}

	/**
	 * Makes the properties object for the current type when there is none. The classes match the
	 * properties actions MetaCellTypeDefAction uses for each code; a type without properties
	 * keeps null.
	 */
	public void ensureProperties() {
		// An existing object is kept whatever its class, so this never replaces properties given
		// through setProperties.
		if (this.properties != null) {
			return;
		}
		switch (this.type) {
		case ControlType.LABEL:
			this.properties = new MetaLabelProperties();
			break;
		case ControlType.BUTTON:
			this.properties = new MetaButtonProperties();
			break;
		case ControlType.TEXTEDITOR:
			this.properties = new MetaTextEditorProperties();
			break;
		case ControlType.TEXTBUTTON:
			this.properties = new MetaTextButtonProperties();
			break;
		case ControlType.NUMBEREDITOR:
		// Both number editor codes share MetaNumberEditorProperties.
		case ControlType.NUMBERINFOEDITOR:
			this.properties = new MetaNumberEditorProperties();
			break;
		case ControlType.CHECKBOX:
			this.properties = new MetaCheckBoxProperties();
			break;
		case ControlType.DICT:
		case ControlType.DYNAMICDICT:
		// All three dictionary codes share one properties class.
		case ControlType.COMPDICT:
			this.properties = new MetaDictProperties();
			break;
		case ControlType.DATEPICKER:
			this.properties = new MetaDatePickerProperties();
			break;
		case ControlType.COMBOBOX:
			this.properties = new MetaComboBoxProperties();
			break;
		case ControlType.CHECKLISTBOX:
			this.properties = new MetaCheckListBoxProperties();
			break;
		case ControlType.IMAGE:
			this.properties = new MetaImageProperties();
			break;
		case ControlType.HYPERLINK:
			this.properties = new MetaHyperLinkProperties();
			break;
		case ControlType.CUSTOM:
			this.properties = new MetaCustomProperties();
			break;
		case ControlType.DYNAMIC:
			// Unlike the others, this class comes from the persist.dom package.
			this.properties = new MetaDynamicProperties();
			break;
		case ControlType.SEARCHBOX:
			this.properties = new MetaSearchBoxProperties();
			break;
		case ControlType.SCOREBAR:
			this.properties = new MetaScoreBarProperties();
			break;
		case ControlType.SWITCH:
			this.properties = new MetaSwitchProperties();
			break;
		case ControlType.POPBUTTON:
			this.properties = new MetaPopButtonProperties();
			break;
		case ControlType.SLIDER:
			this.properties = new MetaSliderProperties();
			break;
		case ControlType.PROGRESSBAR:
			this.properties = new MetaProgressBarProperties();
			break;
		case ControlType.PROGRESSINDICATOR:
			this.properties = new MetaProgressIndicatorProperties();
			break;
		case ControlType.COUNTDOWNVIEW:
			this.properties = new MetaCountDownViewProperties();
			break;
		case ControlType.GIFIMAGE:
			this.properties = new MetaGIFImageProperties();
			break;
		case ControlType.COUNTUP:
			this.properties = new MetaCountUpProperties();
			break;
		// Any other code leaves properties null; createChildMetaObject then returns null for every
		// child tag.
		default:
			break;
		}
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The children of the properties object are added, not the properties object itself.
		if (this.properties != null) {
			this.properties.getChildMetaObjects(list);
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Child elements (items, filters, scripts) belong to the properties of the type.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// Creating the properties here lets the first child element build them for the type read
		// from the same element, for example MetaComboBoxProperties when CellType is COMBOBOX.
		this.ensureProperties();
		return this.properties == null ? null
				: this.properties.createChildMetaObject(env, doc, node, tagName, flag, runType);
	}

	/**
	 * The action reads Key and CellType first, so the properties exist before the children are
	 * created.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}

	@Override
	public MetaCellTypeDef clone() {
		MetaCellTypeDef newObject = this.newInstance();
		newObject.setKey(this.key);
		// setType has to run before setProperties: on the fresh copy setType clears properties
		// whenever the type differs from LABEL, which would wipe properties that were already set.
		newObject.setType(this.type);
		newObject.setDefaultValue(this.defaultValue);
		// The properties are cloned, so editing one def's properties does not change the other's.
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	@Override
	public MetaCellTypeDef newInstance() {
		return new MetaCellTypeDef();
	}
}
