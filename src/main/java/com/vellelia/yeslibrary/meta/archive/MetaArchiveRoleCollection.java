/*
 * Holds archive roles keyed by each role's getKey() and builds them from child nodes while meta is
 * loaded. createChildMetaObject accepts only the tag "ArchiveRole", matched ignoring case. For any
 * other tag it returns null and stores nothing.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaArchiveRoleCollection extends GenericKeyCollection<MetaArchiveRole> {

	public static final String TAG_NAME = "ArchiveRoleCollection";	//$NON-NLS-1$
	
	public MetaArchiveRoleCollection() {
		super();
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		//如果标签校验不过，则直接返回
		if(tagName.equalsIgnoreCase("ArchiveRole")) {
			resultMetaObject = new MetaArchiveRole();
			// If the role's needPreLoad is true, its registered action runs here, before add reads
			// getKey(). The role is therefore stored under whatever key that action left, and a
			// role with an existing key replaces the earlier one.
			resultMetaObject.preProcessMetaObject(env,doc, node, flag, runType);
			this.add((MetaArchiveRole)resultMetaObject);
			return resultMetaObject;
		}
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

}
