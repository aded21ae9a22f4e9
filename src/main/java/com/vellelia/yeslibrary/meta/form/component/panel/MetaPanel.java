package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A component holding child components in document order. Each panel type builds its default
 * layout from its children in newLayout.
 */
public abstract class MetaPanel extends MetaComponent {

	protected ArrayList<MetaComponent> componentArray = new ArrayList<MetaComponent>();

	/**
	 * ScrollType codes: 0 visible, 1 scroll.
	 */
	private int overflowX = 0;
	private int overflowY = 0;
	private String backImage = "";
	private int backImagePosition = -1;
	private boolean backImageRepeatX = false;
	private boolean backImageRepeatY = false;
	private String layoutAnim = "";

	/**
	 * The layout used when no component view supplies one. Panels without a layout of their own
	 * (page, html) give null, and the UI reports the missing layout.
	 */
	public MetaComponentLayout<?> newLayout() {
		return null;
	}

	public ArrayList<MetaComponent> getComponentArray() {
		return componentArray;
	}

	@Override
	public int getComponentCount() {
		return componentArray.size();
	}

	@Override
	public MetaComponent getComponent(int index) {
		return componentArray.get(index);
	}

	@Override
	public void addComponent(MetaComponent component) {
		componentArray.add(component);
	}

	/**
	 * Puts the component in the place of the child with the given key. Nothing changes when no
	 * child has that key.
	 */
	public void replaceComponent(String key, MetaComponent component) {
		for (int i = 0; i < componentArray.size(); i++) {
			if (componentArray.get(i).getKey().equals(key)) {
				componentArray.set(i, component);
				return;
			}
		}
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

	public String getBackImage() {
		return backImage;
	}

	public void setBackImage(String backImage) {
		this.backImage = backImage;
	}

	public int getBackImagePosition() {
		return backImagePosition;
	}

	public void setBackImagePosition(int backImagePosition) {
		this.backImagePosition = backImagePosition;
	}

	public boolean isBackImageRepeatX() {
		return backImageRepeatX;
	}

	public void setBackImageRepeatX(boolean backImageRepeatX) {
		this.backImageRepeatX = backImageRepeatX;
	}

	public boolean isBackImageRepeatY() {
		return backImageRepeatY;
	}

	public void setBackImageRepeatY(boolean backImageRepeatY) {
		this.backImageRepeatY = backImageRepeatY;
	}

	public String getLayoutAnim() {
		return layoutAnim;
	}

	public void setLayoutAnim(String layoutAnim) {
		this.layoutAnim = layoutAnim;
	}

	/**
	 * The child components are listed as one list after the shared children.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		list.add(componentArray);
	}

	/**
	 * Shared children first; any other tag is a child component made by MetaComponentFactory, which
	 * throws for a tag it does not know.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (metaObject == null) {
			MetaComponent component = MetaComponentFactory.getInstance().newComponent(tagName);
			component.preProcessMetaObject(env, doc, node, flag, runType);
			this.addComponent(component);
			metaObject = component;
		}
		return metaObject;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		for (MetaComponent component : componentArray) {
			component.doPostProcess(flag, callback);
		}
	}

	/**
	 * The copy gets clones of all child components and the panel attributes.
	 */
	@Override
	public MetaPanel clone() {
		MetaPanel newObject = (MetaPanel) super.clone();
		ArrayList<MetaComponent> newArray = new ArrayList<MetaComponent>();
		for (MetaComponent component : componentArray) {
			newArray.add(component.clone());
		}
		newObject.componentArray = newArray;
		newObject.setOverflowX(overflowX);
		newObject.setOverflowY(overflowY);
		newObject.setBackImage(backImage);
		newObject.setBackImagePosition(backImagePosition);
		newObject.setBackImageRepeatX(backImageRepeatX);
		newObject.setBackImageRepeatY(backImageRepeatY);
		newObject.setLayoutAnim(layoutAnim);
		return newObject;
	}
}
