/*
 * Gives MetaEmbedVarCollection a DOM action whose load and save both do nothing, so this class
 * neither reads the collection's element into the object nor writes anything back to it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component;

import com.vellelia.yeslibrary.meta.form.component.MetaEmbedVarCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEmbedVarCollectionAction extends BaseDomAction<MetaEmbedVarCollection> {

  @Override
  public void load(Document document, Element element, MetaEmbedVarCollection meta, int runType) {
  }

  @Override
  public void save(Document document, Element element, MetaEmbedVarCollection meta, int runType) {
  }

}
