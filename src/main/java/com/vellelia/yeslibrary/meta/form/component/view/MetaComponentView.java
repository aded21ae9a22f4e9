/*
 * Holds the layouts of one component view, each stored under its layout key, plus optional
 * component overrides. While a ComponentView element is read, newLayout maps each layout tag to
 * one of ten layout classes, and createChildMetaObject lets that layout read its element and
 * stores it; a ComponentOverrides tag builds the overrides instead. Callers look layouts up by key
 * with get and walk them through the map's values. clone rebuilds a fresh view from clones of each
 * layout and of the overrides.
 */
package com.vellelia.yeslibrary.meta.form.component.view;

import com.vellelia.yeslibrary.common.struct.StringLinkedHashMap;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaBorderLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaColumnLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlexFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFluidTableLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaGridLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaSplitLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTabLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTableLayout;
import com.vellelia.yeslibrary.meta.form.component.view.overrides.MetaBaseComponentOverrides;
import com.vellelia.yeslibrary.meta.form.component.view.overrides.MetaComponentOverrides;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The layouts of one component (or row) in a view, keyed by layout key. The layout with the
 * view's own key is the root layout; others are nested layouts named by layout items.
 */
public class MetaComponentView extends KeyPairMetaObject implements Iterable<MetaComponentLayout<?>> {
	public static final String TAG_NAME = "ComponentView";

	private String key = "";
	/**
	 * The field is final, so clone fills the new view's own map through add rather than assigning
	 * a map.
	 */
	private final StringLinkedHashMap<MetaComponentLayout<?>> layoutMap = new StringLinkedHashMap<>();
	private MetaBaseComponentOverrides overrides = null;

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void add(MetaComponentLayout<?> layout) {
		// The entry is filed under the layout's key at the time of the call, so a layout should
		// have its key before it is added.
		layoutMap.put(layout.getKey(), layout);
	}

	public MetaComponentLayout<?> get(String key) {
		return layoutMap.get(key);
	}

	public int size() {
		return layoutMap.size();
	}

	@Override
	public Iterator<MetaComponentLayout<?>> iterator() {
		return layoutMap.values().iterator();
	}

	public MetaBaseComponentOverrides getOverrides() {
		return overrides;
	}

	public void setOverrides(MetaBaseComponentOverrides overrides) {
		this.overrides = overrides;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// A copy of the values is listed, so later adds to the map do not change the list handed
		// out.
		list.add(new ArrayList<Object>(layoutMap.values()));
		// The overrides follow the layouts, inside an array because they may be null.
		addAll(list, new AbstractMetaObject[] { overrides });
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Creates the layout named by the tag, reads it and adds it under its key; ComponentOverrides
	 * makes the overrides. Other tags give null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Layout tags are tried first. The layout reads its element through preProcessMetaObject
		// before add files it under getKey.
		MetaComponentLayout<?> layout = newLayout(tagName);
		if (layout != null) {
			layout.preProcessMetaObject(env, doc, node, flag, runType);
			add(layout);
			return layout;
		}
		// Reached only when the tag names no layout. A second ComponentOverrides tag replaces the
		// first.
		if (MetaComponentOverrides.TAG_NAME.equals(tagName)) {
			this.overrides = new MetaComponentOverrides();
			return this.overrides;
		}
		return null;
	}

	private static MetaComponentLayout<?> newLayout(String tagName) {
		// A switch on a String throws NullPointerException for a null tag. Case labels must be
		// distinct compile-time constants, so the ten layout tag names differ.
		switch (tagName) {
		case MetaColumnLayout.TAG_NAME:
			return new MetaColumnLayout();
		case MetaBorderLayout.TAG_NAME:
			return new MetaBorderLayout();
		case MetaFlowLayout.TAG_NAME:
			return new MetaFlowLayout();
		case MetaFlexFlowLayout.TAG_NAME:
			return new MetaFlexFlowLayout();
		case MetaTabLayout.TAG_NAME:
			return new MetaTabLayout();
		case MetaSplitLayout.TAG_NAME:
			return new MetaSplitLayout();
		case MetaGridLayout.TAG_NAME:
			return new MetaGridLayout();
		case MetaTableLayout.TAG_NAME:
			return new MetaTableLayout();
		case MetaFluidTableLayout.TAG_NAME:
			return new MetaFluidTableLayout();
		case MetaLinearLayout.TAG_NAME:
			return new MetaLinearLayout();
		// An unknown tag gives null, so createChildMetaObject goes on to check for the overrides
		// tag.
		default:
			return null;
		}
	}

	@Override
	public MetaComponentView clone() {
		// Built with newInstance rather than super.clone, so the copy starts from a new object and
		// every value is set here.
		MetaComponentView newObject = newInstance();
		newObject.setKey(key);
		for (MetaComponentLayout<?> layout : this) {
			// Each layout is cloned and re-added, so it is filed again under its own key.
			newObject.add((MetaComponentLayout<?>) layout.clone());
		}
		newObject.setOverrides(overrides == null ? null : overrides.clone());
		return newObject;
	}

	@Override
	public MetaComponentView newInstance() {
		return new MetaComponentView();
	}
}
