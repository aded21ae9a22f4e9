/*
 * Holds the title, message and date-time text of one fixed progress step read from a ProgressItem
 * element. All three are plain strings, empty until set, and the date-time is not parsed here. The
 * step has no children, so getChildMetaObjects adds nothing and createChildMetaObject returns null
 * for every tag.
 */
package com.vellelia.yeslibrary.meta.form.component.control.progressindicator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One fixed step of a progress indicator (ProgressItem): its title, message and date-time text.
 */
public class MetaProgressItem extends AbstractMetaObject {

	public static final String TAG_NAME = "ProgressItem";

	private String title = "";
	private String message = "";
	private String dateTime = "";

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDateTime() {
		return this.dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaProgressItem clone() {
		// Uses newInstance and copies the three strings one by one, so any new field must be
		// copied here as well.
		MetaProgressItem newObject = this.newInstance();
		newObject.setTitle(this.title);
		newObject.setMessage(this.message);
		newObject.setDateTime(this.dateTime);
		return newObject;
	}

	@Override
	public MetaProgressItem newInstance() {
		return new MetaProgressItem();
	}
}
