/*
 * load(resolver, resource) reads and parses the file, then load(document) resets the per-load
 * state and walks the tree depth first from the root through loadElement. The per-load state is
 * the action map, the parentTag of the element whose children are being handled, and an identity
 * set of objects whose action has already run. getAction returns wrapped actions that add to that
 * set, and loadElement checks it, so an object filled early is not filled twice. parentTag changes
 * as the walk moves, so one instance runs one load at a time.
 */
package com.vellelia.yeslibrary.meta.persist.dom;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.MetaException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Reads one metadata file into a tree of meta objects. The root object comes from
 * newRootMetaObject; every child element is handed to its parent object's createChildMetaObject,
 * and the element's action then fills the object unless it already ran for it (objects that
 * preprocess themselves in createChildMetaObject).
 */
public abstract class AbstractLoad implements IMetaEnv {

    /**
     * Passed to the resolver and to every action and createChildMetaObject call.
     */
    protected int runType = 0;

    /**
     * Null until a load finds a root; each load resets it first, so a missing file leaves null.
     */
    protected AbstractMetaObject rootMetaObject = null;

    /**
     * Taken afresh at each load(Document); getAction also fills it when called before any load.
     */
    private IMetaActionMap actionMap = null;

    /** Tag of the element whose children are being created; host tables are chosen by it. */
    private String parentTag = null;

    /**
     * Exists only during load(Document); outside a load the wrapped actions record nothing.
     */
    private Set<AbstractMetaObject> processed = null;

    public AbstractLoad(int runType) {
        this.runType = runType;
    }

    protected abstract AbstractMetaObject newRootMetaObject(Element rootElement);

    protected abstract IMetaActionMap getActionMap();

    public AbstractMetaObject getRootMetaObject() {
        return rootMetaObject;
    }

    /**
     * A resource the resolver cannot supply leaves the root null without an error.
     */
    public void load(IMetaResolver resolver, String resource) throws Exception {
        // The reset comes before the read, so a missing resource never leaves the previous file's
        // root in place.
        rootMetaObject = null;
        InputStream in = null;
        // Only FileNotFoundException counts as a missing file; any other read failure propagates.
        try {
            in = resolver.read(resource, runType);
        } catch (FileNotFoundException e) {
            in = null;
        }
        if (in == null) {
            return;
        }
        Document doc;
        // The stream is closed even when parsing throws.
        try {
            doc = DomHelper.createDocument(in);
        } finally {
            in.close();
        }
        load(doc);
    }

    protected void load(Document doc) throws MetaException {
        actionMap = getActionMap();
        // Identity, not equals, is used, so two distinct objects that compare equal are still
        // tracked separately.
        processed = Collections.newSetFromMap(new IdentityHashMap<AbstractMetaObject, Boolean>());
        // The root has no parent tag, so its action comes from the main table only.
        parentTag = null;
        Element root = doc.getDocumentElement();
        AbstractMetaObject rootObject = newRootMetaObject(root);
        rootMetaObject = rootObject;
        // If newRootMetaObject returns null, nothing is loaded and getRootMetaObject returns null.
        if (rootObject != null) {
            loadElement(doc, null, root, rootObject);
        }
        processed = null;
    }

    private void loadElement(Document doc, String parent, Element element, AbstractMetaObject metaObject) throws MetaException {
        // Skipped for objects already in processed, for example a path node filled inside its
        // parent's createChildMetaObject, so its action does not run again.
        if (!processed.contains(metaObject)) {
            parentTag = parent;
            IMetaAction<AbstractMetaObject> action = getAction(element.getTagName());
            // If the element's tag has no action, the object's own tag is tried. For example, an
            // element whose tag is unknown but which was built as a MetaRelationPath would use the
            // "Relation" action.
            if (action == null && metaObject.getTagName() != null) {
                action = getAction(metaObject.getTagName());
            }
            // With neither tag known, loading stops with NO_ACTION_DEFINED naming the element's
            // tag.
            if (action == null) {
                throw new MetaException(MetaException.NO_ACTION_DEFINED, new ErrorInfo(R.string.NoActionDefined, Arrays.asList(element.getTagName())));
            }
            action.process(doc, element, metaObject, BaseDomAction.FLAG_LOAD, runType);
        }
        String tagName = element.getTagName();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            // Text, comments and other non-element nodes are ignored.
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element childElement = (Element) node;
            // parentTag is set again before each child because the previous child's recursion left
            // it at a deeper tag, while createChildMetaObject may look up actions that need this
            // element as parent.
            parentTag = tagName;
            AbstractMetaObject child = metaObject.createChildMetaObject(this, doc, childElement, childElement.getTagName(), BaseDomAction.FLAG_LOAD, runType);
            // A null child drops that element and everything under it.
            if (child != null) {
                loadElement(doc, tagName, childElement, child);
            }
        }
    }

    @Override
    public Object prepare(AbstractMetaObject metaObject, Object node) {
        // Loading fills the element that already exists, so no new node is made.
        return node;
    }

    /**
     * The returned action records each object it processes, so the loader does not run it again.
     */
    @Override
    public IMetaAction<AbstractMetaObject> getAction(String tagName) {
        if (actionMap == null) {
            actionMap = getActionMap();
        }
        // The host table chosen depends on parentTag at call time. For a "Node" element under
        // "Relation", the "Relation" host table is searched before the main table.
        final IMetaAction<AbstractMetaObject> action = actionMap.getAction(parentTag, tagName);
        if (action == null) {
            return null;
        }
        return new IMetaAction<AbstractMetaObject>() {
            @Override
            public void process(Object doc, Object node, AbstractMetaObject metaObject, Object flag, int runType) {
                // The object is recorded before the action runs, so it counts as processed even if
                // the action throws.
                if (processed != null) {
                    processed.add(metaObject);
                }
                action.process(doc, node, metaObject, flag, runType);
            }
        };
    }
}
