/*
 * Collects background tasks read from metadata: for each child tag, createChildMetaObject builds
 * the matching task, fills it from that element and adds it here. The created task is also
 * returned to the caller.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Background task list. Only GPSLocationTask and PushRegistTask tags create entries.
 */
public class MetaBackgroundTaskCollection extends GenericNoKeyCollection<BaseMetaBackgroundTask> {
	
	public static final String TAG_NAME = "BackgroundTaskCollection";

	/**
	 * Adds nothing to l, so the tasks held here are not reported as child meta objects.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> l) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object domElement, String tagName, Object flag, int runType) throws MetaException {
		// Each recognised task is preprocessed from its element before being added. Unknown tags
		// return null and add nothing.
		AbstractMetaObject resultMetaObject = null;
		// The GPS task is matched through its own TAG_NAME constant, while the push task below is
		// matched by a string literal.
		if (MetaGPSLocationTask.TAG_NAME.equals(tagName)) {
			MetaGPSLocationTask metaTask = new MetaGPSLocationTask();
			// Preprocessing runs before add, so if it throws a MetaException the task is never
			// added and the exception reaches the caller.
			metaTask.preProcessMetaObject(context, doc, domElement, flag, runType);
			this.add(metaTask);
			resultMetaObject = metaTask;
		}
		else if ("PushRegistTask".equals(tagName)) {
			MetaPushRegistTask pushRegistTask = new MetaPushRegistTask();
			pushRegistTask.preProcessMetaObject(context, doc, domElement, flag, runType);
			this.add(pushRegistTask);
			resultMetaObject = pushRegistTask;
		}
		return resultMetaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		// Returns a new, empty collection of the same type.
		return new MetaBackgroundTaskCollection();
	}

}
