package com.vellelia.yeslibrary.meta.persist.dom;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Action for one element of a DOM metadata file. AbstractLoad calls process with FLAG_LOAD and
 * AbstractSave with FLAG_SAVE; process passes the call on to load or save. Every action is an
 * IMetaAction of AbstractMetaObject, so a looked-up action can be cast to the subclass it is.
 */
public abstract class BaseDomAction<T extends AbstractMetaObject> implements IMetaAction<AbstractMetaObject> {

    public static final int FLAG_LOAD = 0;

    public static final int FLAG_SAVE = 1;

    @SuppressWarnings("unchecked")
    @Override
    public void process(Object doc, Object node, AbstractMetaObject metaObject, Object flag, int runType) {
        if (isSave(flag)) {
            save((Document) doc, (Element) node, (T) metaObject, runType);
        } else {
            load((Document) doc, (Element) node, (T) metaObject, runType);
        }
    }

    /**
     * Only the save flag selects save; any other flag loads.
     */
    protected static boolean isSave(Object flag) {
        return flag instanceof Integer && ((Integer) flag).intValue() == FLAG_SAVE;
    }

    public abstract void load(Document document, Element element, T metaObject, int runType);

    public abstract void save(Document document, Element element, T metaObject, int runType);
}
