/*
 * Persists a MetaLayoutSpan's grid position (X, Y), its spans (XSpan, YSpan) and an optional
 * Height as XML attributes, on top of what MetaLayoutItemAction already loads and saves. The
 * object arrives as an AbstractMetaObject and is cast, so it must be a MetaLayoutSpan.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSpan;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutSpanAction extends MetaLayoutItemAction {

	@Override
	public void load(Document doc, Element elm, AbstractMetaObject object, int runType) {
		super.load(doc, elm, object, runType);
		// The cast throws ClassCastException if this action is given any other kind of meta
		// object.
		MetaLayoutSpan layout = (MetaLayoutSpan) object;
		layout.setX(DomHelper.readAttr(elm, "X", 0));
		layout.setY(DomHelper.readAttr(elm, "Y", 0));
		// Spans default to 1 and coordinates to 0, so an element with none of these attributes
		// becomes a one-by-one span at 0,0.
		layout.setXSpan(DomHelper.readAttr(elm, "XSpan", 1));
		layout.setYSpan(DomHelper.readAttr(elm, "YSpan", 1));
		// An empty or absent Height leaves the layout's height unchanged instead of parsing an
		// empty string.
		String height = DomHelper.readAttr(elm, "Height", "");
		if (!TextUtils.isEmpty(height)) {
			layout.setHeight(DefSize.parse(height));
		}
	}

	@Override
	public void save(Document doc, Element elm, AbstractMetaObject object, int runType) {
		super.save(doc, elm, object, runType);
		MetaLayoutSpan layout = (MetaLayoutSpan) object;
		DomHelper.writeAttr(elm, "X", layout.getX(), 0);
		DomHelper.writeAttr(elm, "Y", layout.getY(), 0);
		DomHelper.writeAttr(elm, "XSpan", layout.getXSpan(), 1);
		DomHelper.writeAttr(elm, "YSpan", layout.getYSpan(), 1);
		DefSize height = layout.getHeight();
		// A null height writes no attribute, which matches how load skips empty input.
		if (height != null) {
			DomHelper.writeAttr(elm, "Height", height.toString(), "");
		}
	}
}
