package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

/**
 * Bar code control of the barcode plug-in (control type BARCODER): shows its value encoded as a bar
 * or QR code of the given code type (BarCodeType, -1 when unset).
 */
public class MetaBarCoder extends MetaComponent {

	public static final String TAG_NAME = "BarCoder";

	private int codeType = -1;

	public int getCodeType() {
		return this.codeType;
	}

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

	@Override
	public int getControlType() {
		return ControlType.BARCODER;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaBarCoder clone() {
		MetaBarCoder newObject = (MetaBarCoder) super.clone();
		newObject.setCodeType(this.codeType);
		return newObject;
	}

	@Override
	public MetaBarCoder newInstance() {
		return new MetaBarCoder();
	}
}
