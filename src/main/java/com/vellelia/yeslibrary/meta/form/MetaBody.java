/*
 * Parsed form of a Body element. It is a collection of top-level components in document order,
 * plus layout settings: normal and pop-up sizes, alignment, overflow, margins, a provider string
 * and a resizable flag. Parsing sends a ViewCollection tag to its own field and builds every other
 * tag as a component through MetaComponentFactory. doPostProcess walks only the components, in
 * collection order. getChildMetaObjects reports only the view collection. clone copies the
 * settings and clones the view collection.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.view.MetaViewCollection;

import java.util.LinkedList;

/**
 * The form body: its blocks (and any other top-level components) in document order, sizes for
 * normal and pop-up display, and the optional view collection.
 */
public class MetaBody extends GenericNoKeyCollection<MetaComponent> {
	public static final String TAG_NAME = "Body";

	/**
	 * All size and margin fields start as null, which leaves them unset until parsing or a setter
	 * assigns them.
	 */
	private DefSize width = null;
	private DefSize height = null;
	private DefSize popWidth = null;
	private DefSize popHeight = null;
	/**
	 * Defaults: left horizontally, centre vertically.
	 */
	private int hAlign = HAlignment.LEFT;
	private int vAlign = VAlignment.CENTER;
	/**
	 * Both overflow codes start at 0.
	 */
	private int overflowX = 0;
	private int overflowY = 0;
	private DefSize topMargin = null;
	private DefSize bottomMargin = null;
	private DefSize leftMargin = null;
	private DefSize rightMargin = null;
	private String provider = "";
	/**
	 * True unless set otherwise.
	 */
	private boolean resizable = true;
	private MetaViewCollection viewCollection = null;

	public DefSize getWidth() {
		return width;
	}

	public void setWidth(DefSize width) {
		this.width = width;
	}

	public DefSize getHeight() {
		return height;
	}

	public void setHeight(DefSize height) {
		this.height = height;
	}

	public DefSize getPopWidth() {
		return popWidth;
	}

	public void setPopWidth(DefSize popWidth) {
		this.popWidth = popWidth;
	}

	public DefSize getPopHeight() {
		return popHeight;
	}

	public void setPopHeight(DefSize popHeight) {
		this.popHeight = popHeight;
	}

	public int getHAlign() {
		return hAlign;
	}

	public void setHAlign(int hAlign) {
		this.hAlign = hAlign;
	}

	public int getVAlign() {
		return vAlign;
	}

	public void setVAlign(int vAlign) {
		this.vAlign = vAlign;
	}

	public int getOverflowX() {
		return overflowX;
	}

	public void setOverflowX(int overflowX) {
		this.overflowX = overflowX;
	}

	public int getOverflowY() {
		return overflowY;
	}

	public void setOverflowY(int overflowY) {
		this.overflowY = overflowY;
	}

	public DefSize getTopMargin() {
		return topMargin;
	}

	public void setTopMargin(DefSize topMargin) {
		this.topMargin = topMargin;
	}

	public DefSize getBottomMargin() {
		return bottomMargin;
	}

	public void setBottomMargin(DefSize bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	public DefSize getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(DefSize leftMargin) {
		this.leftMargin = leftMargin;
	}

	public DefSize getRightMargin() {
		return rightMargin;
	}

	public void setRightMargin(DefSize rightMargin) {
		this.rightMargin = rightMargin;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public boolean isResizable() {
		return resizable;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	public MetaViewCollection getViewCollection() {
		return viewCollection;
	}

	public void setViewCollection(MetaViewCollection viewCollection) {
		this.viewCollection = viewCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Only the view collection is reported here; the components are not in this list.
		addAll(list, new AbstractMetaObject[] { viewCollection });
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * "ViewCollection" makes the view collection; every other tag is a component made by
	 * MetaComponentFactory (usually a Block), which throws for an unknown tag.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		if (MetaViewCollection.TAG_NAME.equals(tagName)) {
			// Not pre-processed here, and a second ViewCollection element replaces the first.
			this.viewCollection = new MetaViewCollection();
			return this.viewCollection;
		}
		MetaComponent component = MetaComponentFactory.getInstance().newComponent(tagName);
		// Pre-processed before it joins the collection, so the component is filled when added.
		component.preProcessMetaObject(env, doc, node, flag, runType);
		this.add(component);
		return component;
	}

	/**
	 * The view collection is post-processed by the form after its component maps are built.
	 */
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Components are post-processed in the order they were added, which follows the document.
		for (MetaComponent component : this) {
			component.doPostProcess(flag, callback);
		}
	}

	@Override
	public MetaBody clone() {
		MetaBody newObject = (MetaBody) super.clone();
		// DefSize values are copied by reference, so the clone shares them with this body.
		newObject.setWidth(width);
		newObject.setHeight(height);
		newObject.setPopWidth(popWidth);
		newObject.setPopHeight(popHeight);
		newObject.setHAlign(hAlign);
		newObject.setVAlign(vAlign);
		newObject.setOverflowX(overflowX);
		newObject.setOverflowY(overflowY);
		newObject.setTopMargin(topMargin);
		newObject.setBottomMargin(bottomMargin);
		newObject.setLeftMargin(leftMargin);
		newObject.setRightMargin(rightMargin);
		newObject.setProvider(provider);
		newObject.setResizable(resizable);
		// Unlike the sizes, the view collection is cloned, so the copy owns its own collection.
		newObject.setViewCollection(viewCollection == null ? null : viewCollection.clone());
		return newObject;
	}

	@Override
	public MetaBody newInstance() {
		return new MetaBody();
	}
}
