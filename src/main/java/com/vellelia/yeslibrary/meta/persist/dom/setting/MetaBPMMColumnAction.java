/*
 * Reads and writes a BPMM column definition: key, caption, default value, database column name and
 * data type, plus length, precision and scale, whose defaults depend on the data type. Load sets
 * DataType first because the Length, Precision and Scale defaults are chosen from it. On save,
 * Length is written against 255 for VARCHAR and 0 otherwise, and Precision and Scale are written
 * only for NUMERIC.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaBPMMColumn;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMMColumnAction extends BaseDomAction<MetaBPMMColumn> {
	@Override
	public void load(Document oDocument, Element oElement, MetaBPMMColumn obj, int runType) {
		obj.setKey(DomHelper.readAttr(oElement, "Key", ""));
		obj.setCaption(DomHelper.readAttr(oElement, "Caption", ""));
		obj.setDefaultValue(DomHelper.readAttr(oElement, "DefaultValue", ""));
		obj.setDBColumnName(DomHelper.readAttr(oElement, "DBColumnName", ""));
		// DataType has to be set before the three reads below, because each one checks
		// getDataType() to choose its default.
		obj.setDataType(DataType.parse(DomHelper.readAttr(oElement, "DataType", "-1")));

		int length = 0;
		// With DataType VARCHAR and no Length attribute, length loads as 255. Every other type
		// defaults to 0.
		if (obj.getDataType() == DataType.VARCHAR) {
			length = 255;
		}
		// Example: with DataType VARCHAR and no Length attribute, length is 255. With Length="40",
		// it is 40 for any type.
		obj.setLength(DomHelper.readAttr(oElement, "Length", length));

		int precision = 0;
		// With DataType NUMERIC, a missing Precision loads as 16 and a missing Scale loads as 2.
		if (obj.getDataType() == DataType.NUMERIC) {
			precision = 16;
		}
		obj.setPrecision(DomHelper.readAttr(oElement, "Precision", precision));

		int scale = 0;
		if (obj.getDataType() == DataType.NUMERIC) {
			scale = 2;
		}
		// Example: with DataType NUMERIC, Precision="10" and no Scale, precision is 10 and scale
		// is 2.
		obj.setScale(DomHelper.readAttr(oElement, "Scale", scale));
	}

	@Override
	public void save(Document oDocument, Element oElement, MetaBPMMColumn obj, int runType) {
		DomHelper.writeAttr(oElement, "Key", obj.getKey(), "");
		DomHelper.writeAttr(oElement, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(oElement, "DefaultValue", obj.getDefaultValue(), "");
		DomHelper.writeAttr(oElement, "DBColumnName", obj.getDBColumnName(), "");
		// Written with the same "-1" default that load passes before DataType.parse.
		DomHelper.writeAttr(oElement, "DataType", DataType.toString(obj.getDataType()), "-1");

		// For types other than VARCHAR, 0 is written against a default of 0, so the stored length
		// is not carried over.
		int length = 0, defaultLength = 0;
		
		if (obj.getDataType() == DataType.VARCHAR) {
			length = obj.getLength();
			defaultLength = 255;
		}
		DomHelper.writeAttr(oElement, "Length", length, defaultLength);

		// Precision and Scale go through setAttribute rather than writeAttr, so for NUMERIC both
		// attributes always appear, even at 16 and 2. For any other type, neither is written.
		if (obj.getDataType() == DataType.NUMERIC) {
			int precision = 0, scale = 0; 
			
			if (obj.getDataType() == DataType.NUMERIC) {
				precision = obj.getPrecision();
			}
			// Example: a NUMERIC column with precision 16 and scale 2 is saved as Precision="16"
			// Scale="2", although load would give those same values if the attributes were absent.
			oElement.setAttribute("Precision", Integer.toString(precision));
			
			if (obj.getDataType() == DataType.NUMERIC) {
				scale = obj.getScale();
			}
			oElement.setAttribute("Scale", Integer.toString(scale));
		}
	}
}
