/*
 * Collects the write-backs of a data map along with two scripts, postTrigger and
 * postFormulaTrigger. As the definition is read, createChildMetaObject adds a MetaFeedback for
 * each Feedback tag and makes a MetaBaseScript for each trigger tag. getChildMetaObjects hands the
 * two scripts on to addAll2, and clone copies both onto the result of super.clone().
 */
package com.vellelia.yeslibrary.meta.datamap.target;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import java.util.LinkedList;

/**
 * The write-backs of the map and the scripts run after them.
 */
public class MetaFeedbackCollection extends GenericNoKeyCollection<MetaFeedback> {
	public static final String TAG_NAME = "FeedbackCollection";

	/**
	 * Both scripts stay null until their tag is read.
	 */
	private MetaBaseScript postTrigger = null;
	private MetaBaseScript postFormulaTrigger = null;

	public MetaBaseScript getPostTrigger() {
		return postTrigger;
	}

	public void setPostTrigger(MetaBaseScript postTrigger) {
		this.postTrigger = postTrigger;
	}

	public MetaBaseScript getPostFormulaTrigger() {
		return postFormulaTrigger;
	}

	public void setPostFormulaTrigger(MetaBaseScript postFormulaTrigger) {
		this.postFormulaTrigger = postFormulaTrigger;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaFeedbackCollection newInstance() {
		return new MetaFeedbackCollection();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		if (MetaFeedback.TAG_NAME.equals(tagName)) {
			MetaFeedback feedback = new MetaFeedback();
			// The feedback is added to the collection as soon as it is made, and it is returned as
			// the child.
			add(feedback);
			child = feedback;
		} else if ("PostTrigger".equals(tagName)) {
			// A second PostTrigger tag replaces the first; the same holds for PostFormulaTrigger
			// below.
			postTrigger = new MetaBaseScript(tagName);
			child = postTrigger;
		} else if ("PostFormulaTrigger".equals(tagName)) {
			postFormulaTrigger = new MetaBaseScript(tagName);
			child = postFormulaTrigger;
		}
		// Any other tag yields null.
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		addAll2(list, postTrigger, postFormulaTrigger);
	}

	@Override
	public MetaFeedbackCollection clone() {
		MetaFeedbackCollection newObject = (MetaFeedbackCollection) super.clone();
		// The null checks keep clone() from being called on a trigger that was never read, so an
		// absent trigger stays null in the copy.
		newObject.setPostTrigger(postTrigger == null ? null : postTrigger.clone());
		newObject.setPostFormulaTrigger(postFormulaTrigger == null ? null : postFormulaTrigger.clone());
		return newObject;
	}


}
