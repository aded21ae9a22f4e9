/*
 * Provides the DOM action for MetaGridRowCollection. Its load and save bodies are both empty, so
 * no attribute of the element is read into obj or written from it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRowCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridRowCollectionAction extends BaseDomAction<MetaGridRowCollection> {
   @Override
   public void load(Document document, Element root, MetaGridRowCollection obj, int runType) {
   }

   @Override
   public void save(Document document, Element root, MetaGridRowCollection obj, int runType) {
   }
}
