/*
 * Describes one form view for a media rule. It keeps component views by key in the collection and
 * table view layouts in a separate list. createChildMetaObject reads ComponentView children and
 * adds them to the keyed collection, and records TableViewLayout children in the list.
 * doPostProcess later processes each table view layout and has it replace the panel with the same
 * key in the form.
 */
package com.vellelia.yeslibrary.meta.form.component.view;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.view.tableview.MetaTableViewLayout;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * One view of a form for a media rule (screen size): its component views by key, and table view
 * layouts that replace panels of the form when the view is post-processed.
 */
public class MetaView extends GenericKeyCollectionWithKey<MetaComponentView> {
	public static final String TAG_NAME = "View";

	private String key = "";
	private String media = "";
	private String rule = "";
	private String size = "";
	/**
	 * Starts empty and holds only the table view layouts, which are all that getChildMetaObjects
	 * lists.
	 */
	private ArrayList<MetaTableViewLayout> tableViewLayouts = new ArrayList<>();

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getMedia() {
		return media;
	}

	public void setMedia(String media) {
		this.media = media;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		list.add(tableViewLayouts);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// A ComponentView reads its element before it is added. A TableViewLayout is only created
		// and appended here; other tags give null.
		if (MetaComponentView.TAG_NAME.equals(tagName)) {
			MetaComponentView view = new MetaComponentView();
			view.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(view);
			return view;
		} else if (MetaTableViewLayout.TAG_NAME.equals(tagName)) {
			MetaTableViewLayout layout = new MetaTableViewLayout();
			tableViewLayouts.add(layout);
			return layout;
		}
		return null;
	}

	/**
	 * Each table view layout replaces the panel with its key; the form's component maps must be
	 * built by then.
	 */
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Each layout is post-processed before replaceTableView runs, so the replacement uses the
		// processed layout. Layouts are applied in the order their tags were read.
		for (MetaTableViewLayout layout : tableViewLayouts) {
			layout.doPostProcess(flag, callback);
			layout.replaceTableView(this);
		}
	}

	@Override
	public MetaView clone() {
		MetaView newObject = (MetaView) super.clone();
		newObject.setKey(key);
		newObject.setMedia(media);
		newObject.setRule(rule);
		newObject.setSize(size);
		// Each table view layout is cloned and appended to the copy's list, after the scalar
		// settings are set.
		for (MetaTableViewLayout layout : tableViewLayouts) {
			newObject.tableViewLayouts.add(layout.clone());
		}
		return newObject;
	}

	@Override
	public MetaView newInstance() {
		return new MetaView();
	}
}
