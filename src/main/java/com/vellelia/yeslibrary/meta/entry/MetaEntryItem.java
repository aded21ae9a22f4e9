/*
 * Stores the properties of one EntryItem element and implements IMetaEntry over them. Plain
 * properties are set through setters, while the Action and OnClick script children are created by
 * createChildMetaObject when their tags are read. clone builds a new item and copies every field,
 * passing the two scripts through their own clone.
 */
package com.vellelia.yeslibrary.meta.entry;

import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaEntryItem extends AbstractCompositeObject implements IMetaEntry {

	private String key;

	private String caption;

	private String shortKeys;

	/**
	 * -1 matches neither ENTRY_ITEM (0) nor ENTRY (1), so it marks a type that was never set.
	 */
	private int type = -1;

	public static final int ENTRY_ITEM = 0;

	public static final int ENTRY = 1;

	private String formKey;
	
	/**
	 * Built by createChildMetaObject from an Action child tag and listed by getChildMetaObjects.
	 */
	private MetaBaseScript action;

	/**
	 * Built from an OnClick child tag and exposed through IMetaEntry.getOnClick.
	 */
	private MetaBaseScript onClick;

	private String enable;

	private String visible;

	private String parameters;

	private String icon;

	private String view;

	/**
	 * Like type, this starts at -1 until a setter is called.
	 */
	private int media = -1;

	private String size;

	private boolean single;

	private String provider;

	private String project;

	private int target;

	/**
	 * String fields default to "" so callers can read them without a null check. project is the
	 * exception and starts as null. single defaults to true and target defaults to NEWTAB.
	 */
	public MetaEntryItem() {
		super();
		this.key = "";
		this.caption = "";
		this.shortKeys = "";
		this.formKey = "";
		this.action = null;
		this.onClick = null;
		this.enable = "";
		this.visible = "";
		this.parameters = "";
		this.icon = "";
		this.view = "";
		this.size = "";
		this.single = true;
		this.provider = "";
		this.project = null;
		this.target = FormTarget.NEWTAB;
	}

	public int getCompositeType() {
		// Always ENTRY_ITEM, whatever the type field holds, whether ENTRY or -1.
		return ENTRY_ITEM;
	}

	public void getChildMetaObjects(LinkedList<Object> list) {
		// Only the action script is listed; onClick is not passed here even when it is set.
		addAll2(list, this.action);
	}

	public String getTagName() {
		return TAG_NAME;
	}

	public static final String TAG_NAME = "EntryItem";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// tagName must be non-null, since equals is called on it. A repeated Action or OnClick tag
		// replaces the earlier script, and any other tag returns null.
		if (tagName.equals("Action")) {
			// The script is given the same name as the tag it came from.
			this.action = new MetaBaseScript("Action");
			resultMetaObject = action;
		} else if (tagName.equals("OnClick")) {
			this.onClick = new MetaBaseScript("OnClick");
			resultMetaObject = onClick;
		}
		return resultMetaObject;
	}

	@Override
	public MetaBaseScript getOnClick() {
		return onClick;
	}

	public void setOnClick(MetaBaseScript onClick) {
		this.onClick = onClick;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setShortKeys(String shortKeys) {
		this.shortKeys = shortKeys;
	}

	public String getShortKeys() {
		return this.shortKeys;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	public String getFormKey() {
		return this.formKey;
	}

	public void setAction(MetaBaseScript action) {
		this.action = action;
	}

	public MetaBaseScript getAction() {
		return this.action;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public String getEnable() {
		return this.enable;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	@Override
	public String getVisible() {
		return this.visible;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public String getParameters() {
		return this.parameters;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public String getIcon() {
		return this.icon;
	}

	public void setView(String view) {
		this.view = view;
	}

	public String getView() {
		return this.view;
	}

	public void setMedia(int media) {
		this.media = media;
	}

	public int getMedia() {
		return this.media;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getSize() {
		return this.size;
	}

	public void setSingle(boolean single) {
		this.single = single;
	}

	public boolean isSingle() {
		return this.single;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getProvider() {
		return this.provider;
	}

	public void setProject(String project) {
		this.project = project;
	}

	@Override
	public String getProject() {
		return this.project;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	public int getTarget() {
		return this.target;
	}

	@Override
	public AbstractMetaObject clone() {
		// All constructor defaults are overwritten below, so the copy matches the source field for
		// field, including a null project.
		MetaEntryItem newObject = new MetaEntryItem();
		newObject.setKey(this.key);
		newObject.setCaption(this.caption);
		newObject.setShortKeys(this.shortKeys);
		newObject.setType(this.type);
		newObject.setFormKey(this.formKey);
		// Scripts are copied through their own clone rather than shared by reference, and a null
		// script stays null.
		newObject.setAction(this.action == null ? null : this.action.clone());
		newObject.setOnClick(this.onClick == null ? null : this.onClick.clone());
		newObject.setEnable(this.enable);
		newObject.setVisible(this.visible);
		newObject.setParameters(this.parameters);
		newObject.setView(this.view);
		newObject.setMedia(this.media);
		newObject.setSize(this.size);
		newObject.setSingle(this.single);
		newObject.setProvider(this.provider);
		newObject.setProject(this.project);
		newObject.setTarget(this.target);
		newObject.setIcon(this.icon);

		return newObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaEntryItem();
	}
}
