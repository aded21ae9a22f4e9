/*
 * Handles the navigation item collection element without reading or writing anything, so no data
 * from that element reaches the meta object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist;

import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationItemCollectionAction extends BaseDomAction<MetaNavigationItemCollection> {
  @Override
  public void load(Document doc, Element ele, MetaNavigationItemCollection metaObj, int runType) {
  }

  @Override
  public void save(Document doc, Element ele, MetaNavigationItemCollection metaObj, int runType) {

  }
}
