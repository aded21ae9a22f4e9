/*
 * Holds up to eight extension sections of one Enhance element, one field per kind, and rebuilds
 * them while metadata is read. createChildMetaObject maps each child tag to its field and replaces
 * that field with a fresh object, which the caller then fills. getChildMetaObjects lists all eight
 * fields for traversal. The constructor pre-creates six sections so their getters return an object
 * even when no tag appears; the export and post-export sections stay null until their tags are
 * read. clone copies each section through its own clone.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEnhance extends AbstractMetaObject {
	private MetaExtService				metaExtSvr;

	private MetaExtSysService			metaExtSysSvr;

	private MetaExtMidFunction			metaExtMidFunc;

	private MetaExtUIFunction			metaExtUIFunc;

	private MetaExtStartListener		startListener;

	private MetaExtImportService		metaExtImportService;

	private MetaExtExportService		metaExtExportService;

	private MetaExtPostExportService	metaExtPostExportService;

	public MetaEnhance() {
		super();
		metaExtSvr = new MetaExtService();
		metaExtMidFunc = new MetaExtMidFunction();
		metaExtUIFunc = new MetaExtUIFunction();
		startListener = new MetaExtStartListener();
		metaExtImportService = new MetaExtImportService();
		metaExtSysSvr = new MetaExtSysService();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// All eight fields are passed, including any that are still null, in this order: service,
		// mid function, UI function, start listener, import, post-export, system service, export.
		addAll2(list, metaExtSvr, metaExtMidFunc, metaExtUIFunc, startListener, metaExtImportService, metaExtPostExportService, metaExtSysSvr,
				metaExtExportService);

	}

	public MetaExtService getMetaExtService() {
		return this.metaExtSvr;
	}

	public MetaExtImportService getExtImportService() {
		return this.metaExtImportService;
	}

	public MetaExtExportService getExtExportService() {
		return this.metaExtExportService;
	}

	public MetaExtPostExportService getPostExportService() {
		return this.metaExtPostExportService;
	}

	public MetaExtMidFunction getMetaExtMidFunction() {
		return this.metaExtMidFunc;
	}

	public MetaExtUIFunction getMetaExtUIFunction() {
		return this.metaExtUIFunc;
	}

	public MetaExtStartListener getStartListener() {
		return startListener;
	}

	public MetaExtSysService getMetaExtSysSvr() {
		return metaExtSysSvr;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public static final String TAG_NAME = "Enhance";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		// Each recognised tag overwrites its field, so a second ExtService tag discards the object
		// built for the first. An unrecognised tag changes nothing and returns null.
		AbstractMetaObject resultMetaObject = null;
		if ("ExtService".equals(tagName)) {
			metaExtSvr = new MetaExtService();
			resultMetaObject = metaExtSvr;
		} else if ("ExtMidFunction".equals(tagName)) {
			metaExtMidFunc = new MetaExtMidFunction();
			resultMetaObject = metaExtMidFunc;
		} else if ("ExtUIFunction".equals(tagName)) {
			metaExtUIFunc = new MetaExtUIFunction();
			resultMetaObject = metaExtUIFunc;
		} else if (MetaExtStartListener.TAG_NAME.equals(tagName)) {
			startListener = new MetaExtStartListener();
			resultMetaObject = startListener;
		} else if ("ExtImportService".equals(tagName)) {
			metaExtImportService = new MetaExtImportService();
			resultMetaObject = metaExtImportService;
		} else if ("ExtExportService".equals(tagName)) {
			metaExtExportService = new MetaExtExportService();
			resultMetaObject = metaExtExportService;
		} else if ("ExtPostExportService".equals(tagName)) {
			metaExtPostExportService = new MetaExtPostExportService();
			resultMetaObject = metaExtPostExportService;
		} else if (MetaExtSysService.TAG_NAME.equals(tagName)) {
			metaExtSysSvr = new MetaExtSysService();
			resultMetaObject = metaExtSysSvr;
		}

		return resultMetaObject;
	}

	@Override
	public MetaEnhance clone() {
		// The constructor's defaults are overwritten below for all eight fields, so a section that
		// is null in the source ends up null in the copy rather than keeping the fresh default.
		MetaEnhance meta = new MetaEnhance();
		meta.metaExtSvr = metaExtSvr == null ? null : metaExtSvr.clone();
		meta.metaExtMidFunc = metaExtMidFunc == null ? null : metaExtMidFunc.clone();
		meta.metaExtUIFunc = metaExtUIFunc == null ? null : metaExtUIFunc.clone();
		// The cast narrows the clone result to the field's type.
		meta.startListener = startListener == null ? null : (MetaExtStartListener) startListener.clone();
		meta.metaExtImportService = metaExtImportService == null ? null : metaExtImportService.clone();
		meta.metaExtExportService = metaExtExportService == null ? null : metaExtExportService.clone();
		meta.metaExtPostExportService = metaExtPostExportService == null ? null : metaExtPostExportService.clone();
		meta.metaExtSysSvr = metaExtSysSvr == null ? null : metaExtSysSvr.clone();
		return meta;
	}

	@Override
	public MetaEnhance newInstance() {
		return new MetaEnhance();
	}

}
