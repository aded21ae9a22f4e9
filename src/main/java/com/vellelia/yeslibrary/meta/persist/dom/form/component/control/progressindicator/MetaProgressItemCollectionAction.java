/*
 * Handles the progress item collection element without reading or writing anything, so no data
 * from that element reaches the meta object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.progressindicator;

import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProgressItemCollectionAction extends BaseDomAction<MetaProgressItemCollection> {
  @Override
  public void load(Document doc, Element ele, MetaProgressItemCollection metaObj, int runType) {
  }

  @Override
  public void save(Document doc, Element ele, MetaProgressItemCollection metaObj, int runType) {

  }
}
