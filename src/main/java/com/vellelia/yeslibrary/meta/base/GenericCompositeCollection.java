package com.vellelia.yeslibrary.meta.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A composite node whose children are themselves composite objects (atoms or nested
 * collections), kept in the order they are added.
 */
public abstract class GenericCompositeCollection extends AbstractCompositeObject implements Iterable<AbstractCompositeObject> {

	/**
	 * Created in the constructor and never replaced, so subclasses can rely on it being non-null
	 * after construction.
	 */
	protected List<AbstractCompositeObject> elementList = null;

	public GenericCompositeCollection() {
		super();
		elementList = new ArrayList<AbstractCompositeObject>();
	}

	public AbstractCompositeObject add(AbstractCompositeObject element) {
		elementList.add(element);
		return element;
	}

	public AbstractCompositeObject get(int index) {
		return elementList.get(index);
	}

	public int size() {
		return elementList.size();
	}

	public boolean isEmpty() {
		return elementList.isEmpty();
	}

	public void clear() {
		elementList.clear();
	}

	@Override
	public Iterator<AbstractCompositeObject> iterator() {
		return elementList.iterator();
	}

	@Override
	public void traversalCollectionObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType) throws MetaException {
		for (AbstractCompositeObject element : elementList) {
			if (!element.isAutoGen()) {
				Object childNode = env.prepare(element, node);
				element.traversal(env, doc, childNode, flag, runType);
			}
		}
	}

	@Override
	public AbstractMetaObject clone() {
		// This cast needs newInstance to return an empty collection of the same class. Each child
		// is then cloned in order, so the copy does not share child objects with the original.
		GenericCompositeCollection newObject = (GenericCompositeCollection) this.newInstance();
		for (AbstractCompositeObject element : elementList) {
			newObject.add((AbstractCompositeObject) element.clone());
		}
		return newObject;
	}
}
