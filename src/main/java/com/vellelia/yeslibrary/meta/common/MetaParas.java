/*
 * Keyed collection of MetaPara items for a Paras element; each child tag exactly equal to Para
 * yields a new item that is preprocessed, appended and returned, other tags yield null, and clone
 * returns the base clone cast to this type.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaParas extends GenericKeyCollection<MetaPara> {
  public MetaParas() {
      super();
  }

  public void getChildMetaObjects(LinkedList<Object> metaObjects) {}

  public static final String TAG_NAME = "Paras";

  public String getTagName() {
      return TAG_NAME;
  }

  public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object curNode, String tagName,
          Object flag, int runType) throws MetaException {
      AbstractMetaObject metaObj = null;
      if ("Para".equals(tagName)) {
          MetaPara item = new MetaPara();
          // Preprocessing runs before add, so the item reaches the collection after that step.
          item.preProcessMetaObject(context, doc, curNode, flag, runType);
          this.add(item);
          metaObj = item;
      }
      return metaObj;
  }

  public MetaParas clone() {
      return (MetaParas) super.clone();
  };

  public MetaParas newInstance() {
      return new MetaParas();
  }
}
