/*
 * Maps a block element to MetaBlock and back: the superclass handles the shared component
 * attributes first, then the Root flag is added.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaBlock;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a body block: the component attributes and whether it is the root block.
 */
public class MetaBlockAction extends MetaComponentAction<MetaBlock> {

	@Override
	public void load(Document doc, Element elm, MetaBlock meta, int runType) {
		super.load(doc, elm, meta, runType);
		// Root falls back to false when the element lacks it.
		meta.setIsRoot(DomHelper.readAttr(elm, "Root", false));
	}

	@Override
	public void save(Document doc, Element elm, MetaBlock meta, int runType) {
		super.save(doc, elm, meta, runType);
		// The same false fallback is given to writeAttr, so load and save agree on the default.
		DomHelper.writeAttr(elm, "Root", meta.isRoot(), false);
	}
}
