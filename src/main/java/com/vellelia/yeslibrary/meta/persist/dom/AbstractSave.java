package com.vellelia.yeslibrary.meta.persist.dom;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes a tree of meta objects as one DOM document. The tree is walked by traversal: each
 * standalone object gets a new element under its parent's element, and its action writes into it.
 */
public abstract class AbstractSave implements IMetaEnv {

    protected AbstractMetaObject rootMetaObject = null;

    private IMetaActionMap actionMap = null;

    /** Tag of the element the next object is written under; host tables are chosen by it. */
    private String parentTag = null;

    private Document document = null;

    public AbstractSave(AbstractMetaObject rootMetaObject) {
        this.rootMetaObject = rootMetaObject;
    }

    protected abstract IMetaActionMap getActionMap();

    /**
     * Builds the document of the root object.
     */
    public Document save() throws Exception {
        actionMap = getActionMap();
        document = DomHelper.createDocument();
        Element root = document.createElement(rootMetaObject.getTagName());
        document.appendChild(root);
        parentTag = null;
        rootMetaObject.traversal(this, document, root, BaseDomAction.FLAG_SAVE, 0);
        return document;
    }

    /**
     * Writes the document of the root object to resource through the resolver.
     */
    public boolean save(IMetaResolver resolver, String resource) throws Exception {
        Document doc = save();
        return resolver.write(resource, DomHelper.toBytes(doc));
    }

    @Override
    public Object prepare(AbstractMetaObject metaObject, Object node) {
        parentTag = node instanceof Element ? ((Element) node).getTagName() : null;
        if (!metaObject.isStandaloneNode()) {
            return node;
        }
        Element element = document.createElement(metaObject.getTagName());
        ((Node) node).appendChild(element);
        return element;
    }

    @Override
    public IMetaAction<AbstractMetaObject> getAction(String tagName) {
        if (actionMap == null) {
            actionMap = getActionMap();
        }
        return actionMap.getAction(parentTag, tagName);
    }
}
